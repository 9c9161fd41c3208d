package oracle.lbs.mapserver.core;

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
}
