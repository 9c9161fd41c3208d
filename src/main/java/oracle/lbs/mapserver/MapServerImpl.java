package oracle.lbs.mapserver;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.core.InfoWorker;
import oracle.lbs.mapserver.core.MSBundle;
import oracle.lbs.mapserver.core.MapperConfig;
import oracle.lbs.mapserver.core.OMSException;
import oracle.lbs.mapserver.core.RealWorker;
import oracle.lbs.mapserver.core.SockListener;
import oracle.mapviewer.share.util.LogFactory;
import oracle.sdovis.LocalTheme;
import oracle.sdovis.style.StyleMarker;
import oracle.sdovis.util.ImageUtils;

/**
 * Local java mapper interface
 */
public class MapServerImpl implements MapServer
{
    /**
     * One logger for all instances. Its level also decides the initial verbosity in the
     * two-argument constructor.
     */
    private static Logger log =
        LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    /**
     * Only the no-argument constructor reads this default. The other constructors overwrite it
     * with the given file name.
     */
    String configFile = "omsConfig.xml";
    SockListener sockListener = null;

    /**
     * Copied onto every request in renderMap, so changing it affects later requests only.
     */
    boolean verbose = false;

    /**
     * Creates a MapServer object.
     *
     * @param iniFileName
     * @exception OMSException
     */
    public MapServerImpl(String iniFileName)
        throws OMSException
    {
        // Passing false means the configuration's isLocal setting is false.
        this(iniFileName, false);
    }

    /**
     * Creates a MapServer object.
     *
     * @param iniFileName
     * @param dontStartListener
     * @exception OMSException
     */
    public MapServerImpl(String iniFileName, boolean dontStartListener)
        throws OMSException
    {
        // Kept for reference only. The configuration below receives iniFileName directly.
        this.configFile = iniFileName;

        // Configure the (singleton) worker.
        MapperConfig config = new MapperConfig(iniFileName, oms.webRootPath);
        // The flag only sets isLocal on the configuration. This constructor starts no listener
        // itself.
        config.isLocal = dontStartListener;

        // getLevel() is null when the logger inherits its level, so verbose then stays false even
        // under a FINER parent. Lower intValue means more detail, so FINER, FINEST and ALL turn it
        // on.
        if (log.getLevel() != null && 
            log.getLevel().intValue() <= Level.FINER.intValue())
        {
            verbose = true;
        }

        // The configuration is registered with RealWorker statically rather than kept in this
        // object. Every method below reads it back through RealWorker.getConfig().
        RealWorker.setConfig(config);
    }

    /**
     * Uses the default omsConfig.xml. It leaves verbose false and isLocal untouched, whatever the
     * log level.
     */
    public MapServerImpl()
        throws OMSException
    {
        RealWorker.setConfig(new MapperConfig(configFile, oms.webRootPath));
    }

    /**
     * Stops listening to new socket connections from MapTierClient(s).
     * Currently does nothing.
     */
    public void stopSocketListener()
    {
    }

    /**
     * Render a map based on the specification in a MapRequest object.
     * @param request the encapsulated map specification
     * @return MapResponse encapsulated map data and properties
     * @throws OMSException
     */
    public MapResponse renderMap(MapRequest request)
        throws OMSException
    {
        // Stays null for a null request. In that case the caller gets null back, not an exception.
        MapResponse response = null;

        try
        {
            if (request != null)
            {
                // Send the request to be processed.

                // apply this server's verbosity to the request
                request.setVerbose(verbose);

                // The verbosity must be set before processing, because the worker reads it from
                // the request.
                response = RealWorker.process(request);
            }
            else
            {
                log.severe("Null MapRequest object found.");
            }

            return response;
        }
        catch (Exception e)
        {
            // Every failure, including an OMSException, is wrapped again. The message is kept and
            // the original becomes the cause.
            throw new OMSException(e.getMessage(), e);
        }
    }

    /**
     * Restarts the current configuration.
     */
    public void restart()
    {
        RealWorker.getConfig().restart();
    }

    /**
     * For the specified theme type (normal or predefined), return features within the specified area
	 * as a new theme.
     * @param dataSource
     * @param descriptor
     * @param mapName
     * @param x
     * @param y
     * @param width
     * @param height
     * @return LocalTheme
     * @throws OMSException
     */
    public LocalTheme getSelectedFeatureAsTheme(String dataSource,
        ThemeDescriptor descriptor, String mapName, double x, double y,
        double width, double height)
        throws OMSException
    {
        log.finer("Getting selected features as a theme...");

        try
        {
            // (x, y) is the minimum corner of the rectangle. For example, (10, 20, 5, 5) spans x
            // 10 to 15 and y 20 to 25.
            return RealWorker.getSelectedFeaturesAsTheme(dataSource, 
                descriptor, mapName, new Rectangle2D.Double(x, y, width, 
                                                            height));
        }
        catch (OMSException e)
        {
            // Only OMSException is caught here. Runtime exceptions pass through unwrapped.
            throw new OMSException(e.getMessage(), e);
        }
    }

    /**
     * Set the verbosity of the MapServer object.
     * @param flag
     */
    public void setMapServerVerbose(boolean flag)
    {
        this.verbose = flag;
    }

    /**
	 * Add a marker image loaded from a URL to the style pool.
	 * 
	 * @param markerURL
	 *            URL pointing to the marker image.
	 * @param dataSourceName
	 *            name of the datasource to add the style to
	 * @throws OMSException
	 *             if a severe error occurs
	 */
    public void addImageMarkerFromURL(String markerURL,
        String dataSourceName)
        throws OMSException
    {
        log.info("adding an image marker from  url: " + markerURL);
        
        Image objMarker = null;

        try
        {
            // Make sure we can run. If no DS is defined, fail.
            if (RealWorker.getConfig().getPool().size() == 0)
            {
                // This is thrown inside the try block. The catch below replaces it with the
                // MAPVIEWER-00014 message, so this text survives only as the cause.
                throw new OMSException("MapViewer has no existing data " +
                    "source or MapMaker.");
            }

            // URL pointing to marker image must be properly specified.
            URL a_url = new URL(markerURL);

            // Waits until the image has loaded. A null result means no usable image was read from
            // the URL.
            objMarker = ImageUtils.blockingLoad(a_url);

            if (objMarker == null)
            {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00015"));
            }

            // Add the style to the specified DS...
            StyleMarker sm = new StyleMarker(objMarker, null);
            // The marker is cached under its URL by every mapper of the pool, whatever its datasource.
            RealWorker.getConfig().getPool().addStyleToAllMappers(sm, 
                                                                  markerURL);
        }
        catch (Exception e)
        {
            // This also catches a malformed URL from new URL(...). Every failure here reaches the
            // caller under the same message.
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00014"), e);
        }
    }

    /**
     * All arguments go unchanged to the configuration. Its exceptions propagate without wrapping.
     */
    public void addMapDataSource(String dataSourceName, String jdbcDriver,
        String jdbcHost, String jdbcPort, String jdbcSid, String jdbcUser,
        String jdbcPasswd, String dbSchema, String metadataTable,
        int fontConfig, int baseMapURL, boolean renderer)
        throws OMSException
    {
        log.info("adding a map data src [name=" + dataSourceName + "]");
        
        RealWorker.getConfig().addMapDataSource(dataSourceName, jdbcDriver, 
                                                jdbcHost, jdbcPort, jdbcSid, 
                                                jdbcUser, jdbcPasswd, 
                                                dbSchema, metadataTable, 
                                                fontConfig, baseMapURL, 
                                                renderer);
    }

    /**
     * Returns a fixed string. It is not read from the configuration.
     */
    public String getMapServerVersion()
        throws OMSException
    {
        return "11.0.0";
    }

    /**
     * Checks whether the specified datasource exists.
     * @param dataSourceName
     * @return boolean
     * @throws OMSException
     */
    public boolean mapDataSourceExists(String dataSourceName)
        throws OMSException
    {
        return RealWorker.getConfig().mapDataSourceExists(dataSourceName);
    }

    /**
	 * Checks to see if the marker style pointed to by the string argument
	 * already exists. This method is to verify that the marker styles are
	 * uniquely defined.
	 * 
	 * @param markerStyleName
	 *            name of the style (a URL pointing to the style definition).
	 * @return boolean
	 * @throws OMSException
	 *             if a severe error occurs
	 */
    public boolean markerStyleExists(String markerStyleName)
        throws OMSException
    {
        // Checks the whole style pool without regard to datasource. styleExists below limits the
        // check to one datasource.
        return RealWorker.getConfig().getPool().styleExists(markerStyleName);
    }

    /**
     *
     * @param styleName
     * @param dataSourceName
     * @return
     * @throws OMSException
     */
    public boolean styleExists(String styleName, String dataSourceName)
        throws OMSException
    {
        return RealWorker.getConfig().getPool().styleExists(styleName, 
                                                            dataSourceName);
    }

    /**
     * This method is not supported.
     * @param styleName
     * @param styleDefinition
     * @throws OMSException
     */
    public void addStyle(String styleName, String styleDefinition)
        throws OMSException
    {
        // Always throws, whatever the arguments.
        throw new OMSException("This request type has been disabled.");
    }

    /**
     * This method is not supported.
     * @param styleName
     * @return
     * @throws OMSException
     */
    public boolean deleteStyle(String styleName)
        throws OMSException
    {
        // Always throws and never returns a value.
        throw new OMSException("This request type has been disabled.");
    }

    /**
     * For the specified datasource, clear all caches of all map processing workers.
     * @param dataSourceName
     * @throws OMSException
     */
    public void clearCache(String dataSourceName)
        throws OMSException
    {
        log.info("clearing the caches for all mappers associated with " +
            "datasource \"" + dataSourceName + "\"");
        
        try
        {
            // Any failure is reported under MAPVIEWER-00016, with the original as the cause.
            RealWorker.getConfig().getPool().clearCachesForDataSource(dataSourceName);
        }
        catch (Exception e)
        {
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00016"), e);
        }
    }

    /**
     * The second argument is taken as a theme name and handed on as such.
     */
    public void clearThemeDataCache(String dataSourceName, String themeName)
        throws OMSException
    {
        try
        {
            RealWorker.getConfig().getPool().clearThemeDataCache(dataSourceName, 
                                                                 themeName);
        }
        catch (Exception e)
        {
            throw new OMSException("Error clearing theme " + themeName + 
                "'s cached data.", e);
        }
    }

    public void clearAllThemeDataCaches(String dataSourceName)
        throws OMSException
    {
        try
        {
            RealWorker.getConfig().getPool().clearAllThemeDataCaches(dataSourceName);
        }
        catch (Exception e)
        {
            throw new OMSException("Error clearing datasource " + dataSourceName + 
                "'s cached data.", e);
        }
    }

    /**
     * Redefines the specified datasource.
     * @param dataSourceName
     * @param jdbcDriver
     * @param jdbcHost
     * @param jdbcPort
     * @param jdbcSid
     * @param jdbcUser
     * @param jdbcPasswd
     * @param dbSchema
     * @param metadataTable
     * @param fontConfig
     * @param baseMapURL
     * @param renderer
     * @throws OMSException
     */
    public void redefineDataSource(String dataSourceName, String jdbcDriver,
        String jdbcHost, String jdbcPort, String jdbcSid, String jdbcUser,
        String jdbcPasswd, String dbSchema, String metadataTable,
        int fontConfig, int baseMapURL, boolean renderer)
        throws OMSException
    {
        log.info("redefining datasource " + dataSourceName);
        // Nothing is caught here. Exceptions from the configuration reach the caller unchanged.
        RealWorker.getConfig().redefineDataSource(dataSourceName, jdbcDriver, 
                                                  jdbcHost, jdbcPort, jdbcSid, 
                                                  jdbcUser, jdbcPasswd, 
                                                  dbSchema, metadataTable, 
                                                  fontConfig, baseMapURL, 
                                                  renderer);
    }

    public String listDataSources()
        throws OMSException
    {
        return RealWorker.getConfig().listDataSources();
    }

    public String[] listDataSourceNames()
        throws OMSException
    {
        return RealWorker.getConfig().listDataSourceNames();
    }

    /**
     * Remove a datasource from mapviewer.
     * @param dataSourceName
     * @param password
     * @return boolean
     * @throws OMSException
     */
    public boolean removeDataSource(String dataSourceName, String password)
        throws OMSException
    {
        log.info("removing datasource " + dataSourceName);
        // The password is passed on to the configuration. This method does not check it.
        return RealWorker.getConfig().removeDataSource(dataSourceName, 
                                                       password);
    }

    /**
     * For the specified map server (datasource), return a list of map names.
     * @param dataSourceName
     * @return
     * @throws OMSException
     */
    public String[] listMaps(String dataSourceName)
        throws OMSException
    {
        return RealWorker.getConfig().listMapNames(dataSourceName);
    }

    /**
     * NO LONGER supported, if used, returns an empty array.
     * @param dataSourceName
     * @param usesBaseMap
     * @return
     * @throws OMSException
     */
    public String[] listPredefinedThemes(String dataSourceName, 
                                         String usesBaseMap)
        throws OMSException
    {
        // Returns a new empty array for any arguments, including null. The configuration is never
        // consulted.
        return new String[0];
    }

    /**
     * The second argument keeps the name usesBaseMap and is passed on unchanged.
     */
    public String[][] listPredefinedThemesScales(String dataSourceName, 
                                          String usesBaseMap)
    throws OMSException
    {
        return RealWorker.getConfig().listPredefinedThemeNamesScales(dataSourceName, 
                                                                     usesBaseMap);
    }

    public String[] listPredefinedThemes(String dataSourceName)
    throws OMSException
    {
        return RealWorker.getConfig().listPredefinedThemeNames(dataSourceName);
    }
    
    public String[][] listPredefinedThemesWithMetadata(String dataSourceName)
        throws OMSException
    {
        return RealWorker.getConfig().listPredefinedThemeNamesMetadata(dataSourceName);
    }

    public String[] listStyles(String dataSourceName, String styleName)
        throws OMSException
    {
        return RealWorker.getConfig().listStyleNames(dataSourceName, 
                                                     styleName);
    }

    /**
     * The coordinate, distance and theme lists arrive as single strings. They are passed on
     * unparsed, and InfoWorker receives null as its last argument.
     */
    public String[][] getAttributes(String dataSourceName, 
                                    String baseMapName, 
                                    String xCoordList, 
                                    String yCoordList, 
                                    String distanceList, 
                                    String themeList, 
                                    String returnGeomFormat)
        throws OMSException
    {
        return InfoWorker.processDirectInfoRequest(dataSourceName, 
                                                   baseMapName, 
                                                   xCoordList, 
                                                   yCoordList, 
                                                   distanceList, 
                                                   themeList, 
                                                   returnGeomFormat, 
                                                   null);
    }

    /**
     * List and describe all workspaces in the specified datasource.
     * @param dataSourceName
     * @return String
     */
    public String listWorkspaceName(String dataSourceName)
        throws OMSException
    {
        return RealWorker.getConfig().listWorkspaceName(dataSourceName);
    }

    /**
     * List and describe all sessions for the specified workspace.
     * @param workspaceName
     * @return String[]
     */
    public String[] listWorkspaceSession(String workspaceName)
        throws OMSException
    {
        return RealWorker.getConfig().listWorkspaceSession(workspaceName);
    }
}
