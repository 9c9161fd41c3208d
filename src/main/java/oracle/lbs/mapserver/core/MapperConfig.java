/*
 * Turns an XML config file into the map server's live state: it applies global settings to static
 * subsystems such as logging, caches, proxy, renderers and data providers, registers each map data
 * source with DSManager and fills MapperPool with DBMapMaker renderers for it. The constructor
 * runs loadConfigFile, which parses the file for security flags, lets Dimmer rewrite stored
 * passwords, parses it again and passes the document to loadMapViewerConfig, which calls
 * createMappers per source. Add, redefine and remove replace the mapDataSources array, and the
 * list and info methods check a name against that array before reading DSManager caches or catalog
 * views.
 */
package oracle.lbs.mapserver.core;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.lbs.mapcache.MCSServlet;
import oracle.lbs.mapcache.config.CacheServerConfig;
import oracle.lbs.mapserver.oms;
import oracle.lbs.util.IPMonitor;
import oracle.lbs.webmapserver.EPSG2SDO;
import oracle.lbs.webmapserver.WMSUtils;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ThemeStyleInfo;
import oracle.mapviewer.share.util.LogFactory;
import oracle.sdovis.BaseMap;
import oracle.sdovis.CacheMgr2;
import oracle.sdovis.CustomImageRenderer;
import oracle.sdovis.DBMapMaker;
import oracle.sdovis.MapMaker;
import oracle.sdovis.NSDataProviderMgr;
import oracle.sdovis.SDataProviderMgr;
import oracle.sdovis.SRSConstants;
import oracle.sdovis.ds.AbstractDBDataSource;
import oracle.sdovis.ds.DBDataSource;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.ds.DSUtil;
import oracle.sdovis.ds.DataSourceI;
import oracle.sdovis.ds.NativeOracleDataSource;
import oracle.sdovis.theme.BasicThemeInfo;
import oracle.sdovis.theme.PredGeomThemeDefinition;
import oracle.sdovis.theme.ThemeDefinition;
import oracle.sdovis.util.ImageUtils;
import oracle.sdovis.util.JDBCUtil;
import oracle.sdovis.util.SSLUtil;
import oracle.sdovis.util.UserIdentity;
import oracle.sdovis.util.XMLDOMParser;
import oracle.sql.ARRAY;
import oracle.sql.Datum;
import oracle.sql.STRUCT;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// keep track of various properties

public class MapperConfig {

    /**
     * One logger shared by every instance and by the static helpers; all load, registration and
     * query failures in this class are reported through it rather than thrown.
     */
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    // ODS-related configurations
    public static final int ODS_MAXIMUM_OPEN_CONNECTION_LIMIT = 100;
    public static final long ODS_TIME_TO_LIVE_TIMEOUT = 360;

    /**
     * Upper bound on renderers per data source, checked only by addMapDataSource and
     * redefineDataSource, which also reject zero; counts read from the config file go to
     * createMappers unchecked.
     */
    public static final int MAXIMUM_MAPMAKER = 64;
    /**
     * Renderer count a MapDataSource gets when its config element has neither number_of_renderers
     * nor number_of_mappers.
     */
    public static final int DEFAULT_NUM_MAPMAKER = 3;
    public static final String MAPVIEWER_VER = "11.0.0";
    
    /**
     * Static, so one value is shared by every MapperConfig in the JVM; checkSecuritySetting sets
     * it back to true on each call and only an explicit FALSE in the file clears it again.
     */
    private static boolean enforceSecurityRole = true;   
    
    /**
     * Plain holder for one configured data source. Which connection kind createMappers registers
     * depends on which fields are set, in this order: containerDS, then tnsName, then rootFolder,
     * then host, port and SID.
     */
    public static class MapDataSource {
        public String name = null;
        public String containerDS  = null;
        public String jdbcHost     = null;
        public String jdbcPort     = null;
        public String jdbcSID      = null;
        public String jdbcUser     = null;
        public String jdbcPasswd   = null;
        public String jdbcMode     = null;
        public String tnsName      = null;
        /**
         * Number of DBMapMaker instances createMappers puts in the pool for this source; if fewer
         * can be built, all of them are destroyed and an exception is thrown.
         */
        public int    numMappers   = DEFAULT_NUM_MAPMAKER;
        /**
         * Passed to DSManager for the JDBC kinds; container and file sources ignore it.
         */
        public int    maxConn      = 0;
        public boolean jdbcThemeBasedFOIAllowed = false;
        /**
         * When both this and useProxySession are set, createMappers applies only the package name
         * and never turns on the proxy session.
         */
        public String userInfoPackageName = null; //optional 
        public boolean useProxySession = false;   //optional
        /**
         * loadMapViewerConfig resets any value other than USER_NAME or DISTINGUISHED_NAME, in any
         * case, to USER_NAME.
         */
        public String  proxyType = "USER_NAME";  //optional
        public String webUserType = UserIdentity.J2EE_USER; //optional
        /**
         * Set only when the element has no container_ds; selects a file-based data source in
         * createMappers when there is also no TNS name.
         */
        public String rootFolder = null;

        /**
         * Used by redefineDataSource to decide whether a source must be torn down and rebuilt.
         * Name and all connection strings are compared ignoring case, and only the connection
         * fields of the kind this object uses are checked: containerDS alone, or tnsName alone, or
         * host, port, SID, user, password and mode. Example: a stored container source "jdbc/A"
         * called with "JDBC/a", a different host and equal maxConn and numMappers returns true.
         */
        public boolean equals(String name, String containerDS, String jdbcUser,
                              String jdbcPasswd, String tnsName,
                              String jdbcHost, String jdbcPort,
                              String jdbcSID, String jdbcMode, int maxConn, int numMappers) {
            // This object's name must be non-null; a null argument simply makes the comparison
            // false.
            if (!this.name.equalsIgnoreCase(name)) {
                return false;
            }
            if (this.containerDS != null) {
                if (!this.containerDS.equalsIgnoreCase(containerDS))
                    return false;                           
            } else if (this.tnsName != null) {
                if (!this.tnsName.equalsIgnoreCase(tnsName)) {
                    return false;
                }
            } else {
                if (!this.jdbcHost.equalsIgnoreCase(jdbcHost)) {
                    return false;
                }
                if (!this.jdbcPort.equalsIgnoreCase(jdbcPort)) {
                    return false;
                }
                if (!this.jdbcSID.equalsIgnoreCase(jdbcSID)) {
                    return false;
                }
                if (!this.jdbcUser.equalsIgnoreCase(jdbcUser)) {
                    return false;
                }
                if (!this.jdbcPasswd.equalsIgnoreCase(jdbcPasswd)) {
                    return false;
                }
                if (!this.jdbcMode.equalsIgnoreCase(jdbcMode)) {
                    return false;
                }
            }
            // Pool sizing is compared for every connection kind, so changing only maxConn or
            // numMappers forces a rebuild.
            if (this.maxConn != maxConn) {
                return false;
            }
            if (this.numMappers != numMappers) {
                return false;
            }
            return true;
        }
    }

    /**
     * Groups a base map name with its data source and theme descriptors; only the name is set by
     * the constructor.
     */
    public static class BaseMapDefinition {
        String name = null;
        String dataSource = null;
        BaseMap.PredefinedThemeDesc[] predefinedThemes = null;

        public BaseMapDefinition(String name) {
            this.name = name;
        }
    }

    /**
     * Kept as a string and compared to "true" ignoring case in createMappers, so it only affects
     * renderers created after it is set.
     */
    public String mapAntiAlias = "false";   // or "true"
    /**
     * Replaced by a new array on every change rather than edited in place; it starts empty so the
     * loops that walk it need no null check.
     */
    public MapDataSource[] mapDataSources = {};

    /**
     * Becomes true when save_images_at carries a url attribute and nothing in this class sets it
     * back to false.
     */
    boolean imageBaseURLSetInFile = false;

    /**
     * Parent directory of the document root, with a trailing separator added when a parent exists.
     */
    public String homeDir = null;
    /**
     * WEB-INF/conf under the document root, ending with a separator; resolveFileLocation
     * concatenates it directly with relative names, so that separator is required.
     */
    public String thisDir = null;
    public String docRootPath = null;
    /**
     * Path of the file most recently passed to loadConfigFile, set before the second parse so it
     * holds even if that parse fails.
     */
    public String configFile = null;
    /**
     * Directory of the config file; resolveIslandProcessID places its lock and id files here.
     */
    public String configDir  = null;
    
    /**
     * Directory for generated map images, always ending with a separator once loadConfigFile
     * finishes, since it falls back to docRoot/images when the file names none.
     */
    public String saveImagesAt = null;
    public String dataDirectory = null;
    /**
     * Base URL for the image directory, normalised to end with "/" when read from the file.
     */
    public String imageBaseURL = null;   // full URL for image directory
    public String webProxyHost = null;
    public String webProxyPort = null;

    public String imageFilePrefix = "omsmap";
    /**
     * Image lifetime handed to MapRecycleThread; a life attribute that fails to parse sets it to
     * 0, which the loading code treats as never delete.
     */
    public int    lifeInMinutes = 0;
    /**
     * Minutes between recycle passes; 480 is eight hours. A value that fails to parse leaves the
     * previous one in place.
     */
    public int    recycleIntervalInMinutes = 480;

    /**
     * Decoded from the embedded base64 text oracleLogo at the end of construction.
     */
    public Image logoImage = null;
    /**
     * Pool of renderers keyed by data source name; it must exist before loadConfigFile because
     * createMappers adds to it.
     */
    public MapperPool pool = null;

    /**
     * Background image recycler; each loadConfigFile stops the old thread and starts a new one
     * unless isLocal is set.
     */
    public MapRecycleThread janitor = null;
    /**
     * Read only by loadConfigFile; the constructor calls that before returning, so setting this
     * later matters only for a later reload.
     */
    public boolean isLocal = false;

    /**
     * When true, loadMapViewerConfig obtains a per-process id so that log file names from several
     * processes do not collide.
     */
    public boolean multipleProcesses = true;
    /**
     * Recreated on every load, so WMS settings fall back to the WMSConfig defaults when wms_config
     * is absent from the file.
     */
    public WMSConfig wmsConfig = null;

    /**
     * Filled from the "ver" key of ver.properties; it stays empty if the resource is missing or
     * cannot be read.
     */
    public String versionString = "";

    public long numMapRequests = 0;
    public long numInfoRequests = 0;
    public long numAdminRequests = 0;
    /**
     * Chosen during loading: a source marked default_data_source="true" wins, otherwise the first
     * source that createMappers registered, otherwise the first one in the file.
     */
    private MapDataSource defaultDataSource = null;

    /**
     * Set to true by a security_config disable_direct_info_request of TRUE; nothing in this class
     * clears it again.
     */
    public boolean disableDirectInfoReq = false;
    /**
     * Selects the password path: true makes loading decode passwords with ChecksumHelper and
     * rewrite them with Dimmer in that mode, false uses CSHelper instead.
     */
    public boolean disableCSF = true;

    /**
     * Uses the document root held statically by oms.
     */
    public MapperConfig(String configFileName) throws OMSException
    {
        this(configFileName, oms.webRootPath);
    }

    /**
     * Order matters: the version is read, the document root normalised, the derived directories
     * and the pool set up, and only then is the config loaded, because loading resolves paths
     * against thisDir and adds renderers to the pool. Example: "/app/web" becomes "/app/web/",
     * homeDir "/app/" and thisDir "/app/web/WEB-INF/conf/". A false result from the load aborts
     * construction with MAPVIEWER-00010.
     */
    public MapperConfig(String configFileName, String docRootPath) throws OMSException
    {
        readVersion();
        this.docRootPath = docRootPath;
        if (this.docRootPath != null && !this.docRootPath.endsWith(File.separator))
            this.docRootPath = this.docRootPath + File.separator;

        // File drops the trailing separator before taking the parent, so "/app/web/" yields
        // "/app".
        homeDir = new File(this.docRootPath).getParent();
        if(homeDir!=null && !homeDir.endsWith(File.separator))
        	homeDir = homeDir + File.separator;

        thisDir = this.docRootPath + "WEB-INF" + File.separator + "conf" + File.separator;

        pool = new MapperPool();

        // The load fails when loadMapViewerConfig returns false or a default images or data
        // directory cannot be created.
        if (!loadConfigFile(configFileName))
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00010"));

        logoImage = ImageUtils.loadFromBase64(oracleLogo);
    }
    
    /**
     * Looks up ver.properties next to this class on the classpath; any failure only logs a
     * warning, and a file without a "ver" key leaves versionString null.
     */
    private void readVersion() {
        URL url = this.getClass().getResource("ver.properties");
        if (url != null) {
           try {
               Properties props = new Properties();
               InputStream in = url.openStream();
               props.load(in);
               versionString = props.getProperty("ver");
               log.info("MapViewer server version: " + versionString);
               in.close();
           } catch (Exception ex) {
               log.warning(ex.getMessage());
           }
        } else {
            log.warning("Cannot determine MapViewer server version.");
        }
    }

    /**
     * Rebuilds renderers without reading the config file again: destroy shuts down the pool, cache
     * and all DSManager connections, then each known source is registered and filled again. Only
     * loadConfigFile starts a recycle thread, so none runs after this unless the file is reloaded.
     */
    public void restart() {
        log.finer("restarting MapperConfig");

        destroy();

        pool = new MapperPool();

        if (mapDataSources != null) {
            for (int i = 0; i < mapDataSources.length; i++) {
                try {
                     // A source that cannot be rebuilt is logged and skipped so the remaining ones
                     // still get renderers.
                     createMappers(mapDataSources[i]);
                }catch (OMSException ex) {
                     log.log(Level.SEVERE, "error creating mappers.", ex);
                }
            }
        }

    }
    
    /**
     * HTML status block for the admin page; the password is always printed as asterisks, never its
     * value.
     */
    public String toHTML() {
        StringBuffer buf = new StringBuffer(4096);        
        buf.append("<HR><B> Map data sources: </B><br>");
        if (mapDataSources == null) {
            buf.append("<Font color=red> no map data source found. </font><br>");
        } else {
            for (int i = 0; i<mapDataSources.length;i++) {
                MapDataSource mds = mapDataSources[i];
                buf.append("<Font color=blue> map data source: "+mds.name+" </font><br>");                
                buf.append("jdbc user: "+mds.jdbcUser+"<br>");
                buf.append("jdbc passwd: ********<br>");
                buf.append("jdbc tnsName: "+mds.tnsName+"<br>");
                buf.append("jdbc host: "+mds.jdbcHost+"<br>");
                buf.append("jdbc port: "+mds.jdbcPort+"<br>");
                buf.append("jdbc sid: "+mds.jdbcSID+"<br>");
                buf.append("mapper #: "+mds.numMappers+"<br>");
            }
        }
        return buf.toString();
    }

    /**
     * Stops the pool, then the recycle thread, then the static spatial cache and every DSManager
     * data source; the last two are process-wide and affect any other instance too.
     */
    public void destroy() {

        log.finer("destroying MapperConfig: connection manager, mapper pool and janitor thread.");

        if (pool != null)
            pool.destroyAll();

        if (janitor != null) {
            // The thread is flagged first and then interrupted, which wakes it if it is sleeping;
            // the reference is dropped so a later load starts a fresh one.
            janitor.markDead();
            janitor.interrupt();
            janitor = null;
        }

        CacheMgr2.destroy();

        DSManager.closeAll();
    }

    public String getConfigFileName() {
        return configFile;
    }

    /**
     * Rewrites the stored passwords in the config file in place. Dimmer.startChecking returns how
     * many entries need work; zero or less, or a null result from rewritePasswd, leaves the file
     * untouched. Every Throwable is caught, and class-loading errors are recognised by "NoClass"
     * in the class name so they get their own message. It runs after the first
     * checkSecuritySetting so disableCSF already reflects the file.
     */
    private void scrambleConfigFile(String fileName) {

        Dimmer dimmer = null;
        try {
            dimmer = new Dimmer(fileName);
            int nKeys = dimmer.startChecking();
            if (nKeys <= 0)//nothing to do
                return;

            String newContent = dimmer.rewritePasswd(disableCSF);
            if (newContent == null)
                return;

            // FileWriter uses the platform default charset, so the file is written back in that
            // encoding.
            FileWriter writer = new FileWriter(fileName);
            writer.write(newContent);
            writer.flush();
            writer.close();

            log.info("Passwords in the config file has been encrypted.");

        } catch (Throwable t) {
            if (t.getClass().getName().indexOf("NoClass") >= 0) {
                log.log(Level.SEVERE, "Cannot obfucate password. You may be running MapViewer in an old OC4J (pre-11g).", t);
            } else {
                log.log(Level.SEVERE, MSBundle.getMsg("MAPVIEWER-00012"), t);
            }
        }
    }

    /**
     * Parses without validation, dropping ignorable whitespace and printing parser messages to
     * System.err; any failure is logged and yields null instead of an exception.
     */
    private Document parseConfigFile(String fileName) {

        DOMParser parser = new DOMParser();

        Reader reader = null;
        try {

            reader = new FileReader(fileName);
            parser.setErrorStream(System.err);


            parser.setValidationMode(0);
            parser.setPreserveWhitespace(false);
            parser.showWarnings(true);
            parser.parse(reader);

            return parser.getDocument();

        } catch (Exception ex) {
            log.log(Level.WARNING, "error parsing config file.", ex);
            return null;
        } finally {
            try {
                // If opening the file failed, reader is still null and the exception from this
                // call is swallowed by the empty catch.
                reader.close();
            } catch (Exception ex1) {
            }
        }
    }

    /**
     * Reload sequence: clear path settings, stop the recycle thread, pick the default file if none
     * is given, parse once for security settings, let Dimmer rewrite passwords, parse the
     * rewritten file and apply it, then fill in default directories and start a new recycle
     * thread. An exception while applying the document only logs and leaves successful true.
     * Example: an unparsable file gives a null document, loadMapViewerConfig throws on it, and
     * loading carries on with default directories.
     */
    protected boolean loadConfigFile(String fileName)
    {
        boolean successful = true;

        saveImagesAt = null;
        dataDirectory = null;
        imageBaseURL = null;

        if (janitor != null) {
            janitor.markDead();
            janitor.interrupt();
            janitor = null;
        }

        // Default location is WEB-INF/conf/mapViewerConfig.xml under the document root.
        if (fileName == null) { // select default mapViewerConfig.xml
            String sep = docRootPath.endsWith(File.separator) ? "" : File.separator;
            fileName = docRootPath + sep + "WEB-INF" + File.separator + "conf" + File.separator + "mapViewerConfig.xml";
            log.info("using default config file: " + fileName);
        }

        // fileName is non-null by now, so only an empty name skips parsing and leaves all settings
        // at their defaults.
        if (fileName != null && fileName.length() > 0) {

            // This first parse exists only so the security flags, above all disableCSF, are known
            // before the file is rewritten.
            Document doc = parseConfigFile(fileName);
            checkSecuritySetting(doc);
            scrambleConfigFile(fileName);

            log.finer("Loading configuration file: " + fileName);

            configFile = fileName;

            // Example: "conf/x.xml" gives configDir "conf". A name whose only separator is at
            // index 0, or that has none, leaves configDir as it was.
            int dIndex = fileName.lastIndexOf(File.separator);
            if (dIndex > 0) {
                configDir = fileName.substring(0,dIndex);
            } else {
                log.severe("Cannot determine parent directory of mapViewreConfig.xml.");
            }

            try {
                // Parsed again because scrambleConfigFile may have changed the file on disk.
                doc = parseConfigFile(fileName);
                successful = loadMapViewerConfig(doc);
            } catch (Exception ex) {
                log.log(Level.WARNING, ex.getMessage(), ex);
                log.warning("Error parsing config file ("+fileName+")");
                log.warning("MapViewer will attemp to start with default settings.");
            }
        }

        // A failed mkdir below makes the load fail; one that succeeds keeps an earlier failure.
        if (saveImagesAt == null)
        {
            // docRootPath already ends with a separator, so this yields e.g. "/app/web/images/".
            saveImagesAt = docRootPath + "images" + File.separator;
            File f = new File(saveImagesAt);
            if (!f.exists()) {
                if (!f.mkdir()) {
                    successful = false;
                    log.severe("cannot create default images directory: " + saveImagesAt);
                }
            }
        }

        if (!isLocal) {

            // Created after all settings are read, so it uses this load's prefix, directory,
            // lifetime and interval.
            janitor = new MapRecycleThread(imageFilePrefix, saveImagesAt, lifeInMinutes, recycleIntervalInMinutes);
            // A daemon thread does not keep the JVM alive at shutdown.
            janitor.setDaemon(true);//don't need to join this thread
            janitor.setPriority(Thread.MIN_PRIORITY);
            janitor.start();

            log.info("Map Recycling thread started.");
        }

        if (dataDirectory == null) {

            // Same rule as for images: a default data directory that cannot be created fails the
            // load, though it is only logged at info level.
            dataDirectory = docRootPath + "data" + File.separator;
            /* try to create data directory */
            File f = new File(dataDirectory);
            if (!f.exists()) {
                if (!f.mkdir()) {
                    successful = false;
                    log.info("cannot create default data directory: " + dataDirectory);
                }
            }
        }

        return successful;
    }

    /**
     * Asks the data source's base map cache to fetch the named base map, loading it if needed, and
     * returns an empty array when no such base map exists. The data source must be registered with
     * DSManager.
     */
    public BaseMap.PredefinedThemeDesc[] getMapThemes(String baseMapName, String dataSource) {

        DataSourceI ds = DSManager.get(dataSource);

        BaseMap bm = ds.getBasemapCache().getOrLoadBasemap(baseMapName);
        if (bm != null) {
            return bm.getThemes();
        } else {
            return new BaseMap.PredefinedThemeDesc[0];
        }
    }

/* UI-related methods */

    public void addMapDataSource(String name, String containerDS, String jdbcUser, String jdbcPasswd,
                                 String tnsName, String host, String port, String sid, String mode,
                                 int maxConn, int numMappers,
                                 boolean jdbcThemeBasedFOIAllowed) throws OMSException
    {
        // Adds a source at runtime. The name must be new (compared ignoring case), the renderer
        // count must be non-zero and at most MAXIMUM_MAPMAKER, and createMappers must register it
        // and build every renderer; only then is it appended to mapDataSources and announced to
        // the tile cache server. The count check comes after the object is built but before
        // anything is registered, so a rejected call changes nothing.
        if (mapDataSourceExists(name)) //make sure the name is unique
            throw new OMSException("Data source with the same name already exists.");

        MapDataSource newDS = new MapDataSource();
        newDS.name = name;
        newDS.containerDS = containerDS;
        newDS.tnsName = tnsName;
        newDS.jdbcHost = host;
        newDS.jdbcPort = port;
        newDS.jdbcSID  = sid;
        newDS.jdbcUser = jdbcUser;
        newDS.jdbcPasswd = jdbcPasswd;
        newDS.jdbcMode = mode;
        newDS.maxConn = maxConn;
        newDS.numMappers = numMappers;
        newDS.jdbcThemeBasedFOIAllowed = jdbcThemeBasedFOIAllowed;

        if (numMappers > MAXIMUM_MAPMAKER || numMappers == 0)
            throw new OMSException("Invalid mapper number specified.");

        // False means DSManager registration failed; a renderer shortfall throws from
        // createMappers instead, after its renderers were destroyed.
        if (!createMappers(newDS)) {
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00011"));
        }

        // Copies into an array one longer so readers of the old array never see a half-built one;
        // the new source goes last.
        int oldLen = mapDataSources == null ? 0 : mapDataSources.length;
        MapDataSource[] allMapDS = new MapDataSource[oldLen+1];
        for (int i = 0; i<oldLen; i++)
            allMapDS[i] = mapDataSources[i];

        allMapDS[allMapDS.length-1] = newDS;
        mapDataSources = allMapDS;

        // The tile cache server is static and may not be running, in which case nothing is
        // announced.
        if (MCSServlet.server != null)
            MCSServlet.server.addCacheInstancesForDataSource(name);
    }

    /**
     * Registers the source with DSManager and then builds its renderers. Registration picks
     * container, TNS, file or host/port/SID by the first field set; any exception there returns
     * false with no renderers made. If any DBMapMaker fails, every renderer of this source is
     * removed and OMSException thrown, so a call that gets past registration either returns true
     * or throws.
     */
    protected boolean createMappers(MapDataSource ds) throws OMSException {
        
        boolean successful = true;
        try {

            /* initialize data source manager */
            if (ds.containerDS != null) {
                DSManager.registerContainerDS(ds.name, ds.containerDS);
            } else {
                if (ds.tnsName != null)
                    DSManager.registerOracleJdbcDS(ds.name, ds.tnsName,
                                                   ds.jdbcUser, ds.jdbcPasswd,
                                                   ds.jdbcMode, ds.maxConn);
                else if(ds.rootFolder != null)
                    DSManager.registerFileDataSource(ds.name, ds.rootFolder);
                else
                    DSManager.registerOracleJdbcDS(ds.name, ds.jdbcHost, ds.jdbcPort, ds.jdbcSID,
                                                   ds.jdbcUser, ds.jdbcPasswd, ds.jdbcMode, ds.maxConn);
            }

            DataSourceI dsi = DSManager.get(ds.name);
            // Only database-backed sources take the user-info package, proxy session and web user
            // type settings; a file source skips them.
            if (dsi instanceof DBDataSource) {
                DBDataSource dbDS = (DBDataSource)dsi;
                if (dbDS != null && ds.userInfoPackageName != null) {
                    log.finest("Setting pl/sql package "+ds.userInfoPackageName+" on data source "+ds.name+".");
                    // The package name takes precedence, so a source with both settings never gets
                    // a proxy session.
                    dbDS.setUserInfoPackageName(ds.userInfoPackageName);
                } else if (dbDS != null && ds.useProxySession) {
                    dbDS.setUseProxySession(true);
                    dbDS.setProxyType(ds.proxyType);
                }
                
                if (ds.webUserType != null)
                    dbDS.setWebUserType(ds.webUserType);
            }
            
        } catch (Exception ex) {
            log.severe(ex.getMessage());
            return false;
        }

        int numCreated = 0;
        for (int i = 0; i < ds.numMappers; i++) {
            try {

                // Each renderer is bound to the source by name and added to the pool under that
                // name.
                MapMaker mm = new DBMapMaker(ds.name);
                if (mapAntiAlias.equalsIgnoreCase("true"))
                    mm.setAntiAliasing(true);
                pool.addMapper(mm, ds.name);

                numCreated++;

            } catch (Exception ex) {
                log.warning(ex.getMessage());
                successful = false;
            }
        }

        // All or nothing: one failed renderer removes every renderer already added for this
        // source.
        if (numCreated < ds.numMappers) {
           pool.destroyAllForDataSource(ds.name);
           throw new OMSException("cannot create specified # of map makers. JDBC connection problem?");
        }

        // The first source registered becomes the default when none has been chosen;
        // loadMapViewerConfig may replace it afterwards.
        if (defaultDataSource == null)
            defaultDataSource = ds;

        return successful;
    }
    
    /**
     * Reads the security flags, first from mv_security attributes and then from security_config
     * child elements, so either form can clear enforceSecurityRole. Each call resets
     * enforceSecurityRole to true, and disableCSF is reset to true at the start of each block that
     * is present, so security_config wins when both exist. Example: mv_security
     * disable_csf="false" plus a security_config without disable_csf leaves disableCSF true. A
     * null document leaves every flag except enforceSecurityRole unchanged.
     */
    private void checkSecuritySetting(Document doc){
        /* mv_security element */
        enforceSecurityRole = true;
        if (doc == null)
            return;
        // The cast needs the document type produced by parseConfigFile's DOMParser.
        NodeList nl2 = ((XMLDocument)doc).getElementsByTagName("mv_security");
        if (nl2 != null && nl2.getLength() > 0) {
            //get enforce security role attribute
            XMLElement node = (XMLElement)nl2.item(0);
            String flag = node.getAttribute("enforce_sec_role");
            if (flag != null && flag.length()>0) {
                // Only the literal FALSE in any case turns enforcement off; any other value,
                // including an empty one, keeps it on.
                if ("FALSE".equalsIgnoreCase(flag)) {
                    enforceSecurityRole = false;
                    log.warning("esr:false");
                }
            }
            disableCSF = true;
            flag = node.getAttribute("disable_csf");
            if (flag != null && flag.length()>0) {
                if ("FALSE".equalsIgnoreCase(flag)) {
                    disableCSF = false;
                    log.warning("dcsf:false");
                }
            }
        }
 
        /* security_config element */
        NodeList secConfig = doc.getElementsByTagName("security_config");
        // Only the first security_config element is read.
        if (secConfig != null && secConfig.getLength() > 0) {
            Node secNode = secConfig.item(0);
            Node child = XMLDOMParser.getSubElement(secNode, "disable_direct_info_request");
            if (child != null) {
                String flag = XMLDOMParser.getElementValue(child);
                // Only TRUE switches direct info requests off; this field is never set back to
                // false here.
                if (flag != null && flag.length() > 0 && "TRUE".equalsIgnoreCase(flag)) {
                     disableDirectInfoReq = true;
                }
            }
            
            child = XMLDOMParser.getSubElement(secNode, "enforce_security_role");
            if (child != null) {
                String flag = XMLDOMParser.getElementValue(child);
                if (flag != null && flag.length()>0) {
                    if ("FALSE".equalsIgnoreCase(flag)) {
                        enforceSecurityRole = false;
                        log.warning("esr:false");
                    }
                }
            }

            disableCSF = true;
            child = XMLDOMParser.getSubElement(secNode, "disable_csf");
            if (child != null) {
                String flag = XMLDOMParser.getElementValue(child);
                if (flag != null && flag.length()>0) {
                    if ("false".equalsIgnoreCase(flag)) {
                        disableCSF = false;
                        log.warning("dcsf:false");
                    }
                }
            }
            
            child = XMLDOMParser.getSubElement(secNode, "certificates");
            if (child != null) {
                // Each entry gives host_name, keystore_file and an optional key; loadConfigFile
                // calls this method twice, so every entry is registered on both passes.
                ArrayList list = XMLDOMParser.getSubElements(child, "entry");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++){
                        Node oneCert = (Node)list.get(i);
                        String hostName = XMLDOMParser.getElementValue(XMLDOMParser.getSubElement(oneCert, "host_name"));
                        String keyStoreFile =  XMLDOMParser.getElementValue(XMLDOMParser.getSubElement(oneCert, "keystore_file"));
                        String passwd = null;
                        Node pwdNode = XMLDOMParser.getSubElement(oneCert, "key");
                        if (pwdNode != null) {
                            passwd = XMLDOMParser.getElementValue(pwdNode);
                        }
                        
                        try {
                            // A failed entry is logged and the remaining entries are still
                            // registered.
                            SSLUtil.addKeyStore(hostName, keyStoreFile, passwd);
                            log.info("Registered a self-signed certificate for :" + hostName +".");
 
                        } catch (Exception ex) {
                            log.log(Level.WARNING, "Error registering a self-signed certificate for: " + hostName, ex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one parsed config document in a fixed order: clear old renderers, security flags,
     * process id, logging, image storage, graphics, cache, proxy, IP monitoring, renderers, SRS
     * mapping, WMS, global map settings, data providers, data sources and finally tile storage.
     * The process id comes before logging because log file names include it. Returns true when the
     * file has no map_data_source at all, and in that case the tile storage settings are not read.
     * Exceptions such as a non-numeric default_dpi or renderer count escape to the caller and skip
     * all later steps.
     */
    protected boolean loadMapViewerConfig(Document doc) {

        boolean successful = true;
        // Renderers from an earlier load are removed first; the DSManager registrations behind
        // them are left in place here.
        if (pool != null)
            pool.destroyAll();

        /* check security settings here */
        checkSecuritySetting(doc);
        
        // Reset every load so removing the element restores the default; only value="false" turns
        // it off.
        multipleProcesses = true;
        NodeList nl2 = doc.getElementsByTagName("multiple_processes");
        if (nl2 != null && nl2.getLength() > 0) {
            Node node = nl2.item(0);
            String flag = XMLDOMParser.getAttribute(node, "value");
            if ("false".equalsIgnoreCase(flag)) {
                multipleProcesses = false;
            }
        }

        if (multipleProcesses) {
            try {
                // A failure here is logged and loading continues, with log files then named
                // without a new process id.
                resolveIslandProcessID();
            } catch (Exception e) {
                log.severe("Cannot resolve island process ID. MapViewer will run in single-process mode.");
            }
        }

        /* back end logging */
        nl2 = doc.getElementsByTagName("logging");
        if (nl2 != null && nl2.getLength() > 0) {
           XMLElement mvLogging = (XMLElement)nl2.item(0);
           // Only the first logging element is applied.
           setLoggingOptions("MapViewer", mvLogging);
        }

        //save_images_at
        nl2 = doc.getElementsByTagName("save_images_at");
        if (nl2 != null && nl2.getLength() > 0) {

            // The path may be absolute or relative to thisDir. Example: "../images" with thisDir
            // "/app/web/WEB-INF/conf/" becomes "/app/web/WEB-INF/images/". mkdir creates only the
            // last directory, so its parent must already exist.
            NamedNodeMap nnp2 = nl2.item(0).getAttributes();
            Node pathNode = nnp2.getNamedItem("path");

            if (pathNode != null) {
                String pathStr = pathNode.getNodeValue();
                File f = new File(pathStr);
                if (f.isAbsolute())
                    saveImagesAt = pathStr;
                else
                    saveImagesAt = resolveFileLocation(thisDir, pathStr);

                if (!saveImagesAt.endsWith(File.separator))
                    saveImagesAt = saveImagesAt + File.separator;

                f = new File(saveImagesAt);
                if (!f.exists()) {
                    successful = f.mkdir();
                    if (!successful)
                        log.severe("cannot create image directory: " + saveImagesAt);
                }
            }

            // The URL gets a trailing "/" so file names can be appended directly.
            Node urlNode = nnp2.getNamedItem("url");
            if (urlNode != null) {
                imageBaseURL = urlNode.getNodeValue();
                imageBaseURLSetInFile = true;
                if (!imageBaseURL.endsWith("/"))
                    imageBaseURL = imageBaseURL + "/";
            }

            // Reset to "omsmap" when the attribute is missing so a prefix from a previous load
            // does not linger.
            Node filePreNode = nnp2.getNamedItem("file_prefix");
            if (filePreNode != null) {
                imageFilePrefix = filePreNode.getNodeValue();
            } else {
                imageFilePrefix = "omsmap";
            }

            //lifetime
            Node attrNode = nnp2.getNamedItem("life");
            // A missing life attribute keeps the previous value; one that does not parse becomes
            // 0.
            if (attrNode != null) {

                try {
                    lifeInMinutes = Integer.parseInt(attrNode.getNodeValue());
                } catch (Exception ex) {
                    log.warning("error getting life value");
                    lifeInMinutes = 0; /* never delete */
                }
            }

            attrNode = nnp2.getNamedItem("recycle_interval");
            if (attrNode != null) {
                try {
                    recycleIntervalInMinutes = Integer.parseInt(attrNode.getNodeValue());
                } catch (Exception ex) {
                    log.warning("Error getting recycle_interval value.");
                }
            }
        }

        //set default dpi
        SRSConstants.getDPI(); //this will force default to be initialised
        // Only the first graphics_config is read; the DPI string goes to Integer.parseInt
        // unguarded, so a non-numeric value aborts the rest of this load.
        nl2 = doc.getElementsByTagName("graphics_config");
        if (nl2 != null && nl2.getLength() > 0) {
            Node node = nl2.item(0);
            node = XMLDOMParser.getSubElement(node, "default_dpi");
            if (node != null) {
                String dpiStr = XMLDOMParser.getElementValue(node);
                if (dpiStr != null && dpiStr.length() > 0) {
                    int dpi = Integer.parseInt(dpiStr);
                    log.info("Setting default dpi to: " + dpi);
                    SRSConstants.setDPI(dpi);
                }
            }
        }
        
        
        // max_cache_size is parsed as an integer and a bad value only logs; report_stats is true
        // only for "true" in any case.
        nl2 = doc.getElementsByTagName("spatial_data_cache");
        if (nl2 != null && nl2.getLength() > 0) {
            
            XMLElement node = (XMLElement)nl2.item(0);
            String memSize = node.getAttribute("max_cache_size");
            try {
                if (memSize != null && memSize.length() > 0) {
                    CacheMgr2.setMaxCacheSize(Integer.parseInt(memSize));
                }
            } catch (Exception ex) {
                log.warning(ex.getMessage());
            }
            
            // Read for compatibility only; its value is discarded and an info message logged.
            node.getAttribute("max_disk_cache_size");
            try {
                log.info("Disk-based cache is no longer supported.");
            } catch (Exception ex) {
                log.warning(ex.getMessage());
            }
            
            String statsFlag = node.getAttribute("report_stats");
            if (statsFlag != null && statsFlag.length() > 0) {
                CacheMgr2.setReportStats("true".equalsIgnoreCase(statsFlag));
            }    
        }
        
        
        nl2 = doc.getElementsByTagName("web_proxy");
        if (nl2 != null && nl2.getLength()>0) {
            
            // The new Properties uses the current system properties as defaults. It replaces them
            // only when both host and port are given.
            Properties pt = new Properties(System.getProperties());
            XMLElement node = (XMLElement)nl2.item(0);
            
            pt.put("proxySet", "true");
            
            // DOM getAttribute returns an empty string for a missing attribute, so a missing host
            // or port lands in the warning branch and system properties stay unchanged.
            webProxyHost = node.getAttribute("host");
            
            if (webProxyHost != null) {
                pt.put("proxyHost", webProxyHost);
            }
            
            webProxyPort = node.getAttribute("port");
            if (webProxyPort != null) {
                pt.put("proxyPort", webProxyPort);
            }
            
            if (webProxyHost.length() == 0 || webProxyPort.length() == 0) {
                log.warning("in-complete or invalid web_proxy setting.");
            } else {
                // Replaces the JVM-wide system properties, so the proxy applies to every outgoing
                // connection in the process that honours these properties.
                System.setProperties(pt);
                log.info("setting proxy to: "+webProxyHost+":"+webProxyPort);
            }
        }
        
        try {
            // Any exception while loading IP monitoring settings switches monitoring off for the
            // whole process.
            IPMonitor.loadFromConfig((XMLDocument)doc);
            
            log.finest(IPMonitor.print());
        } catch (Exception e) {
            IPMonitor.enabled = false;
            log.warning("IP Monitoring is not enabled due to exception.");
        }
        
        // Every custom_image_renderer element is processed; impl_class is instantiated by
        // reflection with its no-argument constructor and registered for image_format, and one
        // failure does not stop the others.
        nl2 = doc.getElementsByTagName("custom_image_renderer");
        if (nl2 != null && nl2.getLength() > 0) {
            int length = nl2.getLength();
            for (int i = 0; i < length; i++) {
                try {
                    XMLElement node = (XMLElement)nl2.item(i);
                    String format = node.getAttribute("image_format");
                    String implClass = node.getAttribute("impl_class");
                    CustomImageRenderer renderer = (CustomImageRenderer)Class.forName(implClass).newInstance();
                    MapMaker.addCustomImageRenderer(renderer, format);
                } catch (Exception ex) {
                    log.severe("cannot add custom image renderer...");
                    log.severe(ex.getMessage());
                }
            }
        }

        /* srs_mapping */
        nl2 = doc.getElementsByTagName("srs_mapping");
        // The EPSG mapping file is resolved against thisDir unless absolute; only the first
        // srs_mapping element is read.
        if (nl2 != null && nl2.getLength() > 0) {
            Node node = nl2.item(0);
            node = XMLDOMParser.getSubElement(node, "sdo_epsg_mapfile");
            if (node != null) {
                String epsgMapFile = XMLDOMParser.getElementValue(node);
                EPSG2SDO.loadFromCustomMapFile(resolveFileLocation(thisDir,epsgMapFile));
            }
        }
        
        /* wms configuration */
        wmsConfig = new WMSConfig();
        // Only the first wms_config element is parsed, into the WMSConfig created just above, with
        // this object passed in.
        nl2 = doc.getElementsByTagName("wms_config");
        if (nl2 != null && nl2.getLength() > 0) {
            wmsConfig.parseWMSConfig(nl2.item(0), this);
        }

        //get global logo/note/title
        MapMaker.setLocalAdjustment(false);
        // Local adjustment and globular projection are switched off on every load, so only
        // rendering attributes in the current file can switch them on; the note, title, logo and
        // unpickler settings have no such reset.
        MapMaker.setUGP(false);
        nl2 = doc.getElementsByTagName("global_map_config");
        if (nl2 != null && nl2.getLength() > 0) {
            // Children of the first global_map_config are matched by element name; text and other
            // non-element nodes are skipped.
            NodeList children = nl2.item(0).getChildNodes();

            for (int ch = 0; ch < children.getLength(); ch++) {

                Node child = children.item(ch);
                if (child.getNodeType() != Node.ELEMENT_NODE)
                    continue;

                XMLElement elem = (XMLElement)child;
                String eleName = elem.getNodeName();
                if ("logo".equals(eleName)) {

                    String imgName = elem.getAttribute("image_path"); 
                    String pos = elem.getAttribute("position");
                    // A path starting with "HTTP:" or "HTTPS:", in any case, or an absolute path is
                    // passed through. Anything else is resolved against thisDir.
                    if(imgName != null && !imgName.toUpperCase().startsWith("HTTP:")
                       && !imgName.toUpperCase().startsWith("HTTPS:") && !new File(imgName).isAbsolute()){
                        //treat relative path as the one relative to the config directory
                        imgName = resolveFileLocation(thisDir, imgName);
                    }
                    try
                    {
                        // A logo that fails to load is printed to System.err and the remaining
                        // settings are still applied.
                        MapMaker.setGlobalCustomLogo(imgName, pos);
                    }catch( Exception ex )
                    {
                        ex.printStackTrace(System.err);
                    }
                } else if ("note".equals(eleName)) {

                    String text = elem.getAttribute("text");
                    // An empty text attribute becomes null, which is passed on as no footnote; the
                    // title below follows the same rule.
                    if (text != null && text.length() == 0)
                        text = null;

                    String font = elem.getAttribute("font");
                    String pos = elem.getAttribute("position");
                    MapMaker.setGlobalMapFootnote(text);
                    MapMaker.setGlobalMapFootnoteFont(font);
                    MapMaker.setGlobalMapFootnotePos(pos);

                    log.finest("setting global footnote text to: " + text);
                    log.finest("setting global footnote font to: " + font);
                    log.finest("setting global footnote position to: " + pos);

                } else if ("title".equals(eleName)) {

                    String text = elem.getAttribute("text");
                    if (text != null && text.length() == 0)
                        text = null;

                    String font = elem.getAttribute("font");
                    String pos = elem.getAttribute("position");
                    MapMaker.setGlobalMapTitle(text);
                    MapMaker.setGlobalMapTitleFont(font);
                    MapMaker.setGlobalMapTitlePos(pos);

                    log.finest("setting global title text to: " + text);
                    log.finest("setting global title font to: " + font);
                    log.finest("setting global title position to: " + pos);

                } else if ("performance".equals(eleName)) {

                    // Only TRUE enables fast unpickling; nothing here switches it back off on a
                    // later load.
                    String disableUnpickler = elem.getAttribute("no_unpickler");
                    if (disableUnpickler != null && disableUnpickler.length()>0) {
                        if ("TRUE".equalsIgnoreCase(disableUnpickler)) {
                            MapMaker.setFastUnpickle(true);
                            log.warning("SDOVIS unpickler disabled.");
                        }
                    }                    
                } else if ("rendering".equals(eleName)) {
                    
                    // Each of the two flags is turned on only by TRUE, in any case.
                    String tmpFlag = elem.getAttribute("allow_local_adjustment");
                    if (tmpFlag != null && tmpFlag.length()>0) {
                        if ("TRUE".equalsIgnoreCase(tmpFlag)) {
                            MapMaker.setLocalAdjustment(true);
                            log.warning("SDOVIS local adjustment on geodetic data: ON.");
                        }
                    }
                    
                    tmpFlag = elem.getAttribute("use_globular_projection");
                    if (tmpFlag != null && tmpFlag.length()>0) {
                        if ("TRUE".equalsIgnoreCase(tmpFlag)) {
                            MapMaker.setUGP(true);
                            log.warning("Use globular map projection: ON");
                        }    
                    }
                    
                }
            }
        }
        
        // Providers are registered before data sources are created, in file order.
        registerNSDataProviders(doc);

        registerSDataProviders(doc);
        
        // All map_data_source elements are read in document order; an empty list ends the method
        // with success.
        NodeList dsList = doc.getElementsByTagName("map_data_source");
        int nDataSource = dsList.getLength();

        if (nDataSource <= 0) {
            return true;
        } else {

            ArrayList dsCol = new ArrayList(dsList.getLength());
            MapDataSource dataSrc = null;
            MapDataSource firstDS = null;
            MapDataSource markedDS = null;

            // A source is skipped, without stopping the loop, when it has no name or its password
            // fails the length check; other missing attributes are only logged.
            for (int i = 0; i < nDataSource; i++) {
                dataSrc = new MapDataSource();
                NamedNodeMap nnp = dsList.item(i).getAttributes();
                Node attr = nnp.getNamedItem("name");
                if (attr != null) {
                    dataSrc.name = attr.getNodeValue(); // get map data source name
                } else {
                    log.warning("Missing name attribute in map data source definition.");
                    continue;
                }

                // With container_ds set, none of the JDBC, TNS, root folder or password attributes
                // are read for this source.
                Node conNode = nnp.getNamedItem("container_ds");
                if (conNode != null) {
                    dataSrc.containerDS = conNode.getNodeValue();
                } else {
                    // tns_name is preferred over jdbc_tns_name when both are present.
                    attr = nnp.getNamedItem("tns_name");
                    if (attr != null) {
                        dataSrc.tnsName = attr.getNodeValue();
                    } else {
                        attr = nnp.getNamedItem("jdbc_tns_name");
                        if (attr != null)
                            dataSrc.tnsName = attr.getNodeValue();
                    }
                    
                    attr = nnp.getNamedItem("root_folder");
                    if(attr != null){
                        dataSrc.rootFolder = attr.getNodeValue();
                    }

                    // Host, port and SID are required only when there is neither a TNS name nor a
                    // root folder, and a missing one is only logged.
                    attr = nnp.getNamedItem("jdbc_host");
                    if (attr != null)
                        dataSrc.jdbcHost = attr.getNodeValue();
                    else if (dataSrc.tnsName == null && dataSrc.rootFolder == null){
                        log.severe("no jdbc_host in the datasource");
                    }
                    attr = nnp.getNamedItem("jdbc_port");
                    if (attr != null)
                        dataSrc.jdbcPort = attr.getNodeValue();
                    else if (dataSrc.tnsName == null && dataSrc.rootFolder == null)
                        log.severe("no jdbc_port in the datasource");
                    attr = nnp.getNamedItem("jdbc_sid");
                    if (attr != null)
                        dataSrc.jdbcSID = attr.getNodeValue();
                    else if (dataSrc.tnsName == null && dataSrc.rootFolder == null)
                        log.severe("no jdbc_sid in the datasource");
                    attr = nnp.getNamedItem("jdbc_user");
                    if (attr != null)
                        dataSrc.jdbcUser = attr.getNodeValue();
                    else if(dataSrc.rootFolder == null)
                        log.severe("no jdbc_user in the datasource");
                    // jdbc_passwd is preferred, jdbc_password is the fallback.
                    attr = nnp.getNamedItem("jdbc_passwd");
                    if (attr == null)
                        attr = nnp.getNamedItem("jdbc_password");
                    if (attr != null) {
                        dataSrc.jdbcPasswd = attr.getNodeValue();
                    }else if (dataSrc.rootFolder == null){
                        log.severe("no jdbc_passowrd in the datasource");
                    }

                    // A password is accepted only if it starts with "{MV}" or is at least 32
                    // characters long; otherwise the source is skipped with MAPVIEWER-00013.
                    // Example: a 6-character value without the prefix is skipped.
                    if (dataSrc.jdbcPasswd != null && !dataSrc.jdbcPasswd.startsWith("{MV}") &&
                        dataSrc.jdbcPasswd.length() < 32) {
                        //hit error
                        log.severe("###### " + MSBundle.getMsg("MAPVIEWER-00013"));
                        continue;
                    }

                    try {
                        // The decoder follows disableCSF; if decoding throws, the stored text
                        // stays as the password and loading continues.
                        if (disableCSF) {
                            dataSrc.jdbcPasswd = ChecksumHelper.decAsc(dataSrc.jdbcPasswd);
                        } else {
                            dataSrc.jdbcPasswd = CSHelper.decrypt(dataSrc.jdbcPasswd);
                        }
                    } catch (Exception cp) {
                        log.log(Level.WARNING, "cannot decrypt db password.", cp);
                    }

                    attr = nnp.getNamedItem("jdbc_mode");
                    if (attr != null)
                        dataSrc.jdbcMode = attr.getNodeValue();
                }

                // number_of_renderers is preferred; Integer.valueOf throws on a non-numeric value
                // and nothing catches it in this method.
                attr = nnp.getNamedItem("number_of_renderers");
                if (attr == null)
                    attr = nnp.getNamedItem("number_of_mappers");
                if (attr != null)
                    dataSrc.numMappers = Integer.valueOf(attr.getNodeValue());

                attr = nnp.getNamedItem("max_connections");
                if (attr != null) {
                    try {
                        // A bad max_connections is logged and the source keeps 0.
                        dataSrc.maxConn = Integer.valueOf(attr.getNodeValue());
                    } catch (Exception ex) {
                        log.warning(ex.getMessage());
                    }
                }
                
                attr = nnp.getNamedItem("plsql_package");
                if (attr != null) {
                    try {
                        dataSrc.userInfoPackageName = attr.getNodeValue();
                    } catch (Exception ignored) { }
                }
                
                // Defaults to the J2EE user when absent, so every source has a non-null web user
                // type.
                attr = nnp.getNamedItem("web_user_type");
                if (attr != null) {
                    dataSrc.webUserType = attr.getNodeValue();
                } else {
                    dataSrc.webUserType = UserIdentity.J2EE_USER; //by default, use J2EE bearer userid as web user id
                }
                log.finest("Data source "+dataSrc.name+" will get web user name from: "+dataSrc.webUserType);
                
                // Any value other than TRUE disables the proxy session, and an unknown proxy_type
                // falls back to USER_NAME. Example: proxy_type="CERT" becomes "USER_NAME".
                attr = nnp.getNamedItem("proxy_session");
                if (attr != null) {
                    dataSrc.useProxySession = "TRUE".equalsIgnoreCase(attr.getNodeValue());
                    if (dataSrc.useProxySession) {
                        attr = nnp.getNamedItem("proxy_type");
                        if (attr != null) {
                            dataSrc.proxyType = attr.getNodeValue();
                        }
                        if (!"USER_NAME".equalsIgnoreCase(dataSrc.proxyType)
                            && !"DISTINGUISHED_NAME".equalsIgnoreCase(dataSrc.proxyType)) {
                            dataSrc.proxyType = "USER_NAME";
                        }
                    }
                    log.finest("Data source "+dataSrc.name+" requires proxy session support [type=" + dataSrc.proxyType+"].");
                }
                
                // Both settings can stand together; createMappers then applies only the package
                // name.
                if (dataSrc.userInfoPackageName != null && dataSrc.useProxySession) {
                    log.warning("Data source cannot have both plsql_package and proxy_session attributes ["+dataSrc.name+"].");
                }

                try {
                    // A source joins the new list only if createMappers returns true; a thrown
                    // exception is logged and the loop goes on.
                    if (createMappers(dataSrc))
                        dsCol.add(dataSrc);
                    else
                        log.warning(MSBundle.getMsg("MAPVIEWER-00011")+"("+dataSrc.name+")");
                } catch (Exception ex) {
                    log.severe(ex.getMessage());
                }
                
                // Set after createMappers but on the same object, so it still reaches the entry
                // kept in dsCol.
                Node allowFOINode = nnp.getNamedItem("allow_jdbc_theme_based_foi");
                if (allowFOINode != null) {
                    dataSrc.jdbcThemeBasedFOIAllowed = "true".equalsIgnoreCase(allowFOINode.getNodeValue());
                }

                // firstDS and markedDS come from file order, whether or not the source's renderers
                // were created; firstDS is set only when the first element got this far.
                if (i == 0) //first one
                    firstDS = dataSrc;

                if (markedDS == null) {

                    Node dftAttr = nnp.getNamedItem("default_data_source");
                    if (dftAttr != null && "true".equalsIgnoreCase(dftAttr.getNodeValue()))
                        markedDS = dataSrc;
                }
            }

            // If no source succeeded, mapDataSources and defaultDataSource keep their earlier
            // values.
            if (dsCol.size() > 0) {
                mapDataSources = (MapDataSource[])dsCol.toArray(new MapDataSource[dsCol.size()]);
                // A marked default always wins; otherwise the default set by createMappers stays,
                // and firstDS is used only if none was set.
                if (markedDS != null)
                    defaultDataSource = markedDS;
                else if (defaultDataSource == null && firstDS != null)
                    defaultDataSource = firstDS;
            }
            successful = true;
        }
        
        //get map tile server settings
        //<map_tile_server><tile_storage default_root_path=".../tilecache"/></map_tile_server>
        loadMapCacheServerSettings(doc);

        return successful;
    }

    protected static Random rnd = new Random();

    public String getMapTableName(String ds)
    {
        // The same catalog view is returned for any ds argument; the theme and style variants
        // below follow the same rule.
        return "USER_SDO_MAPS";
    }

    public String getThemeTableName(String ds)
    {
        return "USER_SDO_THEMES";
    }

    public String getStyleTableName(String ds)
    {
        return "USER_SDO_STYLES";
    }

/* API starts here */

    public MapperPool getPool()
    {
        return pool;
    }

    /**
     * Matches names ignoring case; a null name throws once the array is non-empty.
     */
    public boolean mapDataSourceExists(String name)
    {
        if (mapDataSources != null) {
            for (int i = 0; i < mapDataSources.length; i++) {
                if (name.equalsIgnoreCase(mapDataSources[i].name))
                    return true;
            }
        }
        return false;
    }

    /**
     * Creates the source if no name matches (ignoring case), does nothing if equals reports the
     * same settings, and otherwise removes and re-adds it. Removal checks jdbcPasswd against the
     * stored password, so a call whose password differs from the stored one throws MAPVIEWER-00019
     * before anything is removed. Always returns true when it does not throw.
     */
    public boolean redefineDataSource(String name, String containerDS,
                                      String jdbcUser, String jdbcPasswd,
                                      String tnsName, String host,
                                      String port, String sid, String mode,
                                      int maxConn, int numMappers,
                                      boolean jdbcThemeBasedFOIAllowed) throws OMSException {
        if (numMappers > MAXIMUM_MAPMAKER || numMappers == 0)
            throw new OMSException("Invalid mapper number specified.");

        MapDataSource ds = null;

        for (int i = 0; i < mapDataSources.length; i++) {
            if (name.equalsIgnoreCase(mapDataSources[i].name)) {
                ds = mapDataSources[i];
            }
        }

        if (ds == null) { // new data source

            addMapDataSource(name, containerDS, jdbcUser, jdbcPasswd, tnsName, host, port,
                             sid, mode, maxConn, numMappers, jdbcThemeBasedFOIAllowed);
            return true;
        }

        if (ds.equals(name, containerDS, jdbcUser, jdbcPasswd, tnsName, host, port, sid, mode, maxConn, numMappers)) {

            log.finest("datasource is the same and will not be re-defined.");
            return true;

        } else {

            //remove old data source
            removeDataSource(name, jdbcPasswd);

            //re-create it.
            addMapDataSource(name, containerDS, jdbcUser, jdbcPasswd, tnsName, host, port, sid, mode, maxConn, numMappers, jdbcThemeBasedFOIAllowed);
        }

        return true;
    }

    /**
     * The password must equal the stored one exactly, unless the stored one is null, in which case
     * any value passes. All entries with the name, ignoring case, are dropped from a new array,
     * then their renderers destroyed and the tile cache server told.
     */
    public boolean removeDataSource(String name, String passwd) throws OMSException {

        //first again check password.
        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            MapDataSource mds = mapDataSources[i];
            if (name.equalsIgnoreCase(mds.name)
                && (mds.jdbcPasswd == null || passwd.equals(mds.jdbcPasswd))) {
                found = true;
                break;
            }
        }

        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        ArrayList remaining = new ArrayList();

        for (int i = 0; i < mapDataSources.length; i++) {
            if (!mapDataSources[i].name.equalsIgnoreCase(name)) {
                remaining.add(mapDataSources[i]);
            }
        }

        mapDataSources = (MapDataSource[])remaining.toArray(new MapDataSource[0]);
        if (pool != null) {
            pool.destroyAllForDataSource(name);
        }
        
        if (MCSServlet.server != null) {
            MCSServlet.server.removeCacheInstancesForDataSource(name);
        }

        return true;
    }

    /**
     * Builds an XML list of the sources; container sources show the user name DSManager reports,
     * in lower case, and the others show their connection fields, never the password.
     */
    public String listDataSources() {
        
        StringBuffer sb = new StringBuffer(1024);
        sb.append("<map_data_source_list succeed=\"true\">");

        for (int i = 0; i < mapDataSources.length; i++) {
            MapDataSource mds = mapDataSources[i];
            sb.append("<map_data_source name=\"" + mds.name + "\" ");
            if (mds.containerDS != null) {
                sb.append("container_ds=\"" + mds.containerDS + "\" ");
                AbstractDBDataSource dbds = (AbstractDBDataSource)DSManager.get(mds.name);
                if (dbds != null && dbds.getUser() != null)
                    sb.append("user=\"" + dbds.getUser().toLowerCase() + "\" ");
            } else {
                sb.append("host=\"" + mds.jdbcHost + "\" ");
                sb.append("sid=\"" + mds.jdbcSID + "\" ");
                sb.append("port=\"" + mds.jdbcPort + "\" ");
                sb.append("user=\"" + mds.jdbcUser + "\" ");
                sb.append("mode=\"" + mds.jdbcMode + "\" ");
            }
            sb.append("numMappers=\"" + mds.numMappers + "\" />");
            sb.append("\n");
        }
        sb.append("</map_data_source_list>");

        return sb.toString();
    }

    /**
     * Returns null rather than an empty array when no sources are configured.
     */
    public String[] listDataSourceNames() {

        String[] dsNames = null;

        int length = mapDataSources.length;
        if (length > 0) {
            dsNames = new String[length];

            for (int i = 0; i < length; i++) {
               dsNames[i] = new String(mapDataSources[i].name);
            }
        }

        return dsNames;
    }

    /**
     * Collects the web user types that are neither J2EE nor OSSO, one per source, so duplicates
     * are kept.
     */
    public String[] getCookieWebUserTypes() {
        ArrayList userTypes = new ArrayList(10);
        int length = mapDataSources.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                String type =  mapDataSources[i].webUserType;
                if (!UserIdentity.J2EE_USER.equalsIgnoreCase(type) && 
                    !UserIdentity.OSSO_USER.equalsIgnoreCase(type))
                    userTypes.add(type);
            }
        }    
        return (String[])userTypes.toArray(new String[userTypes.size()]);
    }
    
    /**
     * Checks the name against mapDataSources, then against DSManager, and reads the base map names
     * from the source's base map store; a null list becomes an empty array.
     */
    public String[] listMapNames(String dataSource) throws OMSException
    {

        String[] mapNames = new String[0];

        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }

        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        DataSourceI ds = DSManager.get(dataSource);

        if (ds == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        List basemapNames = ds.getBasemapCache().getBasemapStore().getBasemapNames();
        if (basemapNames == null)
            return mapNames;
        else
            return (String[])basemapNames.toArray(new String[basemapNames.size()]);
    }

    /**
     * Builds one 37-slot row per theme of the base map: 0 name, 1 and 2 min and max scale, 3 info
     * columns joined by commas, 4 label-always-on, 5 SRID, 6 to 11 bounds and tolerance of two
     * dimensions, 15 scale type, 36 base table, and the rest assorted rendering flags. A slot is
     * left null where the value is the default, e.g. min distance 0.5 or fetch size 100. Then one
     * query on the geometry metadata fills the SRID, bounds and base table.
     */
    public String[][] listPredefinedThemeNamesScales(String dataSource, String baseMapName) throws OMSException {

        boolean found = false;

        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        BaseMap.PredefinedThemeDesc[] themes = getMapThemes(baseMapName, dataSource);
        if (themes == null)
            throw new OMSException("cannot obtain list of themes for " + baseMapName + ":" + dataSource);

        String[][] metaData = new String[themes.length][];
        Hashtable themeTable = new Hashtable();
        // One bind marker per theme, e.g. "?,?,?" for three themes, matched in order by setString
        // below.
        String themeListCommaSeparated ="";
        for (int i = 0; i < themes.length; i++) {

            String[] metaDataRow = new String[37];
            metaDataRow[0] = themes[i].name;
            if (i>0){
                themeListCommaSeparated+=",";
            }
            themeListCommaSeparated+="?";
            
            // An infinite scale is reported as null, meaning no limit.
            if (Double.isInfinite(themes[i].mods.getMinScale()) ||
                themes[i].mods.getMinScale() == Double.POSITIVE_INFINITY)
                metaDataRow[1] = null;
            else
                metaDataRow[1] = themes[i].mods.getMinScale()  + "";

            if (Double.isInfinite(themes[i].mods.getMaxScale()) ||
                themes[i].mods.getMaxScale() == Double.NEGATIVE_INFINITY)
                metaDataRow[2] = null;
            else
                metaDataRow[2] = themes[i].mods.getMaxScale() + "";

            metaDataRow[15] = themes[i].mods.scaleType;

            String attList = null;
            // Example: columns {"A","B","C"} give "A,B,C".
            if (themes[i].mods.getInfoColumns() != null) {
                attList = "";
                String[] attCol = themes[i].mods.getInfoColumns();
                int j = 0;
                for (j = 0; j < attCol.length - 1; j++) {
                    attList = attList + attCol[j] + ",";
                }
                attList = attList + attCol[attCol.length - 1];
            }
            metaDataRow[3] = attList;

            if (themes[i].mods.isLabelAlwaysOn())
                metaDataRow[4] = "TRUE";
            else
                metaDataRow[4] =  null;

            metaDataRow[5] = null;

            if (themes[i].mods.getMinDistBetweenPoints() != 0.5) {
                metaDataRow[12] = themes[i].mods.getMinDistBetweenPoints() + "";
            }

            //theme.isSelectableInSVG()
            if (themes[i].mods.isSelectableInSVG())
                metaDataRow[13] = "TRUE";

            if (themes[i].mods.getOnClickInSVG() != null)
                metaDataRow[14] = themes[i].mods.getOnClickInSVG();
            
            //fast unpickle
            if(!themes[i].mods.isFastUnpickle())
                metaDataRow[16] = "FALSE";
            
            if(themes[i].mods.getMinimumFeatureSizePx()>0)
                metaDataRow[17]= themes[i].mods.getMinimumFeatureSizePx()+"";
            
            if(themes[i].mods.getOpacity() != 1.0f)
                metaDataRow[18]= themes[i].mods.getOpacity()+"";
            
            //simplified shapes
            if(!themes[i].mods.isSimplifiedShapes())
                metaDataRow[19]= "FALSE";
            
            if(themes[i].mods.getFetchSize()>0 && themes[i].mods.getFetchSize() != 100)
                metaDataRow[20]= themes[i].mods.getFetchSize()+"";
            
            //request timeout
            if(themes[i].mods.getRequestTimeout()>0)
                metaDataRow[21]= themes[i].mods.getRequestTimeout()+"";
            //fixed svg label
            if(themes[i].mods.isFixedSVGLabel())
                metaDataRow[22]= "TRUE";
            //onMouseOverInSVG
            if (themes[i].mods.getOnMouseOverInSVG() != null) {
                metaDataRow[23] = themes[i].mods.getOnMouseOverInSVG();
            }
            //onMouseMoveInSVG
            if (themes[i].mods.getOnMouseMoveInSVG() != null) {
                metaDataRow[24] = themes[i].mods.getOnMouseMoveInSVG();
            }
            //onMouseOutInSVG
            if (themes[i].mods.getOnMouseOutInSVG() != null) {
                metaDataRow[25] = themes[i].mods.getOnMouseOutInSVG();
            }
            //workspace_name
            if (themes[i].mods.getWorkspaceName() != null) {
                metaDataRow[26] = themes[i].mods.getWorkspaceName();
            }
            //workspace_saved_point
            if (themes[i].mods.getWorkspaceSavedPoint() != null) {
                metaDataRow[27] = themes[i].mods.getWorkspaceSavedPoint();
            }
            //workspace_date
            if (themes[i].mods.getWorkspaceDate() != null) {
                metaDataRow[28] = themes[i].mods.getWorkspaceDate();
            }
            //workspace_date_format
            if (themes[i].mods.getWorkspaceDateFormat() != null &&
                !themes[i].mods.getWorkspaceDateFormat().equalsIgnoreCase("mmddyyyyhh24miss")) {
                metaDataRow[29] = themes[i].mods.getWorkspaceDateFormat();
            }
            //workspace_date_nlsparam
            if (themes[i].mods.getWorkspaceDateNlsParam() != null) {
                metaDataRow[30] = themes[i].mods.getWorkspaceDateNlsParam();
            }
            //workspace_date_ts_wtz
            if (themes[i].mods.isWorkspaceDateTsWtz()) {
                metaDataRow[31] = "TRUE";
            }
            //no repetitive label
            if(themes[i].mods.getNoRepetitiveLabel()){
                metaDataRow[32] = "TRUE";
            }
            //Label Min Scale
            if (Double.isInfinite(themes[i].mods.getLabelMinScale()) ||
                themes[i].mods.getLabelMinScale() == Double.POSITIVE_INFINITY)
                metaDataRow[33] = null;
            else
                metaDataRow[33] = themes[i].mods.getLabelMinScale()  + "";
            //Label Max Scale
            if (Double.isInfinite(themes[i].mods.getLabelMaxScale()) ||
                themes[i].mods.getLabelMaxScale() == Double.NEGATIVE_INFINITY)
                metaDataRow[34] = null;
            else
                metaDataRow[34] = themes[i].mods.getLabelMaxScale() + "";
            //Allow Naked Points
            if(!themes[i].mods.getAllowNakedPoints())
                metaDataRow[35]= "TRUE";
            
            //keep these metadata row
            metaData[i] = metaDataRow;
            // Keyed by upper-cased name so that rows from the metadata query match regardless of
            // case.
            themeTable.put(themes[i].name.toUpperCase(), metaData[i]);       
        }

        // get srid, meta, and other info from metadata view.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        Connection conn = null;
        try {
            // Without a connection the rows are returned with only the theme settings filled.
            conn = DSUtil.getDBConnection(dataSource, null);
            if (conn == null)
                return metaData;

            String query = "SELECT table_name, column_name, diminfo, srid, name FROM USER_SDO_GEOM_METADATA a inner join USER_SDO_THEMES b  on a.TABLE_NAME=b.BASE_TABLE and (a.COLUMN_NAME=b.GEOMETRY_COLUMN  OR a.COLUMN_NAME = (b.GEOMETRY_COLUMN || '.SPATIALEXTENT') OR a.COLUMN_NAME = (b.GEOMETRY_COLUMN || '.PRIVATEENVELOPE'))";
            // The IN filter is added only when there are themes; with none, any rows read find no
            // entry in themeTable.
            if(themes.length>0){
                query+=" and UPPER(name) in ("+themeListCommaSeparated+")";
            }
            log.finest("Query: "+query);
            stmt = conn.prepareStatement(query);
            if(themes.length>0){
                for (int i = 0; i < themes.length; i++) {
                    stmt.setString(i + 1, themes[i].name.toUpperCase());
                }
            }
            rset = stmt.executeQuery();

            String themeName = null;
            ARRAY diminfo = null;
            int srid = 0;

            while (rset.next()) {
                themeName = rset.getString(5).toUpperCase();
                String[] metaDataRow = (String[])themeTable.get(themeName);
                if (metaDataRow == null) {
                    continue;
                }

                rset.getString(1);
                rset.getString(2);
                diminfo = JDBCUtil.safeCastARRAY(rset.getObject(3));
                srid = rset.getInt(4);

                // Each DIMINFO element is an SDO_DIM_ELEMENT whose attributes 1 to 3 are lower
                // bound, upper bound and tolerance; only the first two dimensions are read.
                Datum[] dt = diminfo.getOracleArray();
                Datum[] info0 = ((STRUCT)dt[0]).getOracleAttributes();
                Datum[] info1 = ((STRUCT)dt[1]).getOracleAttributes();

                metaDataRow[5] = "SDO:" + srid;
                metaDataRow[6] = info0[1].doubleValue() + "";
                metaDataRow[7] = info0[2].doubleValue() + "";
                metaDataRow[8] = info0[3].doubleValue() + "";
                metaDataRow[9] = info1[1].doubleValue() + "";
                metaDataRow[10] = info1[2].doubleValue() + "";
                metaDataRow[11] = info1[3].doubleValue() + "";

                //overwrite the mbr with themebased one if any
                double[] mbrOverride = WMSUtils.getPredefinedGeomThemeBBOX(themeName, dataSource);
                if (mbrOverride != null) {
                    metaDataRow[6] = mbrOverride[0] + "";
                    metaDataRow[7] = mbrOverride[2] + "";
                    metaDataRow[9] = mbrOverride[1] + "";
                    metaDataRow[10] = mbrOverride[3] + "";
                }
                //base table name
                metaDataRow[36] = rset.getString(1).toUpperCase();
            }

        } catch (Exception ex) {
           // On any error the rows built so far are returned, without geometry details for the
           // remaining themes.
           log.warning("Exception querying metadata: "+ex.getMessage());
           return metaData;
        } finally {
           try {
                if (rset != null)
                    rset.close();
           } catch (SQLException ex1) {
           }
           try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
            }
           try {
                if (conn != null)
                    conn.close();
            } catch (SQLException ex1) {
            }
        }

        return metaData;
    }

    /**
     * Same checks as listMapNames, then the theme names from the source's theme store; a null list
     * becomes an empty array.
     */
    public String[] listPredefinedThemeNames(String dataSource) throws OMSException
    {

        String[] themeNames = new String[0];

        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        DataSourceI ds = DSManager.get(dataSource);

        if (ds == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        List themeNameList = ds.getThemeCache().getThemeStore().getThemeNames();
        if (themeNameList == null)
            return themeNames;
        else
            return (String[])themeNameList.toArray(new String[themeNameList.size()]);
    }

    /**
     * Throws when the source is unknown or the theme cannot be loaded from the source's theme
     * cache; otherwise returns the style list for the theme, with null as the argument.
     */
    public ThemeStyleInfo[] listPredefinedThemeStyles(String dataSource, String themeName) throws OMSException {

       boolean found = false;

       for (int i = 0; i < mapDataSources.length; i++) {
           if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
               found = true;
               break;
           }
       }

       if (!found)
           throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

       DataSourceI ds = DSManager.get(dataSource);

       if (ds == null)
           throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

       ThemeDefinition theme = ds.getThemeCache().getOrLoadThemeDefinition(themeName);

       if (theme == null) { // cannot find specified theme
           throw new OMSException("cannot find theme " + themeName);
       }

       return theme.getStyleList(null);
    }

    /**
     * Emits a theme_info XML block with type, key column, base table, geometry column and SRID,
     * then label columns, distinct attribute columns and styles. Label columns are deduplicated in
     * order, e.g. NAME, NAME, CODE gives "NAME,CODE".
     */
    public String getThemeInfo(String dataSource, String themeName) throws OMSException
    {
        boolean found = false;

        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }

        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        DataSourceI ds = DSManager.get(dataSource);

        if (ds == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        ThemeDefinition theme = ds.getThemeCache().getOrLoadThemeDefinition(themeName);

        if (theme == null) { // cannot find specified theme
            throw new OMSException("cannot find theme " + themeName);
        }

        BasicThemeInfo basicInfo = theme.getBasicThemeInfo();
        if (basicInfo == null)
            throw new OMSException("get_theme_info: cannot obtain basic theme info instance.");

        String pkCol = basicInfo.getKeyColumn();
        String baseTable = basicInfo.getBaseTable();
        String geomCol = basicInfo.getSpatialColumn();
        int srid = basicInfo.getSrid();
        String type = basicInfo.getType();

        StringBuffer sb = new StringBuffer(1024);
        sb.append("<theme_info>\n");
        sb.append("  <name>" + themeName + "</name>\n");
        sb.append("  <type>" + type + "</type>\n");
        sb.append("  <key_column>" + pkCol + "</key_column>\n");
        sb.append("  <base_table>" + baseTable + "</base_table>\n");
        sb.append("  <geom_column>" + geomCol + "</geom_column>\n");
        sb.append("  <srid>" + srid + "</srid>\n");

        Field[] attrFields = theme.getDistinctAttrColumns();
        ThemeStyleInfo[] styles = theme.getStyleList(null);
        String[] labelColumn = theme.getLabelColumns();

        if (labelColumn != null) {

            String lcList = "";
            Hashtable dup = new Hashtable(10);
            for (int j = 0; j < labelColumn.length; j++) {
                String colName = labelColumn[j];
                if (colName != null && dup.get(colName) == null) {
                    dup.put(colName, colName);
                    if (lcList.length() > 0)
                        lcList += "," + colName;
                    else
                        lcList = colName;
                }
            }

            if (lcList.length() > 0)
                sb.append("  <label_columns>" + lcList + "</label_columns>\n");
        }

        //distinct columns
        if (attrFields != null) {
            for (int i = 0; i < attrFields.length; i++) {
                Field f = attrFields[i];
                sb.append("  <attribute column_name=\"" + f.getName() + "\" " +
                          "display_name=\"" + f.getDisplayName() + "\"/>\n");
            }
        }

        //styles
        if (styles != null) {
            for (int i = 0; i < styles.length; i++) {
                ThemeStyleInfo si = styles[i];
                sb.append("  " + si.toXMLString() + "\n");
            }
        }

        sb.append("</theme_info>\n");
        return sb.toString();
    }

    /**
     * Lists the base table's columns in column order as {name, type} pairs; VARCHAR2 and VARCHAR
     * types carry their length, e.g. "VARCHAR2(30)". A theme that is not a geometry theme raises
     * OMSException, and a database error prints the stack trace and returns null.
     */
    public Vector listPredefinedThemeColumns(String dataSource,
                                             String themeName) throws OMSException {

        boolean found = false;

        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }

        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        AbstractDBDataSource ds = (AbstractDBDataSource)DSManager.get(dataSource);

        if (ds == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        ThemeDefinition theme = ds.getThemeCache().getOrLoadThemeDefinition(themeName);

        PredGeomThemeDefinition geomTheme = null;
        try {
            // A null theme passes the cast and is reported as not found inside the try.
            geomTheme = (PredGeomThemeDefinition)theme;
            if (geomTheme == null) { // cannot find specified theme
                throw new OMSException("cannot find theme " + themeName);
            }

        } catch (ClassCastException ex) {
            throw new OMSException("Theme is not of geometry type.", ex);
        }
        String baseTable = geomTheme.getBaseTable().toUpperCase();

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = ds.getConnection();
            stmt = con.prepareStatement("select column_name, data_type, char_length from user_tab_columns where table_name=? order by column_id");
            stmt.setString(1, baseTable);
            rs = stmt.executeQuery();

            Vector cols = new Vector();

            while (rs.next()) {

                String colName = rs.getString(1);
                String colType = rs.getString(2);
                int colLen = rs.getInt(3); //for varchar only
                if (colType.equalsIgnoreCase("varchar2") ||
                    colType.equalsIgnoreCase("varchar")) {
                    colType = colType + "(" + colLen + ")";
                }
                cols.add(new String[] {colName, colType});
            }

            return cols;

        } catch (Exception ex) {
           ex.printStackTrace();
        } finally {
           if (rs != null) {
               try {
                   rs.close();
               } catch (Exception ex) {
               }
           }
           if (stmt != null) {
               try {
                   stmt.close();
               } catch (Exception ex) {
               }
           }
           if (con != null) {
               try {
                   con.close();
               } catch (Exception ex) {
               }
           }
        }
        return null;
   }
    /**
     * Uses two connections: the first reads all theme names in name order, the second the geometry
     * metadata for all themes. Rows have 8 slots: 0 name, 1 SRID, 2 to 7 bounds and tolerance of
     * two dimensions. Returns null when the first connection or query fails, and partly filled
     * rows when the second does.
     */
    public String[][] listPredefinedThemeNamesMetadata(String dataSource) throws OMSException
    {
        String[][] metaData = null;

        boolean found = false;
        String[] themeNameList = new String[0];

        for (int i = 0; i < mapDataSources.length; i++) 
        {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) 
            {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        PreparedStatement stmt = null;
        ResultSet rset = null;
        Connection conn = null;
        try {
            ArrayList list = new ArrayList();
            conn = DSUtil.getDBConnection(dataSource, null);
            if (conn == null)
                return metaData;
            
            stmt = conn.prepareStatement("SELECT name from " + getThemeTableName(null) + " order by name");
            rset = stmt.executeQuery();
            while (rset.next()) {
                list.add(rset.getString(1));
            }
            themeNameList = (String[])list.toArray(themeNameList);

        } catch (Exception ex) {
            log.severe(ex.getMessage());
            return metaData;
        } finally {
            try {
                if (rset != null)
                    rset.close();
            } catch (SQLException ex1) {
                log.severe(ex1.getMessage());
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
                log.severe(ex1.getMessage());
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException ex1) {
            }
        }
        
        
        if (themeNameList == null) {
            throw new OMSException("cannot obtain list of themes for:" + dataSource);
        }

        Hashtable themeTable = new Hashtable();
        metaData = new String[themeNameList.length][];

        for (int i = 0; i < themeNameList.length; i++) 
        {

            String[] metaDataRow = new String[8];
            metaDataRow[0] = themeNameList[i];
            
            metaDataRow[1] = null;

            //keep these metadata row
            metaData[i] = metaDataRow;
            themeTable.put(themeNameList[i].toUpperCase(), metaData[i]);
        }

        // get srid, meta, and other info from metadata view.
        stmt = null;
        rset = null;
        conn = null;
        try {
            conn = DSUtil.getDBConnection(dataSource, null);
            if (conn == null)
                return metaData;

            String query = "SELECT table_name, column_name, diminfo, srid, name FROM USER_SDO_GEOM_METADATA a inner join USER_SDO_THEMES b  on a.TABLE_NAME=b.BASE_TABLE and (a.COLUMN_NAME=b.GEOMETRY_COLUMN  OR a.COLUMN_NAME = (b.GEOMETRY_COLUMN || '.SPATIALEXTENT') OR a.COLUMN_NAME = (b.GEOMETRY_COLUMN || '.PRIVATEENVELOPE'))";
            stmt = conn.prepareStatement(query);
            rset = stmt.executeQuery();

            String themeName = null;
            ARRAY diminfo = null;
            int srid = 0;

            while (rset.next()) {
                themeName = rset.getString(5).toUpperCase();
                String[] metaDataRow = (String[])themeTable.get(themeName);
                if (metaDataRow == null) {
                    continue;
                }

                rset.getString(1);
                rset.getString(2);
                diminfo = JDBCUtil.safeCastARRAY(rset.getObject(3));
                srid = rset.getInt(4);

                Datum[] dt = diminfo.getOracleArray();
                Datum[] info0 = ((STRUCT)dt[0]).getOracleAttributes();
                Datum[] info1 = ((STRUCT)dt[1]).getOracleAttributes();

                metaDataRow[1] = "SDO:" + srid;
                metaDataRow[2] = info0[1].doubleValue() + "";
                metaDataRow[3] = info0[2].doubleValue() + "";
                metaDataRow[4] = info0[3].doubleValue() + "";
                metaDataRow[5] = info1[1].doubleValue() + "";
                metaDataRow[6] = info1[2].doubleValue() + "";
                metaDataRow[7] = info1[3].doubleValue() + "";


                //overwrite the mbr with themebased one if any
                double[] mbrOverride = WMSUtils.getPredefinedGeomThemeBBOX(themeName, dataSource);
                if (mbrOverride != null) {
                    metaDataRow[2] = mbrOverride[0] + "";
                    metaDataRow[3] = mbrOverride[2] + "";
                    metaDataRow[5] = mbrOverride[1] + "";
                    metaDataRow[6] = mbrOverride[3] + "";
                }
            }

        } catch (Exception ex) {
           return metaData;
        } finally {
            try {
                if (rset != null)
                    rset.close();
            } catch (SQLException ex1) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException ex1) {
            }
        }

        return metaData;
    }
    
    
    /**
     * The type is upper-cased and must be COLOR, MARKER, LINE, AREA, TEXT or ADVANCED, otherwise
     * an empty array comes back; a null type is passed through to the style store unchanged.
     */
    public String[] listStyleNames(String dataSource, String type) throws OMSException
    {
        String[] styleNames = new String[0];

        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        if (pool == null) // shouldn't do this
            return styleNames;
        
        if(type != null){
            type = type.toUpperCase();
            if(!type.equals("COLOR") && !type.equals("MARKER") 
            && !type.equals("LINE") && !type.equals("AREA")
            && !type.equals("TEXT") && !type.equals("ADVANCED"))
                return styleNames;
        }
        
        DataSourceI ds = DSManager.get(dataSource);
        
        if (ds == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));
        
        List styleNameList = ds.getStyleCache().getStyleStore().getStyleNames(type);
        if (styleNameList == null)
            return styleNames;
        else
            return (String[])styleNameList.toArray(new String[styleNameList.size()]);
    }

    public static final boolean getEnforceSecurityRoleFlag(){
    	return enforceSecurityRole;
    }

    public boolean imageBaseURLSetInFile() {
        return imageBaseURLSetInFile;
    }

    /**
     * Returns host, port, SID, user, password and mode of the named source, with the password as
     * decoded at load time, or null if no name matches. For a container source without a user, the
     * user is fetched from DSManager and stored back into the MapDataSource.
     */
    public String[] getDataSourceInfo(String name) {

        MapDataSource ds = null;

        for (int i = 0; i < mapDataSources.length; i++) {
            ds = mapDataSources[i];
            if (name.equalsIgnoreCase(ds.name)) {

                String[] info = new String[6];
                info[0] = ds.jdbcHost;
                info[1] = ds.jdbcPort;
                info[2] = ds.jdbcSID;
                info[3] = ds.jdbcUser;
                info[4] = ds.jdbcPasswd;
                info[5] = ds.jdbcMode;

                if (ds.jdbcUser == null && ds.containerDS != null) {
                    //userid is from container
                    ds.jdbcUser = ((AbstractDBDataSource)DSManager.get(name)).getUser();
                    info[3] = ds.jdbcUser;
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Gives each server process sharing configDir a distinct id. The lock file is created
     * atomically by createNewFile, retried every 500 ms for up to 30 seconds; mv_proc.id then
     * holds the last id handed out. The first process gets 0; later ones read the stored number
     * and add one. Example: a file holding "2" gives this process 3 and writes "3". An empty or
     * unreadable file counts as -1, so the id becomes 0.
     */
    private void resolveIslandProcessID() throws Exception {
        File procIDFile = new File(configDir+File.separator+"mv_proc.id");
        File lockFile = new File(configDir+File.separator+"mv_resolve.lk");
        try {
            long startTS = System.currentTimeMillis();

            while (!lockFile.createNewFile()) {
                try {
                    System.out.println("waiting on lock file "+lockFile.toString()+" to disappear.");
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                }
                //condition to timeout
                if (System.currentTimeMillis()-startTS > 30*1000) {
                    throw new Exception("timed out waiting on lock file mv_resolve.lock.");
                }
            }

            int nextPID = -1;
            
            byte[] buf = new byte[1024];
            int len=0;
            if (!procIDFile.exists()) {
                procIDFile.createNewFile();
                nextPID = 0;
                RealWorker.setIslandProcessID(nextPID);
            } else {
                FileInputStream fin = new FileInputStream(procIDFile);
                
                len = fin.read(buf);
                if (len > 0) {
                    try {
                        nextPID = Integer.parseInt(new String(buf,0,len).trim());                        
                    } catch (Exception ex) {
                        log.log(Level.WARNING, "cannot extract id from mv_proc.id file.",ex);
                    }
                } else {
                    log.warning("found empty mv_proc.id file.");
                }
                
                nextPID = nextPID + 1;
                RealWorker.setIslandProcessID(nextPID);
                
                fin.close();
            }
            
            FileOutputStream fout = new FileOutputStream(procIDFile);
            fout.write(String.valueOf(nextPID).getBytes());
            fout.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            log.severe(ex.getMessage());
            throw ex;
        } finally { //delete lock file
            try {
                lockFile.delete();
            } catch (Exception ex1) {
                log.severe(ex1.getMessage());
            }
        }
    }

    /**
     * Absolute names are returned unchanged; otherwise where and file are joined by plain
     * concatenation and made canonical. Example: "/app/conf/" and "../img" give "/app/img". If
     * canonicalisation fails, the relative name is returned.
     */
    public String resolveFileLocation(String where, String file) {
        File f = new File(file);
        if(f.isAbsolute()){
            return file;
        }
        f = new File(where+file);
        try {
            return f.getCanonicalPath();
        } catch (Exception ex) {
            log.warning(ex.getMessage());
            return file;
        }
    }

    /**
     * Base64 image data that the constructor decodes into logoImage.
     */
    public static String oracleLogo = "R0lGODlhdAAQAPcAAAAAAAAAMwAAZgAAmQAAzAAA/wAzAAAzMwAzZgAzmQAzzAAz/wBmAABmMwBmZgBmmQBmzABm/wCZAACZMwCZZgCZmQCZzACZ/wDMAADMMwDMZgDMmQDMzADM/wD/AAD/MwD/ZgD/mQD/zAD//zMAADMAMzMAZjMAmTMAzDMA/zMzADMzMzMzZjMzmTMzzDMz/zNmADNmMzNmZjNmmTNmzDNm/zOZADOZMzOZZjOZmTOZzDOZ/zPMADPMMzPMZjPMmTPMzDPM/zP/ADP/MzP/ZjP/mTP/zDP//2YAAGYAM2YAZmYAmWYAzGYA/2YzAGYzM2YzZmYzmWYzzGYz/2ZmAGZmM2ZmZmZmmWZmzGZm/2aZAGaZM2aZZmaZmWaZzGaZ/2bMAGbMM2bMZmbMmWbMzGbM/2b/AGb/M2b/Zmb/mWb/zGb//5kAAJkAM5kAZpkAmZkAzJkA/5kzAJkzM5kzZpkzmZkzzJkz/5lmAJlmM5lmZplmmZlmzJlm/5mZAJmZM5mZZpmZmZmZzJmZ/5nMAJnMM5nMZpnMmZnMzJnM/5n/AJn/M5n/Zpn/mZn/zJn//8wAAMwAM8wAZswAmcwAzMwA/8wzAMwzM8wzZswzmcwzzMwz/8xmAMxmM8xmZsxmmcxmzMxm/8yZAMyZM8yZZsyZmcyZzMyZ/8zMAMzMM8zMZszMmczMzMzM/8z/AMz/M8z/Zsz/mcz/zMz///8AAP8AM/8AZv8Amf8AzP8A//8zAP8zM/8zZv8zmf8zzP8z//9mAP9mM/9mZv9mmf9mzP9m//+ZAP+ZM/+ZZv+Zmf+ZzP+Z///MAP/MM//MZv/Mmf/MzP/M////AP//M///Zv//mf//zP////8AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACH5BAEAANgALAAAAAB0ABAAAAj+ALEJHEiwoMGDCBMqXMiwocOHECNKnEgxIa2LGB1i3LixIMePtBRmRAiy48iFJU8ODOkRZUqOK1+qjHmR5EuBMw/KNAgSW02bP3WOzIkzKM2cHS0aFbqUZNGnPpmyVFqTKFSCGVVaxdqU61SGLH+KZdowa9erRcMaPeuRrU+3Ld+uFfqw6lmta4PCTStS5teobwPjpKsxpNmSXtvGLOvW71+1ggG3/QtUblqYNHmKpUyWal2oYzVzFm35smjDiLdm9lzX5NakUvkenXwZM+zOVEfr5OnS8erEsivLTTmcePGep/ceRx7cK2rdsm8ux1ybesXr2LNr3869u3ftAQEAOw==";
    
    public void setDefaultDataSource(MapDataSource ds) {
        defaultDataSource = ds;
    }

    /**
     * Borrows a renderer from the pool to use its JDBC connection and returns the current
     * workspace reported by DBMS_WM, or null when no connection exists or the query fails. The
     * renderer is handed back to the pool before the connection is closed.
     */
    public String listWorkspaceName(String dataSource) throws OMSException
    {
        String wsName = null;

        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        if (pool == null)
            return wsName;

        DBMapMaker mapper = (DBMapMaker)pool.getMapper(0L, dataSource);
        PreparedStatement stmt = null;
        ResultSet rset = null;
        if (mapper == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00002"));

        Connection conn = null;
        try {
            conn = mapper.getJDBCConnection();
            if (conn == null)
                return wsName;

            stmt = conn.prepareStatement("select DBMS_WM.getWorkspace from dual");
            rset = stmt.executeQuery();
            if (rset.next())
                wsName = rset.getString(1);
            return wsName;
        } catch (Exception ex) {
            log.severe(ex.getMessage());
            return wsName;
        } finally {
            try {
                if (rset != null)
                    rset.close();
            } catch (SQLException ex1) {
                log.severe(ex1.getMessage());
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
                log.severe(ex1.getMessage());
            }
            pool.freeMapper(mapper);
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Same borrowing pattern as listWorkspaceName, calling DBMS_WM.GetSessionInfo with three
     * VARCHAR out parameters; the result is null on any failure.
     */
    public String[] listWorkspaceSession(String dataSource) throws OMSException
    {
        String[] sessionInfo = null;

        boolean found = false;
        for (int i = 0; i < mapDataSources.length; i++) {
            if (dataSource.equalsIgnoreCase(mapDataSources[i].name)) {
                found = true;
                break;
            }
        }
        if (!found)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));

        if (pool == null)
            return sessionInfo;

        DBMapMaker mapper = (DBMapMaker)pool.getMapper(0L, dataSource);
        CallableStatement stmt = null;
        if (mapper == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00002"));

        Connection conn = null;
        try {
            conn = mapper.getJDBCConnection();
            if (conn == null)
                return sessionInfo;

            stmt = conn.prepareCall("call DBMS_WM.GetSessionInfo(?,?,?)");
            stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
            stmt.registerOutParameter(3, java.sql.Types.VARCHAR);
            stmt.execute();
            sessionInfo = new String[3];
            sessionInfo[0] = stmt.getString(1);
            sessionInfo[1] = stmt.getString(2);
            sessionInfo[2] = stmt.getString(3);
            return sessionInfo;
        } catch (Exception ex) {
            log.severe(ex.getMessage());
            return sessionInfo;
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
                log.severe(ex1.getMessage());
            }
            pool.freeMapper(mapper);
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Registers each ns_data_provider element with NSDataProviderMgr; an element without id or
     * class is skipped, and parameters come from name/value pairs under parameters, ignoring
     * entries with an empty name.
     */
    public void registerNSDataProviders(Document doc) {
        NodeList providers = doc.getElementsByTagName("ns_data_provider");
        if (providers == null || providers.getLength() == 0)
            return;

        for (int i = 0; i < providers.getLength(); i++) {
            Node provider = providers.item(i);
            String id = XMLDOMParser.getAttribute(provider, "id");
            if (id == null || id.length() == 0) {
                log.severe("Non-Spatial data provider must have an id attribute.");
                continue;
            }
            String className = XMLDOMParser.getAttribute(provider, "class");
            if (className == null || className.length() == 0) {
                log.severe("Non-Spatial data provider must have a class attribute.");
                continue;
            }

            Properties params = new Properties();
            Node paramsNode = XMLDOMParser.getSubElement(provider, "parameters");
            if (paramsNode != null) {
                ArrayList paramList = XMLDOMParser.getSubElements(paramsNode, "parameter");
                for (int j = 0; j < paramList.size(); j++) {
                    Node param = (Node)paramList.get(j);
                    String paramName = XMLDOMParser.getAttribute(param, "name");
                    String paramValue = XMLDOMParser.getAttribute(param, "value");
                    if (paramName != null && paramName.length() > 0)
                        params.put(paramName, paramValue);
                }
            }

            try {
                NSDataProviderMgr.registerProvider(id, className, params);
                log.finest("Non-Spatial Data Provider registered: " + id);
            } catch (Exception ex) {
                log.severe("Failure registering Non-Spaital Data Provider: " + id);
                log.severe(ex.getMessage());
            }
        }
    }

    /**
     * Same parsing as registerNSDataProviders for s_data_provider, passing null as the third
     * argument; success is logged only when registerProvider returns true.
     */
    public void registerSDataProviders(Document doc) {
        NodeList providers = doc.getElementsByTagName("s_data_provider");
        if (providers == null || providers.getLength() == 0)
            return;

        for (int i = 0; i < providers.getLength(); i++) {
            Node provider = providers.item(i);
            String id = XMLDOMParser.getAttribute(provider, "id");
            if (id == null || id.length() == 0) {
                log.severe("Spatial data provider must have an id attribute.");
                continue;
            }
            String className = XMLDOMParser.getAttribute(provider, "class");
            if (className == null || className.length() == 0) {
                log.severe("Spatial data provider must have a class attribute.");
                continue;
            }

            Properties params = new Properties();
            Node paramsNode = XMLDOMParser.getSubElement(provider, "parameters");
            if (paramsNode != null) {
                ArrayList paramList = XMLDOMParser.getSubElements(paramsNode, "parameter");
                if (paramList != null) {
                    for (int j = 0; j < paramList.size(); j++) {
                        Node param = (Node)paramList.get(j);
                        String paramName = XMLDOMParser.getAttribute(param, "name");
                        String paramValue = XMLDOMParser.getAttribute(param, "value");
                        if (paramName != null && paramName.length() > 0)
                            params.put(paramName, paramValue);
                    }
                }
            }

            try {
                if (SDataProviderMgr.registerProvider(id, className, null, params))
                    log.finest("Spatial Data Provider registered: " + id);
            } catch (Exception ex) {
                log.severe("Failure registering Spatial Data Provider: " + id);
                log.severe(ex.getMessage());
            }
        }
    }
    
    public MapDataSource getDefaultDataSource(){
        return defaultDataSource;
    }
    
    /**
     * Looks the name up ignoring case and returns false for an unknown source.
     */
    public boolean isJDBCThemeBasedFOIAllowed(String dsName) {
        if (mapDataSources != null) {
            for (int i = 0; i<mapDataSources.length; i++) {
                if (dsName.equalsIgnoreCase(mapDataSources[i].name))
                     return mapDataSources[i].jdbcThemeBasedFOIAllowed;
            }
        }
        return false;
    }
    
    /**
     * Sets the static default root for the tile cache from map_tile_server/tile_storage, falling
     * back to map_cache_server/cache_storage. The path is resolved, trimmed, given a trailing
     * separator and created if missing; an existing non-directory or a failed mkdir sets the root
     * to null. With neither storage element the static value is left unchanged.
     */
    private void loadMapCacheServerSettings(Document doc){
        NodeList nl2 = doc.getElementsByTagName("map_tile_server");
        if (nl2 == null || nl2.getLength() == 0) {
             nl2 = doc.getElementsByTagName("map_cache_server");
        }
        if (nl2 != null && nl2.getLength() != 0) {
           //<map_tile_server><tile_storage default_root_path=".../tilecache"/></map_tile_server>
           //<map_cache_server><cache_storage default_root_path=".../cache"/></map_cache_server>
           XMLElement tcsNode = (XMLElement)nl2.item(0);
           NodeList tsettings = tcsNode.getChildrenByTagName("tile_storage");
           if (tsettings == null || tsettings.getLength() == 0) 
               tsettings = tcsNode.getChildrenByTagName("cache_storage");
           if (tsettings != null && tsettings.getLength() > 0){
               String defaultRootDir = ((XMLElement)tsettings.item(0)).getAttribute("default_root_path");
               // DOM getAttribute yields an empty string for a missing default_root_path, which
               // resolves to the conf directory itself.
               if (!(new File(defaultRootDir).isAbsolute())) {
                   defaultRootDir = resolveFileLocation(thisDir, defaultRootDir);
               }
               
               if (defaultRootDir != null && defaultRootDir.trim().length() > 0) {
                   defaultRootDir = defaultRootDir.trim();
                   if (!defaultRootDir.endsWith(File.separator)) {
                       defaultRootDir += File.separator;
                   }
                   File cacheParentDir = new File(defaultRootDir);
                   boolean createOkay = true;
                   if (!cacheParentDir.exists() || !cacheParentDir.isDirectory()){
                       if (!cacheParentDir.exists()) {
                           //create the dir if not exist
                           try{
                               if (cacheParentDir.mkdir()) {
                                   log.info("Created default root tile storage dir: " + defaultRootDir);
                               } else {
                                   log.severe("Cannot create default cache root directory: " + defaultRootDir);
                                   createOkay = false;
                               }
                           } catch(Exception ex) {
                               createOkay = false;
                               log.severe("Exception creating default cache root directory: "+ defaultRootDir+", exception is"+ex.getMessage());
                           }
                       }
                       else {
                           createOkay = false;
                           log.severe("Invalid default cache root directory:" + defaultRootDir);
                       }
                   }
                   if (!createOkay) {
                       defaultRootDir = null;
                   } 

               }
               CacheServerConfig.defaultCacheRoot = defaultRootDir;
           }
        }
    }

    /**
     * Collects log_level, log_thread_name, log_time and the output targets and passes them to
     * LogFactory. log_level is preferred over level. A file target is resolved against thisDir
     * and, for process ids above 0, gets the id appended, e.g. "mv.log" with id 2 becomes
     * "mv_2.log" and "mvlog" becomes "mvlog_2". The file is opened and closed here, which creates
     * or truncates it, and only its path is passed on.
     */
    private void setLoggingOptions(String logName, XMLElement logEle) {
       Properties props = new Properties();
       log.info("Setting logging options for " + logName);
       
       if (logName.equalsIgnoreCase("MapViewer")) {
           //check if we should monitor data sources
           Node monitorEle = XMLDOMParser.getSubElement(logEle, "monitor_data_sources");
           if (monitorEle != null) {

               String flag = XMLDOMParser.getAttribute(monitorEle, "value");
               if ("TRUE".equalsIgnoreCase(flag)) {

                   // Monitoring interval defaults to 5 when the interval attribute is missing or
                   // not a number.
                   int interval = 5;
                   try {
                       interval = Integer.parseInt(XMLDOMParser.getAttribute(monitorEle, "interval"));
                   } catch (Exception fmt) {
                   }
                   NativeOracleDataSource.setMonitoring(true, interval);
               }

           }
       }
       
       if (logEle.getAttribute("log_level").length() > 0) {
           props.put("log_level", logEle.getAttribute("log_level"));
           log.info("setting logging level to " + logEle.getAttribute("log_level"));
       } else if (logEle.getAttribute("level") != null) {
           props.put("log_level", logEle.getAttribute("level"));
           log.info("setting logging level to "+logEle.getAttribute("level"));
       }

       // With DOM getAttribute a missing attribute comes back as an empty string, so this key is
       // still put, with an empty value.
       if (logEle.getAttribute("log_thread_name") != null) {
           props.put("log_thread_name", logEle.getAttribute("log_thread_name"));
       }    

       if (logEle.getAttribute("log_time") != null) {
           props.put("log_time", logEle.getAttribute("log_time"));
       }    

       //loop through each log_output
       NodeList outList = logEle.getChildrenByTagName("log_output");
       // One slot per log_output; a slot stays null for a file that could not be opened.
       String[] outputs = new String[outList.getLength()];
       if (outList != null && outList.getLength() > 0) {

           for (int i = 0; i < outList.getLength(); i++) {
               PrintStream stream = null;
               Node outDest = outList.item(i);
               if (outDest.getNodeType() == Node.ELEMENT_NODE) {
                   String dest = ((XMLElement)outDest).getAttribute("name");
                   if (dest.equalsIgnoreCase("System.out")) {
                       stream = System.out;
                       outputs[i] = "System.out";
                   } else if (dest.equalsIgnoreCase("System.err")) {
                       stream = System.err;
                       outputs[i] = "System.err";
                   } else {
                       //assume it is file
                       dest = resolveFileLocation(thisDir,dest);
                       // Process 0 keeps the plain file name; only later processes get the suffix.
                       if (multipleProcesses && RealWorker.getIslandProcessID()>0) {
                           //hack--appending PID to the log file names
                           int periodPos = dest.lastIndexOf(".log");
                           if (periodPos > 0) {
                               dest = dest.substring(0, periodPos)+"_"+RealWorker.getIslandProcessID()+".log";
                           } else {
                               dest = dest+"_"+RealWorker.getIslandProcessID();
                           }
                       }

                       try {
                           FileOutputStream fs = new FileOutputStream(dest);
                           stream = new PrintStream(fs);
                           outputs[i] = dest;
                           stream.close();
                       } catch (Exception ex) {
                           stream = null;
                           log.severe("could not create log output stream for " + dest);
                       }
                   }
               }
           }
       }
       
       LogFactory.setMapViewerGlobalConfigs(props, outputs);
    }

}
