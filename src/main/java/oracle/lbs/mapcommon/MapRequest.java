package oracle.lbs.mapcommon;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import oracle.mapviewer.share.MapBounds;
import oracle.mapviewer.share.NorthArrow;
import oracle.mapviewer.share.ScaleBar;
import oracle.sdovis.Legend;

/**
 * A map request: what to draw (the map definition: data source, base map and themes, plus the
 * request's own geoFeatures), the map area (MapBounds, and the query window of a box), the image
 * (device size in pixels, format, background colour or transparency, antialiasing, rotation in
 * degrees, title and footnote with their styles) and the legend, scale bar, north arrow and the
 * other options of a request.
 *
 * Image formats: 0 JAVA_IMAGE, 1 GIF, 2 BMP, 3 GIF_URL (the default), 4 BMP_URL, 7 GIF_STREAM,
 * 9 JAVA_IMAGE_COMPRESSED, 10 FLASH_XML, 13 PNG_URL, 14 PNG_STREAM, 15 SVG_URL, 16 SVG_STREAM,
 * 17 SVGTINY_URL, 18 SVGTINY_STREAM, 21 JPEG_URL, 22 JPEG_STREAM, 25 PNG8_URL, 26 PNG8_STREAM,
 * 27 SVGZ_URL, 28 SVGZ_STREAM, 29 BUFFERED_IMAGE, 51 PDF_URL, 53 PDF_STREAM.
 * Without width and height the device size is 500 x 375 pixels; the background is white.
 */
public class MapRequest implements Serializable
{
  private String title;
  private String titleStyleName;
  private String footnote;
  private String footnoteStyleName;
  private int srid;
  private String srs;
  private Dimension deviceSize = new Dimension(500, 375);
  private int imageFormat = 3;
  private Color backgroundColor = Color.WHITE;
  private boolean bgTransparent;
  private boolean antiAliasing;
  private double rotation;
  private boolean keepThemesOrder;
  private boolean tileRequest;
  private String backgroundImageURL;
  private String mapFileName;
  private boolean imageScaling = true;
  private boolean useCachedBaseMap;
  private boolean snapToCachedZoomLevel;
  private boolean disableMapPieces;
  private boolean tileLabeling;
  private String userLanguage;
  private boolean verbose;
  private MapDefinition mapDefinition;
  private MapBounds mapBounds;
  private GeoFeature center;
  private double size;
  private long mapScale;
  private GeoFeature[] geoFeatures;
  private Legend legend;
  private ScaleBar scaleBar;
  private NorthArrow northArrow;
  private ThemeIdentify themeIdentify;
  private double boundingThemesSizeHint;
  private int svgZoomLevels;
  private double svgZoomFactor;
  private double svgInitScale;
  private String svgNavigationBar;
  private String showSVGInfo;
  private String svgInfoFont;
  private String svgOnClick;
  private String svgOnMouseMove;
  private String svgType;
  private String svgInDevCoordSys;
  private boolean renderRasterBaseMapInSVG;
  private String onRectangleSelect;
  private String onPolygonSelect;
  private double[] queryWindow;
  private double centerX;
  private double centerY;
  private String[] boundingThemes;
  private float boundingThemesBorderMargin;
  private boolean boundingThemesKeepAspectRatio;
  private final ArrayList<NsDpInfo> nsDps = new ArrayList<NsDpInfo>();
  /** theme name to the modifiers (name to value) of that theme */
  private final Hashtable<String, Properties> themeModifiers = new Hashtable<String, Properties>();

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitleStyleName(String titleStyleName)
  {
    this.titleStyleName = titleStyleName;
  }

  public String getTitleStyleName()
  {
    return titleStyleName;
  }

  public void setFootnote(String footnote)
  {
    this.footnote = footnote;
  }

  public String getFootnote()
  {
    return footnote;
  }

  public void setFootnoteStyleName(String footnoteStyleName)
  {
    this.footnoteStyleName = footnoteStyleName;
  }

  public String getFootnoteStyleName()
  {
    return footnoteStyleName;
  }

  public void setSRID(int srid)
  {
    this.srid = srid;
  }

  public int getSRID()
  {
    return srid;
  }

  public void setSRS(String srs)
  {
    this.srs = srs;
  }

  public void setDeviceSize(Dimension deviceSize)
  {
    this.deviceSize = deviceSize;
  }

  public Dimension getDeviceSize()
  {
    return deviceSize;
  }

  public void setImageFormat(int imageFormat)
  {
    this.imageFormat = imageFormat;
  }

  public int getImageFormat()
  {
    return imageFormat;
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public void setBgTransparent(boolean bgTransparent)
  {
    this.bgTransparent = bgTransparent;
  }

  public boolean isBgTransparent()
  {
    return bgTransparent;
  }

  public void setAntiAliasing(boolean antiAliasing)
  {
    this.antiAliasing = antiAliasing;
  }

  public boolean isAntiAliasing()
  {
    return antiAliasing;
  }

  public void setRotation(double rotation)
  {
    this.rotation = rotation;
  }

  public double getRotation()
  {
    return rotation;
  }

  public void setKeepThemesOrder(boolean keepThemesOrder)
  {
    this.keepThemesOrder = keepThemesOrder;
  }

  public void setIsTileRequest(boolean tileRequest)
  {
    this.tileRequest = tileRequest;
  }

  public boolean isTileRequest()
  {
    return tileRequest;
  }

  public void setBackgroundImageURL(String backgroundImageURL)
  {
    this.backgroundImageURL = backgroundImageURL;
  }

  public void setMapFileName(String mapFileName)
  {
    this.mapFileName = mapFileName;
  }

  public void setImageScaling(boolean imageScaling)
  {
    this.imageScaling = imageScaling;
  }

  public void setUseCachedBaseMap(boolean useCachedBaseMap)
  {
    this.useCachedBaseMap = useCachedBaseMap;
  }

  public void setSnapToCachedZoomLevel(boolean snapToCachedZoomLevel)
  {
    this.snapToCachedZoomLevel = snapToCachedZoomLevel;
  }

  public void setDisableMapPieces(boolean disableMapPieces)
  {
    this.disableMapPieces = disableMapPieces;
  }

  public void setTileLabeling(boolean tileLabeling)
  {
    this.tileLabeling = tileLabeling;
  }

  public void setUserLanguage(String userLanguage)
  {
    this.userLanguage = userLanguage;
  }

  public void setVerbose(boolean verbose)
  {
    this.verbose = verbose;
  }

  public boolean isVerbose()
  {
    return verbose;
  }

  public void setMapDefinition(MapDefinition mapDefinition)
  {
    this.mapDefinition = mapDefinition;
  }

  public MapDefinition getMapDefinition()
  {
    return mapDefinition;
  }

  public void setMapBounds(MapBounds mapBounds)
  {
    this.mapBounds = mapBounds;
  }

  public MapBounds getMapBounds()
  {
    return mapBounds;
  }

  public void setCenter(GeoFeature center)
  {
    this.center = center;
  }

  public GeoFeature getCenter()
  {
    return center;
  }

  public void setSize(double size)
  {
    this.size = size;
  }

  public void setMapScale(long mapScale)
  {
    this.mapScale = mapScale;
  }

  public void setGeoFeatures(GeoFeature[] geoFeatures)
  {
    this.geoFeatures = geoFeatures;
  }

  public GeoFeature[] getGeoFeatures()
  {
    return geoFeatures;
  }

  public void setLegend(Legend legend)
  {
    this.legend = legend;
  }

  public Legend getLegend()
  {
    return legend;
  }

  public void setScaleBar(ScaleBar scaleBar)
  {
    this.scaleBar = scaleBar;
  }

  public ScaleBar getScaleBar()
  {
    return scaleBar;
  }

  public void setNorthArrow(NorthArrow northArrow)
  {
    this.northArrow = northArrow;
  }

  public NorthArrow getNorthArrow()
  {
    return northArrow;
  }

  public void setThemeIdentify(ThemeIdentify themeIdentify)
  {
    this.themeIdentify = themeIdentify;
  }

  public ThemeIdentify getThemeIdentify()
  {
    return themeIdentify;
  }

  public void setBoundingThemesSizeHint(double boundingThemesSizeHint)
  {
    this.boundingThemesSizeHint = boundingThemesSizeHint;
  }

  public void setSVGZoomLevels(int svgZoomLevels)
  {
    this.svgZoomLevels = svgZoomLevels;
  }

  public void setSVGZoomFactor(double svgZoomFactor)
  {
    this.svgZoomFactor = svgZoomFactor;
  }

  public void setSVGInitScale(double svgInitScale)
  {
    this.svgInitScale = svgInitScale;
  }

  public void setSVGNavigationBar(String svgNavigationBar)
  {
    this.svgNavigationBar = svgNavigationBar;
  }

  public void setShowSVGInfo(String showSVGInfo)
  {
    this.showSVGInfo = showSVGInfo;
  }

  public void setSVGInfoFont(String svgInfoFont)
  {
    this.svgInfoFont = svgInfoFont;
  }

  public void setSVGOnClick(String svgOnClick)
  {
    this.svgOnClick = svgOnClick;
  }

  public void setSVGOnMouseMove(String svgOnMouseMove)
  {
    this.svgOnMouseMove = svgOnMouseMove;
  }

  public void setSVGType(String svgType)
  {
    this.svgType = svgType;
  }

  public void setSVGInDevCoordSys(String svgInDevCoordSys)
  {
    this.svgInDevCoordSys = svgInDevCoordSys;
  }

  public void setRenderRasterBaseMapInSVG(boolean renderRasterBaseMapInSVG)
  {
    this.renderRasterBaseMapInSVG = renderRasterBaseMapInSVG;
  }

  public boolean renderRasterBaseMapInSVG()
  {
    return renderRasterBaseMapInSVG;
  }

  public void setOnRectangleSelect(String onRectangleSelect)
  {
    this.onRectangleSelect = onRectangleSelect;
  }

  public void setOnPolygonSelect(String onPolygonSelect)
  {
    this.onPolygonSelect = onPolygonSelect;
  }

  /**
   * The data source of the map definition; null without one.
   */
  public String getMapDataSource()
  {
    return mapDefinition == null ? null : mapDefinition.getMapDataSource();
  }

  /**
   * Sets the query window: minX, minY, maxX, maxY, or null for none.
   */
  public void setQueryWindow(double[] window)
  {
    queryWindow = window;
  }

  public void setQueryWindow(double minX, double minY, double maxX, double maxY)
  {
    queryWindow = new double[] { minX, minY, maxX, maxY };
  }

  /**
   * minX, minY, maxX, maxY of the box given in the request; null when none is given.
   */
  public double[] getQueryWindow()
  {
    return queryWindow;
  }

  public void setCenterAndSize(double x, double y, double size)
  {
    centerX = x;
    centerY = y;
    this.size = size;
  }

  /**
   * Whether the image format is one of the SVG ones (15, 16, 17, 18, 27, 28).
   */
  public boolean isSVGRequest()
  {
    return imageFormat == 15 || imageFormat == 16 || imageFormat == 17 || imageFormat == 18
      || imageFormat == 27 || imageFormat == 28;
  }

  /**
   * Whether an SVG stream holds only the map's layers: its SVG fragment type is "layers".
   */
  public boolean getSVGLayersOnly()
  {
    return "layers".equalsIgnoreCase(svgType);
  }

  public void setBoundingThemes(String[] themes, float borderMargin, boolean keepAspectRatio)
  {
    boundingThemes = themes;
    boundingThemesBorderMargin = borderMargin;
    boundingThemesKeepAspectRatio = keepAspectRatio;
  }

  /**
   * The themes whose features the map must show whole; null for none.
   */
  public String[] getBoundingThemes()
  {
    return boundingThemes;
  }

  public void addNsDp(NsDpInfo dp)
  {
    nsDps.add(dp);
  }

  public NsDpInfo[] getNsDps()
  {
    return nsDps.toArray(new NsDpInfo[nsDps.size()]);
  }

  /**
   * Sets one modifier (such as min_scale) of a theme of the base map.
   */
  public void addThemeModifier(String theme, String name, String value)
  {
    Properties mods = themeModifiers.get(theme);
    if (mods == null)
    {
      mods = new Properties();
      themeModifiers.put(theme, mods);
    }
    mods.setProperty(name, value);
  }

  /**
   * The modifiers of a theme of the base map; null when the request gives none.
   */
  public Properties getThemeModifiers(String theme)
  {
    return themeModifiers.get(theme);
  }
}
