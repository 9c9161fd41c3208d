package oracle.sdovis.ds;

import java.util.List;

import oracle.lbs.mapserver.core.OMSException;
import oracle.sdovis.BaseMap;

/**
 * Stand-in for the rendering engine's cache of one data source's base maps (USER_SDO_MAPS).
 * CONTRACT SKELETON: the loading is filled by the metadata work (issue 4).
 */
public class BasemapCache
{
  protected final DataSourceI dataSource;

  public BasemapCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  /**
   * The named base map, loaded on first use; null for an unknown base map.
   */
  public BaseMap getOrLoadBasemap(String name)
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public BasemapStore getBasemapStore() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The stored base maps of the data source.
   */
  public static class BasemapStore
  {
    public List getBasemapNames() throws OMSException
    {
      throw new UnsupportedOperationException("not yet written");
    }
  }
}
