package oracle.mapviewer.share.style;

import java.awt.Color;

/**
 * Reads the colours written in map requests.
 */
public class StyleUtils
{
  /**
   * The colour of "#RRGGBB" (also written "0xRRGGBB" or "RRGGBB"); null for null or unreadable
   * text.
   */
  public static Color getColor(String s)
  {
    if (s == null)
      return null;
    String t = s.trim();
    if (t.matches("[0-9a-fA-F]{6}"))
      t = "#" + t;
    try
    {
      return Color.decode(t);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  /**
   * The colour of one property, such as fill or stroke, of a CSS-like style text such as
   * "fill:#ffffff;stroke:#000000"; null where the property is absent.
   */
  public static Color getColor(String property, String style)
  {
    if (style == null)
      return null;
    for (String part : style.split(";"))
    {
      int colon = part.indexOf(':');
      if (colon > 0 && part.substring(0, colon).trim().equalsIgnoreCase(property))
        return getColor(part.substring(colon + 1));
    }
    return null;
  }
}
