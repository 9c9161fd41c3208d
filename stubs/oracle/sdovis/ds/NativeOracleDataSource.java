package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import oracle.jdbc.pool.ConnectionCache;
import oracle.jdbc.pool.OracleConnectionCacheManager;
import oracle.mapviewer.share.util.LogFactory;

/**
 * Stand-in for the rendering engine's JDBC data source: connections to the database replacement
 * (H2 in Oracle mode, served over TCP) at jdbc_host:jdbc_port, database jdbc_sid, pooled in a
 * connection cache named "&lt;name&gt;_conncache". Every database it opens gets the metadata objects of
 * mapdb/schema.sql (INIT=RUNSCRIPT in the URL).
 */
public class NativeOracleDataSource extends DBDataSource
{
  private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

  private static volatile boolean monitoring = false;
  private static volatile int monitorInterval = 5;

  final String name;
  final String host;
  final String port;
  final String sid;
  final String user;
  final String passwd;
  final String mode;
  private final ConnectionCache cache;
  private long lastReport = 0;

  /**
   * The JDBC URL of database sid on the replacement server at host:port.
   */
  public static String url(String host, String port, String sid)
  {
    return "jdbc:h2:tcp://" + host + ":" + port + "/" + sid
      + ";MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:/mapdb/schema.sql'";
  }

  /**
   * mode (thin or oci8) is kept only to tell data sources apart: the replacement has one kind of
   * connection.
   */
  public NativeOracleDataSource(String name, String host, String port, String sid, String user,
                                String passwd, String mode, int maxConn)
  {
    this.name = name;
    this.host = host;
    this.port = port;
    this.sid = sid;
    this.user = user;
    this.passwd = passwd;
    this.mode = mode;
    cache = new ConnectionCache(url(host, port, sid), user, passwd, maxConn);
    OracleConnectionCacheManager.getConnectionCacheManagerInstance().addCache(name + "_conncache", cache);
  }

  /**
   * With monitoring on, a data source logs its connection counts when it hands out a connection,
   * at most once every interval minutes.
   */
  public static void setMonitoring(boolean on, int interval)
  {
    monitoring = on;
    monitorInterval = interval;
  }

  public Connection getConnection() throws SQLException
  {
    Connection c = cache.getConnection();
    if (monitoring)
    {
      long now = System.currentTimeMillis();
      synchronized (this)
      {
        if (now - lastReport >= monitorInterval * 60000L)
        {
          lastReport = now;
          log.info("data source " + name + ": " + cache.getActiveCount() + " active, "
                   + cache.getAvailableCount() + " available connections.");
        }
      }
    }
    return c;
  }

  public String getUser()
  {
    return user;
  }

  public void close()
  {
    OracleConnectionCacheManager.getConnectionCacheManagerInstance().removeCache(name + "_conncache");
    cache.close();
  }
}
