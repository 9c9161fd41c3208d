package oracle.sdovis;

import oracle.spatial.geometry.JGeometry;

/**
 * Stand-in for the rendering engine's local theme: a theme held in memory, its name, the names of
 * its attribute columns and its features, each with its geometry and its attribute values (one
 * per column, in column order).
 */
public class LocalTheme
{
  private final String name;
  private final String[] columns;
  private final Feature[] features;

  public LocalTheme(String name, String[] columns, Feature[] features)
  {
    this.name = name;
    this.columns = columns;
    this.features = features;
  }

  public String getName()
  {
    return name;
  }

  public String[] getColumns()
  {
    return columns;
  }

  public Feature[] getFeatures()
  {
    return features;
  }

  /**
   * The index of the column, named in any case; -1 for none.
   */
  public int indexOf(String column)
  {
    for (int i = 0; column != null && i < columns.length; i++)
      if (columns[i].equalsIgnoreCase(column))
        return i;
    return -1;
  }

  /**
   * One feature: its geometry and attribute values.
   */
  public static class Feature
  {
    private final JGeometry geometry;
    private final Object[] values;

    public Feature(JGeometry geometry, Object[] values)
    {
      this.geometry = geometry;
      this.values = values;
    }

    public JGeometry getGeometry()
    {
      return geometry;
    }

    public Object[] getValues()
    {
      return values;
    }
  }
}
