package oracle.spatial.util;

import java.util.ArrayList;
import java.util.List;

import oracle.spatial.geometry.JGeometry;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the vendor spatial Java API's GML reader. It reads GML 2 geometry elements as map
 * requests write them: Point, LineString, Polygon (outerBoundaryIs and innerBoundaryIs holding a
 * LinearRing), MultiPoint, MultiLineString and MultiPolygon (one geometry in each member element)
 * and Box, each with its coordinates text ("x,y x,y ..."). Element names may carry a prefix
 * (gml:Point), since the DOM parser is not namespace-aware. The SRID is the number at the end of
 * the outer element's srsName, such as "SDO:8307"; 0 without one.
 */
public class GML
{
  private static final GeometryFactory FACTORY = new GeometryFactory();

  public static JGeometry fromNodeToGeometry(Node node) throws Exception
  {
    return new JGeometry(read(node), srid(node));
  }

  /**
   * The bounding box of a Box or other geometry element, as a rectangle.
   */
  public static JGeometry fromNodeToEnvelope(Node node) throws Exception
  {
    return new JGeometry(FACTORY.toGeometry(read(node).getEnvelopeInternal()), srid(node));
  }

  private static Geometry read(Node node)
  {
    String name = localName(node);
    if (name.equalsIgnoreCase("Point"))
    {
      Coordinate[] c = coordinates(node);
      if (c.length != 1)
        throw new IllegalArgumentException("a Point has one coordinate pair");
      return FACTORY.createPoint(c[0]);
    }
    if (name.equalsIgnoreCase("LineString"))
      return FACTORY.createLineString(coordinates(node));
    if (name.equalsIgnoreCase("Polygon"))
      return polygon(node);
    if (name.equalsIgnoreCase("Box"))
    {
      Coordinate[] c = coordinates(node);
      if (c.length != 2)
        throw new IllegalArgumentException("a Box has two coordinate pairs");
      return FACTORY.toGeometry(new Envelope(c[0], c[1]));
    }
    if (name.equalsIgnoreCase("MultiPoint"))
      return FACTORY.createMultiPoint(members(node).toArray(new Point[0]));
    if (name.equalsIgnoreCase("MultiLineString"))
      return FACTORY.createMultiLineString(members(node).toArray(new LineString[0]));
    if (name.equalsIgnoreCase("MultiPolygon"))
      return FACTORY.createMultiPolygon(members(node).toArray(new Polygon[0]));
    throw new IllegalArgumentException("unsupported GML geometry: " + node.getNodeName());
  }

  private static Polygon polygon(Node node)
  {
    LinearRing shell = null;
    List<LinearRing> holes = new ArrayList<LinearRing>();
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() != Node.ELEMENT_NODE)
        continue;
      LinearRing ring = FACTORY.createLinearRing(coordinates(firstElement(c)));
      if (localName(c).equalsIgnoreCase("outerBoundaryIs"))
        shell = ring;
      else if (localName(c).equalsIgnoreCase("innerBoundaryIs"))
        holes.add(ring);
    }
    if (shell == null)
      throw new IllegalArgumentException("a Polygon needs an outerBoundaryIs");
    return FACTORY.createPolygon(shell, holes.toArray(new LinearRing[0]));
  }

  /**
   * The geometries of the member elements (pointMember, lineStringMember, polygonMember).
   */
  private static List<Geometry> members(Node node)
  {
    List<Geometry> parts = new ArrayList<Geometry>();
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE)
        parts.add(read(firstElement(c)));
    }
    return parts;
  }

  /**
   * The pairs (or triples) of the coordinates child: numbers separated by commas, pairs by white
   * space.
   */
  private static Coordinate[] coordinates(Node node)
  {
    Node text = null;
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE && localName(c).equalsIgnoreCase("coordinates"))
        text = c;
    }
    if (text == null)
      throw new IllegalArgumentException("no coordinates in " + node.getNodeName());
    String[] tuples = text.getTextContent().trim().replaceAll("\\s*,\\s*", ",").split("\\s+");
    Coordinate[] coords = new Coordinate[tuples.length];
    for (int i = 0; i < tuples.length; i++)
    {
      String[] v = tuples[i].split(",");
      if (v.length < 2 || v.length > 3)
        throw new IllegalArgumentException("invalid coordinates: " + tuples[i]);
      coords[i] = new Coordinate(Double.parseDouble(v[0]), Double.parseDouble(v[1]));
      if (v.length == 3)
        coords[i].setZ(Double.parseDouble(v[2]));
    }
    return coords;
  }

  private static Node firstElement(Node node)
  {
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE)
        return c;
    }
    throw new IllegalArgumentException("empty " + node.getNodeName());
  }

  private static String localName(Node node)
  {
    String name = node.getNodeName();
    return name.substring(name.indexOf(':') + 1);
  }

  private static int srid(Node node)
  {
    String srs = ((Element) node).getAttribute("srsName");
    try
    {
      return Integer.parseInt(srs.substring(srs.lastIndexOf(':') + 1).trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
