package oracle.lbs.mapcache;

/**
 * A map tile server: it keeps tile caches for the map data sources.
 */
public interface CacheServer
{
    void addCacheInstancesForDataSource(String dataSource);

    void removeCacheInstancesForDataSource(String dataSource);
}
