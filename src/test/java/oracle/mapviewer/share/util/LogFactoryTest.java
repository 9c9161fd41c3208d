/*
 * Configures the MAPVIEWER logger through setMapViewerGlobalConfigs. It checks the level and the
 * line written to a file output, then checks that an empty level leaves the level unchanged.
 */
package oracle.mapviewer.share.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFactoryTest
{
  @Test
  void appliesLevelAndWritesToFileOutput(@TempDir Path dir) throws Exception
  {
    Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);
    Path file = dir.resolve("mv.log");
    Properties props = new Properties();
    props.put("log_level", "finest");
    props.put("log_thread_name", "true");
    props.put("log_time", "false");
    // Only the second output, a file path, is given; the first is null.
    LogFactory.setMapViewerGlobalConfigs(props, new String[] { null, file.toString() });
    try
    {
      assertEquals(Level.FINEST, log.getLevel());
      log.finest("hello from the map server");
      String line = Files.readString(file);
      // log_time false leaves no time in the line, and log_thread_name puts the thread's name in
      // brackets at its start.
      assertTrue(line.startsWith("[" + Thread.currentThread().getName() + "] FINEST hello from the map server"), line);

      // an empty level, as a missing attribute reads, leaves the level alone
      props.put("log_level", "");
      LogFactory.setMapViewerGlobalConfigs(props, new String[0]);
      assertEquals(Level.FINEST, log.getLevel());
    }
    finally
    {
      // Restored to info on System.err, so later tests do not log at finest into this test's
      // temporary file.
      props.put("log_level", "info");
      LogFactory.setMapViewerGlobalConfigs(props, new String[] { "System.err" });
    }
  }
}
