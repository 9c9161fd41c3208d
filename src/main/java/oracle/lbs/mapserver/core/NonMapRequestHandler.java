package oracle.lbs.mapserver.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.sdovis.ds.DBDataSource;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.ds.DataSourceI;
import oracle.sdovis.theme.BasicThemeInfo;
import oracle.sdovis.theme.ThemeDefinition;

/**
 *  This class contains methods which handle miscellaneous non-map
 *  requests.
 */
public class NonMapRequestHandler
{
  /**
   * Gets the basic theme info instance for the
   * specified theme name, through the BasicThemeInfo class.
   * 
   * @param dataSourceName Name of data source for the theme
   * @param themeName      Name of the theme whose info is to be obtained
   * @return BasicThemeInfo A basic theme info instance for obtaining
   *                        theme metadata. All implementations return
   *                        a non-null instance if successful. Otherwise,
   *                        an exception is thrown.
   * @exception OMSException Throws exception on API errors.
   *
   * @see oracle.sdovis.theme.*
   */
  public static BasicThemeInfo getBasicThemeInfo (String dataSourceName,
                                                  String themeName)
    throws OMSException
  {
    // A null result means no data source is registered under this name, reported as
    // MAPVIEWER-00019.
    DataSourceI dataSource = DSManager.get(dataSourceName); 
    if (dataSource == null)
        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));
    ThemeDefinition themeDef = dataSource.getThemeCache().getOrLoadThemeDefinition(themeName);
    if (themeDef == null)
      throw new OMSException("Cannot find theme "+themeName);

    BasicThemeInfo info = themeDef.getBasicThemeInfo();
    if (info == null)
        throw new OMSException ("Cannot obtain basic theme info instance.");
    return info;
  }


  /** 
   *  Helper for theme data peek requests. This method generates the SQL query
   *  text from the specified theme and columns info, runs it and returns
   *  the result as XSQL.
   *
   *  @param dataSourceName  name of the data source whose theme is to be
   *                         peeked at
   *  @param theme           name of the theme to peek into
   *  @param count           number of key column values obtainable
   *  @param cols            other columns to obtain
   *
   *  @return XSQL text of the data values extracted from the database
   *          table and columns.
   *  @exception OMSException if the theme does not exist or the query fails.
   *
   */
  public static String themeDataPeekHelper (String dataSourceName,
                                            String theme,
                                            int    count,
                                            String cols)
    throws OMSException
  {
    // Missing data sources, themes or theme info fail here, before any connection is opened.
    BasicThemeInfo info = NonMapRequestHandler.getBasicThemeInfo(dataSourceName, theme);

    String baseTable = info.getBaseTable();
    String keyCol    = info.getKeyColumn();

    if (baseTable == null)
      throw new OMSException("Invalid baseTable ("+baseTable+") encountered.");
    // With no columns requested, only the theme's key column is read. If the theme has no key
    // column either, the request is rejected.
    if (cols == null)
      cols = keyCol;
    if (cols == null)
      throw new OMSException("Invalid columns ("+cols+") encountered.");

    // Adjust for proper count value
    count ++;
    // "rownum < ?" is strict, so the limit is one above the wanted row count. Clamping to 2..100
    // returns between 1 and 99 rows. For example, count 10 becomes 11 and yields 10 rows. Count 0
    // or below becomes 2 and yields 1 row. Count 500 becomes 100 and yields 99 rows.
    // Integer.MAX_VALUE wraps negative on the increment and so yields 1 row.
    if (count > 100)
      count = 100;
    if (count <= 1)
      count = 2;


    String sql = null;
    Connection sqlconn    = null;
    PreparedStatement stm = null;
    ResultSet rset        = null;
    try
    {
      // The cast requires a database data source. Any other kind throws ClassCastException, which
      // the catch below rewraps.
      DBDataSource DS = (DBDataSource) DSManager.get(dataSourceName);
      if (DS == null)
        throw new SQLException ("Data source ("+dataSourceName+") not found.");

      // Open connection from data source
      sqlconn = DS.getConnection();

      // Compose the SQL query statement from the table's own columns
      String colList = resolveColumns(sqlconn, baseTable, cols);
      // Column names enter the SQL text only as resolved against the table's metadata. The row
      // limit is bound as a parameter.
      sql = "select " + colList + " from " + baseTable + " where rownum < ?";

      // Open statement, and execute
      stm = sqlconn.prepareStatement (sql);
      stm.setInt(1, count);
      rset=stm.executeQuery();

      // Obtain result-set and convert to XSQL
      return InfoWorker.convert2XSQL (InfoWorker.processResultSet(rset), baseTable);
    }
    catch (Exception e)
    {
      // Every failure here, including OMSException from resolveColumns, is rewrapped under one
      // message. The original is kept as the detail.
      throw new OMSException("Error peeking theme key-col data.", e);
    }
    finally
    {
      // Each close has its own try so that a failing close never leaves the later resources open.
      // The order is result set, then statement, then connection.
      try
      {
        if (rset != null)
          rset.close();
      }
      catch (Exception e) 
      {}
      
      try
      {
       if (stm != null)
         stm.close();
      }
      catch (Exception e) 
      {}

      try
      {
        if (sqlconn != null)
          sqlconn.close();
      }
      catch (Exception e) 
      {}
    }

  }

  /**
   * Preparing a "where 1 = 0" query exposes the table's column metadata without fetching rows.
   * Names are split on commas, trimmed, checked and rejoined. For example, " NAME , id" becomes
   * "NAME, id". An empty entry such as in "a,,b" matches no column and is rejected.
   */
  private static String resolveColumns (Connection conn, String baseTable,
                                        String cols)
    throws SQLException, OMSException
  {
    PreparedStatement ps = conn.prepareStatement(
        "select * from " + baseTable + " where 1 = 0");
    try
    {
      ResultSetMetaData md = ps.getMetaData();
      StringBuilder sb = new StringBuilder();
      String[] names = cols.split(",");
      for (int i = 0; i < names.length; i++)
      {
        String name = names[i].trim();
        // A JDBC driver may return null metadata before execution. In that case every name is
        // rejected.
        if (md == null || !isTableColumn(name, md))
          throw new OMSException("Invalid columns ("+cols+") encountered.");
        if (sb.length() > 0)
          sb.append(", ");
        sb.append(name);
      }
      return sb.toString();
    }
    finally
    {
      // Runs on success and on the rejection throw alike.
      ps.close();
    }
  }

  private static boolean isTableColumn (String name, ResultSetMetaData md)
    throws SQLException
  {
    // A name in double quotes must match exactly once the quotes are stripped. Any other name
    // matches case-insensitively. A lone " is too short to count as quoted. A quoted name keeps
    // its quotes in the column list.
    boolean quoted = name.length() > 1 && name.startsWith("\"") && name.endsWith("\"");
    for (int i = 1; i <= md.getColumnCount(); i++)
    {
      String col = md.getColumnName(i);
      if (quoted ? col.equals(name.substring(1, name.length() - 1))
                 : col.equalsIgnoreCase(name))
        return true;
    }
    return false;
  }
}
