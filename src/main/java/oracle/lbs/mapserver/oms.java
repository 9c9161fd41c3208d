package oracle.lbs.mapserver;

/**
 * The map server's start in the servlet host. Keeps the web application's root folder and the
 * time the server started.
 */
public class oms
{
    /**
     * The web application's root folder. Outside a servlet host it is the working directory.
     */
    public static String webRootPath = System.getProperty("user.dir");

    /**
     * When the server started, in milliseconds since the epoch.
     */
    public static long uptime = System.currentTimeMillis();
}
