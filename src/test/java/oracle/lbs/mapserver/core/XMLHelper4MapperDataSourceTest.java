/*
 * Registers one JDBC data source on the test database for the whole class, then converts
 * map_request XML that uses it. One case is a theme whose jdbc_query carries its own connection
 * attributes. The other is geoFeature radii on a point in SRID 8307 and on a point in SRID 3857.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import oracle.lbs.mapcommon.GeoFeature;
import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.TestDatabase;
import oracle.sdovis.ds.DSManager;
import oracle.xml.parser.v2.DOMParser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Map requests whose parsing reaches the database replacement: JDBC themes given by connection
 * attributes, and radii on geodetic geometries.
 */
class XMLHelper4MapperDataSourceTest
{
  private static String port;

  @BeforeAll
  static void register() throws Exception
  {
    // The port is kept as text, because both registerOracleJdbcDS and the jdbc_port attribute take
    // it as a string.
    port = "" + TestDatabase.port();
    DSManager.registerOracleJdbcDS("reqds", "localhost", port, "REQDB", "mvdemo", "secret", "thin", 2);
  }

  @AfterAll
  static void unregister()
  {
    // Removed after all tests, so the name reqds does not stay registered in DSManager.
    DSManager.remove("reqds");
  }

  private static MapRequest convert(String body) throws Exception
  {
    DOMParser parser = new DOMParser();
    parser.setPreserveWhitespace(false);
    // Every body is wrapped in a map_request that names the reqds data source.
    parser.parse(new StringReader("<map_request datasource='reqds'>" + body + "</map_request>"));
    return XMLHelper4Mapper.convert(parser.getDocument(), null);
  }

  @Test
  void jdbcThemeByConnectionAttributesRegistersOneDataSource() throws Exception
  {
    String theme = "<themes><theme name='t'><jdbc_query jdbc_host='localhost' jdbc_port='" + port
        + "' jdbc_sid='TMPDB' jdbc_user='scott' jdbc_password='tiger' jdbc_mode='thin'>select geom from t</jdbc_query>"
        + "</theme></themes>";
    ThemeDescriptor first = convert(theme).getMapDefinition().getThemes()[0];
    assertEquals(2, first.type);
    // The theme's data source is a generated name starting with MvDS_tmp_, not the request's
    // reqds.
    assertTrue(first.dataSource.startsWith("MvDS_tmp_"), first.dataSource);
    ThemeDescriptor again = convert(theme).getMapDefinition().getThemes()[0];
    // Converting the same attributes again must give the same name, so a single data source serves
    // both themes. The test removes it afterwards.
    assertEquals(first.dataSource, again.dataSource);
    DSManager.remove(first.dataSource);
  }

  @Test
  void radiusIsConvertedOnGeodeticDataOnly() throws Exception
  {
    GeoFeature geodetic = convert("<geoFeature render_style='C.RED' radius='1000'><geometricProperty>"
        + "<Point srsName='SDO:8307'><coordinates>-122,37</coordinates></Point></geometricProperty></geoFeature>")
        .getGeoFeatures()[0];
    // On SRID 8307 data the radius of 1000 is expected to become about 0.011248, within 1e-5.
    assertEquals(0.011248, geodetic.getRadius()[0], 1e-5);

    GeoFeature projected = convert("<geoFeature render_style='C.RED' radius='1000'><geometricProperty>"
        + "<Point srsName='SDO:3857'><coordinates>10,20</coordinates></Point></geometricProperty></geoFeature>")
        .getGeoFeatures()[0];
    // On SRID 3857 data the radius is kept as 1000.
    assertArrayEquals(new double[] { 1000 }, projected.getRadius());
  }
}
