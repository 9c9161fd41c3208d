/*
 * Turns map_request XML into MapRequest objects with XMLHelper4Mapper.convert and checks the
 * result field by field. The checks cover map bounds from a center or a box, device and image
 * attributes, geoFeatures, every kind of theme, and legends, scale bars and the other map extras.
 * Each converted request is also written with ObjectOutputStream, so any part that cannot be
 * serialised fails the test. Error cases check how the thrown OMSException is wrapped. The last
 * test covers reverse, which turns a MapResponse back into XML, and the string helpers.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Hashtable;

import oracle.lbs.mapcommon.GeoFeature;
import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.mapviewer.share.ArrayParameter;
import oracle.mapviewer.share.MapBounds;
import oracle.sdovis.Legend;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;

class XMLHelper4MapperTest
{
  /**
   * A star-marked point at -122,37 in SRID 8307, used both as a map center and as a plain feature.
   */
  private static final String POINT =
    "<geoFeature render_style='M.STAR'><geometricProperty><Point srsName='SDO:8307'>"
    + "<coordinates>-122,37</coordinates></Point></geometricProperty></geoFeature>";

  private static XMLDocument parse(String xml) throws Exception
  {
    DOMParser parser = new DOMParser();
    // Whitespace between elements, such as the newlines that request() adds, is dropped rather
    // than kept as text nodes.
    parser.setPreserveWhitespace(false);
    parser.parse(new StringReader(xml));
    return parser.getDocument();
  }

  /**
   * The request of the XML text, checked to serialise as the socket service sends it.
   */
  private static MapRequest convert(String xml) throws Exception
  {
    MapRequest req = XMLHelper4Mapper.convert(parse(xml), null);
    // writeObject throws if any object reachable from the request cannot be serialised; the bytes
    // written are discarded.
    new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(req);
    return req;
  }

  private static String request(String body)
  {
    return "<map_request datasource='mvdemo'>\n" + body + "\n</map_request>";
  }

  private static Geometry shape(GeoFeature f)
  {
    return f.getGeometry().getJTSGeometry();
  }

  @Test
  void centerWithSizeOrScaleAndGeoFeatures() throws Exception
  {
    MapRequest req = convert(request(
      "<center size='2'>" + POINT + "</center>\n"
      + "<geoFeature id='l1' label='road' render_style='L.RED' label_style='T.ROAD' attribute_values='a, b'>"
      + " <geometricProperty><gml:LineString srsName='SDO:8307'>"
      + "  <gml:coordinates>0,0 1,1 2,0</gml:coordinates></gml:LineString></geometricProperty></geoFeature>\n"
      + "<geoFeature id='p1' render_style='C.BLUE'><geometricProperty><Polygon srsName='SDO:8307'>"
      + " <outerBoundaryIs><LinearRing><coordinates>0,0 4,0 4,4 0,4 0,0</coordinates></LinearRing></outerBoundaryIs>"
      + " <innerBoundaryIs><LinearRing><coordinates>1,1 2,1 2,2 1,1</coordinates></LinearRing></innerBoundaryIs>"
      + "</Polygon></geometricProperty></geoFeature>"));
    // The center's point gives x -122, y 37 and SRID 8307. Because size is given, the scale stays
    // 0.
    MapBounds b = req.getMapBounds();
    assertEquals(Arrays.asList(-122.0, 37.0, 2.0, 0L, 8307),
                 Arrays.asList(b.getCenterX(), b.getCenterY(), b.getSize(), b.getScale(), b.getSRID()));
    GeoFeature[] f = req.getGeoFeatures();
    // There are three features: the point inside center also counts as the first one, followed by
    // the line and the polygon.
    assertEquals(3, f.length);
    assertEquals("Point", shape(f[0]).getGeometryType());
    assertEquals(Arrays.asList("l1", "road", "L.RED", "T.ROAD", 3),
                 Arrays.asList(f[1].getID(), f[1].getLabel(), f[1].getRenderStyleName(),
                               f[1].getLabelStyleName(), shape(f[1]).getNumPoints()));
    // attribute_values 'a, b' is split on the comma, and the space is trimmed.
    assertArrayEquals(new Object[] { "a", "b" }, f[1].getAttrs());
    assertEquals(1, ((Polygon) shape(f[2])).getNumInteriorRing());
    // 15.5 is the 4 by 4 outer square, with area 16, minus the hole. The hole is the triangle 1,1
    // 2,1 2,2, with area 0.5.
    assertEquals(15.5, shape(f[2]).getArea(), 1e-9);

    b = convert(request("<center scale='50000'>" + POINT + "</center>")).getMapBounds();
    // With scale instead of size, the scale is 50000 and the size stays 0.
    assertEquals(Arrays.asList(50000L, 0.0, -122.0), Arrays.asList(b.getScale(), b.getSize(), b.getCenterX()));
  }

  @Test
  void boxAndImageAttributes() throws Exception
  {
    MapRequest req = convert(
      "<map_request datasource='mvdemo' basemap='demo_map' width='640' height='480' format='PNG_STREAM'"
      + " bgcolor='#224466' title='Cities' title_style='T.TITLE' footnote='Note' footnote_style='T.NOTE'"
      + " rotation='30' antialiasing='true' transparent='true' srid='8307'>"
      + "<box srsName='SDO:8307' preserve_aspect_ratio='true'><coordinates>-121,38 -123,37</coordinates></box>"
      + "</map_request>");
    // The box corners are given as -121,38 then -123,37. Both the query window and the map bounds
    // hold them reordered as min x, min y, max x, max y.
    double[] window = { -123, 37, -121, 38 };
    assertArrayEquals(window, req.getQueryWindow());
    assertArrayEquals(window, req.getMapBounds().getBox());
    assertTrue(req.getMapBounds().isPreserveAspectRatio());
    assertEquals(8307, req.getMapBounds().getSRID());
    // The format name PNG_STREAM comes back as the number 14, and bgcolor #224466 comes back as
    // the Color with that RGB value.
    assertEquals(Arrays.asList("mvdemo", "demo_map", new Dimension(640, 480), 14, new Color(0x224466), 8307),
                 Arrays.asList(req.getMapDataSource(), req.getMapDefinition().getBaseMap(), req.getDeviceSize(),
                               req.getImageFormat(), req.getBackgroundColor(), req.getSRID()));
    assertEquals(Arrays.asList("Cities", "T.TITLE", "Note", "T.NOTE", 30.0, true, true),
                 Arrays.asList(req.getTitle(), req.getTitleStyleName(), req.getFootnote(),
                               req.getFootnoteStyleName(), req.getRotation(), req.isAntiAliasing(),
                               req.isBgTransparent()));
  }

  @Test
  void everyThemeKind() throws Exception
  {
    String d = " datasource='other'";
    String hidden = "<hidden_info><field column='pop'/></hidden_info>";
    // One theme of each kind, in the order of the types array checked below; each jdbc query names
    // the data source 'other'.
    ThemeDescriptor[] t = convert(request("<themes>\n"
      + "<theme name='pre' min_scale='100000' max_scale='1000'/>\n"
      + "<theme name='jdbc'><jdbc_query" + d + " spatial_column='geom' jdbc_srid='8307'>" + hidden + "select geom from cities</jdbc_query>"
      + " <rendering><style name='V.POP' value_columns='pop, area'/></rendering></theme>\n"
      + "<theme name='img'><jdbc_image_query" + d + " image_column='img'>select img from t</jdbc_image_query></theme>\n"
      + "<theme name='gr'><jdbc_georaster_query" + d + " georaster_table='gt' polygon_mask='0,0,1,1'/></theme>\n"
      + "<theme name='sr'><jdbc_shadedrelief_query" + d + " georaster_table='gt' camera_degrees='45'/></theme>\n"
      + "<theme name='net'><jdbc_network_query" + d + " network_name='NET' direction_markersize='6px'/></theme>\n"
      + "<theme name='topo'><jdbc_topology_query" + d + " topology_name='TOPO'>" + hidden + "select f from t</jdbc_topology_query></theme>\n"
      + "<theme name='anno'><jdbc_annotation_query" + d + " annotation_table='anno'>" + hidden + "select a from t</jdbc_annotation_query></theme>\n"
      + "<theme name='wms'><wms_getmap_request><service_url>http://localhost/wms</service_url><layers>a, b</layers>"
      + " </wms_getmap_request></theme>\n"
      + "<theme name='wfs'><wfs_feature_request service_url='http://localhost/wfs' feature_name='roads'/></theme>\n"
      + "<theme name='tile'><map_tile_theme map_tile_layer='demo_tiles'/></theme>\n"
      + "<theme name='custom'><custom_geom_theme provider_id='shp' srid='8307'/></theme>\n"
      + "<theme name='bind'><binding_parameters><parameter value='x'/><parameter type='int' value='3'/>"
      + " <parameter type='IntArray' elemtype='int' value='1,2'/></binding_parameters></theme>\n"
      + "<theme name='ops'><operations><operation name='normalize'><parameter name='a' value='1'/></operation>"
      + " </operations></theme>\n"
      + "<theme name='masks'><bitmap_masks><mask raster_id='1' raster_table='rdt' layers='0'/></bitmap_masks></theme>\n"
      + "<theme name='rules'><rendering><style name='S'/></rendering></theme>\n"
      + "<theme name='sp'><sprovider_parameters><parameter name='k' value='v'/></sprovider_parameters>"
      + " <bitmap_masks><mask raster_id='2' raster_table='rdt' layers='0'/></bitmap_masks></theme>\n"
      + "</themes>")).getMapDefinition().getThemes();
    int[] types = new int[t.length];
    for (int i = 0; i < t.length; i++)
      types[i] = t[i].type;
    // Themes that carry only binding parameters, operations, masks, rendering rules or provider
    // parameters all get type 1, the same as the theme pre.
    assertArrayEquals(new int[] { 1, 2, 4, 5, 13, 6, 7, 12, 8, 10, 9, 11, 1, 1, 1, 1, 1 }, types);
    // pre has no data source of its own, so it takes mvdemo from the request. Its min_scale 100000
    // and max_scale 1000 are accepted because min_scale is the larger; the reverse order fails in
    // the error test.
    assertEquals(Arrays.asList("mvdemo", 1000.0, 100000.0), Arrays.asList(t[0].dataSource, t[0].maxScale, t[0].minScale));
    // The query is the text after hidden_info, without the hidden field. The style with
    // value_columns gives exactly one render rule.
    assertEquals(Arrays.asList("other", "select geom from cities", "geom", 8307, 1),
                 Arrays.asList(t[1].dataSource, t[1].query, t[1].spatialColumn, t[1].SRID, t[1].renderRules.length));
    // direction_markersize '6px' is split into the number 6.0 and the unit px.
    assertEquals(Arrays.asList("img", "gt", 45.0, "NET", 6.0, "px", "TOPO", "anno"),
                 Arrays.asList(t[2].imageColumn, t[3].geoRasterTable, t[4].camAngle, t[5].networkName,
                               t[5].directionMarkerSize, t[5].directionMarkerSizeUnit, t[6].topologyName,
                               t[7].featureTableName));
    assertArrayEquals(new String[] { "a", "b" }, t[8].WMS_Layers);
    // Binding parameters are read by type: one without a type stays the string x, and type int
    // gives the Integer 3. Type IntArray gives an ArrayParameter, which is checked just below.
    assertEquals(Arrays.asList("roads", "demo_tiles", "shp", "x", 3, "normalize", 1, 1, "v"),
                 Arrays.asList(t[9].featureTableName, t[10].cacheMapSource, t[11].providerId,
                               t[12].bindingParameters[0], t[12].bindingParameters[1], t[13].operationNames[0],
                               t[14].bitmapMasks.length, t[15].renderRules.length,
                               t[16].providerRuntimeProperties.getProperty("k")));
    assertTrue(t[12].bindingParameters[2] instanceof ArrayParameter);
    // The topology and annotation queries also keep only the text after hidden_info.
    assertEquals(Arrays.asList("select f from t", "select a from t", 1),
                 Arrays.asList(t[6].query, t[7].query, t[16].bitmapMasks.length));
  }

  @Test
  void legendScaleBarArrowIdentifyProvidersModifiersBoundingThemes() throws Exception
  {
    // Puts every extra a request can hold, besides themes and features, into one document. The
    // style X is declared but not checked here.
    MapRequest req = convert(request(
      "<legend bgstyle='fill:#ffffff;stroke:#ff0000' profile='SMALL' position='SOUTH_WEST'>"
      + " <column><entry is_title='true' text='Legend'/><entry style='C.RED' text='Cities' tab='1' width='20'/>"
      + "  <entry is_separator='true'/></column>"
      + " <themes><theme name='pre'/></themes></legend>\n"
      + "<scale_bar mode='METRIC_MODE' color1='#ff0000' label_font_family='Dialog' label_font_size='10'/>\n"
      + "<north_arrow><style>M.NORTH</style><location>10,20</location><size>30,30</size></north_arrow>\n"
      + "<styles><style name='X'><svg/></style></styles>\n"
      + "<identify theme='pre' feature_style='C.HI' select_list='1, 2' user_click='5,6'/>\n"
      + "<ns_data_provider provider_id='nsdp'><for_theme name='pre'/>"
      + " <parameters><parameter name='p' value='v'/></parameters></ns_data_provider>\n"
      + "<theme_modifiers><theme_decorations name='roads' min_scale='5000' label_always_on='true'/></theme_modifiers>\n"
      + "<bounding_themes border_margin='0.1'>pre, other</bounding_themes>"));
    Legend legend = req.getLegend();
    // The bgstyle fill #ffffff gives the white background, and the stroke #ff0000 gives the red
    // border.
    assertEquals(Arrays.asList(Color.WHITE, Color.RED), Arrays.asList(legend.getBackground(), legend.getBorderColor()));
    assertArrayEquals(new String[] { "pre" }, legend.getThemes());
    assertTrue(req.getScaleBar() != null);
    assertEquals("M.NORTH", req.getNorthArrow().getStyle());
    assertEquals(Arrays.asList("pre", "C.HI"),
                 Arrays.asList(req.getThemeIdentify().themeName, req.getThemeIdentify().highlightFeatureStyleName));
    // select_list is split on the comma and trimmed. user_click '5,6' is read as the ints 5 and 6.
    assertArrayEquals(new String[] { "1", "2" }, req.getThemeIdentify().selectList);
    assertArrayEquals(new int[] { 5, 6 }, req.getThemeIdentify().userClick);
    assertEquals("nsdp", req.getNsDps()[0].getDpId());
    // Each attribute of theme_decorations is kept as a string property under its own name, looked
    // up by the theme's name.
    assertEquals(Arrays.asList("5000", "true"), Arrays.asList(req.getThemeModifiers("roads").getProperty("min_scale"),
                                                             req.getThemeModifiers("roads").getProperty("label_always_on")));
    // The text of bounding_themes is split into theme names; border_margin is not checked.
    assertArrayEquals(new String[] { "pre", "other" }, req.getBoundingThemes());
  }

  @Test
  void errorsAreWrappedWithTheirMessage()
  {
    // Each case pairs a request with the message key its error must start with. In order, the
    // cases are: a missing datasource, a center with neither size nor scale, size 0, width 0, and
    // a center without a feature. After these come a Circle geometry, an input_address, a
    // jdbc_query with hidden_info but no query text, and min_scale below max_scale.
    String[][] cases = {
      { "<map_request/>", "MAPVIEWER-00021" },
      { request("<center>" + POINT + "</center>"), "MAPVIEWER-00108" },
      { request("<center size='0'>" + POINT + "</center>"), "MAPVIEWER-00109" },
      { "<map_request datasource='mvdemo' width='0' height='10'/>", "MAPVIEWER-00110" },
      { request("<center size='1'/>"), "MAPVIEWER-00107" },
      { request("<geoFeature><geometricProperty><Circle/></geometricProperty></geoFeature>"), "MAPVIEWER-00104" },
      { request("<geoFeature><input_address/></geoFeature>"), "MAPVIEWER-00105" },
      { request("<themes><theme name='t'><jdbc_query datasource='d'><hidden_info><field column='c'/></hidden_info>"
                + "</jdbc_query></theme></themes>"), "MAPVIEWER-00106" },
      { request("<themes><theme name='t' min_scale='10' max_scale='100'/></themes>"), "MAPVIEWER-00111" },
    };
    for (String[] c : cases)
    {
      // c[1] serves as the failure message, naming the case that did not throw.
      OMSException e = assertThrows(OMSException.class, () -> convert(c[0]), c[1]);
      // Every error is wrapped in an OMSException whose own message is that of MAPVIEWER-00018,
      // with the underlying error in detail.
      assertEquals(MSBundle.getMsg("MAPVIEWER-00018"), e.getMessage());
      assertTrue(e.detail.getMessage().startsWith(MSBundle.getMsg(c[1])), c[1] + ": " + e.detail);
    }
  }

  @Test
  void responseAndTextHelpers() throws Exception
  {
    MapResponse mr = new MapResponse();
    mr.setImageData("http://localhost/map.png");
    mr.setMBR(new double[] { -123, 37, -121, 38 });
    mr.setSRID(8307);
    mr.setAffineTransform(new AffineTransform(2, 0, 0, -2, 10, 20));
    mr.setThemeNames(new String[] { "roads" });
    mr.setRotation(15);
    // The response must serialise as well, since it is what the socket listener sends back to its
    // client.
    new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(mr);
    XMLDocument doc = parse(XMLHelper4Mapper.reverse(mr));
    // AffineTransform(2, 0, 0, -2, 10, 20) is written in the constructor's order: m00 m10 m01 m11
    // m02 m12.
    String xfm = "2.0 0.0 0.0 -2.0 10.0 20.0";
    // The SRID is written as sdo:8307 in lower case, and a response without an error gives
    // error_code 0.
    assertEquals(Arrays.asList("http://localhost/map.png", "sdo:8307", "roads", xfm, "15.0", "0"),
                 Arrays.asList(attr(doc, "map_content", "url"), attr(doc, "box", "srsName"), attr(doc, "theme", "name"),
                               attr(doc, "xfm", "matrix"), attr(doc, "rotation", "angle"),
                               attr(doc, "WMTException", "error_code")));
    // The MBR is written as min x,min y, then two spaces, then max x,max y.
    assertEquals("-123.0,37.0  -121.0,38.0", doc.getElementsByTagName("coordinates").item(0).getTextContent().trim());
    String boxXfm = XMLHelper4Mapper.getBoundingBoxMatrixAsString(mr);
    // getBoundingBoxMatrixAsString gives the same coordinates and the same xfm element on their
    // own.
    assertTrue(boxXfm.contains("-123.0,37.0  -121.0,38.0") && boxXfm.contains("<xfm matrix=\"" + xfm + "\" />"), boxXfm);
    // A response without theme names gives an empty string.
    assertEquals("", XMLHelper4Mapper.getThemeNamesAsString(new MapResponse()));

    Hashtable styles = XMLHelper4Mapper.extractDynamicStyles(
      "<map_request><styles><style name=\"A\"><svg width=\"1\"/></style><style name=\"B\"><x/></style></styles></map_request>");
    assertEquals(2, styles.size());
    // Each style's child element is kept under its style name as an XML document of its own, with
    // a standalone header.
    assertEquals("<?xml version=\"1.0\" standalone=\"yes\"?>\n<svg width=\"1\"/>", styles.get("A"));
    // Without a styles element the result is null, not an empty table.
    assertNull(XMLHelper4Mapper.extractDynamicStyles("<map_request/>"));
    assertEquals("<a/>", XMLHelper4Mapper.stripXMLHeader("<?xml version=\"1.0\"?><a/>"));
    // Less-than, greater-than, double quotes and single quotes all become entities.
    assertEquals("&lt;a href=&quot;x&quot;&gt;it&apos;s&lt;/a&gt;",
                 XMLHelper4Mapper.removeXMLEntities(new StringBuffer("<a href=\"x\">it's</a>")).toString());
  }

  private static String attr(XMLDocument doc, String tag, String name)
  {
    // getAttribute gives an empty string for an attribute the element lacks. A tag that is not in
    // the document fails with a NullPointerException.
    return ((org.w3c.dom.Element) doc.getElementsByTagName(tag).item(0)).getAttribute(name);
  }
}
