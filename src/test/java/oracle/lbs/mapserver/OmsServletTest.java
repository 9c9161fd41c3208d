/*
 * Runs the map servlet inside an embedded Jetty server on a free port, against the H2 test
 * database, and drives it over HTTP. start() seeds a red colour style, writes a configuration with
 * one data source into the temporary web root, and mounts the servlet at /omserver. A
 * DefaultServlet serves the saved images from the same root. The tests post form-encoded XML and
 * check one of three answers: the image behind a returned URL, a streamed PNG, or the oms_error
 * document returned for bad input.
 */
package oracle.lbs.mapserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import oracle.lbs.mapserver.core.MSBundle;
import oracle.xml.parser.v2.DOMParser;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The web application in a servlet host: the servlet loads WEB-INF/conf/mapViewerConfig.xml of the
 * web root, answers map requests and serves the saved images.
 */
class OmsServletTest
{
  @TempDir
  static Path web;

  private static Server jetty;
  private static String base;
  private static final HttpClient client = HttpClient.newHttpClient();

  @BeforeAll
  static void start() throws Exception
  {
    // MERGE keyed on NAME makes the seeding repeatable when the JVM-wide database server already
    // holds WEBDB with this style.
    try (Connection c = TestDatabase.connect("WEBDB", "mvdemo", "secret"); Statement s = c.createStatement())
    {
      s.execute("MERGE INTO USER_SDO_STYLES (NAME, TYPE, DEFINITION) KEY (NAME) VALUES ('C.RED', 'COLOR', '<style fill=\"#ff0000\" stroke=\"#ff0000\"/>')");
    }
    Path conf = Files.createDirectories(web.resolve("WEB-INF/conf"));
    // The password starts with '!', the same mark DimmerTest treats as a clear-text password. With
    // a single mapper, every request goes through the same map maker.
    Files.writeString(conf.resolve("mapViewerConfig.xml"), "<MapperConfig>"
        + "<map_data_source name=\"mvdemo\" jdbc_host=\"localhost\" jdbc_port=\"" + TestDatabase.port()
        + "\" jdbc_sid=\"WEBDB\" jdbc_user=\"mvdemo\" jdbc_password=\"!secret\" number_of_mappers=\"1\"/></MapperConfig>");

    // Port 0 lets the system choose a free port, which is read back through getURI once the server
    // has started.
    jetty = new Server(0);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/mapviewer");
    context.setResourceBase(web.toString());
    // Init order 1 starts the servlet, and so loads the configuration, when the context starts
    // rather than on the first request.
    context.addServlet(oms.class, "/omserver").setInitOrder(1);
    context.addServlet(DefaultServlet.class, "/");
    jetty.setHandler(context);
    jetty.start();
    base = "http://localhost:" + jetty.getURI().getPort() + "/mapviewer";
  }

  @AfterAll
  static void stop() throws Exception
  {
    jetty.stop();
  }

  /**
   * A null request sends an empty form body with no xml_request parameter at all, the case checked
   * for MAPVIEWER-00001.
   */
  private static HttpResponse<byte[]> post(String xml) throws Exception
  {
    String form = xml == null ? "" : "xml_request=" + URLEncoder.encode(xml, StandardCharsets.UTF_8);
    return client.send(HttpRequest.newBuilder(URI.create(base + "/omserver"))
        .header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofByteArray());
  }

  private static String request(String format)
  {
    return "<map_request datasource='mvdemo' format='" + format + "' width='200' height='100' bgcolor='#ffffff'>"
        + "<box><coordinates>0,0 20,10</coordinates></box>"
        + "<geoFeature render_style='C.RED'><geometricProperty><Polygon><outerBoundaryIs><LinearRing>"
        + "<coordinates>0,0 10,0 10,10 0,10 0,0</coordinates></LinearRing></outerBoundaryIs></Polygon>"
        + "</geometricProperty></geoFeature></map_request>";
  }

  /**
   * The box from (0, 0) to (20, 10) on 200 x 100 pixels gives 10 pixels per unit. The 10 x 10
   * square therefore fills the left half: pixel (50, 50) is red from C.RED and (150, 50) is the
   * white background. Alpha is masked off before comparing.
   */
  private static void checkMap(byte[] png) throws Exception
  {
    BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
    assertEquals(200, img.getWidth());
    assertEquals(100, img.getHeight());
    assertEquals(0xff0000, img.getRGB(50, 50) & 0xffffff);
    assertEquals(0xffffff, img.getRGB(150, 50) & 0xffffff);
  }

  @Test
  void mapRequestAnswersXmlWithAnImageUrl() throws Exception
  {
    String xml = new String(post(request("PNG_URL")).body(), StandardCharsets.UTF_8);
    Matcher m = Pattern.compile("<map_content url=\"([^\"]+)\"").matcher(xml);
    assertTrue(m.find(), xml);
    // The image must be served from the servlet's own context, where DefaultServlet maps /images/
    // onto files under the web root.
    assertTrue(m.group(1).startsWith(base + "/images/"), m.group(1));
    HttpResponse<byte[]> img = client.send(HttpRequest.newBuilder(URI.create(m.group(1))).build(),
                                           HttpResponse.BodyHandlers.ofByteArray());
    assertEquals(200, img.statusCode());
    checkMap(img.body());
  }

  @Test
  void streamFormatAnswersTheImage() throws Exception
  {
    HttpResponse<byte[]> r = post(request("PNG_STREAM"));
    assertEquals("image/png", r.headers().firstValue("Content-Type").orElse(""));
    checkMap(r.body());
  }

  @Test
  void errorsAnswerTheirMessages() throws Exception
  {
    // Each pair is a request body and the message key whose text the error must contain. The empty
    // key only checks that malformed XML still comes back as an oms_error document.
    String[][] cases = {
      { null, "MAPVIEWER-00001" },
      { "<map_data_source_list/>", "MAPVIEWER-00020" },
      { "<map_request format='PNG_URL'/>", "MAPVIEWER-00021" },
      { "<map_request", "" },
    };
    for (String[] c : cases)
    {
      DOMParser parser = new DOMParser();
      parser.parse(new StringReader(new String(post(c[0]).body(), StandardCharsets.UTF_8)));
      Element error = parser.getDocument().getDocumentElement();
      assertEquals("oms_error", error.getTagName());
      assertTrue(error.getTextContent().contains(c[1].length() > 0 ? MSBundle.getMsg(c[1]) : ""), error.getTextContent());
    }
  }
}
