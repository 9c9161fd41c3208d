package oracle.lbs.mapcache.config;

/**
 * Settings of the map tile server.
 */
public class CacheServerConfig
{
    /**
     * The folder under which tiles are stored, from the configuration's tile_storage element.
     */
    public static String defaultCacheRoot = null;
}
