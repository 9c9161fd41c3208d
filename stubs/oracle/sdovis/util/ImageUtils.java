package oracle.sdovis.util;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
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

  /**
   * The image (GIF, PNG, JPEG or BMP) read from the URL, once it is wholly loaded; null when the
   * URL holds no image. An unreadable URL throws IOException.
   */
  public static Image blockingLoad(URL url) throws IOException
  {
    return ImageIO.read(url);
  }
}
