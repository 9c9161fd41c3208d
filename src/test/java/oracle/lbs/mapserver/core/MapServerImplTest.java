/*
 * Drives MapServerImpl end to end, each test on its own database, RENDER plus a counter, so tables
 * and caches are never shared. server() creates the tables, stored themes, styles and base map,
 * then writes a configuration with an image folder, an image URL and whatever extra XML the test
 * passes. Building the server installs that configuration in RealWorker; stop() destroys it and
 * resets the global logo and footnote after each test. Results are checked pixel by pixel at
 * positions computed from the window mapping, so changing sizes or bounds means recomputing those
 * pixels.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import oracle.lbs.mapcommon.GeoFeature;
import oracle.lbs.mapcommon.MapDefinition;
import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.MapServerImpl;
import oracle.lbs.mapserver.TestDatabase;
import oracle.lbs.mapserver.oms;
import oracle.mapviewer.share.MapBounds;
import oracle.sdovis.JSDOGeometry;
import oracle.sdovis.LocalTheme;
import oracle.sdovis.MapMaker;
import oracle.spatial.geometry.JGeometry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.io.WKTReader;

/**
 * The MapServer API through MapServerImpl built on a config file, with data source "mv" on a new
 * database of the replacement: stored themes CITIES (red square markers, labelled) and PARKS
 * (green areas, the theme of base map BASE), and a table ROADS for JDBC themes (blue lines). The
 * map window (0, 0, 100, 100) on 200 x 200 pixels puts world (x, y) at pixel (2x, 200 - 2y).
 */
public class MapServerImplTest
{
    /**
     * Static so the counter keeps rising across test instances, since JUnit makes a new instance
     * for each test method.
     */
    private static final AtomicInteger dbs = new AtomicInteger();

    @TempDir
    Path tmp;

    String sid;

    @AfterEach
    void stop() throws Exception
    {
        // RealWorker holds the configuration statically, so it is torn down here, or the next test
        // would meet this test's pool and caches.
        RealWorker.getConfig().destroy();
        // Logo and footnote are static in MapMaker and would otherwise show on maps of later
        // tests.
        MapMaker.setGlobalCustomLogo(null, null);
        MapMaker.setGlobalMapFootnote(null);
    }

    MapServerImpl server(String extra) throws Exception
    {
        sid = "RENDER" + dbs.incrementAndGet();
        // City 2 at (200, 200) lies outside the 0 to 100 window, so it is never drawn, but it
        // widens the data extent used when a request gives no bounds. The park square and the road
        // at y = 50 lie inside.
        MetadataTest.sql(sid,
            "create table CITIES(ID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(40), GEOM GEOMETRY)",
            "insert into CITIES values (1, 'Oslo', 'SRID=8307;POINT(70 70)'), (2, 'Far', 'SRID=8307;POINT(200 200)')",
            "create table PARKS(ID NUMBER(10), GEOM GEOMETRY)",
            "insert into PARKS values (7, 'SRID=8307;POLYGON((10 10, 40 10, 40 40, 10 40, 10 10))')",
            "create table ROADS(ID NUMBER(10), GEOM GEOMETRY)",
            "insert into ROADS values (1, 'SRID=8307;LINESTRING(0 50, 100 50)')",
            "insert into USER_SDO_THEMES values ('CITIES', null, 'CITIES', 'GEOM', '<styling_rules><rule><features style=\"M.RED\"/>"
            + "<label column=\"NAME\" style=\"T.CITY\"/></rule></styling_rules>'),"
            + " ('PARKS', null, 'PARKS', 'GEOM', '<styling_rules><rule><features style=\"A.GREEN\"/></rule></styling_rules>')",
            "insert into USER_SDO_STYLES(NAME, TYPE, DEFINITION) values"
            + " ('M.RED', 'MARKER', '<style shape=\"square\" size=\"10\" fill=\"#ff0000\"/>'),"
            + " ('A.GREEN', 'AREA', '<style fill=\"#00ff00\"/>'), ('L.BLUE', 'LINE', '<style stroke=\"#0000ff\" stroke_width=\"3\"/>'),"
            + " ('T.CITY', 'TEXT', '<style font_family=\"Dialog\" font_size=\"10\" fill=\"#000000\"/>')",
            "insert into USER_SDO_MAPS values ('BASE', null, '<map_definition><theme name=\"PARKS\"/></map_definition>')");
        Path file = Files.createDirectories(tmp.resolve("WEB-INF/conf")).resolve("mapViewerConfig.xml");
        Files.writeString(file, "<?xml version=\"1.0\"?>\n<mapperConfig>\n<save_images_at path=\"" + tmp.resolve("images")
            + "\" url=\"http://localhost/maps\" file_prefix=\"map\"/>\n<graphics_config><default_dpi>96</default_dpi></graphics_config>\n"
            + extra + MapperConfigTest.ds("mv", "jdbc_password=\"!secret\" number_of_mappers=\"1\"").replace("MVDB", sid)
            + "</mapperConfig>\n");
        // Set before the server is built, so the server sees this test's temporary folder, which
        // holds WEB-INF/conf, as its web root.
        oms.webRootPath = tmp.toString();
        return new MapServerImpl(file.toString());
    }

    static MapRequest request(int format)
    {
        // Only data source, format, device size and bounds are set; tests add themes, features and
        // options to the returned request.
        MapRequest r = new MapRequest();
        MapDefinition def = new MapDefinition();
        def.setMapDataSource("mv");
        r.setMapDefinition(def);
        r.setImageFormat(format);
        r.setDeviceSize(new Dimension(200, 200));
        r.setMapBounds(new MapBounds(0, 0, 100, 100, 8307, false));
        return r;
    }

    /**
     * fullRequest uses type 1 for the stored theme CITIES and type 2 for ROADS, which brings its
     * own query, geometry column and style.
     */
    static ThemeDescriptor theme(int type, String name)
    {
        ThemeDescriptor t = new ThemeDescriptor();
        t.type = type;
        t.name = name;
        return t;
    }

    static GeoFeature feature(String wkt, String style, String label) throws Exception
    {
        GeoFeature f = new GeoFeature();
        // The JTS geometry is wrapped with SRID 8307 to match the map bounds of every request.
        f.setGeometry(JSDOGeometry.recast(new JGeometry(new WKTReader().read(wkt), 8307)));
        f.setRenderStyleName(style);
        f.setLabel(label);
        return f;
    }

    /**
     * Base map BASE, theme CITIES, a JDBC theme on ROADS and a geoFeature of a missing style.
     */
    static MapRequest fullRequest(int format) throws Exception
    {
        MapRequest r = request(format);
        r.getMapDefinition().setBaseMap("BASE");
        r.getMapDefinition().addTheme(theme(1, "CITIES"));
        ThemeDescriptor roads = theme(2, "ROADS");
        roads.query = "select ID, GEOM from ROADS";
        roads.spatialColumn = "GEOM";
        roads.renderStyleName = "L.BLUE";
        r.getMapDefinition().addTheme(roads);
        // Style NONE does not exist, so the point gets a default marker: the grey one that
        // assertFeatures checks at pixel (40, 40), which is world (20, 80).
        r.setGeoFeatures(new GeoFeature[] {feature("POINT(20 80)", "NONE", "here")});
        r.setBackgroundColor(new Color(0xffffcc));
        r.setTitle("Title");
        return r;
    }

    static int rgb(BufferedImage img, int x, int y)
    {
        return img.getRGB(x, y) & 0xffffff;
    }

    /**
     * Counts pure black pixels in [x0, x1) x [y0, y1), so that dark text such as a title or
     * footnote can be detected.
     */
    static int dark(BufferedImage img, int x0, int y0, int x1, int y1)
    {
        int n = 0;
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                if (rgb(img, x, y) == 0)
                    n++;
        return n;
    }

    /**
     * The park, the city marker, the road, the default marker of the geoFeature and the background.
     */
    static void assertFeatures(BufferedImage img, int background)
    {
        // World points and their pixels: the park inside at (25, 25) is (50, 150), Oslo (70, 70)
        // is (140, 60), the road at y = 50 is row 100, and the geoFeature (20, 80) is (40, 40).
        // Pixel (190, 120), world (95, 40), holds nothing but background, and its full ARGB value
        // is compared so that transparency counts.
        assertEquals(0x00ff00, rgb(img, 50, 150));
        assertEquals(0xff0000, rgb(img, 140, 60));
        assertEquals(0x0000ff, rgb(img, 100, 100));
        assertEquals(0x808080, rgb(img, 40, 40));
        assertEquals(background, img.getRGB(190, 120));
    }

    @Test
    public void rendersMapsAsUrlsStreamsAndJavaImages() throws Exception
    {
        Path logo = tmp.resolve("logo.png");
        BufferedImage magenta = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 100; i++)
            magenta.setRGB(i % 10, i / 10, 0xff00ff);
        ImageIO.write(magenta, "png", logo.toFile());
        // The 10 x 10 magenta logo goes to the south-east corner, tested at (190, 190). The note
        // becomes a footnote in the lower left, and the request's title "Title" must still darken
        // the top 25 rows.
        MapServerImpl s = server("<global_map_config><title text=\"\"/><note text=\"(c) maps\"/><logo image_path=\"" + logo
                                 + "\" position=\"SOUTH_EAST\"/></global_map_config>\n");
        MapperConfig c = RealWorker.getConfig();
        // Format 13 answers a URL string; the image is saved in the images folder under a name
        // starting with the prefix map.
        MapRequest r = fullRequest(13);
        s.setMapServerVerbose(true);
        MapResponse res = s.renderMap(r);
        // Turning on server verbosity also sets the verbose flag of the request being rendered.
        assertTrue(r.isVerbose());
        assertEquals(1, c.numMapRequests);
        String url = (String) res.getImageData();
        assertTrue(url.startsWith("http://localhost/maps/map"), url);
        BufferedImage img = ImageIO.read(tmp.resolve("images").resolve(url.substring(url.lastIndexOf('/') + 1)).toFile());
        // 0xffffffcc is the opaque ARGB form of background colour 0xffffcc.
        assertFeatures(img, 0xffffffcc);
        assertTrue(dark(img, 0, 0, 200, 25) > 0, "title");
        assertTrue(dark(img, 0, 175, 100, 200) > 0, "global footnote");
        assertEquals(0xff00ff, rgb(img, 190, 190));
        assertArrayEquals(new double[] {0, 0, 100, 100}, res.getMBR());
        assertEquals(8307, res.getSRID());
        assertEquals(new Point2D.Double(140, 60), res.getAffineTransform().transform(new Point2D.Double(70, 70), null));
        // The base map's theme comes first, then the request's themes in the order they were
        // added.
        assertArrayEquals(new String[] {"PARKS", "CITIES", "ROADS"}, res.getThemeNames());
        assertEquals(0, res.getStatus());

        // Format 14 answers encoded image bytes. With a transparent background, the empty pixel
        // reads as ARGB 0.
        r.setImageFormat(14);
        r.setBgTransparent(true);
        img = ImageIO.read(new ByteArrayInputStream((byte[]) s.renderMap(r).getImageData()));
        assertFeatures(img, 0);
        // JPEG holds no transparency: the map is put on white
        r.setImageFormat(22);
        img = ImageIO.read(new ByteArrayInputStream((byte[]) s.renderMap(r).getImageData()));
        // Only the top four bits of each channel are compared, since JPEG compression can shift
        // white slightly.
        assertEquals(0xf0f0f0, rgb(img, 190, 120) & 0xf0f0f0);

        // Format 0 answers a Swing ImageIcon. The whole response is serialized and read back, so
        // the image and its rotation must survive Java serialization.
        r.setImageFormat(0);
        r.setBgTransparent(false);
        r.setRotation(90);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(s.renderMap(r));
        res = (MapResponse) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(90.0, res.getRotation());
        img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().drawImage(((ImageIcon) res.getImageData()).getImage(), 0, 0, null);
        // turned counter-clockwise: the city at pixel (140, 60) moves to (60, 60)
        assertEquals(0xff0000, rgb(img, 60, 60));

        // With no image base URL, format 3 answers a file: URI that points at the saved image.
        c.imageBaseURL = null;
        r.setImageFormat(3);
        url = (String) s.renderMap(r).getImageData();
        assertTrue(new File(new URI(url)).isFile(), url);
        // A null request gives null. The counter then stands at five: one for each real render
        // since the server was built, and none for the null one.
        assertNull(s.renderMap(null));
        assertEquals(5, c.numMapRequests);
    }

    @Test
    public void windowComesFromBoxCenterAndSizeScaleOrData() throws Exception
    {
        MapServerImpl s = server("");
        MapRequest r = request(0);
        // This 100 x 50 area on a square device is stretched in y about its centre from 50 to 100
        // units, giving -25 to 75.
        r.setMapBounds(new MapBounds(0, 0, 100, 50, 0, true));
        assertArrayEquals(new double[] {0, -25, 100, 75}, s.renderMap(r).getMBR());
        r.setDeviceSize(new Dimension(200, 100));
        // Centre (50, 50) and size 20 on a 200 x 100 device keep a height of 20 and take a width
        // of 40 from the 2:1 aspect: x from 30 to 70, y from 40 to 60.
        r.setMapBounds(new MapBounds(50, 50, 20.0, 0));
        assertArrayEquals(new double[] {30, 40, 70, 60}, s.renderMap(r).getMBR());
        // 1:4207285 on 100 pixels at 96 dpi is 111317 m: about one degree, or 111317 units of 1 m
        r.setDeviceSize(new Dimension(100, 100));
        r.setMapBounds(new MapBounds(0, 0, 4207285L, 8307));
        double[] mbr = s.renderMap(r).getMBR();
        assertEquals(1.0, mbr[3] - mbr[1], 1e-3);
        r.setMapBounds(new MapBounds(0, 0, 4207285L, 3857));
        mbr = s.renderMap(r).getMBR();
        assertEquals(111317, mbr[3] - mbr[1], 1);
        // Without bounds, the window is the data extent of the themes, which with both cities runs
        // from (70, 70) to (200, 200).
        r.setMapBounds(null);
        r.getMapDefinition().addTheme(theme(1, "CITIES"));
        assertArrayEquals(new double[] {70, 70, 200, 200}, s.renderMap(r).getMBR());
    }

    static void assertFails(String message, MapServerImpl s, MapRequest r)
    {
        // The exception message must equal the expected text exactly, not just contain it.
        assertEquals(message, assertThrows(OMSException.class, () -> s.renderMap(r)).getMessage());
    }

    @Test
    public void refusesRequestsItCannotServe() throws Exception
    {
        MapServerImpl s = server("");
        MapperConfig c = RealWorker.getConfig();
        // With no configuration in RealWorker, any request is refused with MAPVIEWER-00017; the
        // configuration is put back at once for the following steps.
        RealWorker.setConfig(null);
        assertFails(MSBundle.getMsg("MAPVIEWER-00017"), s, request(14));
        RealWorker.setConfig(c);
        // A bare MapRequest, with no map definition, fails with MAPVIEWER-00021.
        assertFails(MSBundle.getMsg("MAPVIEWER-00021"), s, new MapRequest());
        MapRequest none = request(14);
        none.getMapDefinition().setMapDataSource("none");
        assertFails(MSBundle.getMsg("MAPVIEWER-00019"), s, none);

        // Holding the only mapper of mv and cutting the wait to 100 ms makes the next request time
        // out. The finally block restores both, so the later steps can get a mapper again.
        MapMaker busy = c.getPool().getMapper(1000, "mv");
        long wait = RealWorker.mapperTimeout;
        RealWorker.mapperTimeout = 100;
        try {
            assertFails(MSBundle.getMsg("MAPVIEWER-00002"), s, request(14));
        } finally {
            RealWorker.mapperTimeout = wait;
            c.getPool().freeMapper((oracle.sdovis.DBMapMaker) busy);
        }

        // Without an image folder, URL format 13 has nowhere to save the image.
        c.saveImagesAt = null;
        assertFails(MSBundle.getMsg("MAPVIEWER-00006"), s, request(13));
        MapRequest empty = request(14);
        empty.setDeviceSize(new Dimension(0, 0));
        assertFails(MSBundle.getMsg("MAPVIEWER-00007"), s, empty);
        assertFails("image format SVG_URL is not supported.", s, request(15));
        MapRequest unknown = request(14);
        unknown.getMapDefinition().addTheme(theme(1, "NONE"));
        assertFails("cannot find theme NONE", s, unknown);
        // the mapper is handed back after a failure
        assertEquals(1, c.getPool().getNumberOfAvailableMappers("mv"));
    }

    @Test
    public void selectsFeaturesAndAnswersDirectInfoRequests() throws Exception
    {
        MapServerImpl s = server("");
        // The area given by 60, 60, 20, 20 holds Oslo only. The answered columns leave out the
        // geometry column, while each feature still carries its geometry.
        LocalTheme t = s.getSelectedFeatureAsTheme("mv", theme(1, "CITIES"), null, 60, 60, 20, 20);
        assertEquals("CITIES", t.getName());
        assertArrayEquals(new String[] {"ID", "NAME"}, t.getColumns());
        assertEquals(1, t.getFeatures().length);
        assertEquals("Oslo", t.getFeatures()[0].getValues()[1]);
        assertEquals("POINT (70 70)", t.getFeatures()[0].getGeometry().getJTSGeometry().toText());
        assertEquals(MSBundle.getMsg("MAPVIEWER-00019"), assertThrows(OMSException.class,
            () -> s.getSelectedFeatureAsTheme("none", theme(1, "CITIES"), null, 0, 0, 1, 1)).getMessage());

        // The first row holds column names and each later row one feature; only Oslo lies close
        // enough to the points given.
        String[][] rows = s.getAttributes("mv", null, "71,20", "70,20", "2", "CITIES", null);
        assertArrayEquals(new String[][] {{"ID", "NAME"}, {"1", "Oslo"}}, rows);
        // no theme list: the themes of the base map; one distance for every point
        rows = s.getAttributes("mv", "BASE", "0,25", "0,25", "1", null, null);
        assertArrayEquals(new String[][] {{"ID"}, {"7"}}, rows);
        assertEquals(2, RealWorker.getConfig().numInfoRequests);

        RealWorker.getConfig().disableDirectInfoReq = true;
        assertEquals(MSBundle.getMsg("MAPVIEWER-00113"), assertThrows(OMSException.class,
            () -> s.getAttributes("mv", null, "70", "70", "1", "CITIES", null)).getMessage());
    }

    @Test
    public void addsImageMarkersFromUrls() throws Exception
    {
        MapServerImpl s = server("");
        // Two solid 6 x 6 markers, blue and magenta, are written as PNG files and registered under
        // their file: URLs. They are placed at world (20, 50) and (80, 50), which are pixels (40,
        // 100) and (160, 100).
        String[] urls = new String[2];
        int[] colours = {0x0000ff, 0xff00ff};
        GeoFeature[] points = new GeoFeature[2];
        for (int m = 0; m < 2; m++)
        {
            BufferedImage marker = new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 36; i++)
                marker.setRGB(i % 6, i / 6, colours[m]);
            File png = tmp.resolve("marker" + m + ".png").toFile();
            ImageIO.write(marker, "png", png);
            urls[m] = png.toURI().toString();
            assertFalse(s.markerStyleExists(urls[m]));
            s.addImageMarkerFromURL(urls[m], "mv");
            points[m] = feature("POINT(" + (20 + 60 * m) + " 50)", urls[m], null);
        }
        // each marker is cached under its own URL
        for (String url : urls)
        {
            assertTrue(s.markerStyleExists(url));
            assertTrue(s.styleExists(url, "mv"));
        }
        assertFalse(s.markerStyleExists("mv"));

        MapRequest r = request(14);
        r.setGeoFeatures(points);
        BufferedImage img = ImageIO.read(new ByteArrayInputStream((byte[]) s.renderMap(r).getImageData()));
        assertEquals(0x0000ff, rgb(img, 40, 100));
        assertEquals(0xff00ff, rgb(img, 160, 100));
        // Pixel (44, 100) lies past the 6-pixel blue marker centred near x = 40, so the background
        // shows there.
        assertEquals(0xffffff, rgb(img, 44, 100));

        File text = tmp.resolve("marker.txt").toFile();
        Files.writeString(text.toPath(), "no image");
        // Text that is no URL, a file that is no image and a file that does not exist all fail
        // with the same MAPVIEWER-00014 message.
        for (String bad : new String[] {"no url", text.toURI().toString(), tmp.resolve("none.png").toUri().toString()})
            assertEquals(MSBundle.getMsg("MAPVIEWER-00014"),
                         assertThrows(OMSException.class, () -> s.addImageMarkerFromURL(bad, "mv")).getMessage(), bad);
    }

    @Test
    public void managesDataSourcesAndListsTheirMetadata() throws Exception
    {
        MapServerImpl s = server("");
        String port = "" + TestDatabase.port();
        // the arguments reach the configuration by position: data source, container, user,
        // password, TNS name, host, port, database, mode, connections, mappers, JDBC FOI
        s.addMapDataSource("more", null, "mvdemo", "secret", null, "localhost", port, sid, "thin", 3, 1, false);
        // Names are looked up ignoring case: added as "more", found as "MORE".
        assertTrue(s.mapDataSourceExists("MORE"));
        // Names are listed in the order the data sources were added.
        assertArrayEquals(new String[] {"mv", "more"}, s.listDataSourceNames());
        assertTrue(s.listDataSources().contains("<map_data_source name=\"more\" host=\"localhost\""));
        // Redefining with two mappers rebuilds the pool of "more", which then has two free
        // mappers.
        s.redefineDataSource("more", null, "mvdemo", "secret", null, "localhost", port, sid, "thin", 3, 2, false);
        assertEquals(2, RealWorker.getConfig().getPool().getNumberOfAvailableMappers("more"));
        assertTrue(s.removeDataSource("more", "secret"));
        assertFalse(s.mapDataSourceExists("more"));

        assertArrayEquals(new String[] {"BASE"}, s.listMaps("mv"));
        assertArrayEquals(new String[] {"CITIES", "PARKS"}, s.listPredefinedThemes("mv"));
        // The two-argument list is empty for BASE, while the scales list still names PARKS, the
        // theme of BASE.
        assertEquals(0, s.listPredefinedThemes("mv", "BASE").length);
        assertEquals("PARKS", s.listPredefinedThemesScales("mv", "BASE")[0][0]);
        assertEquals("CITIES", s.listPredefinedThemesWithMetadata("mv")[0][0]);
        assertArrayEquals(new String[] {"L.BLUE"}, s.listStyles("mv", "LINE"));
        assertEquals("LIVE", s.listWorkspaceName("mv"));
        assertArrayEquals(new String[] {"LIVE", "LATEST", "LATEST"}, s.listWorkspaceSession("mv"));
        // Style editing calls are refused with a fixed message, whichever style is named.
        assertEquals("This request type has been disabled.", assertThrows(OMSException.class, () -> s.addStyle("S", "<style/>")).getMessage());
        assertEquals("This request type has been disabled.", assertThrows(OMSException.class, () -> s.deleteStyle("M.RED")).getMessage());
    }

    /**
     * Renders r and reads the pixel in row 60, which is world y = 70, where the city lies.
     */
    static int cityPixel(MapServerImpl s, MapRequest r, int x) throws Exception
    {
        return rgb(ImageIO.read(new ByteArrayInputStream((byte[]) s.renderMap(r).getImageData())), x, 60);
    }

    @Test
    public void clearedCachesRedrawFromTheDatabase() throws Exception
    {
        MapServerImpl s = server("");
        MapRequest r = request(14);
        r.getMapDefinition().addTheme(theme(1, "CITIES"));
        assertEquals(0xff0000, cityPixel(s, r, 140));
        MetadataTest.sql(sid, "update CITIES set GEOM = 'SRID=8307;POINT(30 70)' where ID = 1",
                         "update USER_SDO_STYLES set DEFINITION = '<style shape=\"square\" size=\"10\" fill=\"#ffff00\"/>'");
        // After the database changes, the theme data cache still draws the city at its old place
        // and the style cache keeps it red.
        assertEquals(0xff0000, cityPixel(s, r, 140));
        s.clearThemeDataCache("mv", "CITIES");
        // Clearing the theme data moves the city to x = 30, pixel 60, but leaves the cached red
        // style.
        assertEquals(0xff0000, cityPixel(s, r, 60));
        MetadataTest.sql(sid, "update CITIES set GEOM = 'SRID=8307;POINT(80 70)' where ID = 1");
        s.clearAllThemeDataCaches("mv");
        assertEquals(0xff0000, cityPixel(s, r, 160));
        // Only clearCache also drops the styles, so the city turns yellow at x = 80, pixel 160.
        s.clearCache("mv");
        assertEquals(0xffff00, cityPixel(s, r, 160));
        MapperPool pool = RealWorker.getConfig().getPool();
        // restart builds a new mapper pool, and maps still draw from the database afterwards.
        s.restart();
        assertNotSame(pool, RealWorker.getConfig().getPool());
        assertEquals(0xffff00, cityPixel(s, r, 160));
    }
}
