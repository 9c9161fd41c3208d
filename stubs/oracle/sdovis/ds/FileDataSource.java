package oracle.sdovis.ds;

import java.io.File;

/**
 * Stand-in for the rendering engine's data source whose map data lies in files under a root
 * folder; it has no database.
 */
public class FileDataSource implements DataSourceI
{
  final File rootFolder;
  private final ThemeCache themeCache = new ThemeCache(this);
  private final BasemapCache basemapCache = new BasemapCache(this);
  private final StyleCache styleCache = new StyleCache(this);

  /**
   * Fails when the folder does not exist.
   */
  public FileDataSource(String rootFolder) throws Exception
  {
    this.rootFolder = new File(rootFolder);
    if (!this.rootFolder.isDirectory())
      throw new Exception("data source folder " + rootFolder + " does not exist.");
  }

  public ThemeCache getThemeCache()
  {
    return themeCache;
  }

  public BasemapCache getBasemapCache()
  {
    return basemapCache;
  }

  public StyleCache getStyleCache()
  {
    return styleCache;
  }

  public void close()
  {
  }
}
