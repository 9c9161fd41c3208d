package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's cache of one data source's styles (USER_SDO_STYLES). TYPE
 * is COLOR, MARKER, LINE, AREA, TEXT or ADVANCED; DEFINITION holds one element whose attributes
 * describe the style:
 * <pre>
 *   &lt;style fill="#ff0000" stroke="#000000" stroke_width="1"/&gt;
 *   &lt;style shape="circle" size="8" fill="#ff0000" stroke="#000000" stroke_width="1"/&gt;
 *   &lt;style font_family="Dialog" font_size="12" fill="#000000"/&gt;
 * </pre>
 * fill and stroke are colours #rrggbb, stroke_width and size are pixels; a MARKER also has shape
 * (circle, square or triangle) and size; a TEXT style has font_family, font_size and fill, the
 * colour of the text. The list of styles is read on first use and kept until cleared.
 */
public class StyleCache
{
  protected final DataSourceI dataSource;
  private StyleStore store = null;

  public StyleCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  public synchronized StyleStore getStyleStore() throws OMSException
  {
    if (store == null)
    {
      List<String[]> styles = new ArrayList<String[]>();
      try (Connection c = Metadata.connect(dataSource))
      {
        if (c != null)
        {
          try (PreparedStatement ps = c.prepareStatement("select NAME, TYPE from USER_SDO_STYLES order by NAME");
               ResultSet rs = ps.executeQuery())
          {
            while (rs.next())
              styles.add(new String[] {rs.getString(1), rs.getString(2)});
          }
        }
      }
      catch (SQLException ex)
      {
        throw new OMSException("cannot list styles: " + ex.getMessage(), ex);
      }
      store = new StyleStore(styles);
    }
    return store;
  }

  /**
   * Drops the cached list of styles.
   */
  public synchronized void clear()
  {
    store = null;
  }

  /**
   * The stored styles of the data source.
   */
  public static class StyleStore
  {
    private final List<String[]> styles;

    StyleStore(List<String[]> styles)
    {
      this.styles = styles;
    }

    /**
     * The names of the styles of the type (COLOR, MARKER, LINE, AREA, TEXT or ADVANCED), or of
     * all styles for null.
     */
    public List getStyleNames(String type) throws OMSException
    {
      List<String> names = new ArrayList<String>();
      for (String[] s : styles)
        if (type == null || type.equalsIgnoreCase(s[1]))
          names.add(s[0]);
      return names;
    }
  }
}
