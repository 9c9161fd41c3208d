package oracle.sdovis.ds;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's data source: one registered source of map data, with the
 * caches of its theme, base map and style metadata.
 */
public interface DataSourceI
{
  ThemeCache getThemeCache() throws OMSException;

  BasemapCache getBasemapCache();

  StyleCache getStyleCache() throws OMSException;

  /**
   * Releases what the data source holds (its connections); called when it is unregistered.
   */
  void close();
}
