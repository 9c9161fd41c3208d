package oracle.sdovis.ds;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import oracle.sdovis.SRSCache;

/**
 * Stand-in for the rendering engine's registry of data sources, by name (in any case). Registering a name again
 * closes and replaces the data source registered under it.
 */
public class DSManager
{
  private static final Map<String, DataSourceI> sources = new Hashtable<String, DataSourceI>();

  /**
   * The registered data source, or null.
   */
  public static DataSourceI get(String name)
  {
    return name == null ? null : sources.get(name.toUpperCase());
  }

  /**
   * The name of a registered JDBC data source with exactly these connection settings, or null.
   */
  public static String findOracleJdbcDS(String host, String port, String sid, String user,
                                        String passwd, String mode) throws Exception
  {
    synchronized (sources)
    {
      for (DataSourceI ds : sources.values())
      {
        if (!(ds instanceof NativeOracleDataSource))
          continue;
        NativeOracleDataSource n = (NativeOracleDataSource) ds;
        if (same(n.host, host) && same(n.port, port) && same(n.sid, sid) && same(n.user, user)
            && same(n.mode, mode) && (n.passwd == null ? passwd == null : n.passwd.equals(passwd)))
          return n.name;
      }
    }
    return null;
  }

  /**
   * Registers a JDBC data source of at most maxConn connections; fails when its database cannot
   * be reached.
   */
  public static void registerOracleJdbcDS(String name, String host, String port, String sid,
                                          String user, String passwd, String mode, int maxConn)
    throws Exception
  {
    remove(name);
    NativeOracleDataSource ds = new NativeOracleDataSource(name, host, port, sid, user, passwd, mode, maxConn);
    try
    {
      ds.getConnection().close();
    }
    catch (Exception ex)
    {
      ds.close();
      throw new Exception("cannot connect to data source " + name + ": " + ex.getMessage(), ex);
    }
    sources.put(name.toUpperCase(), ds);
  }

  /**
   * The TNS form: tnsName is a connect string "host:port/sid" (a leading "//" is allowed).
   */
  public static void registerOracleJdbcDS(String name, String tnsName, String user, String passwd,
                                          String mode, int maxConn) throws Exception
  {
    String s = tnsName.startsWith("//") ? tnsName.substring(2) : tnsName;
    int colon = s.indexOf(':');
    int slash = s.indexOf('/', colon + 1);
    if (colon <= 0 || slash < 0)
      throw new Exception("invalid TNS name " + tnsName + ", expected host:port/sid.");
    registerOracleJdbcDS(name, s.substring(0, colon), s.substring(colon + 1, slash),
                         s.substring(slash + 1), user, passwd, mode, maxConn);
  }

  /**
   * Registers the servlet container's data source of that JNDI name; fails where there is none.
   */
  public static void registerContainerDS(String name, String containerDS) throws Exception
  {
    DataSourceI ds = new ContainerDataSource(containerDS);
    remove(name);
    sources.put(name.toUpperCase(), ds);
  }

  /**
   * Registers a data source over the files of a folder; fails when the folder does not exist.
   */
  public static void registerFileDataSource(String name, String rootFolder) throws Exception
  {
    DataSourceI ds = new FileDataSource(rootFolder);
    remove(name);
    sources.put(name.toUpperCase(), ds);
  }

  /**
   * Unregisters the data source and closes it; an unknown name is ignored.
   */
  public static void remove(String name)
  {
    DataSourceI ds = name == null ? null : sources.remove(name.toUpperCase());
    if (ds != null)
      ds.close();
  }

  public static void closeAll()
  {
    ArrayList<String> names;
    synchronized (sources)
    {
      names = new ArrayList<String>(sources.keySet());
    }
    for (String name : names)
      remove(name);
  }

  /**
   * The SRS cache of a registered data source, or null for an unknown name.
   */
  public static SRSCache getSRSCache(String name)
  {
    return get(name) == null ? null : new SRSCache(name);
  }

  private static boolean same(String a, String b)
  {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }
}
