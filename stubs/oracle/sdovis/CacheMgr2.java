package oracle.sdovis;

/**
 * Stand-in for the rendering engine's in-memory cache of geometries, shared by all map makers:
 * its capacity and the size of what it holds, in bytes. The drawing stand-in keeps the features it
 * reads in each map maker's theme data cache instead, so this size stays 0.
 */
public class CacheMgr2
{
  private static long maxCacheSize = 64L * 1024 * 1024;
  private static long currentSize = 0;
  private static boolean reportStats = false;

  /**
   * The capacity, in megabytes.
   */
  public static void setMaxCacheSize(int megabytes)
  {
    maxCacheSize = megabytes * 1024L * 1024L;
  }

  public static long getMaxCacheSize()
  {
    return maxCacheSize;
  }

  public static synchronized long getCurrentSize()
  {
    return currentSize;
  }

  /**
   * Whether the cache reports its statistics; kept only.
   */
  public static void setReportStats(boolean flag)
  {
    reportStats = flag;
  }

  /**
   * Empties the cache.
   */
  public static synchronized void destroy()
  {
    currentSize = 0;
  }
}
