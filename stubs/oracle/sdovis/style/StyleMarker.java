package oracle.sdovis.style;

import java.awt.Image;
import java.util.Collections;

/**
 * Stand-in for the rendering engine's image marker style: a MARKER style that draws its image,
 * centred on each point.
 */
public class StyleMarker extends Style
{
  private final Image image;

  /**
   * The second argument (the callers pass null) is not used.
   */
  public StyleMarker(Image image, String description)
  {
    super("MARKER", Collections.<String, String>emptyMap());
    this.image = image;
  }

  public Image getImage()
  {
    return image;
  }
}
