package oracle.lbs.mapcommon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a map request draws: the name of its data source, an optional base map of that data source
 * and the themes of the request, in request order.
 */
public class MapDefinition implements Serializable
{
  private String mapDataSource;
  private String baseMap;
  private final ArrayList<ThemeDescriptor> themes = new ArrayList<ThemeDescriptor>();

  public void setMapDataSource(String name)
  {
    mapDataSource = name;
  }

  public String getMapDataSource()
  {
    return mapDataSource;
  }

  public void setBaseMap(String name)
  {
    baseMap = name;
  }

  /**
   * The base map's name; null for none.
   */
  public String getBaseMap()
  {
    return baseMap;
  }

  public void addTheme(ThemeDescriptor theme)
  {
    themes.add(theme);
  }

  public ThemeDescriptor[] getThemes()
  {
    return themes.toArray(new ThemeDescriptor[themes.size()]);
  }
}
