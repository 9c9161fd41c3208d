package oracle.sdovis.util;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's image helpers.
 */
public class ImageUtils
{
  /**
   * The image whose file (GIF, PNG, JPEG or BMP) the Base64 text holds.
   */
  public static Image loadFromBase64(String text) throws OMSException
  {
    Image img;
    try
    {
      img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(text)));
    }
    catch (Exception ex)
    {
      throw new OMSException("cannot decode image: " + ex.getMessage());
    }
    if (img == null)
      throw new OMSException("not an image.");
    return img;
  }
}
