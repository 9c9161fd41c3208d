package oracle.mapviewer.share;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;

/**
 * A north arrow drawn on the map: the marker style that draws it, and where given its location
 * and size in pixels.
 */
public class NorthArrow implements Serializable
{
  private String style;
  private Point location;
  private Dimension size;

  public void setStyle(String style)
  {
    this.style = style;
  }

  public String getStyle()
  {
    return style;
  }

  public void setLocation(int x, int y)
  {
    location = new Point(x, y);
  }

  public void setSize(int width, int height)
  {
    size = new Dimension(width, height);
  }
}
