package oracle.lbs.webmapserver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import oracle.mapviewer.share.util.LogFactory;

/**
 * Mapping of EPSG codes to database SRIDs, loaded from a custom mapping file. The file holds one
 * pair a line, "epsg_code,srid"; blank lines and lines starting with '#' are skipped.
 */
public class EPSG2SDO
{
  private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

  /**
   * EPSG code to SRID, as read from the mapping files loaded so far.
   */
  public static final Map<Integer, Integer> customMappings = new ConcurrentHashMap<Integer, Integer>();

  /**
   * Adds the file's pairs to the mapping. A bad line is logged and skipped; an unreadable file is
   * logged.
   */
  public static void loadFromCustomMapFile(String fileName)
  {
    try (BufferedReader in = new BufferedReader(new FileReader(fileName)))
    {
      String line;
      while ((line = in.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        String[] pair = line.split(",");
        try
        {
          customMappings.put(Integer.valueOf(pair[0].trim()), Integer.valueOf(pair[1].trim()));
        }
        catch (RuntimeException ex)
        {
          log.warning("invalid SRS mapping line: " + line);
        }
      }
    }
    catch (Exception ex)
    {
      log.warning("cannot load SRS mapping file " + fileName + ": " + ex.getMessage());
    }
  }
}
