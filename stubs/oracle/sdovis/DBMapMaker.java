package oracle.sdovis;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.lbs.mapcommon.GeoFeature;
import oracle.lbs.mapcommon.MapDefinition;
import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapserver.core.OMSException;
import oracle.mapviewer.share.MapBounds;
import oracle.mapviewer.share.ThemeStyleInfo;
import oracle.sdovis.ds.AbstractDBDataSource;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.ds.DataSourceI;
import oracle.sdovis.style.Style;
import oracle.sdovis.style.StyleMarker;
import oracle.sdovis.theme.BasicThemeInfo;
import oracle.sdovis.theme.ThemeDefinition;
import oracle.spatial.geometry.JGeometry;

import org.locationtech.jts.awt.ShapeWriter;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

/**
 * Stand-in for the rendering engine's map maker of a registered data source. Besides its styles it
 * caches the features of stored themes it has drawn (by upper-case theme name) and has a cache of
 * the SRIDs of tables (by owner-qualified table name), which stays empty here: the geometries
 * read carry their SRIDs. Clearing these also clears the
 * data source's cached theme, base map and style metadata, so that it is read again.
 *
 * It draws a map request as a plain raster image (see renderMap): each feature with the style its
 * theme gives it (read from USER_SDO_STYLES and kept in the style cache; a missing style falls
 * back to a plain default), points as markers, lines as strokes, polygons filled and outlined,
 * labels centred above their feature. The features of a stored theme are all the rows of its
 * base table (kept in the theme data cache); those of a JDBC theme the rows of its query. Only
 * the features that meet the map window are drawn.
 */
public class DBMapMaker extends MapMaker
{
  protected final Map<String, Object> themeData = new Hashtable<String, Object>();
  protected final Map<String, Integer> tableSrids = new Hashtable<String, Integer>();

  private static final GeometryFactory FACTORY = new GeometryFactory();
  /**
   * The style of features whose style is missing: grey fill, black outline, 8-pixel circles.
   */
  private static final Style DEFAULT_STYLE = new Style(null, Map.of("fill", "#808080", "stroke", "#000000"));
  /**
   * The styles of labels and footnotes, and of titles, whose style is missing.
   */
  private static final Style DEFAULT_TEXT = new Style("TEXT", Map.of("fill", "#000000"));
  private static final Style DEFAULT_TITLE = new Style("TEXT", Map.of("fill", "#000000", "font_size", "16"));

  /**
   * Fails when the data source is not registered or its database cannot be reached.
   */
  public DBMapMaker(String dataSource) throws Exception
  {
    super(dataSource);
    DataSourceI ds = DSManager.get(dataSource);
    if (ds == null)
      throw new Exception("data source " + dataSource + " is not registered.");
    if (ds instanceof AbstractDBDataSource)
      ((AbstractDBDataSource) ds).getConnection().close();
  }

  /**
   * A connection of the master data source, which the caller closes; null when the data source
   * has no database.
   */
  public Connection getJDBCConnection() throws SQLException
  {
    DataSourceI ds = DSManager.get(masterDataSource);
    if (!(ds instanceof AbstractDBDataSource))
      return null;
    return ((AbstractDBDataSource) ds).getConnection();
  }

  /**
   * Empties the theme data cache and the data source's metadata caches.
   */
  public void clear()
  {
    themeData.clear();
    AbstractDBDataSource ds = dbDataSource();
    if (ds != null)
    {
      ds.getThemeCache().clear();
      ds.getBasemapCache().clear();
      ds.getStyleCache().clear();
    }
  }

  public void clearOwnerTableSridCache()
  {
    tableSrids.clear();
  }

  /**
   * Drops the cached features and definition of one theme of the given data source.
   */
  public void invalidateThemeDataCache(String themeName, String dataSource)
  {
    if (masterDataSource.equalsIgnoreCase(dataSource))
    {
      themeData.remove(themeName.toUpperCase());
      AbstractDBDataSource ds = dbDataSource();
      if (ds != null)
        ds.getThemeCache().remove(themeName);
    }
  }

  /**
   * Drops the cached features and definitions of every theme of the given data source.
   */
  public void inavlidateAllThemeDataCaches(String dataSource)
  {
    if (masterDataSource.equalsIgnoreCase(dataSource))
    {
      themeData.clear();
      AbstractDBDataSource ds = dbDataSource();
      if (ds != null)
        ds.getThemeCache().clear();
    }
  }

  /**
   * The master data source where it has a database (only such a data source has metadata).
   */
  private AbstractDBDataSource dbDataSource()
  {
    DataSourceI ds = DSManager.get(masterDataSource);
    return ds instanceof AbstractDBDataSource ? (AbstractDBDataSource) ds : null;
  }

  /**
   * Draws the map of the request on an image of its device size: the background colour (none for
   * a transparent background), the themes of its base map, its own themes, then its geoFeatures
   * (with the circles of their radii); then its title and footnote, or else the global ones, and
   * the global logo. The map window is the request's box (widened to the image's aspect ratio when
   * that is to be kept), its center with a size (the window's height in data units) or a scale,
   * or else the extent of the features; a rotation turns the map counter-clockwise about the
   * image's centre. Fills the response's window (MBR), SRID, world-to-device transform and the
   * names of the themes drawn. Only raster formats are drawn; an empty device size draws no
   * image (null).
   */
  public BufferedImage renderMap(MapRequest request, MapResponse response) throws OMSException
  {
    String unsupported = unsupportedFormat(request.getImageFormat());
    if (unsupported != null)
      throw new OMSException("image format " + unsupported + " is not supported.");
    Dimension dev = request.getDeviceSize();
    if (dev == null || dev.width <= 0 || dev.height <= 0)
      return null;
    int width = dev.width, height = dev.height;
    String ds = request.getMapDataSource();
    MapDefinition def = request.getMapDefinition();

    List<Layer> layers = new ArrayList<Layer>();
    if (def.getBaseMap() != null)
    {
      BaseMap map = source(ds).getBasemapCache().getOrLoadBasemap(def.getBaseMap());
      if (map == null)
        throw new OMSException("cannot find base map " + def.getBaseMap());
      for (BaseMap.PredefinedThemeDesc t : map.getThemes())
        layers.add(layer(t.mods, ds));
    }
    for (ThemeDescriptor t : def.getThemes())
      layers.add(layer(t, ds));
    GeoFeature[] geoFeatures = request.getGeoFeatures() == null ? new GeoFeature[0] : request.getGeoFeatures();

    MapBounds bounds = request.getMapBounds();
    int srid = request.getSRID() != 0 ? request.getSRID() : bounds != null ? bounds.getSRID() : 0;
    Envelope w = window(request, ds, srid, width, height, layers, geoFeatures);
    double sx = width / w.getWidth(), sy = height / w.getHeight();
    AffineTransform xfm = new AffineTransform(sx, 0, 0, -sy, -w.getMinX() * sx, w.getMaxY() * sy);
    if (request.getRotation() != 0)
      xfm.preConcatenate(AffineTransform.getRotateInstance(Math.toRadians(-request.getRotation()), width / 2.0, height / 2.0));

    BufferedImage img = new BufferedImage(width, height, request.isBgTransparent() ? BufferedImage.TYPE_INT_ARGB
                                                                                  : BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    try
    {
      if (!request.isBgTransparent())
      {
        g.setColor(request.getBackgroundColor() != null ? request.getBackgroundColor() : Color.WHITE);
        g.fillRect(0, 0, width, height);
      }
      if (antiAliasing || request.isAntiAliasing())
      {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      }
      List<String> names = new ArrayList<String>();
      for (Layer l : layers)
      {
        LocalTheme t = select(l.data, w);
        for (String[] rule : l.rules)
        {
          Style s = style(rule[0], l.dataSource, DEFAULT_STYLE);
          for (LocalTheme.Feature f : t.getFeatures())
            draw(g, xfm, f.getGeometry().getJTSGeometry(), s);
          int col = t.indexOf(rule[1]);
          Style ts = col < 0 ? null : style(rule[2], l.dataSource, DEFAULT_TEXT);
          for (LocalTheme.Feature f : col < 0 ? new LocalTheme.Feature[0] : t.getFeatures())
            if (f.getValues()[col] != null)
              label(g, xfm, f.getGeometry().getJTSGeometry(), f.getValues()[col].toString(), ts);
        }
        if (t.getName() != null)
          names.add(t.getName());
      }
      Geometry box = FACTORY.toGeometry(w);
      for (GeoFeature f : geoFeatures)
      {
        if (f.getGeometry() == null || !f.getGeometry().getJTSGeometry().intersects(box))
          continue;
        Geometry geom = f.getGeometry().getJTSGeometry();
        Style s = style(f.getRenderStyleName(), ds, DEFAULT_STYLE);
        for (double r : f.getRadius() == null ? new double[0] : f.getRadius())
          draw(g, xfm, geom.getCentroid().buffer(r, 16), s);
        draw(g, xfm, geom, s);
        if (f.getLabel() != null)
          label(g, xfm, geom, f.getLabel(), style(f.getLabelStyleName(), ds, DEFAULT_TEXT));
      }

      if (request.getTitle() != null)
        annotate(g, request.getTitle(), style(request.getTitleStyleName(), ds, DEFAULT_TITLE), null, "NORTH", width, height);
      else if (globalTitle != null)
        annotate(g, globalTitle, font(globalTitleFont, "16"), globalTitlePos, "NORTH", width, height);
      if (request.getFootnote() != null)
        annotate(g, request.getFootnote(), style(request.getFootnoteStyleName(), ds, DEFAULT_TEXT), null, "SOUTH_WEST", width, height);
      else if (globalFootnote != null)
        annotate(g, globalFootnote, font(globalFootnoteFont, "12"), globalFootnotePos, "SOUTH_WEST", width, height);
      Image logo = globalLogo;
      if (logo != null)
      {
        Point p = place(globalLogoPos, "SOUTH_EAST", logo.getWidth(null), logo.getHeight(null), width, height);
        g.drawImage(logo, p.x, p.y, null);
      }

      response.setMBR(new double[] {w.getMinX(), w.getMinY(), w.getMaxX(), w.getMaxY()});
      response.setSRID(srid);
      response.setAffineTransform(xfm);
      response.setThemeNames(names.toArray(new String[0]));
    }
    finally
    {
      g.dispose();
    }
    return img;
  }

  /**
   * The features of the theme (stored, type 1, or JDBC, type 2) that meet the area. The theme's
   * own data source, where it names one, replaces the given one.
   */
  public LocalTheme selectFeatures(ThemeDescriptor theme, String dataSource, Rectangle2D area)
    throws OMSException
  {
    return select(layer(theme, dataSource).data,
                  new Envelope(area.getMinX(), area.getMaxX(), area.getMinY(), area.getMaxY()));
  }

  /**
   * A theme to draw: its features, the data source of its styles and its styling rules, each
   * {feature style, label column, label style}.
   */
  private static class Layer
  {
    LocalTheme data;
    String dataSource;
    final List<String[]> rules = new ArrayList<String[]>();
  }

  private Layer layer(ThemeDescriptor t, String ds) throws OMSException
  {
    Layer l = new Layer();
    l.dataSource = blank(t.dataSource) != null ? t.dataSource : ds;
    if (t.type == 2)
    {
      l.data = read(l.dataSource, t.name, t.query, blank(t.spatialColumn), t.SRID);
      l.rules.add(new String[] {blank(t.renderStyleName), blank(t.labelColumn), blank(t.labelStyleName)});
      return l;
    }
    if (t.type != 1)
      throw new OMSException("theme " + t.name + " is of type " + t.type + ", which is not supported.");
    ThemeDefinition def = source(l.dataSource).getThemeCache().getOrLoadThemeDefinition(t.name);
    if (def == null)
      throw new OMSException("cannot find theme " + t.name);
    l.data = (LocalTheme) themeData.get(t.name.toUpperCase());
    if (l.data == null)
    {
      BasicThemeInfo info = def.getBasicThemeInfo();
      l.data = read(l.dataSource, t.name, "select * from " + info.getBaseTable(), info.getSpatialColumn(), info.getSrid());
      themeData.put(t.name.toUpperCase(), l.data);
    }
    // each rule starts with its feature style, followed by its label style if it has one
    String[] labelColumns = def.getLabelColumns();
    for (ThemeStyleInfo s : def.getStyleList(null))
    {
      if ("label".equals(s.getUsage()) && !l.rules.isEmpty())
        l.rules.get(l.rules.size() - 1)[2] = s.getName();
      else
        l.rules.add(new String[] {s.getName(), l.rules.size() < labelColumns.length ? labelColumns[l.rules.size()] : null, null});
    }
    return l;
  }

  /**
   * The rows of the query as features: the geometry of the spatial column (EWKT, whose SRID
   * replaces the given one), the other columns as attributes. Rows without a geometry are left out.
   */
  private static LocalTheme read(String ds, String name, String sql, String spatialColumn, int srid)
    throws OMSException
  {
    if (spatialColumn == null)
      throw new OMSException("theme " + name + " names no spatial column.");
    try (Connection c = source(ds).getConnection(); PreparedStatement ps = c.prepareStatement(sql);
         ResultSet rs = ps.executeQuery())
    {
      ResultSetMetaData md = rs.getMetaData();
      int n = md.getColumnCount(), geom = 0;
      List<String> columns = new ArrayList<String>();
      for (int i = 1; i <= n; i++)
      {
        if (geom == 0 && md.getColumnLabel(i).equalsIgnoreCase(spatialColumn))
          geom = i;
        else
          columns.add(md.getColumnLabel(i));
      }
      if (geom == 0)
        throw new OMSException("theme " + name + " has no column " + spatialColumn + ".");
      List<LocalTheme.Feature> features = new ArrayList<LocalTheme.Feature>();
      WKTReader reader = new WKTReader();
      while (rs.next())
      {
        String text = rs.getString(geom);
        if (text == null)
          continue;
        int id = srid;
        if (text.startsWith("SRID="))
        {
          id = Integer.parseInt(text.substring(5, text.indexOf(';')));
          text = text.substring(text.indexOf(';') + 1);
        }
        Object[] values = new Object[n - 1];
        for (int i = 1, j = 0; i <= n; i++)
          if (i != geom)
            values[j++] = rs.getObject(i);
        features.add(new LocalTheme.Feature(new JGeometry(reader.read(text), id), values));
      }
      return new LocalTheme(name, columns.toArray(new String[0]), features.toArray(new LocalTheme.Feature[0]));
    }
    catch (OMSException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new OMSException("cannot read the features of theme " + name + ": " + ex.getMessage(), ex);
    }
  }

  private static LocalTheme select(LocalTheme t, Envelope area)
  {
    Geometry box = FACTORY.toGeometry(area);
    List<LocalTheme.Feature> in = new ArrayList<LocalTheme.Feature>();
    for (LocalTheme.Feature f : t.getFeatures())
      if (f.getGeometry().getJTSGeometry().intersects(box))
        in.add(f);
    return new LocalTheme(t.getName(), t.getColumns(), in.toArray(new LocalTheme.Feature[0]));
  }

  /**
   * The map window. A center with a scale (1:scale at the configured DPI) has a height of
   * scale * image height in metres, in data units of 1 metre, or of 111319.49 metres (a degree)
   * for a geodetic SRID. Without a box, center or data the window is (0, 0, 1, 1).
   */
  private static Envelope window(MapRequest request, String ds, int srid, int width, int height,
                                 List<Layer> layers, GeoFeature[] geoFeatures) throws OMSException
  {
    MapBounds b = request.getMapBounds();
    double[] box = b != null ? b.getBox() : request.getQueryWindow();
    if (b != null && box == null)
    {
      double h = b.getSize();
      if (b.getScale() > 0)
      {
        double unit = srid != 0 && DSManager.getSRSCache(ds).isGeodetic(srid) ? 111319.49 : 1.0;
        h = b.getScale() * (height * 0.0254 / SRSConstants.getDPI()) / unit;
      }
      double w = h * width / height;
      return new Envelope(b.getCenterX() - w / 2, b.getCenterX() + w / 2, b.getCenterY() - h / 2, b.getCenterY() + h / 2);
    }
    Envelope e;
    boolean keepAspect = true;
    if (box != null)
    {
      e = new Envelope(box[0], box[2], box[1], box[3]);
      keepAspect = b != null && b.isPreserveAspectRatio();
    }
    else
    {
      e = new Envelope();
      for (Layer l : layers)
        for (LocalTheme.Feature f : l.data.getFeatures())
          e.expandToInclude(f.getGeometry().getJTSGeometry().getEnvelopeInternal());
      for (GeoFeature f : geoFeatures)
        if (f.getGeometry() != null)
          e.expandToInclude(f.getGeometry().getJTSGeometry().getEnvelopeInternal());
      if (e.isNull())
        e = new Envelope(0, 1, 0, 1);
    }
    if (e.getWidth() == 0 && e.getHeight() == 0)
      e.expandBy(0.5);
    if (keepAspect || e.getWidth() == 0 || e.getHeight() == 0)
    {
      double w = Math.max(e.getWidth(), e.getHeight() * width / height);
      double h = w * height / width;
      e = new Envelope(e.centre().x - w / 2, e.centre().x + w / 2, e.centre().y - h / 2, e.centre().y + h / 2);
    }
    return e;
  }

  /**
   * The name of an image format this stand-in cannot draw; null for the raster formats.
   */
  private static String unsupportedFormat(int format)
  {
    switch (format)
    {
      case 0: case 1: case 2: case 3: case 4: case 7: case 9: case 13: case 14: case 21: case 22: case 25: case 26: case 29:
        return null;
      case 10: return "FLASH_XML";
      case 15: return "SVG_URL";
      case 16: return "SVG_STREAM";
      case 17: return "SVGTINY_URL";
      case 18: return "SVGTINY_STREAM";
      case 27: return "SVGZ_URL";
      case 28: return "SVGZ_STREAM";
      case 51: return "PDF_URL";
      case 53: return "PDF_STREAM";
      default: return "" + format;
    }
  }

  /**
   * The named style: from the style cache, else read from the data source's USER_SDO_STYLES and
   * cached; dflt for no name or a style that does not exist.
   */
  private Style style(String name, String ds, Style dflt) throws OMSException
  {
    if (name == null || name.length() == 0)
      return dflt;
    Style s = getStyleWithName(name);
    if (s != null)
      return s;
    try (Connection c = source(ds).getConnection();
         PreparedStatement ps = c.prepareStatement("select TYPE, DEFINITION from USER_SDO_STYLES where NAME = ?"))
    {
      ps.setString(1, name);
      try (ResultSet rs = ps.executeQuery())
      {
        if (!rs.next())
          return dflt;
        Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader(rs.getString(2)))).getDocumentElement();
        Map<String, String> attrs = new HashMap<String, String>();
        NamedNodeMap list = e.getAttributes();
        for (int i = 0; i < list.getLength(); i++)
          attrs.put(list.item(i).getNodeName(), list.item(i).getNodeValue().trim());
        s = new Style(rs.getString(1), attrs);
      }
    }
    catch (OMSException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new OMSException("cannot read style " + name + ": " + ex.getMessage(), ex);
    }
    addStyleToCache(s, name);
    return s;
  }

  /**
   * A black text style of the font family (Dialog when null) and size.
   */
  private static Style font(String family, String size)
  {
    return new Style("TEXT", Map.of("fill", "#000000", "font_family", family != null ? family : "Dialog", "font_size", size));
  }

  /**
   * Points as markers (the image of an image marker, else the style's shape and size), polygons
   * filled and outlined, lines stroked (with the fill colour when there is no stroke colour).
   */
  private static void draw(Graphics2D g, AffineTransform xfm, Geometry geom, Style s)
  {
    for (int i = 0; i < geom.getNumGeometries(); i++)
    {
      Geometry part = geom.getGeometryN(i);
      if (part instanceof GeometryCollection)
        draw(g, xfm, part, s);
      else if (part instanceof org.locationtech.jts.geom.Point)
        marker(g, xfm.transform(new Point2D.Double(part.getCoordinate().x, part.getCoordinate().y), null), s);
      else
        paint(g, new ShapeWriter((src, dest) -> dest.setLocation(xfm.transform(new Point2D.Double(src.x, src.y), null)))
                   .toShape(part), s, part instanceof Polygon);
    }
  }

  private static void marker(Graphics2D g, Point2D p, Style s)
  {
    if (s instanceof StyleMarker)
    {
      Image img = ((StyleMarker) s).getImage();
      g.drawImage(img, (int) Math.round(p.getX() - img.getWidth(null) / 2.0),
                  (int) Math.round(p.getY() - img.getHeight(null) / 2.0), null);
      return;
    }
    double r = s.size / 2.0, x = p.getX(), y = p.getY();
    Shape m;
    if ("square".equalsIgnoreCase(s.shape))
      m = new Rectangle2D.Double(x - r, y - r, s.size, s.size);
    else if ("triangle".equalsIgnoreCase(s.shape))
    {
      Path2D.Double t = new Path2D.Double();
      t.moveTo(x, y - r);
      t.lineTo(x + r, y + r);
      t.lineTo(x - r, y + r);
      t.closePath();
      m = t;
    }
    else
      m = new Ellipse2D.Double(x - r, y - r, s.size, s.size);
    paint(g, m, s, true);
  }

  private static void paint(Graphics2D g, Shape shape, Style s, boolean area)
  {
    if (area && s.fill != null)
    {
      g.setColor(s.fill);
      g.fill(shape);
    }
    Color c = s.stroke != null ? s.stroke : area ? null : s.fill;
    if (c != null)
    {
      g.setColor(c);
      g.setStroke(new BasicStroke(s.strokeWidth));
      g.draw(shape);
    }
  }

  /**
   * The text centred on the feature's interior point, its baseline 6 pixels above it.
   */
  private static void label(Graphics2D g, AffineTransform xfm, Geometry geom, String text, Style s)
  {
    Point2D p = xfm.transform(new Point2D.Double(geom.getInteriorPoint().getX(), geom.getInteriorPoint().getY()), null);
    g.setFont(s.font);
    g.setColor(s.fill != null ? s.fill : Color.BLACK);
    g.drawString(text, (float) (p.getX() - g.getFontMetrics().stringWidth(text) / 2.0), (float) (p.getY() - 6));
  }

  /**
   * A title or footnote at its position (dflt when none is given).
   */
  private static void annotate(Graphics2D g, String text, Style s, String pos, String dflt, int width, int height)
  {
    g.setFont(s.font);
    g.setColor(s.fill != null ? s.fill : Color.BLACK);
    FontMetrics fm = g.getFontMetrics();
    Point p = place(pos, dflt, fm.stringWidth(text), fm.getHeight(), width, height);
    g.drawString(text, p.x, p.y + fm.getAscent());
  }

  /**
   * The top left corner of a box of w x h pixels placed on the image at a position such as NORTH,
   * SOUTH_WEST or CENTER, 4 pixels from the edges it touches.
   */
  private static Point place(String pos, String dflt, int w, int h, int width, int height)
  {
    String p = pos == null || pos.length() == 0 ? dflt : pos.toUpperCase();
    int x = p.endsWith("WEST") ? 4 : p.endsWith("EAST") ? width - w - 4 : (width - w) / 2;
    int y = p.startsWith("NORTH") ? 4 : p.startsWith("SOUTH") ? height - h - 4 : (height - h) / 2;
    return new Point(x, y);
  }

  /**
   * The data source, which must have a database.
   */
  private static AbstractDBDataSource source(String ds) throws OMSException
  {
    DataSourceI d = DSManager.get(ds);
    if (!(d instanceof AbstractDBDataSource))
      throw new OMSException("data source " + ds + " is not registered or has no database.");
    return (AbstractDBDataSource) d;
  }

  /**
   * null for an empty text (an absent attribute of an XML request).
   */
  private static String blank(String s)
  {
    return s == null || s.trim().length() == 0 ? null : s.trim();
  }

  public void destroy() throws Exception
  {
    super.destroy();
    themeData.clear();
    tableSrids.clear();
  }
}
