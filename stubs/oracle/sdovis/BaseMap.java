package oracle.sdovis;

import oracle.lbs.mapcommon.ThemeDescriptor;

/**
 * Stand-in for the rendering engine's base map: a named, ordered list of stored themes, each with
 * the settings the base map gives it (a row of USER_SDO_MAPS).
 */
public class BaseMap
{
  private final PredefinedThemeDesc[] themes;

  public BaseMap(PredefinedThemeDesc[] themes)
  {
    this.themes = themes;
  }

  public PredefinedThemeDesc[] getThemes()
  {
    return themes;
  }

  /**
   * A stored theme of the base map; mods holds the base map's settings for it (scales, label
   * scales, info columns and the other theme options).
   */
  public static class PredefinedThemeDesc
  {
    public String name;
    public ThemeDescriptor mods;

    public PredefinedThemeDesc(String name, ThemeDescriptor mods)
    {
      this.name = name;
      this.mods = mods;
    }
  }
}
