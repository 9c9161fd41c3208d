package oracle.lbs.mapserver.core;

import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.sdovis.BaseMap;
import oracle.sdovis.DBMapMaker;
import oracle.sdovis.LocalTheme;
import oracle.sdovis.ds.DSManager;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

/**
 * Answers information requests: the attributes of the features near given points, and the rows
 * of information queries as text.
 */
public class InfoWorker
{
  /**
   * Reads the remaining rows of the result set. The first row of the answer holds the column
   * names, each further row the values of one row as text (null for NULL; numbers in plain
   * notation).
   */
  public static String[][] processResultSet(ResultSet rs) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    int n = md.getColumnCount();
    List<String[]> rows = new ArrayList<String[]>();
    String[] names = new String[n];
    for (int i = 0; i < n; i++)
      names[i] = md.getColumnLabel(i + 1);
    rows.add(names);
    while (rs.next())
    {
      String[] row = new String[n];
      for (int i = 0; i < n; i++)
      {
        Object v = rs.getObject(i + 1);
        row[i] = v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : rs.getString(i + 1);
      }
      rows.add(row);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /**
   * The rows of processResultSet as XSQL: a ROWSET element named after its source, holding one
   * ROW element per row (numbered from 1), which holds one element per column, named after the
   * column, with the value as text (empty for NULL).
   */
  public static String convert2XSQL(String[][] rows, String name)
  {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>\n");
    sb.append("<ROWSET name=\"").append(escape(name)).append("\">\n");
    for (int r = 1; r < rows.length; r++)
    {
      sb.append(" <ROW num=\"").append(r).append("\">\n");
      for (int i = 0; i < rows[0].length; i++)
      {
        String col = rows[0][i];
        if (rows[r][i] == null)
          sb.append("  <").append(col).append("/>\n");
        else
          sb.append("  <").append(col).append('>').append(escape(rows[r][i]))
            .append("</").append(col).append(">\n");
      }
      sb.append(" </ROW>\n");
    }
    return sb.append("</ROWSET>\n").toString();
  }

  /**
   * The attributes of the stored features near the points (xList[i], yList[i]): for each theme of
   * the comma-separated theme list, or with none for each theme of the base map, a header row of
   * the theme's attribute columns (every column but the geometry) then one row per feature within
   * the distance (in data units) of one of the points. The distance list gives the distance of
   * each point; a shorter list repeats its last one. No geometries are returned, so the geometry
   * format and the last argument are not used.
   */
  public static String[][] processDirectInfoRequest(String dataSource, String baseMap, String xList, String yList,
                                                    String distanceList, String themeList, String geomFormat,
                                                    Object unused)
    throws OMSException
  {
    MapperConfig c = RealWorker.config;
    if (c == null)
      throw new OMSException(MSBundle.getMsg("MAPVIEWER-00017"));
    if (c.disableDirectInfoReq)
      throw new OMSException(MSBundle.getMsg("MAPVIEWER-00113"));
    synchronized (c)
    {
      c.numInfoRequests++;
    }
    if (dataSource == null || dataSource.length() == 0)
      throw new OMSException(MSBundle.getMsg("MAPVIEWER-00021"));
    if (!c.mapDataSourceExists(dataSource))
      throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));
    double[] xs = numbers(xList), ys = numbers(yList), dist = numbers(distanceList);
    if (xs.length == 0 || xs.length != ys.length || dist.length == 0)
      throw new OMSException("Invalid coordinate or distance list.");

    List<String> themes = new ArrayList<String>();
    if (themeList != null && themeList.trim().length() > 0)
    {
      for (String t : themeList.split(","))
        themes.add(t.trim());
    }
    else
    {
      BaseMap map = DSManager.get(dataSource).getBasemapCache().getOrLoadBasemap(baseMap);
      if (map == null)
        throw new OMSException("cannot find base map " + baseMap);
      for (BaseMap.PredefinedThemeDesc t : map.getThemes())
        themes.add(t.name);
    }

    GeometryFactory factory = new GeometryFactory();
    Geometry[] points = new Geometry[xs.length];
    Envelope area = new Envelope();
    for (int i = 0; i < xs.length; i++)
    {
      points[i] = factory.createPoint(new Coordinate(xs[i], ys[i]));
      double d = dist[Math.min(i, dist.length - 1)];
      area.expandToInclude(new Envelope(xs[i] - d, xs[i] + d, ys[i] - d, ys[i] + d));
    }

    MapperPool pool = c.getPool();
    DBMapMaker mapper = (DBMapMaker) pool.getMapper(RealWorker.mapperTimeout, dataSource);
    if (mapper == null)
      throw new OMSException(MSBundle.getMsg("MAPVIEWER-00002"));
    List<String[]> rows = new ArrayList<String[]>();
    try
    {
      for (String name : themes)
      {
        ThemeDescriptor t = new ThemeDescriptor();
        t.type = 1;
        t.name = name;
        LocalTheme lt = mapper.selectFeatures(t, dataSource, new Rectangle2D.Double(area.getMinX(), area.getMinY(),
                                                                                   area.getWidth(), area.getHeight()));
        rows.add(lt.getColumns());
        for (LocalTheme.Feature f : lt.getFeatures())
        {
          for (int i = 0; i < points.length; i++)
          {
            if (f.getGeometry().getJTSGeometry().isWithinDistance(points[i], dist[Math.min(i, dist.length - 1)]))
            {
              Object[] v = f.getValues();
              String[] row = new String[v.length];
              for (int k = 0; k < v.length; k++)
                row[k] = v[k] == null ? null : v[k] instanceof BigDecimal ? ((BigDecimal) v[k]).toPlainString() : v[k].toString();
              rows.add(row);
              break;
            }
          }
        }
      }
    }
    finally
    {
      pool.freeMapper(mapper);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /**
   * The numbers of a comma-separated list; none for null.
   */
  private static double[] numbers(String list) throws OMSException
  {
    if (list == null || list.trim().length() == 0)
      return new double[0];
    String[] parts = list.split(",");
    double[] d = new double[parts.length];
    try
    {
      for (int i = 0; i < parts.length; i++)
        d[i] = Double.parseDouble(parts[i].trim());
    }
    catch (NumberFormatException ex)
    {
      throw new OMSException("Invalid number list: " + list);
    }
    return d;
  }

  private static String escape(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
