package oracle.lbs.mapcommon;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A non-spatial data provider joined to a theme of the request: the provider's id and parameters,
 * the theme, its spatial key column, the style for the joined features and whether features
 * without a match are shown. The context objects (the servlet request and session) only live in
 * the server process, so they are not serialised.
 */
public class NsDpInfo implements Serializable
{
  private String dpId;
  private String theme;
  private String customRenderStyle;
  private boolean showUnmatched;
  private String joinColumnSpatial;
  private Properties dpParams;
  private transient Hashtable contextObjects;

  public void setDpId(String id)
  {
    dpId = id;
  }

  public String getDpId()
  {
    return dpId;
  }

  public void setTheme(String name)
  {
    theme = name;
  }

  public void setCustomRenderStyle(String style)
  {
    customRenderStyle = style;
  }

  public void setShowUnmatched(boolean flag)
  {
    showUnmatched = flag;
  }

  public void setJoinColumnSpatial(String column)
  {
    joinColumnSpatial = column;
  }

  public void setDpParams(Properties params)
  {
    dpParams = params;
  }

  public void setContextObjects(Hashtable objects)
  {
    contextObjects = objects;
  }
}
