package oracle.mapviewer.share;

import java.io.Serializable;

/**
 * One rendering rule of a theme: a style with the columns that feed it, and an optional sub-style
 * whose named property changes with its own columns.
 */
public class RenderingRule implements Serializable
{
  private String styleName;
  private String[] styleColumns;
  private String subStyleName;
  private String[] subStyleColumns;
  private String subStyleChangeProperty;

  public void setStyleName(String name)
  {
    styleName = name;
  }

  public void setStyleColumns(String[] columns)
  {
    styleColumns = columns;
  }

  public void setSubStyleName(String name)
  {
    subStyleName = name;
  }

  public void setSubStyleColumns(String[] columns)
  {
    subStyleColumns = columns;
  }

  public void setSubStyleChangeProperty(String property)
  {
    subStyleChangeProperty = property;
  }
}
