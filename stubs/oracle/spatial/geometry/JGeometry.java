package oracle.spatial.geometry;

import java.io.Serializable;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

/**
 * Stand-in for the vendor spatial Java API's geometry: a JTS geometry with the SRID of its
 * coordinate system (0 when unknown).
 */
public class JGeometry implements Serializable
{
  private final Geometry geometry;
  private final int srid;

  public JGeometry(Geometry geometry, int srid)
  {
    this.geometry = geometry;
    this.srid = srid;
  }

  /**
   * The shape, for drawing.
   */
  public Geometry getJTSGeometry()
  {
    return geometry;
  }

  /**
   * The bounding box as minX, minY, maxX, maxY; null for an empty geometry.
   */
  public double[] getMBR()
  {
    Envelope e = geometry.getEnvelopeInternal();
    if (e.isNull())
      return null;
    return new double[] { e.getMinX(), e.getMinY(), e.getMaxX(), e.getMaxY() };
  }

  public int getSRID()
  {
    return srid;
  }
}
