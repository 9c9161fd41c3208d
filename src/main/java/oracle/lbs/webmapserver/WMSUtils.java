package oracle.lbs.webmapserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.sdovis.ds.DSUtil;

import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.io.WKTReader;

/**
 * Helpers of the WMS service.
 */
public class WMSUtils
{
    /**
     * The bounding box {minX, minY, maxX, maxY} of the features of a stored geometry theme: the
     * extent of its base table's geometry column. Null when the data source has no database, the
     * theme is unknown or it has no features.
     */
    public static double[] getPredefinedGeomThemeBBOX(String themeName, String dataSource) throws Exception
    {
        Connection conn = DSUtil.getDBConnection(dataSource, null);
        if (conn == null)
            return null;
        try {
            String table = null;
            String column = null;
            PreparedStatement stmt = conn.prepareStatement(
                "select BASE_TABLE, GEOMETRY_COLUMN from USER_SDO_THEMES where UPPER(NAME) = ?");
            stmt.setString(1, themeName.toUpperCase());
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                table = rs.getString(1);
                column = rs.getString(2);
            }
            stmt.close();
            if (table == null)
                return null;

            stmt = conn.prepareStatement("select ENVELOPE(" + column + ") from " + table);
            rs = stmt.executeQuery();
            String wkt = rs.next() ? rs.getString(1) : null;
            stmt.close();
            if (wkt == null)
                return null;
            if (wkt.startsWith("SRID="))
                wkt = wkt.substring(wkt.indexOf(';') + 1);
            Envelope env = new WKTReader().read(wkt).getEnvelopeInternal();
            return new double[] { env.getMinX(), env.getMinY(), env.getMaxX(), env.getMaxY() };
        } finally {
            conn.close();
        }
    }
}
