/*
 * Keeps a growable array of MapMaker instances, each tagged with a data source name and a busy
 * flag, and lends them to callers one at a time. Callers borrow a mapper with getMapper or
 * getAnyMapper. These mark the mapper busy, or wait on the pool's monitor until one is freed or
 * the timeout passes. The mapper must come back through freeMapper, which clears the flag and
 * wakes the waiters. Every public method except getPoolAsArray and getStats is synchronized on the
 * pool. Other methods send style and cache operations to all mappers or to one data source's
 * mappers, tear mappers down, and report server statistics as XML text.
 */
package oracle.lbs.mapserver.core;

import java.util.logging.Logger;

import oracle.jdbc.pool.OracleConnectionCacheManager;
import oracle.lbs.mapserver.oms;
import oracle.mapviewer.share.util.LogFactory;
import oracle.sdovis.CacheMgr2;
import oracle.sdovis.DBMapMaker;
import oracle.sdovis.MapMaker;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.style.Style;

/**
 * Pool of MapMaker instances, each associated with a data source.
 */
public class MapperPool
{
    private static Logger log = LogFactory.getLogger
      (LogFactory.LoggerEnum.MAPVIEWER);

    /**
     * Number of filled slots; entries 0 to size-1 are non-null and every slot from size upward is
     * unused.
     */
    int size   = 0;
    /**
     * Tracks mPool's length so addMapper knows when to grow; it doubles together with the array.
     */
    int capacity = 32;
    private PoolElement [] mPool = new MapperPool.PoolElement [capacity];

    /**
     * Returns the live internal array, not a copy, including the null slots past size, and does so
     * without taking the lock. Growth in addMapper and removal in destroyAllForDataSource replace
     * mPool, so a reference obtained earlier stops reflecting the pool after either call.
     */
    public Object [] getPoolAsArray() {
        return (mPool);
    }

    /**
     * A null mapper is ignored. dataSourceName should be non-null, because the lookups below call
     * equalsIgnoreCase on the stored name. New mappers start free.
     */
    public synchronized void addMapper(MapMaker mapper, String dataSourceName) {
        if (mapper == null)
            return;

        MapperPool.PoolElement element =
            new MapperPool.PoolElement ();
        element.mapper = mapper;
        element.dataSourceName = dataSourceName;
        element.busy = false;

        //adjust mpool capacity based on current size if necessary
        if (size >= capacity) {
            // Growth example: with capacity 32 and size 32, a 64-slot array is made and the 32
            // existing entries are copied, so the 33rd mapper lands at index 32.
            MapperPool.PoolElement [] elements =
                new MapperPool.PoolElement [capacity*2];

            System.arraycopy(mPool, 0, elements, 0, capacity);
            mPool = elements;
            capacity *= 2;
        }

        // Stores at the current size, then increments it, keeping the filled region contiguous.
        mPool [size++] = element;
        log.info("added a mapper instance to the pool [data src="+dataSourceName+"]");
    }

    /**
     * Destroys every mapper, removes each one's master data source from DSManager, then empties
     * the pool; the array keeps its current capacity.
     */
    public synchronized void destroyAll()
    {
        log.warning("destroying ALL mapmaker instances.");

        for (int i = 0; i < this.size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            MapMaker mapper = element.mapper;
            // A failure on one mapper is logged and the loop moves on. If destroy throws, the
            // DSManager removal for that mapper is skipped, but its slot is still cleared below.
            try
            {
                // The name removed from DSManager is the one the mapper reports as its master data
                // source, not the name stored in the pool element.
                String dsName = mapper.getMasterDataSource();
                mapper.destroy();

                log.finer("Oracle connection cache for datasource " + element.dataSourceName
                  + " is closed");
                DSManager.remove(dsName);
            }
            catch (Exception e)
            {
                log.severe(e.getMessage());
            }
            mPool [i] = null;
        }
        size = 0;
    }

    /**
     * Destroys and drops every mapper whose data source name matches case-insensitively, keeping
     * the survivors in their original order. If nothing matches, it returns before touching
     * DSManager.
     */
    public synchronized void destroyAllForDataSource(String dataSourceName)
    {
        boolean found = false;
        for (int i = 0; i < size; i++)
        {
            if (mPool [i].dataSourceName.equalsIgnoreCase(dataSourceName))
              found = true;
        }
        if (!found)
            return;

        int j = 0;
        // Survivors are copied into a fresh array of the same capacity, so the capacity never
        // shrinks here.
        PoolElement [] elements =
            new MapperPool.PoolElement [capacity];

        for (int i = 0; i < this.size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            if (element.dataSourceName.equalsIgnoreCase(dataSourceName))
            {
                MapMaker mapper = element.mapper;
                try
                {
                    log.finer("destroying mapmaker instance associated with datasource="
                      + dataSourceName);

                    mapper.destroy();
                }
                catch (Exception e)
                {
                    // A destroy failure is logged only at the finest level, and the remaining
                    // mappers are still processed.
                    log.finest(e.getMessage());
                }
            }
            else
                elements [j++] = element;
        }

        mPool = elements;
        // This reduces to size = j. For example, with 5 mappers of which 2 match, j ends at 3 and
        // size becomes 5 - (5 - 3) = 3.
        size -= (size - j);
        // Removal uses the caller's name only after all matching mappers have been destroyed.
        DSManager.remove(dataSourceName);
    }

    /**
     * Borrows a free mapper for the named data source, blocking up to aTimeOut ms. A null name
     * returns null at once. A negative timeout makes Object.wait throw IllegalArgumentException.
     */
    public synchronized MapMaker getMapper(long aTimeOut, String aDataSourceName)
    {
        if (aDataSourceName == null)
            return (null);

        long startTime = 0;

        // A timeout of 0 means 1000 * 60 * 5 = 300,000 ms.
        if (aTimeOut == 0) aTimeOut = (1000 * 60 * 5);//5 min
        MapMaker mapper = null;
        log.finer("getMapper("+aDataSourceName+") begins...");
        startTime = System.currentTimeMillis();

        while (mapper == null)
        {
            // Takes the first free mapper whose name matches case-insensitively and marks it busy
            // while still holding the lock, so two callers cannot get the same mapper.
            for (int i = 0; i < size; i++)
            {
                MapperPool.PoolElement element = mPool [i];
                if ((!element.busy) &&
                          element.dataSourceName.equalsIgnoreCase(aDataSourceName))
                {
                    mapper = element.mapper;
                    element.busy = true;
                    break;
                }
            }
            if (mapper != null)
            {
                log.finer("getMapper() succeeded.");
                break;
            }

            try
            {
                // Waiting releases the monitor so freeMapper can run. It returns on notifyAll, on
                // timeout or spuriously, and each return leads to a rescan.
                this.wait(aTimeOut);
            }
            catch (InterruptedException e)
            {
            }

            // Elapsed time is measured from the start of the call, but each wait runs for the full
            // timeout. For example, with 300 s, a wakeup at 200 s that finds nothing waits up to
            // 300 s more and then gives up.
            long now_time = System.currentTimeMillis();
            // Give up once the timeout has elapsed.
            if ((now_time - startTime) >= aTimeOut)
            {
                log.severe("Timed out waiting for a free MapMaker.");
                break;
            }
            // An InterruptedException is swallowed above, so an interrupt only causes another
            // scan. The thread's interrupt status is cleared when wait throws.
            log.finer("getMapper("+aDataSourceName+") interrupted and trying again...");
        }
        // Null here means the wait timed out.
        return mapper;
    }

    //get first available mapper --  differnce between getAnyMapper and getMapper(dataSourceName, timeout)
    /// is that getMapper(dataSourceName,timeout) returns the mappers with same associated datasource
    /// not any datasource...
    public synchronized MapMaker getAnyMapper(long aTimeOut)
    {
        long startTime = 0;

        if (aTimeOut == 0) aTimeOut = (1000 * 60 * 5);//5 min
        MapMaker mapper = null;
        log.finer("getAnyMapper() begins...");
        startTime = System.currentTimeMillis();

        // An empty pool returns null without waiting, since no mapper could ever be freed into it.
        if (size==0)
          return null;

        while (mapper == null)
        {
            for (int i = 0; i < size; i++)
            {
                MapperPool.PoolElement element = mPool [i];
                if ((!element.busy))
                {
                    element.busy = true;
                    // The found mapper is returned directly. mapper stays null, so reaching the
                    // end of the method always means a timeout and a null result.
                    return (element.mapper);
                }
            }
            try
            {
                this.wait(aTimeOut);
            }
            catch (InterruptedException e)
            {
            }

            long now_time = System.currentTimeMillis();
            // Give up once the timeout has elapsed.
            if ((now_time - startTime) >= aTimeOut)
            {
                log.severe("Timed out waiting for any free MapMaker.");
                break;
            }
        }
        return mapper;
    }

    /*
     get the mapper with given index
     @param index:index of the mapper in the pool,   0 -->number of mappers
     @return null if index is wrong
     */
    public synchronized MapMaker getMapper(int index)
    {
        if(size==0)
          return null;

        MapMaker mapper =null;
        if ( (index>=0) && (index <=size-1) )
          mapper = mPool[index].mapper;
        return mapper;
    }

    /**
     * Matches by reference identity. A mapper not in the pool is ignored and no waiter is woken.
     */
    public synchronized void freeMapper(DBMapMaker aMapMaker)
    {
        log.finer("freeMapper() begins...");
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            if (element.mapper == aMapMaker)
            {
                element.busy = false;
                // notifyAll wakes every waiter, whatever data source it wants, because all of them
                // wait on this one monitor. Each rescans, and those that find nothing wait again.
                this.notifyAll();
                break;
            }
        }
    }


    /**
     * Applies the style to every mapper, including busy ones. If one call throws, the loop stops
     * and the later mappers are left without the style.
     */
    public synchronized void addStyleToAllMappers(
        Style aStyle, String aStyleName)
    {
        log.info("adding style to all mapper instances [name="+aStyleName+"]");
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            element.mapper.addStyleToCache(aStyle, aStyleName);
        }
    }

    public synchronized void deleteStyleFromAllMappers(String aStyleName)
    {
        log.finest("deleting style from all mapper instances [name="+aStyleName+"]");
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            element.mapper.deleteStyleFromCache(aStyleName);
        }
    }

    /**
     * Checks one mapper per run of consecutive elements that share a data source name, using
     * case-sensitive equals. It relies on mappers of one data source being stored next to each
     * other. For the names A, A, B, A, indexes 0, 2 and 3 are checked. An empty pool returns true.
     */
    public synchronized boolean styleExists(String aStyleName)
    {
        String lastDSUsed = null;

        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            String dsName = element.dataSourceName;

            // If datasource is null, or it is the first mapper, or It is new data source, it
            // requires getting the style from mapper again instead of relying on the last checking result
            //
            if (dsName == null
                ||
                (dsName != null && !dsName.equals(lastDSUsed)))
            {
                lastDSUsed = dsName;
                if (element.mapper.getStyleWithName(aStyleName) == null)
                    return false;
            }
        }
        return true;
    }


    /*
     Method to check if the stye has been added to the first mapper
     instance of the given datasource

     @param aStyleName: Name of the stye to be checked
     @param aDataSourceName data source

     */
    public synchronized boolean styleExists(String aStyleName, String aDataSourceName)
    {
        if (aStyleName == null || aDataSourceName == null)
            return false;
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            String mapperDSName = element.dataSourceName;
            if (!mapperDSName.equalsIgnoreCase(aDataSourceName))
              continue;

            if (element.mapper.getStyleWithName(aStyleName) == null)
                return false;
            return true;
        }
        return false;
    }

   /*
    Method to clear all caches, included the style caches, srid
    caches for a give datasource.
    This includes the caches in all the mappers of this datasources.

    @param aDataSourceName data source name

    */
    public synchronized void clearCachesForDataSource(String aDataSourceName)
    {
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            String mapperDSName = element.dataSourceName;
            if (!mapperDSName.equalsIgnoreCase(aDataSourceName))
              continue;

            if (element.mapper instanceof DBMapMaker)
                ((DBMapMaker) element.mapper).clear();
            element.mapper.removeAllCachedStyles();
            if (element.mapper instanceof DBMapMaker)
                ((DBMapMaker) element.mapper).clearOwnerTableSridCache();
        }
    }

    /**
     * Invalidates one theme's cached data in each DBMapMaker of the data source. A failure on one
     * mapper is logged and the loop continues with the next.
     */
    public synchronized void clearThemeDataCache(String aDataSourceName, String aThemeName)
        throws Exception
    {
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            String mapperDSName = element.dataSourceName;
            if (!mapperDSName.equalsIgnoreCase(aDataSourceName))
              continue;

            if (element.mapper instanceof DBMapMaker)
            {
                try
                {
                    ((DBMapMaker) element.mapper).invalidateThemeDataCache(aThemeName, aDataSourceName);
                }
                catch (Exception ex)
                {
                    log.warning(ex.getMessage());
                }
            }
        }
    }

    /**
     * Like clearThemeDataCache but for every theme of the data source; per-mapper failures are
     * likewise logged and skipped.
     */
    public synchronized void clearAllThemeDataCaches(String aDataSourceName)
        throws Exception
    {
        for (int i = 0; i < size; i++)
        {
            MapperPool.PoolElement element = mPool [i];
            String mapperDSName = element.dataSourceName;
            if (!mapperDSName.equalsIgnoreCase(aDataSourceName))
              continue;

            if (element.mapper instanceof DBMapMaker)
            {
                try
                {
                    ((DBMapMaker) element.mapper).inavlidateAllThemeDataCaches(aDataSourceName);
                }
                catch (Exception ex)
                {
                    log.warning(ex.getMessage());
                }
            }
        }
    }

    /**
     * return the number of MapMakers in the pool
     */
    public synchronized int size()
    {
        return size;
    }

    /**
     * Non-static inner record for one pooled mapper. Its busy flag is read and changed only inside
     * the pool's synchronized methods.
     */
    private class PoolElement
    {
        MapMaker mapper = null;
        String dataSourceName = null;
        boolean busy = false;
    }

    /**
     * get mapper resource state for a given data source
     * @params: aDataSource  datasource which the mapper associated with, null yields 0
     * @return number of available mappers for the given datasource
     */
    public synchronized int getNumberOfAvailableMappers(String aDataSourceName)
    {
        if (aDataSourceName == null)
            return 0;

        int nMappers = 0;
        MapperPool.PoolElement element;
        for (int i = 0; i < size; i++)
        {
            element = mPool [i];
            if ((!element.busy) &&
                element.dataSourceName.equalsIgnoreCase(aDataSourceName))
            {
                ++nMappers;
            }
        }
        return nMappers;
    }



    /////////////////////////////////////////////////////////////////
    // Get MapViewer statistics. Returns the statistics of the        //
    // server, memory stats, caches, mappers and the number of JDBC //
    // connections per data source (if it is a DB driven source).      //
    /////////////////////////////////////////////////////////////////
    private static long usedMemory()
    {
        return (s_runtime.totalMemory() - s_runtime.freeMemory());
    }
    private static final Runtime s_runtime = Runtime.getRuntime();

    /**
     * Not synchronized itself. Each data source's free-mapper count takes the lock separately, so
     * counts for different sources come from different moments.
     */
    public String getStats()
    {
        if (RealWorker.config == null)
        {
            return ("<error>Server config object is null</error>\n");
        }

        StringBuffer sb = new StringBuffer(2048);
        sb.append("<mapviewer-stats>\n");

        // Get server up time in seconds
        long uptime = (System.currentTimeMillis() - oms.uptime)/1000;
        // to determine days
        long days = uptime/86400;
        // Uptime breakdown example: 90,061 s gives 1 day, leaving 3,661 s; that gives 1 hour,
        // leaving 61 s; that gives 1 minute and 1 second.
        uptime -= (86400*days);
        // determine hours
        long hrs = uptime/3600;
        uptime -= (3600*hrs);
        // determine minutes
        long mins  = uptime/60;
        uptime -= (60*mins);

        sb.append("<mapviewer-uptime> "+days+" days, "+hrs+" hours, "+mins+" minutes, "+
                  uptime+" seconds.</mapviewer-uptime>\n");

        // used memory
        long umem =  usedMemory()/1024;
        // Both figures use integer division. For example, 3,000,000 bytes gives 2929 KB and 2 MB.
        sb.append("<jvm-used-memory>"+umem+" KB ("+(umem/1024)+" MB) </jvm-used-memory>\n");

        // Geometry cache size
        umem = CacheMgr2.getCurrentSize()/1024;
        sb.append("<geom-cache-used unit=\"kb\">"+umem+"</geom-cache-used>\n");
        umem = CacheMgr2.getMaxCacheSize()/1024;
        sb.append("<geom-cache-capacity unit=\"kb\">"+umem+"</geom-cache-capacity>\n");

        // Get data source stats
        MapperConfig.MapDataSource [] dsources = RealWorker.config.mapDataSources;
        String dsname = null;
        int nMappers=0;
        int maxConn=0;
        int activeConn=0;
        int freeConn=0;

        sb.append("<!-- data source list -->\n");

        // List data source and their potential number of connections per data source
        for (int i=0;i<dsources.length;i++)
        {
            dsname = dsources[i].name;
            // Free-mapper count comes from this pool. The mappers element below reports the
            // configured numMappers from the data source config instead.
            nMappers=getNumberOfAvailableMappers(dsname);
            maxConn=dsources[i].maxConn;
            activeConn=0;
            freeConn=0;

            String errordata="";
            try
            {
                // Connection stats are looked up under the data source name plus "_conncache". If
                // this fails, both counts stay 0 and an XML comment flagging the error is written
                // just before them.
                OracleConnectionCacheManager cacheMgr =
                      OracleConnectionCacheManager.getConnectionCacheManagerInstance();
                activeConn  = cacheMgr.getNumberOfActiveConnections(dsname+"_conncache");
                freeConn   = cacheMgr.getNumberOfAvailableConnections(dsname+"_conncache");
            }
            catch(Exception e)
            {
                log.warning("Cannot obtain connection stats: "+e.getMessage());
                errordata="    <!-- Error: cannot obtain connection stats! -->\n";
            }

            sb.append("<data-source name=\""+dsources[i].name+"\">\n");
            sb.append("    <mappers>"+dsources[i].numMappers+"</mappers>\n");
            sb.append("    <free-mappers>"+nMappers+"</free-mappers>\n");
            sb.append("    <!--  JDBC connection stats -->\n");
            sb.append(errordata);
            sb.append("    <active-connections>"+activeConn+"</active-connections>\n");
            sb.append("    <free-connections>"+freeConn+"</free-connections>\n");
            sb.append("    <connections-limit>"+maxConn+"</connections-limit>\n");
            sb.append("</data-source>\n");
            sb.append("\n");

        }

        sb.append("</mapviewer-stats>\n");

        return (sb.toString());
    }
}
