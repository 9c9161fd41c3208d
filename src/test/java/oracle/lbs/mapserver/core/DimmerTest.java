/*
 * Tests Dimmer, which scans a configuration file for data source passwords and rewrites those
 * marked with a leading '!'. Each test writes a file into a temporary folder and calls
 * startChecking, which counts the data sources outside XML comments. It then calls rewritePasswd:
 * true stores an encAsc encoding in the file, false stores an {MV} alias whose password the
 * credential store holds.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DimmerTest
{
  @TempDir
  Path dir;

  private String config(String body) throws Exception
  {
    Path f = dir.resolve("mapViewerConfig.xml");
    Files.writeString(f, "<?xml version=\"1.0\"?>\n<MapperConfig>\n" + body + "</MapperConfig>\n");
    return f.toString();
  }

  /**
   * Takes the first jdbc_password after the given name attribute within one element. The caller
   * cuts the text at the comment's end first, so the commented copy with the same name is not
   * matched.
   */
  private static String passwordOf(String content, String name)
  {
    Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*jdbc_password=\"([^\"]*)\"").matcher(content);
    assertTrue(m.find(), name);
    return m.group(1);
  }

  @Test
  void encodesMarkedPasswordsAndLeavesCommentsAlone() throws Exception
  {
    String file = config("<!-- <map_data_source name=\"old\" jdbc_password=\"!gone\"/> -->\n"
        + "<map_data_source name=\"old\" jdbc_host=\"h\" jdbc_password=\"!tiger\"/>\n"
        + "<map_data_source name=\"done\" jdbc_password=\"" + ChecksumHelper.encAsc("x") + "\"/>\n");
    Dimmer d = new Dimmer(file);
    // Three elements are written, but the commented one is not counted.
    assertEquals(2, d.startChecking());

    String content = d.rewritePasswd(true);
    assertTrue(content.contains("jdbc_password=\"!gone\""));
    String stored = passwordOf(content.substring(content.indexOf("-->")), "old");
    assertTrue(stored.length() >= 32);
    assertEquals("tiger", ChecksumHelper.decAsc(stored));
  }

  @Test
  void storesPasswordInCredentialStoreUnderAlias() throws Exception
  {
    Dimmer d = new Dimmer(config("<map_data_source name=\"MVDEMO\" jdbc_password=\"!scott\"/>\n"));
    d.startChecking();
    String content = d.rewritePasswd(false);
    assertEquals("{MV}mvdemo", passwordOf(content, "MVDEMO"));
    assertEquals("scott", CSHelper.decrypt("{MV}mvdemo"));
  }

  @Test
  void nothingToRewriteGivesNull() throws Exception
  {
    Dimmer d = new Dimmer(config("<map_data_source name=\"a\" jdbc_password=\"" + ChecksumHelper.encAsc("p") + "\"/>\n"));
    assertEquals(1, d.startChecking());
    // With no '!' password left there is nothing to rewrite, and null says so.
    assertNull(d.rewritePasswd(true));
  }
}
