package oracle.mapviewer.share;

import java.io.Serializable;

/**
 * The map area of a request, in the coordinates of its SRID (0 when unknown). It is either a box,
 * with whether its aspect ratio is kept when it differs from the image's, or a center with either
 * a size (the height of the map area in data units) or a scale (1:scale). A box also gives its
 * middle as the center and its height as the size.
 */
public class MapBounds implements Serializable
{
  private double[] box;
  private boolean preserveAspectRatio;
  private double centerX;
  private double centerY;
  private double size;
  private long scale;
  private int srid;

  public MapBounds(double minX, double minY, double maxX, double maxY, int srid,
                   boolean preserveAspectRatio)
  {
    this.box = new double[] { minX, minY, maxX, maxY };
    this.preserveAspectRatio = preserveAspectRatio;
    this.centerX = (minX + maxX) / 2.0;
    this.centerY = (minY + maxY) / 2.0;
    this.size = maxY - minY;
    this.srid = srid;
  }

  public MapBounds(double centerX, double centerY, double size, int srid)
  {
    this.centerX = centerX;
    this.centerY = centerY;
    this.size = size;
    this.srid = srid;
  }

  public MapBounds(double centerX, double centerY, long scale, int srid)
  {
    this.centerX = centerX;
    this.centerY = centerY;
    this.scale = scale;
    this.srid = srid;
  }

  /**
   * minX, minY, maxX, maxY of a box; null for a center.
   */
  public double[] getBox()
  {
    return box;
  }

  public boolean isPreserveAspectRatio()
  {
    return preserveAspectRatio;
  }

  public double getCenterX()
  {
    return centerX;
  }

  public double getCenterY()
  {
    return centerY;
  }

  /**
   * The height of the map area in data units; 0 when a scale is given instead.
   */
  public double getSize()
  {
    return size;
  }

  /**
   * The scale denominator; 0 when a size or box is given instead.
   */
  public long getScale()
  {
    return scale;
  }

  public int getSRID()
  {
    return srid;
  }
}
