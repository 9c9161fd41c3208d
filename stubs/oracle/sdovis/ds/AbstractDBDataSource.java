package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the rendering engine's database-backed data source.
 */
public abstract class AbstractDBDataSource implements DataSourceI
{
  private final ThemeCache themeCache = new ThemeCache(this);
  private final BasemapCache basemapCache = new BasemapCache(this);
  private final StyleCache styleCache = new StyleCache(this);

  /**
   * A connection to the data source's database; the caller closes it, which hands it back.
   */
  public abstract Connection getConnection() throws SQLException;

  public abstract String getUser();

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
}
