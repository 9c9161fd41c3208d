package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the rendering engine's data source helpers.
 */
public class DSUtil
{
  /**
   * A connection of the named database data source, which the caller closes; null when the name
   * is unknown or the data source has no database. webUser names the web user for a proxy
   * session; this stand-in opens no proxy sessions.
   */
  public static Connection getDBConnection(String dataSource, String webUser) throws SQLException
  {
    DataSourceI ds = DSManager.get(dataSource);
    if (!(ds instanceof AbstractDBDataSource))
      return null;
    return ((AbstractDBDataSource) ds).getConnection();
  }
}
