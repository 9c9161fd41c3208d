package oracle.sdovis;

/**
 * Stand-in for the rendering engine's constants of coordinate systems and devices: the screen
 * resolution assumed when map scales are turned into device sizes.
 */
public class SRSConstants
{
  private static int dpi = 96;

  public static int getDPI()
  {
    return dpi;
  }

  public static void setDPI(int value)
  {
    dpi = value;
  }
}
