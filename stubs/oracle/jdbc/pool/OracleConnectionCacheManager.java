package oracle.jdbc.pool;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the JDBC driver's manager of named connection caches: one instance per JVM that
 * knows each cache by name and reports its connection counts.
 */
public class OracleConnectionCacheManager
{
  private static final OracleConnectionCacheManager instance = new OracleConnectionCacheManager();

  private final Map<String, ConnectionCache> caches = new Hashtable<String, ConnectionCache>();

  public static OracleConnectionCacheManager getConnectionCacheManagerInstance()
  {
    return instance;
  }

  /**
   * Registers the cache under the name, in place of any cache of that name.
   */
  public void addCache(String name, ConnectionCache cache)
  {
    caches.put(name, cache);
  }

  public void removeCache(String name)
  {
    caches.remove(name);
  }

  /**
   * Connections of the named cache that are handed out.
   */
  public int getNumberOfActiveConnections(String name) throws SQLException
  {
    return cache(name).getActiveCount();
  }

  /**
   * Idle connections of the named cache.
   */
  public int getNumberOfAvailableConnections(String name) throws SQLException
  {
    return cache(name).getAvailableCount();
  }

  private ConnectionCache cache(String name) throws SQLException
  {
    ConnectionCache c = caches.get(name);
    if (c == null)
      throw new SQLException("no connection cache named " + name + ".");
    return c;
  }
}
