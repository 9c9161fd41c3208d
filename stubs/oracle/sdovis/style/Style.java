package oracle.sdovis.style;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import oracle.mapviewer.share.style.StyleUtils;

/**
 * Stand-in for the rendering engine's drawing style (a color, marker, line, area, text or
 * advanced style), kept by name in each map maker's style cache. It holds what the attributes of
 * a style definition give (see oracle.sdovis.ds.StyleCache): fill and stroke colours (null where
 * absent), stroke width (1), marker shape (circle) and size (8 pixels), and the font (Dialog 12).
 */
public class Style
{
  public final String type;
  public final Color fill;
  public final Color stroke;
  public final float strokeWidth;
  public final String shape;
  public final int size;
  public final Font font;

  /**
   * A style of the type (COLOR, MARKER, LINE, AREA, TEXT or ADVANCED) from the attributes of its
   * definition; a malformed number throws NumberFormatException.
   */
  public Style(String type, Map<String, String> attrs)
  {
    this.type = type;
    fill = StyleUtils.getColor(attrs.get("fill"));
    stroke = StyleUtils.getColor(attrs.get("stroke"));
    strokeWidth = attrs.containsKey("stroke_width") ? Float.parseFloat(attrs.get("stroke_width")) : 1f;
    shape = attrs.containsKey("shape") ? attrs.get("shape") : "circle";
    size = attrs.containsKey("size") ? Integer.parseInt(attrs.get("size")) : 8;
    font = new Font(attrs.containsKey("font_family") ? attrs.get("font_family") : "Dialog", Font.PLAIN,
                    attrs.containsKey("font_size") ? Integer.parseInt(attrs.get("font_size")) : 12);
  }
}
