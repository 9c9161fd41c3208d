/*
 * Tests MapperConfig by writing a mapViewerConfig.xml into a JUnit temporary folder, building the
 * config from it, and checking the parsed fields, the mapper pool, the log and files it writes,
 * and static settings it leaves in other classes and in system properties. The static helpers load
 * and ds build the file and the data source elements, and MapperPoolTest and MetadataTest reuse
 * them. Each test calls destroy on every config it creates, so the pools and the image janitor
 * thread end with the test.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import oracle.lbs.mapcache.config.CacheServerConfig;
import oracle.lbs.mapserver.TestDatabase;
import oracle.lbs.mapserver.oms;
import oracle.lbs.util.IPMonitor;
import oracle.lbs.webmapserver.EPSG2SDO;
import oracle.sdovis.CacheMgr2;
import oracle.sdovis.CustomImageRenderer;
import oracle.sdovis.SRSConstants;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.ds.DataSourceI;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MapperConfigTest
{
    /**
     * JUnit injects a new directory for each test and deletes it afterwards; tests use it as the
     * web root or as the parent of several web roots.
     */
    @TempDir
    Path tmp;

    /**
     * Its class name goes into custom_image_renderer impl_class. It is public and static with an
     * implicit no-argument constructor, so it can be created from that name; the first test checks
     * that no renderer failure reaches the log.
     */
    public static class Renderer implements CustomImageRenderer
    {
    }

    /**
     * Writes the config file WEB-INF/conf/mapViewerConfig.xml under web and loads it.
     */
    static MapperConfig load(Path web, String body) throws Exception
    {
        // createDirectories returns the conf folder, so the file path is resolved in one step;
        // relative log outputs, the epsg map file and the tile root are all found in this folder
        // in the tests below.
        Path file = Files.createDirectories(web.resolve("WEB-INF/conf")).resolve("mapViewerConfig.xml");
        // Wraps body in the mapperConfig root element and overwrites any file left by an earlier
        // load into the same web folder, as numbersProcessesSharingAConfigFolder does.
        Files.writeString(file, "<?xml version=\"1.0\"?>\n<mapperConfig>\n" + body + "\n</mapperConfig>\n");
        // In the first test the relative save_images_at path ../images ends up in WEB-INF/images,
        // so it is taken relative to the conf folder and not to the web root given here.
        return new MapperConfig(file.toString(), web.toString());
    }

    /**
     * A map_data_source element on database MVDB of the database replacement.
     */
    static String ds(String name, String attrs) throws Exception
    {
        // attrs is spliced in unescaped. Callers change the target by plain string replace on the
        // result: the quoted port for a dead port, or MVDB for another sid. Both must therefore
        // appear as whole tokens.
        return "<map_data_source name=\"" + name + "\" jdbc_host=\"localhost\" jdbc_port=\"" + TestDatabase.port()
            + "\" jdbc_sid=\"MVDB\" jdbc_user=\"mvdemo\" " + attrs + "/>\n";
    }

    /**
     * One file covers every top-level section and seven data sources; the test expects down
     * (unused port), container and nofolder (missing root folder) to be logged as failures.
     */
    @Test
    public void loadsEverySectionWithItsDataSources() throws Exception
    {
        Path web = tmp.resolve("web");
        Path conf = Files.createDirectories(web.resolve("WEB-INF/conf"));
        Files.writeString(conf.resolve("epsg.map"), "900913,3857\n");
        // Loading web_proxy sets JVM system properties, so the Properties object in use beforehand
        // is kept for the finally block to reinstall.
        Properties sysProps = System.getProperties();
        MapperConfig c = load(web,
            "<logging log_level=\"info\"><log_output name=\"mv.log\"/></logging>\n"
            + "<save_images_at path=\"../images\" url=\"http://localhost/images\" life=\"30\" recycle_interval=\"60\"/>\n"
            + "<security_config><disable_direct_info_request>true</disable_direct_info_request></security_config>\n"
            + "<graphics_config><default_dpi>120</default_dpi></graphics_config>\n"
            + "<spatial_data_cache max_cache_size=\"32\" report_stats=\"true\"/>\n"
            + "<web_proxy host=\"proxy.localdomain\" port=\"3128\"/>\n"
            + "<ip_monitor enabled=\"true\"/>\n"
            + "<custom_image_renderer image_format=\"XYZ\" impl_class=\"" + Renderer.class.getName() + "\"/>\n"
            + "<srs_mapping><sdo_epsg_mapfile>epsg.map</sdo_epsg_mapfile></srs_mapping>\n"
            + "<wms_config host=\"localhost\" port=\"8080\"><title>Maps</title></wms_config>\n"
            + "<global_map_config><title text=\"A map\" font=\"Dialog\" position=\"NORTH\"/>"
            + "<note text=\"(c)\" position=\"SOUTH_WEST\"/><rendering allow_local_adjustment=\"true\"/></global_map_config>\n"
            + "<ns_data_provider id=\"nsdp\" class=\"java.util.ArrayList\"><parameters><parameter name=\"p\" value=\"v\"/></parameters></ns_data_provider>\n"
            + "<s_data_provider id=\"sdp\" class=\"java.util.ArrayList\"/>\n"
            + ds("mvdemo", "jdbc_password=\"!secret\" number_of_mappers=\"2\" max_connections=\"5\" allow_jdbc_theme_based_foi=\"true\"")
            + "<map_data_source name=\"tns\" tns_name=\"localhost:" + TestDatabase.port() + "/MVDB\" jdbc_user=\"mvdemo\" jdbc_password=\"!secret\" number_of_mappers=\"1\" default_data_source=\"true\"/>\n"
            + "<map_data_source name=\"files\" root_folder=\"" + tmp + "\" number_of_mappers=\"1\"/>\n"
            + ds("clear", "jdbc_password=\"secret\"")
            + ds("down", "jdbc_password=\"!secret\"").replace("\"" + TestDatabase.port() + "\"", "\"" + TestDatabase.freePort() + "\"")
            + "<map_data_source name=\"container\" container_ds=\"jdbc/none\"/>\n"
            + "<map_data_source name=\"nofolder\" root_folder=\"" + tmp.resolve("none") + "\"/>\n"
            + "<map_tile_server><tile_storage default_root_path=\"tiles\"/></map_tile_server>");
        try {
            // mvdemo, tns and files are listed in file order, and none of the failed sources
            // appear.
            assertArrayEquals(new String[] {"mvdemo", "tns", "files"}, c.listDataSourceNames());
            assertEquals(4, c.getPool().size());
            // default_data_source on tns makes it the default even though mvdemo comes first in
            // the file.
            assertEquals("tns", c.getDefaultDataSource().name);
            // Lookup ignores case: the source was declared as mvdemo.
            assertTrue(c.isJDBCThemeBasedFOIAllowed("MVDEMO"));
            // Loading rewrites the file on disk: no !-prefixed password is left, while a
            // jdbc_password attribute with the bare value is still present.
            String file = Files.readString(conf.resolve("mapViewerConfig.xml"));
            assertFalse(file.contains("!secret"));
            assertTrue(file.contains("jdbc_password=\"secret\""));

            // log_output names a relative file, so the log is written into the conf folder.
            String log = Files.readString(conf.resolve("mv.log"));
            assertTrue(log.contains(MSBundle.getMsg("MAPVIEWER-00013")));
            // Each failed data source is logged as message MAPVIEWER-00011 followed by its name in
            // parentheses.
            for (String bad : new String[] {"down", "container", "nofolder"})
                assertTrue(log.contains(MSBundle.getMsg("MAPVIEWER-00011") + "(" + bad + ")"), bad);
            // Neither failure phrase may appear, so the renderer setup and the registrations in
            // this file must all have succeeded.
            assertFalse(log.contains("cannot add custom image renderer"));
            assertFalse(log.contains("Failure registering"));

            // saveImagesAt is absolute, ends with the separator and is created during loading.
            assertEquals(web.resolve("WEB-INF/images") + File.separator, c.saveImagesAt);
            assertTrue(new File(c.saveImagesAt).isDirectory());
            // A trailing slash is appended to the configured url.
            assertEquals("http://localhost/images/", c.imageBaseURL);
            assertTrue(c.imageBaseURLSetInFile());
            assertEquals(30, c.lifeInMinutes);
            assertEquals(60, c.recycleIntervalInMinutes);
            assertTrue(c.disableDirectInfoReq);
            assertEquals(120, SRSConstants.getDPI());
            // Several sections set static state in other classes that outlives this config:
            // max_cache_size 32 becomes 32 * 1024 * 1024 = 33554432 bytes.
            assertEquals(32L * 1024 * 1024, CacheMgr2.getMaxCacheSize());
            // web_proxy is published as JVM system properties.
            assertEquals("3128", System.getProperty("proxyPort"));
            assertTrue(IPMonitor.enabled);
            assertEquals(Integer.valueOf(3857), EPSG2SDO.customMappings.get(900913));
            assertEquals("Maps", c.wmsConfig.getTitle());
            // default_root_path tiles is resolved against the conf folder, with a trailing
            // separator.
            assertEquals(conf.resolve("tiles") + File.separator, CacheServerConfig.defaultCacheRoot);
        } finally {
            // Runs even when an assertion fails, so the properties and the config's pool are
            // always handed back.
            System.setProperties(sysProps);
            c.destroy();
        }
    }

    @Test
    public void addsRedefinesAndRemovesDataSources() throws Exception
    {
        // There is a single source with one mapper and no default_data_source attribute, and it is
        // still returned as the default.
        MapperConfig c = load(tmp, ds("mvdemo", "jdbc_password=\"!secret\" number_of_mappers=\"1\""));
        String port = "" + TestDatabase.port();
        try {
            assertEquals("mvdemo", c.getDefaultDataSource().name);
            // The second-to-last number (2) is the mapper count, as numMappers in the listing and
            // getNumberOfAvailableMappers below confirm.
            c.addMapDataSource("more", null, "mvdemo", "secret", null, "localhost", port, "MVDB", "thin", 3, 2, false);
            // Existence checks ignore case.
            assertTrue(c.mapDataSourceExists("MORE"));
            assertArrayEquals(new String[] {"mvdemo", "more"}, c.listDataSourceNames());
            assertTrue(c.listDataSources().contains("<map_data_source name=\"more\" host=\"localhost\" sid=\"MVDB\" port=\""
                + port + "\" user=\"mvdemo\" mode=\"thin\" numMappers=\"2\" />"));
            // The order is host, port, sid, user, password, mode, and the password comes back as
            // given; an unknown name yields null.
            assertArrayEquals(new String[] {"localhost", port, "MVDB", "mvdemo", "secret", "thin"}, c.getDataSourceInfo("more"));
            assertNull(c.getDataSourceInfo("none"));
            assertEquals(2, c.getPool().getNumberOfAvailableMappers("more"));

            // Names clash regardless of case: MORE matches the existing more.
            assertEquals("Data source with the same name already exists.", assertThrows(OMSException.class, () ->
                c.addMapDataSource("MORE", null, "mvdemo", "secret", null, "localhost", port, "MVDB", "thin", 3, 2, false)).getMessage());
            // Mapper counts 0 and 65 are rejected, while 1 to 3 are accepted elsewhere in this
            // test.
            for (int n : new int[] {0, 65})
                assertEquals("Invalid mapper number specified.", assertThrows(OMSException.class, () ->
                    c.addMapDataSource("other", null, "mvdemo", "secret", null, "localhost", port, "MVDB", "thin", 3, n, false)).getMessage());
            // A port from freePort makes the connection fail with MAPVIEWER-00011, and the failed
            // name is not kept.
            String dead = "" + TestDatabase.freePort();
            assertEquals(MSBundle.getMsg("MAPVIEWER-00011"), assertThrows(OMSException.class, () ->
                c.addMapDataSource("other", null, "mvdemo", "secret", null, "localhost", dead, "MVDB", "thin", 3, 1, false)).getMessage());
            assertFalse(c.mapDataSourceExists("other"));

            // Redefining with identical settings keeps the same DSManager entry; changing only the
            // mapper count from 2 to 3 replaces the entry, and the pool then offers 3 mappers.
            DataSourceI before = DSManager.get("more");
            c.redefineDataSource("more", null, "mvdemo", "secret", null, "localhost", port, "MVDB", "thin", 3, 2, false);
            assertSame(before, DSManager.get("more"));
            c.redefineDataSource("more", null, "mvdemo", "secret", null, "localhost", port, "MVDB", "thin", 3, 3, false);
            assertNotSame(before, DSManager.get("more"));
            assertEquals(3, c.getPool().getNumberOfAvailableMappers("more"));

            // Removal needs the matching password; a wrong one raises MAPVIEWER-00019, the same
            // message MetadataTest expects for an unknown data source.
            assertEquals(MSBundle.getMsg("MAPVIEWER-00019"),
                assertThrows(OMSException.class, () -> c.removeDataSource("more", "wrong")).getMessage());
            // Removal drops the name, its mappers and its DSManager entry.
            c.removeDataSource("more", "secret");
            assertFalse(c.mapDataSourceExists("more"));
            assertEquals(0, c.getPool().getNumberOfAvailableMappers("more"));
            assertNull(DSManager.get("more"));
        } finally {
            c.destroy();
        }
    }

    /**
     * A truncated file must not stop construction; defaults are used instead.
     */
    @Test
    public void startsWithDefaultsOnAMalformedFileUnderTheServersWebRoot() throws Exception
    {
        Path file = Files.createDirectories(tmp.resolve("WEB-INF/conf")).resolve("mapViewerConfig.xml");
        Files.writeString(file, "<mapperConfig><logging>");
        String root = oms.webRootPath;
        // The one-argument constructor takes its web root from the static oms.webRootPath, so the
        // test points it at tmp and restores it in finally.
        oms.webRootPath = tmp.toString();
        try {
            MapperConfig c = new MapperConfig(file.toString());
            // destroy comes first: only fields and folders already set during construction are
            // checked.
            c.destroy();
            // The default images folder is web root plus images, with a trailing separator.
            assertEquals(tmp + File.separator + "images" + File.separator, c.saveImagesAt);
            assertTrue(new File(c.saveImagesAt).isDirectory());
        } finally {
            oms.webRootPath = root;
        }
    }

    /**
     * Two configs on one conf folder get island process ids 0 and then 1. The second writes its
     * logs with _1 inserted before the extension (mv_1.log), or appended when there is none
     * (trace_1).
     */
    @Test
    public void numbersProcessesSharingAConfigFolder() throws Exception
    {
        String body = "<logging><log_output name=\"mv.log\"/><log_output name=\"trace\"/></logging>";
        MapperConfig first = load(tmp, body);
        // This static getter reports the id of the config loaded most recently.
        assertEquals(0, RealWorker.getIslandProcessID());
        MapperConfig second = load(tmp, body);
        assertEquals(1, RealWorker.getIslandProcessID());
        first.destroy();
        second.destroy();

        Path conf = tmp.resolve("WEB-INF/conf");
        for (String name : new String[] {"mv.log", "trace", "mv_1.log", "trace_1"})
            assertTrue(Files.exists(conf.resolve(name)), name);
        // mv_proc.id holds the last id handed out, and mv_resolve.lk no longer exists once both
        // loads have finished.
        assertEquals("1", Files.readString(conf.resolve("mv_proc.id")));
        assertFalse(Files.exists(conf.resolve("mv_resolve.lk")));
    }

    /**
     * Each config gets its own image folder: life 0 keeps every image, while life 60 lets the
     * janitor delete an old omsmap file.
     */
    @Test
    public void janitorDeletesExpiredMapImages() throws Exception
    {
        // This time is two hours ago (7,200,000 ms), older than the 60-minute life.
        long old = System.currentTimeMillis() - 2 * 3600 * 1000;
        Path[] images = new Path[2];
        // Each folder gets two omsmap files and one other file. Only omsmap1 and other.png are
        // backdated, so omsmap1 is the one file that is both old and named like a map image.
        for (int i = 0; i < 2; i++) {
            images[i] = Files.createDirectories(tmp.resolve("images" + i));
            for (String name : new String[] {"omsmap1.png", "omsmap2.png", "other.png"})
                Files.writeString(images[i].resolve(name), "x");
            images[i].resolve("omsmap1.png").toFile().setLastModified(old);
            images[i].resolve("other.png").toFile().setLastModified(old);
        }
        MapperConfig keep = load(tmp.resolve("a"), "<save_images_at path=\"" + images[0] + "\" life=\"0\"/>");
        MapperConfig recycle = load(tmp.resolve("b"), "<save_images_at path=\"" + images[1] + "\" life=\"60\"/>");
        // The janitor works in the background, so the test polls up to 50 times at 100 ms (5 s)
        // for the old image to go.
        for (int i = 0; i < 50 && Files.exists(images[1].resolve("omsmap1.png")); i++)
            Thread.sleep(100);
        assertFalse(Files.exists(images[1].resolve("omsmap1.png")));
        for (int i = 0; i < 2; i++) {
            // The recent omsmap2 and the differently named other.png survive in both folders.
            assertTrue(Files.exists(images[i].resolve("omsmap2.png")));
            assertTrue(Files.exists(images[i].resolve("other.png")));
        }
        assertTrue(Files.exists(images[0].resolve("omsmap1.png")));

        // The thread is taken before destroy so the test can check that destroy stops it within 5
        // s.
        Thread janitor = recycle.janitor;
        keep.destroy();
        recycle.destroy();
        janitor.join(5000);
        assertFalse(janitor.isAlive());
    }
}
