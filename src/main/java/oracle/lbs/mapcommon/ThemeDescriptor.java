/*
 * Holds one theme's settings as public fields that callers assign and read directly.
 * markerSequence is the only field with a setter, and a set of getters return fields, some under
 * other names. Field initialisers give the defaults, and the empty constructor keeps them. Because
 * it is Serializable, a descriptor travels with the MapDefinition of a MapRequest, for example
 * through the object streams of the socket service.
 */
package oracle.lbs.mapcommon;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

import oracle.mapviewer.share.GeoRasterBitmapMask;
import oracle.mapviewer.share.RenderingRule;

/**
 * Describes one theme of a map request: its kind (type), data source, query or base table, styles,
 * scale range and the many options of each theme kind. The same class carries the modifiers of a
 * predefined theme within a base map.
 *
 * type: 1 predefined, 2 JDBC, 4 JDBC image, 5 GeoRaster, 6 network, 7 topology, 8 WMS, 9 map tile,
 * 10 WFS, 11 custom, 12 annotation, 13 shaded relief.
 */
public class ThemeDescriptor implements Serializable
{
  /**
   * This field is true by default, like fastUnpickle, renderLabels, reorientLines,
   * simplifiedShapes and visibleInSVG; every other boolean field starts false.
   */
  public boolean allowNakedPoints = true;
  public int alphaBand = -1;
  public String authPassword;
  public String authUser;
  public String bands;
  public String bidirectionStyle;
  /**
   * The elements must be Serializable, as must the contents of every other non-transient field.
   * Otherwise serialising the descriptor fails with NotSerializableException.
   */
  public Object[] bindingParameters;
  public GeoRasterBitmapMask[] bitmapMasks;
  public String cacheMapSource;
  public double camAngle;
  public double camLocX;
  public double camLocY;
  public double camLocZ;
  public boolean clickable;
  public String dataSource;
  /**
   * The default size is 8.0, and directionMarkerSizeUnit is left null.
   */
  public double directionMarkerSize = 8.0;
  public String directionMarkerSizeUnit;
  public double directionPosition = 0.85;
  public String directionStyle;
  public String edgeLabelStyle;
  public String externalMapViewerURL;
  public String faceLabelStyle;
  public String faceStyle;
  public boolean fastUnpickle = true;
  public String featureTableName;
  public int fetchSize = 100;
  public boolean fixedSVGLabel;
  public String geoRasterColumn;
  public String geoRasterTable;
  public String[] hiddenInfoColumns;
  public String[] hiddenInfoNames;
  public String highlightLeaderLineColor;
  public String highlightTextColor;
  public String host;
  /**
   * imageAlpha and opacity both start at 1.0F. Only opacity has a getter; imageAlpha is read as a
   * field.
   */
  public float imageAlpha = 1.0F;
  public String imageColumn;
  public String imageFormat;
  public String imageMBRColumn;
  public double imageResolution;
  public String imageResUnit;
  public boolean isDebugTheme;
  public String keyColumn;
  public boolean labelAlwaysOn;
  public String labelColumn;
  public String labelStyleName;
  public String linksLabelColumn;
  public String linksLabelStyle;
  public String linkStyle;
  /**
   * maxLabelScale and maxScale start at negative infinity, and minLabelScale and minScale start at
   * positive infinity. As a result, every finite scale lies between a max default and a min
   * default. getLabelMaxScale and getLabelMinScale read the label pair under a reordered name.
   */
  public double maxLabelScale = Double.NEGATIVE_INFINITY;
  public double maxScale = Double.NEGATIVE_INFINITY;
  public double minDistBetweenPoints = 0.5;
  public int minimumFeatureSizePx;
  public double minLabelScale = Double.POSITIVE_INFINITY;
  public double minScale = Double.POSITIVE_INFINITY;
  public String mode;
  public boolean multipleMarker;
  public String name;
  public int networkLevel = 1;
  public String networkName;
  public String nodeLabelStyle;
  /**
   * The node marker size defaults to 3.0, and nodeMarkerSizeUnit is left null.
   */
  public double nodeMarkerSize = 3.0;
  public String nodeMarkerSizeUnit;
  public String nodesLabelColumn;
  public String nodesLabelStyle;
  public String nodeStyle;
  public boolean noRepetitiveLabel;
  public String onClickInSVG;
  public String onMouseMoveInSVG;
  public String onMouseOutInSVG;
  public String onMouseOverInSVG;
  public float opacity = 1.0F;
  public String[] operationNames;
  /**
   * This is a raw Hashtable, so its keys and values get no type checks at compile time.
   */
  public Hashtable operationParameters;
  public boolean partOfBaseMap;
  public boolean passThrough;
  public String passwd;
  public String pathIds;
  public String pathsLabelColumn;
  public String pathsLabelStyle;
  public String pathStyles;
  public double[] polygonMask;
  public int polygonMaskSRID;
  public String port;
  public String providerId;
  public Properties providerRuntimeProperties;
  public String pyramidLevel;
  public String query;
  public String rasterID;
  public String rasterTable;
  public boolean renderLabels = true;
  /**
   * Rules are held as rows of arrays; the field is null until a caller sets it.
   */
  public RenderingRule[][] renderRules;
  public String renderStyleName;
  public boolean reorientLines = true;
  public String reprojMode;
  public long requestTimeout;
  /**
   * The default is the string MAPVIEWER_NATIVE; other values are not checked here.
   */
  public String scaleType = "MAPVIEWER_NATIVE";
  public boolean selectableInSVG;
  public String sid;
  public boolean simplifiedShapes = true;
  public boolean snapToCacheScale;
  public String spAlgorithm;
  public String spatialColumn;
  public double spCost;
  public int spEndNode;
  public String spEndStyle;
  public int spStartNode;
  public String spStartStyle;
  public String spStyle;
  /**
   * SRID is the one upper-case field name. It defaults to 0, like every int field without an
   * initialiser.
   */
  public int SRID;
  public String templateTheme;
  public String topologyName;
  public String topoView;
  public String topoViewColumn;
  public boolean transparentNodata;
  /**
   * Holds one of the type codes in the class comment. The default of 0 is none of them, so a
   * descriptor whose type is never assigned matches no kind.
   */
  public int type;
  public boolean upsideDownLabels;
  public String user;
  public boolean visibleInSVG = true;
  public String[] WFS_attributeList;
  public String[] WFS_featureIds;
  public String WFS_queryCondition;
  public String WFS_url;
  public String WMS_BgColor;
  public String WMS_Exceptions;
  public String WMS_Format;
  /**
   * This and WMS_UseURLEncoding are Boolean objects rather than booleans, so null is a third state
   * besides true and false. Unboxing a null one into a boolean throws NullPointerException.
   */
  public Boolean WMS_IsBackgroundImage;
  public String[] WMS_Layers;
  public String WMS_Request;
  public String WMS_ServiceURLPrefix;
  public String WMS_SRS;
  public String[] WMS_Styles;
  public boolean WMS_Transparent;
  public Boolean WMS_UseURLEncoding;
  public String[][] WMS_VendorSpecificParameters;
  public String WMS_Version;
  public String workspaceDate;
  /**
   * The default pattern for workspaceDate, returned unchanged by getWorkspaceDateFormat.
   */
  public String workspaceDateFormat = "mmddyyyyhh24miss";
  public String workspaceDateNlsParam;
  public boolean workspaceDateTsWtz;
  public String workspaceName;
  public String workspaceSavedPoint;
  public String xColumn;
  public String yColumn;
  /** the info (attribute) columns of a predefined theme in a base map */
  public String[] infoColumns;
  /**
   * Has the only setter in the class; every other field is assigned directly.
   */
  public String markerSequence;

  /**
   * Leaves every field at its initialiser value, and takes or checks no argument.
   */
  public ThemeDescriptor()
  {
  }

  public void setMarkerSequence(String sequence)
  {
    markerSequence = sequence;
  }

  public boolean getAllowNakedPoints()
  {
    return allowNakedPoints;
  }

  public int getFetchSize()
  {
    return fetchSize;
  }

  /**
   * Returns the array itself, so a caller that changes an element also changes this descriptor.
   */
  public String[] getInfoColumns()
  {
    return infoColumns;
  }

  public double getLabelMaxScale()
  {
    return maxLabelScale;
  }

  public double getLabelMinScale()
  {
    return minLabelScale;
  }

  public double getMaxScale()
  {
    return maxScale;
  }

  public double getMinDistBetweenPoints()
  {
    return minDistBetweenPoints;
  }

  public int getMinimumFeatureSizePx()
  {
    return minimumFeatureSizePx;
  }

  public double getMinScale()
  {
    return minScale;
  }

  public boolean getNoRepetitiveLabel()
  {
    return noRepetitiveLabel;
  }

  public String getOnClickInSVG()
  {
    return onClickInSVG;
  }

  public String getOnMouseMoveInSVG()
  {
    return onMouseMoveInSVG;
  }

  public String getOnMouseOutInSVG()
  {
    return onMouseOutInSVG;
  }

  public String getOnMouseOverInSVG()
  {
    return onMouseOverInSVG;
  }

  public float getOpacity()
  {
    return opacity;
  }

  /**
   * Returns 0 unless a caller has assigned requestTimeout, since the field has no initialiser.
   */
  public long getRequestTimeout()
  {
    return requestTimeout;
  }

  public String getWorkspaceDate()
  {
    return workspaceDate;
  }

  public String getWorkspaceDateFormat()
  {
    return workspaceDateFormat;
  }

  public String getWorkspaceDateNlsParam()
  {
    return workspaceDateNlsParam;
  }

  public String getWorkspaceName()
  {
    return workspaceName;
  }

  public String getWorkspaceSavedPoint()
  {
    return workspaceSavedPoint;
  }

  public boolean isFastUnpickle()
  {
    return fastUnpickle;
  }

  public boolean isFixedSVGLabel()
  {
    return fixedSVGLabel;
  }

  public boolean isLabelAlwaysOn()
  {
    return labelAlwaysOn;
  }

  public boolean isSelectableInSVG()
  {
    return selectableInSVG;
  }

  public boolean isSimplifiedShapes()
  {
    return simplifiedShapes;
  }

  public boolean isWorkspaceDateTsWtz()
  {
    return workspaceDateTsWtz;
  }
}
