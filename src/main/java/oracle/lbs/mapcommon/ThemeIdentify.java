package oracle.lbs.mapcommon;

import java.io.Serializable;

/**
 * An identify request on one theme: the features picked by key (select list) or by the pixel the
 * user clicked, and the style that highlights them.
 */
public class ThemeIdentify implements Serializable
{
  public String themeName;
  public String highlightFeatureStyleName;
  public String[] selectList;
  public int[] userClick;
}
