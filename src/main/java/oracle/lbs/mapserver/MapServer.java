package oracle.lbs.mapserver;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.core.OMSException;
import oracle.sdovis.LocalTheme;

/**
 * Operations of a map server: rendering, datasource and style administration, cache clearing and
 * listings. Every method except stopSocketListener may report failure as OMSException.
 */
public interface MapServer {
	

    /**
	 * Stops listening to new socket connections from MapTierClient(s).
	 */
	 void stopSocketListener() ;


    /**
     * Render a map based on the specification in a MapRequest object.
     * @param request the encapsulated map specification
     * @return MapResponse encapsulated map data and properties
     * @throws OMSException
     */
     MapResponse renderMap(MapRequest request)
     throws OMSException ;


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
     LocalTheme getSelectedFeatureAsTheme(String dataSource,
        ThemeDescriptor descriptor, String mapName, double x, double y,
        double width, double height)
        throws OMSException ;

    /**
     * Set the verbosity of the MapServer object.
     * @param flag
     */
     void setMapServerVerbose(boolean flag) throws OMSException;    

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
	 void addImageMarkerFromURL(String markerURL,
        String dataSourceName) throws OMSException;

    /**
     * Adds a datasource from its JDBC connection details. MapServerImpl passes all twelve
     * arguments unchanged to the worker configuration and names the last three fontConfig,
     * baseMapURL and renderer.
     */
    void addMapDataSource(String mapDSName, String jdbcDriver,
        String jdbcHost, String jdbcPort, String jdbcSid,
        String jdbcUser, String jdbcPassword,
        String dbUser, String metadataTableName,
        int entryNum, int reserved, boolean reservedBool)
       throws OMSException ;

    /**
     * Checks whether the specified datasource exists.
     * @param dataSource
     * @return boolean
     * @throws OMSException
     */
     boolean mapDataSourceExists(String dataSource) throws OMSException;

    /**
	 * Checks to see if the marker style pointed to by the string argument
	 * already exists. This method is to verify that the marker styles are
	 * uniquely defined.
	 * 
	 * @param styleName
	 *            name of the style (a URL pointing to the style definition).
	 * @return boolean
	 * @throws OMSException
	 *             if a severe error occurs
	 */
	 boolean markerStyleExists(String styleName)
        throws OMSException;

    /**
     *
     * @param styleName
     * @param dataSourceName
     * @return
     * @throws OMSException
     */
     boolean styleExists(String styleName, String dataSourceName)
        throws OMSException;

    /**
     * This method is not supported.
     * @param styleName
     * @param styleDef
     * @throws OMSException
     */
     void addStyle(String styleName, String styleDef)
        throws OMSException;

    /**
     * This method is not supported.
     * @param styleName
     * @return
     * @throws OMSException
     */
     boolean deleteStyle(String styleName)
        throws OMSException;

    /**
     * For the specified datasource, clear all caches of all map processing workers.
     * @param dataSource
     * @throws OMSException
     */
     void clearCache(String dataSource)
        throws OMSException ;

    /**
     * Clears the cached data of one theme in the given datasource. MapServerImpl treats the second
     * argument as a theme name.
     */
    void clearThemeDataCache(String dataSource, String mapName)
        throws OMSException ;

    /**
     * Clears the cached data of every theme in the given datasource.
     */
    void clearAllThemeDataCaches(String dataSource)
        throws OMSException ;

    /**
     * Redefines the specified datasource.
     * @param name
     * @param jdbcDriver
     * @param jdbcHost
     * @param jdbcPort
     * @param jdbcSid
     * @param jdbcUser
     * @param jdbcPassword
     * @param dbUser
     * @param metadataTable
     * @param fontConfig
     * @param baseMapURL
     * @param renderer
     * @throws OMSException
     */
     void redefineDataSource(String name, String jdbcDriver,
        String jdbcHost, String jdbcPort, String jdbcSid,
        String jdbcUser, String jdbcPassword,
        String dbUser, String metadataTable,
        int fontConfig, int baseMapURL, boolean renderer)
        throws OMSException;

    /**
     * Returns a representation of datasources in a String.
     */
     String listDataSources() throws OMSException;

    /**
     * Returns the names of all datasources.
     * @return
     * @throws OMSException
     */
     String[] listDataSourceNames()
        throws OMSException;

    /**
     * Remove a datasource from mapviewer.
     * @param dataSourceName
     * @param password
     * @return boolean
     * @throws OMSException
     */
     boolean removeDataSource(String dataSourceName,
        String password)
        throws OMSException ;

    /**
     * For the specified map server (datasource), return a list of map names.
     * @param dataSource
     * @return
     * @throws OMSException
     */
     String[] listMaps(String dataSource)
        throws OMSException ;

    /**
     * NO LONGER supported, if used, returns an empty array.
     * @param dataSource
     * @param mapName
     * @return
     * @throws OMSException
     */
     String[] listPredefinedThemes(String dataSource, String mapName)
        throws OMSException;

    /**
     * Unlike the two-argument listPredefinedThemes, MapServerImpl answers this from the
     * configuration. Each row describes one theme together with its scales.
     */
    String[][] listPredefinedThemesScales(String dataSource, String mapName)
        throws OMSException;

    /**
     * Lists the predefined theme names of a datasource. This one-argument form is still answered
     * from the configuration.
     */
    String[] listPredefinedThemes(String dataSource)
        throws OMSException;

    /**
     * Lists the predefined themes of a datasource, one row per theme, with their metadata.
     */
    String[][] listPredefinedThemesWithMetadata(String dataSource)
        throws OMSException ;

    /**
     * Lists style names of a datasource. The second argument is passed through to the
     * configuration as is.
     */
    String[] listStyles(String dataSource, String styleName)
        throws OMSException ;

    /**
     * For getting attribute value of the specifed feature, x and y coordinates.
     * @param dataSource -- map data source name
     * @param minZoomLevel
     * @param xCoordList -- list of x coordinates
     * @param yCoordList -- list of y coordinates
     * @param tolList -- corresponding search tolerances
     * @param themeList -- themes to select from
     * @param fcLevel
     * @return String[][]
     */
     String[][] getAttributes(String dataSource, String minZoomLevel,
        String xCoordList, String yCoordList, String tolList,
        String themeList, String fcLevel)
        throws OMSException;

    /**
     * List and describe all workspaces in the specified datasource.
     * @param dataSource
     * @return String
     */
     String listWorkspaceName(String dataSource)
        throws OMSException;

    /**
     * List and describe all sessions for the specified workspace.
     * @param workspaceName
     * @return String[]
     */
     String[] listWorkspaceSession(String workspaceName)
        throws OMSException;
}
