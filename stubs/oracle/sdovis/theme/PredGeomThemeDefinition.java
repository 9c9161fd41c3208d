package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ThemeStyleInfo;

/**
 * Stand-in for the rendering engine's definition of a stored geometry theme: the features of a
 * geometry column of its base table.
 */
public class PredGeomThemeDefinition extends ThemeDefinition
{
  public PredGeomThemeDefinition(BasicThemeInfo info, String[] labelColumns, ThemeStyleInfo[] styles,
                                 Field[] attrColumns)
  {
    super(info, labelColumns, styles, attrColumns);
  }

  public String getBaseTable() throws OMSException
  {
    return getBasicThemeInfo().getBaseTable();
  }
}
