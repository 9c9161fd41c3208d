package oracle.sdovis;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's cache of spatial reference systems of one data source.
 * CONTRACT SKELETON: filled by the XML request work (issue 5).
 */
public class SRSCache
{
  private final String dataSource;

  public SRSCache(String dataSource)
  {
    this.dataSource = dataSource;
  }

  public boolean isGeodetic(int srid) throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }
}
