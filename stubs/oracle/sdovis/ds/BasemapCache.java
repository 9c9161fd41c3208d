package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.core.OMSException;
import oracle.sdovis.BaseMap;

import org.w3c.dom.Element;

/**
 * Stand-in for the rendering engine's cache of one data source's base maps (USER_SDO_MAPS).
 * DEFINITION holds
 * <pre>
 *   &lt;map_definition&gt;
 *     &lt;theme name="CITIES" min_scale="5000000" max_scale="0" label_always_on="true" info_columns="NAME,POP"/&gt;
 *     ...
 *   &lt;/map_definition&gt;
 * </pre>
 * the stored themes of the map in drawing order. The attributes of a theme element are the
 * modifiers the map gives the theme, named as the theme attributes of an XML map request:
 * min_scale, max_scale, label_min_scale, label_max_scale (numbers), scale_mode, label_always_on,
 * min_dist (a number), selectable_in_svg, onclick, onmousemove, onmouseover, onmouseout,
 * fast_unpickle, minimum_pixels (an integer), transparency (0 to 1), simplify_shapes, fetch_size
 * (an integer), timeout (milliseconds), fixed_svglabel, workspace_name, workspace_savepoint,
 * workspace_date, workspace_date_format, workspace_date_nlsparam, workspace_date_tswtz,
 * no_repetitive_label, allow_naked_points (true or false for the flags), and info_columns, the
 * theme's info columns separated by commas. An absent attribute keeps ThemeDescriptor's default.
 * A base map, and the list of base map names, is read on first use and kept until cleared.
 */
public class BasemapCache
{
  protected final DataSourceI dataSource;
  private final Map<String, BaseMap> maps = new HashMap<String, BaseMap>();
  private BasemapStore store = null;

  public BasemapCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  /**
   * The named base map, loaded on first use; null for an unknown base map. A database failure or
   * an invalid definition throws IllegalStateException.
   */
  public synchronized BaseMap getOrLoadBasemap(String name)
  {
    if (name == null)
      return null;
    BaseMap map = maps.get(name.toUpperCase());
    if (map == null)
    {
      try
      {
        map = load(name);
      }
      catch (Exception ex)
      {
        throw new IllegalStateException("cannot load base map " + name + ": " + ex.getMessage(), ex);
      }
      if (map != null)
        maps.put(name.toUpperCase(), map);
    }
    return map;
  }

  public synchronized BasemapStore getBasemapStore() throws OMSException
  {
    if (store == null)
    {
      List<String> names = new ArrayList<String>();
      try (Connection c = Metadata.connect(dataSource))
      {
        if (c != null)
        {
          try (PreparedStatement ps = c.prepareStatement("select NAME from USER_SDO_MAPS order by NAME");
               ResultSet rs = ps.executeQuery())
          {
            while (rs.next())
              names.add(rs.getString(1));
          }
        }
      }
      catch (SQLException ex)
      {
        throw new OMSException("cannot list base maps: " + ex.getMessage(), ex);
      }
      store = new BasemapStore(names);
    }
    return store;
  }

  /**
   * Drops every cached base map and the list of names.
   */
  public synchronized void clear()
  {
    maps.clear();
    store = null;
  }

  private BaseMap load(String name) throws Exception
  {
    String definition;
    try (Connection c = Metadata.connect(dataSource))
    {
      if (c == null)
        return null;
      try (PreparedStatement ps = c.prepareStatement("select DEFINITION from USER_SDO_MAPS where UPPER(NAME) = ?"))
      {
        ps.setString(1, name.toUpperCase());
        try (ResultSet rs = ps.executeQuery())
        {
          if (!rs.next())
            return null;
          definition = rs.getString(1);
        }
      }
    }
    List<BaseMap.PredefinedThemeDesc> themes = new ArrayList<BaseMap.PredefinedThemeDesc>();
    for (Element e : Metadata.children(Metadata.parse(definition, "map_definition", "base map " + name), "theme"))
    {
      ThemeDescriptor mods = modifiers(e);
      themes.add(new BaseMap.PredefinedThemeDesc(mods.name, mods));
    }
    return new BaseMap(themes.toArray(new BaseMap.PredefinedThemeDesc[0]));
  }

  /**
   * The modifiers of a theme element; a malformed number throws NumberFormatException.
   */
  private static ThemeDescriptor modifiers(Element e)
  {
    ThemeDescriptor t = new ThemeDescriptor();
    t.type = 1;
    t.name = Metadata.attr(e, "name");
    String v;
    if ((v = Metadata.attr(e, "min_scale")) != null)
      t.minScale = Double.parseDouble(v);
    if ((v = Metadata.attr(e, "max_scale")) != null)
      t.maxScale = Double.parseDouble(v);
    if ((v = Metadata.attr(e, "label_min_scale")) != null)
      t.minLabelScale = Double.parseDouble(v);
    if ((v = Metadata.attr(e, "label_max_scale")) != null)
      t.maxLabelScale = Double.parseDouble(v);
    if ((v = Metadata.attr(e, "scale_mode")) != null)
      t.scaleType = v.equalsIgnoreCase("RATIO") ? "RATIO" : v;
    if ((v = Metadata.attr(e, "min_dist")) != null)
      t.minDistBetweenPoints = Double.parseDouble(v);
    if ((v = Metadata.attr(e, "minimum_pixels")) != null)
      t.minimumFeatureSizePx = Integer.parseInt(v);
    if ((v = Metadata.attr(e, "transparency")) != null)
      t.opacity = Float.parseFloat(v);
    if ((v = Metadata.attr(e, "fetch_size")) != null)
      t.fetchSize = Integer.parseInt(v);
    if ((v = Metadata.attr(e, "timeout")) != null)
      t.requestTimeout = Long.parseLong(v);
    if ((v = Metadata.attr(e, "info_columns")) != null)
    {
      t.infoColumns = v.split(",");
      for (int i = 0; i < t.infoColumns.length; i++)
        t.infoColumns[i] = t.infoColumns[i].trim();
    }
    t.labelAlwaysOn = flag(e, "label_always_on", t.labelAlwaysOn);
    t.selectableInSVG = flag(e, "selectable_in_svg", t.selectableInSVG);
    t.fastUnpickle = flag(e, "fast_unpickle", t.fastUnpickle);
    t.simplifiedShapes = flag(e, "simplify_shapes", t.simplifiedShapes);
    t.fixedSVGLabel = flag(e, "fixed_svglabel", t.fixedSVGLabel);
    t.workspaceDateTsWtz = flag(e, "workspace_date_tswtz", t.workspaceDateTsWtz);
    t.noRepetitiveLabel = flag(e, "no_repetitive_label", t.noRepetitiveLabel);
    t.allowNakedPoints = flag(e, "allow_naked_points", t.allowNakedPoints);
    t.onClickInSVG = Metadata.attr(e, "onclick");
    t.onMouseMoveInSVG = Metadata.attr(e, "onmousemove");
    t.onMouseOverInSVG = Metadata.attr(e, "onmouseover");
    t.onMouseOutInSVG = Metadata.attr(e, "onmouseout");
    t.workspaceName = Metadata.attr(e, "workspace_name");
    t.workspaceSavedPoint = Metadata.attr(e, "workspace_savepoint");
    t.workspaceDate = Metadata.attr(e, "workspace_date");
    if ((v = Metadata.attr(e, "workspace_date_format")) != null)
      t.workspaceDateFormat = v;
    t.workspaceDateNlsParam = Metadata.attr(e, "workspace_date_nlsparam");
    return t;
  }

  /**
   * true or false, whatever the case; dflt when absent.
   */
  private static boolean flag(Element e, String name, boolean dflt)
  {
    String v = Metadata.attr(e, name);
    return v == null ? dflt : v.equalsIgnoreCase("true");
  }

  /**
   * The stored base maps of the data source.
   */
  public static class BasemapStore
  {
    private final List<String> names;

    BasemapStore(List<String> names)
    {
      this.names = Collections.unmodifiableList(names);
    }

    public List getBasemapNames() throws OMSException
    {
      return names;
    }
  }
}
