package oracle.sdovis;

import java.io.Serializable;

/**
 * Stand-in for the rendering engine's legend entry: a style shown with its text, a column title
 * (text only) or a separator (neither), with its text size (0 for the profile's), tabs of
 * indentation and, where given, the size of the style's sample in pixels.
 */
public class LegendEntry implements Serializable
{
  private final String styleName;
  private final String text;
  private final boolean title;
  private int textSize;
  private int tabs;
  private int width = -1;
  private int height = -1;

  LegendEntry(String styleName, String text, boolean title)
  {
    this.styleName = styleName;
    this.text = text;
    this.title = title;
  }

  public void addTab()
  {
    tabs++;
  }

  public void setTextSize(int size)
  {
    textSize = size;
  }

  /**
   * The size of the style's sample; -1 for a side the request leaves to the profile.
   */
  public void setUserSpcifiedDimensioin(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
}
