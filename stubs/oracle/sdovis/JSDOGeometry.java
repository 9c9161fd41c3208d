package oracle.sdovis;

import oracle.spatial.geometry.JGeometry;

import org.locationtech.jts.geom.Geometry;

/**
 * Stand-in for the rendering engine's geometry: a JGeometry that may also carry the orientation
 * of a point marker, as an x/y direction vector.
 */
public class JSDOGeometry extends JGeometry
{
  private double[] orientation;

  private JSDOGeometry(Geometry geometry, int srid)
  {
    super(geometry, srid);
  }

  /**
   * The same shape and SRID as an engine geometry.
   */
  public static JSDOGeometry recast(JGeometry g)
  {
    if (g instanceof JSDOGeometry)
      return (JSDOGeometry) g;
    return new JSDOGeometry(g.getJTSGeometry(), g.getSRID());
  }

  /**
   * A copy of g whose marker points in the direction (x, y).
   */
  public static JSDOGeometry setOrientation(JSDOGeometry g, double x, double y)
  {
    JSDOGeometry oriented = new JSDOGeometry(g.getJTSGeometry(), g.getSRID());
    oriented.orientation = new double[] { x, y };
    return oriented;
  }
}
