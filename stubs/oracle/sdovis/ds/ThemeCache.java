package oracle.sdovis.ds;

import java.util.List;

import oracle.lbs.mapserver.core.OMSException;
import oracle.sdovis.theme.ThemeDefinition;

/**
 * Stand-in for the rendering engine's cache of one data source's theme definitions
 * (USER_SDO_THEMES).
 * CONTRACT SKELETON: the loading is filled by the metadata work (issue 4).
 */
public class ThemeCache
{
  protected final DataSourceI dataSource;

  public ThemeCache(DataSourceI dataSource)
  {
    this.dataSource = dataSource;
  }

  /**
   * The named theme's definition, loaded on first use; null for an unknown theme.
   */
  public ThemeDefinition getOrLoadThemeDefinition(String name) throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  public ThemeStore getThemeStore() throws OMSException
  {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * The stored themes of the data source.
   */
  public static class ThemeStore
  {
    public List getThemeNames() throws OMSException
    {
      throw new UnsupportedOperationException("not yet written");
    }
  }
}
