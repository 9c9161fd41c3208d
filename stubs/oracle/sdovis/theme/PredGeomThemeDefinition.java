package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's definition of a stored geometry theme.
 * CONTRACT SKELETON: filled by the metadata work (issue 4).
 */
public class PredGeomThemeDefinition extends ThemeDefinition
{
  public String getBaseTable() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }
}
