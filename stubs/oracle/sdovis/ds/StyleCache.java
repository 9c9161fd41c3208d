package oracle.sdovis.ds;

import java.util.List;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's cache of one data source's styles (USER_SDO_STYLES).
 * CONTRACT SKELETON: the loading is filled by the metadata work (issue 4).
 */
public class StyleCache
{
  protected final DataSourceI dataSource;

  public StyleCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  public StyleStore getStyleStore() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The stored styles of the data source.
   */
  public static class StyleStore
  {
    /**
     * The names of the styles of the type (COLOR, MARKER, LINE, AREA, TEXT or ADVANCED), or of
     * all styles for null.
     */
    public List getStyleNames(String type) throws OMSException
    {
      throw new UnsupportedOperationException("not yet written");
    }
  }
}
