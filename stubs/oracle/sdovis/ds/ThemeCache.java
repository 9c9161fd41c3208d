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

import oracle.lbs.mapserver.core.OMSException;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ThemeStyleInfo;
import oracle.sdovis.theme.BasicThemeInfo;
import oracle.sdovis.theme.PredGeomThemeDefinition;
import oracle.sdovis.theme.ThemeDefinition;

import org.w3c.dom.Element;

/**
 * Stand-in for the rendering engine's cache of one data source's theme definitions
 * (USER_SDO_THEMES). Every stored theme is a geometry theme (type "GEOMETRY"): the features of
 * the column GEOMETRY_COLUMN of the table BASE_TABLE, whose SRID is the one USER_SDO_GEOM_METADATA
 * gives for that table and column (0 where it gives none). STYLING_RULES holds
 * <pre>
 *   &lt;styling_rules key_column="ID"&gt;
 *     &lt;rule&gt;&lt;features style="C.RED"/&gt;&lt;label column="NAME" style="T.CITY"/&gt;&lt;/rule&gt;
 *     ...
 *     &lt;column name="NAME" display_name="City name"/&gt;
 *     ...
 *   &lt;/styling_rules&gt;
 * </pre>
 * key_column (optional) is the base table's key column. Each rule gives the style of its features
 * and, optionally, the column its features are labelled with and the label's text style. The
 * column elements are the theme's distinct attribute (info) columns; display_name defaults to the
 * name. A definition, and the list of theme names, is read on first use and kept until cleared.
 */
public class ThemeCache
{
  protected final DataSourceI dataSource;
  private final Map<String, ThemeDefinition> themes = new HashMap<String, ThemeDefinition>();
  private ThemeStore store = null;

  public ThemeCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  /**
   * The named theme's definition, loaded on first use; null for an unknown theme.
   */
  public synchronized ThemeDefinition getOrLoadThemeDefinition(String name) throws OMSException
  {
    if (name == null)
      return null;
    ThemeDefinition def = themes.get(name.toUpperCase());
    if (def == null)
    {
      def = load(name);
      if (def != null)
        themes.put(name.toUpperCase(), def);
    }
    return def;
  }

  public synchronized ThemeStore getThemeStore() throws OMSException
  {
    if (store == null)
    {
      List<String> names = new ArrayList<String>();
      try (Connection c = Metadata.connect(dataSource))
      {
        if (c != null)
        {
          try (PreparedStatement ps = c.prepareStatement("select NAME from USER_SDO_THEMES order by NAME");
               ResultSet rs = ps.executeQuery())
          {
            while (rs.next())
              names.add(rs.getString(1));
          }
        }
      }
      catch (SQLException ex)
      {
        throw new OMSException("cannot list themes: " + ex.getMessage(), ex);
      }
      store = new ThemeStore(names);
    }
    return store;
  }

  /**
   * Drops the cached definition of the theme, so that it is read again.
   */
  public synchronized void remove(String name)
  {
    themes.remove(name.toUpperCase());
  }

  /**
   * Drops every cached definition and the list of names.
   */
  public synchronized void clear()
  {
    themes.clear();
    store = null;
  }

  private ThemeDefinition load(String name) throws OMSException
  {
    String themeName = null, table = null, column = null, rules = null;
    int srid = 0;
    try (Connection c = Metadata.connect(dataSource))
    {
      if (c == null)
        return null;
      try (PreparedStatement ps = c.prepareStatement(
             "select NAME, BASE_TABLE, GEOMETRY_COLUMN, STYLING_RULES from USER_SDO_THEMES where UPPER(NAME) = ?"))
      {
        ps.setString(1, name.toUpperCase());
        try (ResultSet rs = ps.executeQuery())
        {
          if (!rs.next())
            return null;
          themeName = rs.getString(1);
          table = rs.getString(2);
          column = rs.getString(3);
          rules = rs.getString(4);
        }
      }
      try (PreparedStatement ps = c.prepareStatement(
             "select SRID from USER_SDO_GEOM_METADATA where TABLE_NAME = ? and COLUMN_NAME = ?"))
      {
        ps.setString(1, table);
        ps.setString(2, column);
        try (ResultSet rs = ps.executeQuery())
        {
          if (rs.next())
            srid = rs.getInt(1);
        }
      }
    }
    catch (SQLException ex)
    {
      throw new OMSException("cannot load theme " + name + ": " + ex.getMessage(), ex);
    }

    Element root = Metadata.parse(rules, "styling_rules", "theme " + themeName);
    List<String> labelColumns = new ArrayList<String>();
    List<ThemeStyleInfo> styles = new ArrayList<ThemeStyleInfo>();
    for (Element rule : Metadata.children(root, "rule"))
    {
      List<Element> features = Metadata.children(rule, "features");
      List<Element> label = Metadata.children(rule, "label");
      styles.add(new ThemeStyleInfo(features.isEmpty() ? null : Metadata.attr(features.get(0), "style"), "feature"));
      String labelColumn = label.isEmpty() ? null : Metadata.attr(label.get(0), "column");
      String labelStyle = label.isEmpty() ? null : Metadata.attr(label.get(0), "style");
      if (labelStyle != null)
        styles.add(new ThemeStyleInfo(labelStyle, "label"));
      labelColumns.add(labelColumn);
    }
    List<Field> fields = new ArrayList<Field>();
    for (Element col : Metadata.children(root, "column"))
    {
      String display = Metadata.attr(col, "display_name");
      fields.add(new Field(Metadata.attr(col, "name"), display != null ? display : Metadata.attr(col, "name")));
    }
    BasicThemeInfo info = new BasicThemeInfo(table, Metadata.attr(root, "key_column"), column, srid, "GEOMETRY");
    return new PredGeomThemeDefinition(info, labelColumns.toArray(new String[0]),
                                       styles.toArray(new ThemeStyleInfo[0]), fields.toArray(new Field[0]));
  }

  /**
   * The stored themes of the data source.
   */
  public static class ThemeStore
  {
    private final List<String> names;

    ThemeStore(List<String> names)
    {
      this.names = Collections.unmodifiableList(names);
    }

    public List getThemeNames() throws OMSException
    {
      return names;
    }
  }
}
