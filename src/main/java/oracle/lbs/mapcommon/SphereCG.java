package oracle.lbs.mapcommon;

/**
 * Computations on the sphere for geodetic (longitude/latitude) coordinates.
 */
public class SphereCG
{
  /** The earth's equatorial radius in metres (WGS 84). */
  private static final double EARTH_RADIUS = 6378137.0;

  /**
   * Radii in metres around the point (x longitude, y latitude, in degrees) as degrees of longitude
   * at that latitude, the east-west extent of each circle. Near the poles the latitude counts as
   * no more than 89.9 degrees.
   */
  public static double[] convertRadius(double x, double y, double[] radius)
  {
    double lat = Math.toRadians(Math.min(Math.abs(y), 89.9));
    double metresPerDegree = Math.PI / 180.0 * EARTH_RADIUS * Math.cos(lat);
    double[] degrees = new double[radius.length];
    for (int i = 0; i < radius.length; i++)
      degrees[i] = radius[i] / metresPerDegree;
    return degrees;
  }
}
