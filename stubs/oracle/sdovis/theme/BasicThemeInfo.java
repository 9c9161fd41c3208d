package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's basic facts of a stored theme.
 * CONTRACT SKELETON: filled by the metadata work (issue 4).
 */
public class BasicThemeInfo
{
  public String getBaseTable() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public String getKeyColumn() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public String getSpatialColumn() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public int getSrid() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public String getType() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }
}
