package oracle.sdovis.theme;

import oracle.lbs.mapserver.core.OMSException;

/**
 * Stand-in for the rendering engine's basic facts of a stored theme: its base table, key column
 * (null when the theme names none), spatial column, SRID and kind.
 */
public class BasicThemeInfo
{
  private final String baseTable;
  private final String keyColumn;
  private final String spatialColumn;
  private final int srid;
  private final String type;

  public BasicThemeInfo(String baseTable, String keyColumn, String spatialColumn, int srid, String type)
  {
    this.baseTable = baseTable;
    this.keyColumn = keyColumn;
    this.spatialColumn = spatialColumn;
    this.srid = srid;
    this.type = type;
  }

  public String getBaseTable() throws OMSException
  {
    return baseTable;
  }

  public String getKeyColumn() throws OMSException
  {
    return keyColumn;
  }

  public String getSpatialColumn() throws OMSException
  {
    return spatialColumn;
  }

  public int getSrid() throws OMSException
  {
    return srid;
  }

  public String getType() throws OMSException
  {
    return type;
  }
}
