package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ThemeStyleInfo;

/**
 * Stand-in for the rendering engine's definition of a stored theme (a row of USER_SDO_THEMES).
 * CONTRACT SKELETON: filled by the metadata work (issue 4).
 */
public class ThemeDefinition
{
  public BasicThemeInfo getBasicThemeInfo() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public Field[] getDistinctAttrColumns() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public String[] getLabelColumns() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The theme's styles; the callers pass null.
   */
  public ThemeStyleInfo[] getStyleList(Object filter) throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }
}
