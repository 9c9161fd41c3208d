package oracle.sdovis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import oracle.lbs.mapserver.core.OMSException;
import oracle.sdovis.ds.AbstractDBDataSource;
import oracle.sdovis.ds.DSManager;

/**
 * Stand-in for the rendering engine's cache of spatial reference systems of one data source. It
 * reads the WKT text of an SRID from the database's CS_SRS(SRID, WKTEXT) table: geodetic systems
 * are those whose WKT starts with GEOGCS. An SRID the table does not hold is not geodetic. Answers
 * are kept per SRID.
 */
public class SRSCache
{
  private final String dataSource;
  private final Hashtable<Integer, Boolean> geodetic = new Hashtable<Integer, Boolean>();

  public SRSCache(String dataSource)
  {
    this.dataSource = dataSource;
  }

  public boolean isGeodetic(int srid) throws OMSException
  {
    Boolean known = geodetic.get(srid);
    if (known != null)
      return known.booleanValue();
    boolean answer = false;
    try (Connection conn = ((AbstractDBDataSource) DSManager.get(dataSource)).getConnection();
         PreparedStatement ps = conn.prepareStatement("select WKTEXT from CS_SRS where SRID = ?"))
    {
      ps.setInt(1, srid);
      try (ResultSet rs = ps.executeQuery())
      {
        if (rs.next() && rs.getString(1) != null)
          answer = rs.getString(1).trim().toUpperCase().startsWith("GEOGCS");
      }
    }
    catch (Exception e)
    {
      throw new OMSException("cannot read SRID " + srid + " of data source " + dataSource, e);
    }
    geodetic.put(srid, answer);
    return answer;
  }
}
