package oracle.lbs.mapcache;

/**
 * The map tile server's place in the web application. No map tile server runs in this program,
 * so server stays null.
 */
public class MCSServlet
{
    public static CacheServer server = null;
}
