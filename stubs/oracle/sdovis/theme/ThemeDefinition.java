package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ThemeStyleInfo;

/**
 * Stand-in for the rendering engine's definition of a stored theme (a row of USER_SDO_THEMES):
 * its basic facts, its styling rules and its attribute columns.
 */
public class ThemeDefinition
{
  private final BasicThemeInfo info;
  private final String[] labelColumns;
  private final ThemeStyleInfo[] styles;
  private final Field[] attrColumns;

  protected ThemeDefinition(BasicThemeInfo info, String[] labelColumns, ThemeStyleInfo[] styles,
                            Field[] attrColumns)
  {
    this.info = info;
    this.labelColumns = labelColumns;
    this.styles = styles;
    this.attrColumns = attrColumns;
  }

  public BasicThemeInfo getBasicThemeInfo() throws OMSException
  {
    return info;
  }

  public Field[] getDistinctAttrColumns() throws OMSException
  {
    return attrColumns;
  }

  /**
   * The label column of each styling rule, in order; null for a rule without labels.
   */
  public String[] getLabelColumns() throws OMSException
  {
    return labelColumns;
  }

  /**
   * The theme's styles; the callers pass null. Rule by rule: the rule's feature style, then its
   * label style if it has one.
   */
  public ThemeStyleInfo[] getStyleList(Object filter) throws OMSException
  {
    return styles;
  }
}
