package oracle.mapviewer.share;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * A scale bar drawn on the map: its mode, position and offsets, length hint, label font, halo,
 * position and colour, its two bar colours and whether distances are measured in WGS 84.
 * Unset values (null or 0) leave the choice to the renderer.
 */
public class ScaleBar implements Serializable
{
  private String mode;
  private String position;
  private String labelPosition;
  private int offsetX;
  private int offsetY;
  private int lengthHint;
  private Font labelFont;
  private float labelHaloSize;
  private Color color1;
  private Color color2;
  private Color labelColor;
  private boolean transformToWGS84;

  public void setMode(String mode)
  {
    this.mode = mode;
  }

  public void setPosition(String position)
  {
    this.position = position;
  }

  public void setLabelPosition(String position)
  {
    labelPosition = position;
  }

  public void setOffsetX(int x)
  {
    offsetX = x;
  }

  public void setOffsetY(int y)
  {
    offsetY = y;
  }

  public void setLengthHint(int length)
  {
    lengthHint = length;
  }

  public void setLabelFont(Font font)
  {
    labelFont = font;
  }

  public void setLabelHaloSize(float size)
  {
    labelHaloSize = size;
  }

  public void setColor1(Color c)
  {
    color1 = c;
  }

  public void setColor2(Color c)
  {
    color2 = c;
  }

  public void setLabelColor(Color c)
  {
    labelColor = c;
  }

  public void setTransformToWGS84(boolean flag)
  {
    transformToWGS84 = flag;
  }
}
