package oracle.sdovis.ds;

import oracle.sdovis.SRSCache;

/**
 * Stand-in for the rendering engine's registry of data sources, by name.
 * CONTRACT SKELETON: bodies are filled by the data source work (issue 3).
 */
public class DSManager
{
  public static DataSourceI get(String name)
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The name of a registered JDBC data source with exactly these connection settings, or null.
   */
  public static String findOracleJdbcDS(String host, String port, String sid, String user,
                                        String passwd, String mode) throws Exception
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public static void registerOracleJdbcDS(String name, String host, String port, String sid,
                                          String user, String passwd, String mode, int maxConn)
    throws Exception
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The SRS cache of a registered data source, or null for an unknown name.
   */
  public static SRSCache getSRSCache(String name)
  {
    return get(name) == null ? null : new SRSCache(name);
  }
}
