package oracle.sdovis;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import oracle.sdovis.ds.AbstractDBDataSource;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.ds.DataSourceI;

/**
 * Stand-in for the rendering engine's map maker of a registered data source. Besides its styles it
 * caches the features of themes it has drawn (by upper-case theme name) and the SRIDs of tables
 * (by owner-qualified table name); the drawing work fills both. Clearing these also clears the
 * data source's cached theme, base map and style metadata, so that it is read again.
 */
public class DBMapMaker extends MapMaker
{
  protected final Map<String, Object> themeData = new Hashtable<String, Object>();
  protected final Map<String, Integer> tableSrids = new Hashtable<String, Integer>();

  /**
   * Fails when the data source is not registered or its database cannot be reached.
   */
  public DBMapMaker(String dataSource) throws Exception
  {
    super(dataSource);
    DataSourceI ds = DSManager.get(dataSource);
    if (ds == null)
      throw new Exception("data source " + dataSource + " is not registered.");
    if (ds instanceof AbstractDBDataSource)
      ((AbstractDBDataSource) ds).getConnection().close();
  }

  /**
   * A connection of the master data source, which the caller closes; null when the data source
   * has no database.
   */
  public Connection getJDBCConnection() throws SQLException
  {
    DataSourceI ds = DSManager.get(masterDataSource);
    if (!(ds instanceof AbstractDBDataSource))
      return null;
    return ((AbstractDBDataSource) ds).getConnection();
  }

  /**
   * Empties the theme data cache and the data source's metadata caches.
   */
  public void clear()
  {
    themeData.clear();
    AbstractDBDataSource ds = dbDataSource();
    if (ds != null)
    {
      ds.getThemeCache().clear();
      ds.getBasemapCache().clear();
      ds.getStyleCache().clear();
    }
  }

  public void clearOwnerTableSridCache()
  {
    tableSrids.clear();
  }

  /**
   * Drops the cached features and definition of one theme of the given data source.
   */
  public void invalidateThemeDataCache(String themeName, String dataSource)
  {
    if (masterDataSource.equalsIgnoreCase(dataSource))
    {
      themeData.remove(themeName.toUpperCase());
      AbstractDBDataSource ds = dbDataSource();
      if (ds != null)
        ds.getThemeCache().remove(themeName);
    }
  }

  /**
   * Drops the cached features and definitions of every theme of the given data source.
   */
  public void inavlidateAllThemeDataCaches(String dataSource)
  {
    if (masterDataSource.equalsIgnoreCase(dataSource))
    {
      themeData.clear();
      AbstractDBDataSource ds = dbDataSource();
      if (ds != null)
        ds.getThemeCache().clear();
    }
  }

  /**
   * The master data source where it has a database (only such a data source has metadata).
   */
  private AbstractDBDataSource dbDataSource()
  {
    DataSourceI ds = DSManager.get(masterDataSource);
    return ds instanceof AbstractDBDataSource ? (AbstractDBDataSource) ds : null;
  }

  public void destroy() throws Exception
  {
    super.destroy();
    themeData.clear();
    tableSrids.clear();
  }
}
