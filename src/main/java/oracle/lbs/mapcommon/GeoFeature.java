package oracle.lbs.mapcommon;

import java.awt.geom.Point2D;
import java.io.Serializable;

import oracle.sdovis.JSDOGeometry;

/**
 * A feature given in a map request (geoFeature element): its geometry, drawn with a rendering style
 * and labelled with a label style; its id and attribute values; the radii of circles drawn around
 * it (in data units; the original radius keeps the request's value where it was converted); and
 * its options for labelling, markers and SVG maps.
 */
public class GeoFeature implements Serializable
{
  private String id;
  private String label;
  private String renderStyleName;
  private String labelStyleName;
  private boolean forcedLabeling;
  private boolean fixedSVGLabel;
  private int markerStyleSize;
  private double[] markerOrientation;
  private String hiddenInfo;
  private boolean selectableInSVG;
  private String onClick;
  private String onMouseMove;
  private String onMouseOver;
  private String onMouseOut;
  private Object[] attrs;
  private JSDOGeometry geometry;
  private double[] radius;
  private double[] originalRadius;

  /**
   * Postal addresses are not accepted in map requests, so a feature never has one.
   */
  public Object getAddress()
  {
    return null;
  }

  public void setID(String id)
  {
    this.id = id;
  }

  public String getID()
  {
    return id;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    return label;
  }

  public void setRenderStyleName(String name)
  {
    renderStyleName = name;
  }

  public String getRenderStyleName()
  {
    return renderStyleName;
  }

  public void setLabelStyleName(String name)
  {
    labelStyleName = name;
  }

  public String getLabelStyleName()
  {
    return labelStyleName;
  }

  public void setForcedLabeling(boolean flag)
  {
    forcedLabeling = flag;
  }

  public void setFixedSVGLabel(boolean flag)
  {
    fixedSVGLabel = flag;
  }

  public void setMarkerStyleSize(int size)
  {
    markerStyleSize = size;
  }

  public void setMarkerOrientation(double x, double y, double z)
  {
    markerOrientation = new double[] { x, y, z };
  }

  public void setHiddenInfo(String info)
  {
    hiddenInfo = info;
  }

  public void setSelectableInSVG(boolean flag)
  {
    selectableInSVG = flag;
  }

  public void setOnClick(String script)
  {
    onClick = script;
  }

  public void setOnMouseMove(String script)
  {
    onMouseMove = script;
  }

  public void setOnMouseOver(String script)
  {
    onMouseOver = script;
  }

  public void setOnMouseOut(String script)
  {
    onMouseOut = script;
  }

  public void setAttrs(Object[] values)
  {
    attrs = values;
  }

  public Object[] getAttrs()
  {
    return attrs;
  }

  public void setGeometry(JSDOGeometry geometry)
  {
    this.geometry = geometry;
  }

  public JSDOGeometry getGeometry()
  {
    return geometry;
  }

  /**
   * The middle of the geometry's bounding box; null without a geometry.
   */
  public Point2D getCenterAsPoint2D()
  {
    double[] mbr = geometry == null ? null : geometry.getMBR();
    if (mbr == null)
      return null;
    return new Point2D.Double((mbr[0] + mbr[2]) / 2.0, (mbr[1] + mbr[3]) / 2.0);
  }

  public void setRadius(double[] radius)
  {
    this.radius = radius;
  }

  public double[] getRadius()
  {
    return radius;
  }

  public void setOriginalRadius(double[] radius)
  {
    originalRadius = radius;
  }
}
