package oracle.lbs.mapcommon;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * The result of drawing a map request: the image data by the request's format (a String, the
 * image's URL, for the *_URL formats; byte[], the encoded image, for the *_STREAM formats, GIF,
 * BMP and JAVA_IMAGE_COMPRESSED (PNG); a javax.swing.ImageIcon holding the image for JAVA_IMAGE
 * and BUFFERED_IMAGE, as a BufferedImage cannot be serialised), the map window drawn (MBR:
 * minX, minY, maxX, maxY) with its SRID, the world-to-device transform, the map projection
 * parameters where the map has some, the rotation in degrees, the names of the themes drawn and a
 * status code (0 for success).
 */
public class MapResponse implements Serializable
{
  private Serializable imageData;
  private double[] mbr;
  private int srid;
  private AffineTransform affineTransform;
  private double[] mapProjectionParams;
  private double rotation;
  private String[] themeNames;
  private int status;

  public void setImageData(Serializable data)
  {
    imageData = data;
  }

  public Object getImageData()
  {
    return imageData;
  }

  public void setMBR(double[] mbr)
  {
    this.mbr = mbr;
  }

  public double[] getMBR()
  {
    return mbr;
  }

  public void setSRID(int srid)
  {
    this.srid = srid;
  }

  public int getSRID()
  {
    return srid;
  }

  public void setAffineTransform(AffineTransform xfm)
  {
    affineTransform = xfm;
  }

  public AffineTransform getAffineTransform()
  {
    return affineTransform;
  }

  public void setMapProjectionParams(double[] params)
  {
    mapProjectionParams = params;
  }

  public double[] getMapProjectionParams()
  {
    return mapProjectionParams;
  }

  public void setRotation(double degrees)
  {
    rotation = degrees;
  }

  public double getRotation()
  {
    return rotation;
  }

  public void setThemeNames(String[] names)
  {
    themeNames = names;
  }

  public String[] getThemeNames()
  {
    return themeNames;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public int getStatus()
  {
    return status;
  }
}
