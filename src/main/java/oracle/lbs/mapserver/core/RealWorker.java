package oracle.lbs.mapserver.core;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;

/**
 * The map server's worker: holds the configuration in use and the id of this server process
 * among the processes sharing one configuration folder.
 */
public class RealWorker
{
    static MapperConfig config = null;

    private static int islandProcessID = 0;

    public static MapperConfig getConfig()
    {
        return config;
    }

    public static void setConfig(MapperConfig newConfig)
    {
        config = newConfig;
    }

    public static int getIslandProcessID()
    {
        return islandProcessID;
    }

    public static void setIslandProcessID(int id)
    {
        islandProcessID = id;
    }

    /**
     * CONTRACT SKELETON, filled by the rendering work (issue 6): draws the request's map and
     * delivers its image by the request's format (a URL string for the URL formats, the encoded
     * bytes for the stream formats).
     */
    public static MapResponse process(MapRequest request) throws OMSException
    {
        throw new UnsupportedOperationException("not yet written");
    }
}
