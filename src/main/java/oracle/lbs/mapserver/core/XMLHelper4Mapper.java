/*
 * Turns a map request XML tree into a MapRequest, and turns a MapResponse back into response XML
 * text. convert first reads the root attributes, which set request-wide values such as the data
 * source and the image format. It then sends each child element, by tag name, to a parser that
 * fills the same MapRequest. Theme parsing looks at the tag of each theme's first child and picks
 * a kind-specific parser, which fills a ThemeDescriptor that is then added to the request's
 * MapDefinition. Later parsers read values set by earlier ones, so the root attributes must be
 * handled first. Themes that give JDBC connection attributes instead of a data source name share
 * the temporary data sources made by the synchronized getOrRegisterDS.
 */
package oracle.lbs.mapserver.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.lbs.foi.foiUtil;
import oracle.lbs.mapcommon.GeoFeature;
import oracle.lbs.mapcommon.MapDefinition;
import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.NsDpInfo;
import oracle.lbs.mapcommon.SphereCG;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.lbs.mapcommon.ThemeIdentify;
import oracle.mapviewer.share.ArrayParameter;
import oracle.mapviewer.share.GeoRasterBitmapMask;
import oracle.mapviewer.share.MapBounds;
import oracle.mapviewer.share.NorthArrow;
import oracle.mapviewer.share.RenderingRule;
import oracle.mapviewer.share.ScaleBar;
import oracle.mapviewer.share.SizeDefinition;
import oracle.mapviewer.share.style.StyleUtils;
import oracle.mapviewer.share.util.LogFactory;
import oracle.sdovis.JSDOGeometry;
import oracle.sdovis.Legend;
import oracle.sdovis.LegendEntry;
import oracle.sdovis.SRSCache;
import oracle.sdovis.ds.DSManager;
import oracle.sdovis.util.Util;
import oracle.sdovis.util.XMLDOMParser;
import oracle.spatial.geometry.JGeometry;
import oracle.spatial.util.GML;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so the logger, allowInputAddress, the random generator and xml_hdr are
 * shared by all callers and threads.
 */
public class XMLHelper4Mapper
{

    /**
     * Shared logger for parse warnings; many malformed optional values are logged and replaced by
     * defaults rather than failing the request.
     */
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    /**
     * Whether postal addresses are accepted as part of the map request (default is false).
     */
    public static boolean allowInputAddress = false;

    /**
     * Works on a whole parsed document: takes the first map_request element anywhere in it and
     * hands it to the node-based convert. If there is no such element, item(0) yields null and the
     * node overload ends in an OMSException carrying MAPVIEWER-00018.
     */
    public static MapRequest convert(Document document, HttpServletRequest request)
            throws OMSException
    {
        return XMLHelper4Mapper.convert(document.getElementsByTagName("map_request").item(0), request);
    }

    /**
     * Builds a MapRequest from a map_request node. Root attributes are read first because theme,
     * decoration and SVG parsing read the image format and data source they set. Each child
     * element is then handled by its tag name, upper-cased so that any letter case matches. Any
     * exception, including OMSExceptions thrown by helpers, is wrapped in one OMSException with
     * MAPVIEWER-00018. The servlet request is passed on only to parseNsDp.
     */
    public static MapRequest convert(Node reqnode, HttpServletRequest servletReq)
            throws OMSException
    {
        // Holds the feature from the latest CENTER or GEOFEATURE element; it is reused for each
        // one in turn.
        GeoFeature fc = null;
        MapRequest request = new MapRequest();

        try {
            parseRootAttributes(reqnode, request);

            // Data source name from the root attributes; parseGeoFeature uses it to find the SRS
            // cache when it converts a radius.
            String dataSource = request.getMapDataSource();

            NodeList nlist = reqnode.getChildNodes();
            // Created lazily with room for 64, so a request without drawable features leaves it
            // null and sets no feature array.
            ArrayList geofeatures = null;
            for (int i=0; i < nlist.getLength(); i++)
            {
                Node nd = nlist.item(i);
                String tagname = nd.getNodeName().toUpperCase();

                if (tagname.equals("CENTER"))
                {
                    // A center clears any query window set by an earlier BOX element, so a CENTER
                    // that comes after a BOX replaces it as the extent.
                    request.setQueryWindow(null);

                    NamedNodeMap attrs = nd.getAttributes();
                    // for map scale.
                    long scale = Long.MAX_VALUE;
                    // True only when size is absent and scale parses; a present size always wins,
                    // because scale is then never read.
                    boolean mapScaleSpecified = false;
                    // for map size.
                    double size = 0;

                    // Size takes precedence; when both attributes are present only size is used.
                    // Without size, scale is mandatory, and a missing or non-integer scale raises
                    // MAPVIEWER-00108. Example: scale="-50000" reaches setMapScale as 50000
                    // through Math.abs.
                    if (attrs.getNamedItem("size") == null)
                    {
                        if (attrs.getNamedItem("scale") != null)
                        {
                            try
                            {
                                // Long.valueOf rejects decimals, so scale="25000.5" falls into the
                                // catch and then fails as if no scale had been given.
                                scale = Long.valueOf(attrs.getNamedItem("scale").getNodeValue()).longValue();
                                request.setMapScale(Math.abs(scale));
                                mapScaleSpecified = true;
                            }
                            catch (Exception e)
                            {
                                log.info("Invalid scale value. Scale ignored.");
                                mapScaleSpecified = false;
                            }
                        }

                        if (!mapScaleSpecified)
                        {
                            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00108"));
                        }
                    }

                    // Reached with a size attribute present whenever no scale was accepted. A zero
                    // or negative size raises MAPVIEWER-00109, and a non-numeric size throws
                    // NumberFormatException, which the outer catch wraps.
                    if (!mapScaleSpecified) {
                        size = Double.valueOf(attrs.getNamedItem("size").getNodeValue()).doubleValue();
                        if (size <= 0)
                            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00109"));
                        request.setSize(size);
                    }

                    // Checks every child without stopping, so the last geofeature child wins; the
                    // tag is trimmed and matched ignoring case.
                    NodeList nlistFC = nd.getChildNodes();
                    Node nfc = null;
                    for (int j=0; j < nlistFC.getLength(); j++) {
                        if (nlistFC.item(j).getNodeName().trim().equalsIgnoreCase("geofeature"))
                            nfc = nlistFC.item(j);
                    }

                    // A CENTER element must carry a geofeature child; without one the request
                    // fails with MAPVIEWER-00107.
                    if (nfc == null || !nfc.getNodeName().trim().equalsIgnoreCase("geofeature"))
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00107") +
                                               " fc = " + (nfc == null ? "null" : "empty"));
                    fc = parseGeoFeature(nfc, dataSource);
                    if (fc == null)
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00101"));
                    // A feature with only an address is stored as the center as it is. With a
                    // geometry, the center is the midpoint of the geometry's MBR. Example: MBR
                    // (10, 20, 30, 60) gives center (20, 40).
                    if (fc.getGeometry() == null && fc.getAddress() != null) {
                        request.setCenter(fc);
                    } else if (fc.getGeometry() != null) {
                        double[] mbr = fc.getGeometry().getMBR();
                        double x = (mbr[0] + mbr[2]) / 2.0;
                        double y = (mbr[1] + mbr[3]) / 2.0;
                        int srid = fc.getGeometry().getSRID();

                        // size is still 0 here when a scale was given, so the scale reaches the
                        // request only through setMapScale and the MapBounds below.
                        request.setCenterAndSize(x, y, size);
                        if (!mapScaleSpecified) {
                            request.setMapBounds(new MapBounds(x, y, size, srid));
                        } else {
                            request.setMapBounds(new MapBounds(x, y, scale, srid));
                        }
                    }

                    // A center feature that has both a render style and a geometry is also drawn
                    // as a normal feature, next to any GEOFEATURE elements.
                    if (fc.getRenderStyleName() != null
                        && fc.getGeometry() != null) {
                        if (geofeatures == null)
                            geofeatures = new ArrayList(64);
                        geofeatures.add(fc);
                    }
                }
                else if (tagname.equals("BOX"))
                {
                    // A box clears the center and the size so that the query window alone defines
                    // the extent.
                    request.setCenter(null);
                    request.setSize(0);
                    // The envelope is read as GML; its MBR is used below as minX, minY, maxX,
                    // maxY.
                    JGeometry box = GML.fromNodeToEnvelope(nd);
                    double[] mbr = box.getMBR();
                    if (mbr == null)
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00102"));

                    boolean preserveAspectRatio = false;

                    // check if we have the extra attribute...
                    NamedNodeMap attrs = nd.getAttributes();
                    String aspectRatio = null;
                    // Only the literal true, ignoring case and surrounding blanks, turns
                    // aspect-ratio preservation on; any other value, or no attribute, leaves it
                    // off.
                    if (attrs.getNamedItem("preserve_aspect_ratio") != null) {
                        aspectRatio = attrs.getNamedItem("preserve_aspect_ratio").getNodeValue();
                    }

                    if( aspectRatio != null
                        && aspectRatio.trim().equalsIgnoreCase("true"))
                    {
                        preserveAspectRatio = true;
                    }

                    request.setQueryWindow(mbr[0], mbr[1], mbr[2], mbr[3]);
                    request.setMapBounds(new MapBounds(mbr[0], mbr[1], mbr[2], mbr[3], box.getSRID(), preserveAspectRatio));
                }
                else if (tagname.equals("SRS"))
                {
                    // The SRS element's text is stored without being parsed.
                    request.setSRS(XMLDOMParser.getElementValue(nd));
                }
                else if (tagname.equals("GEOFEATURE"))
                {
                    // A standalone feature is collected whenever parseGeoFeature returns one; a
                    // malformed feature throws and stops the whole request.
                    fc = parseGeoFeature(nd, dataSource);
                    if (fc != null) {
                        if (geofeatures == null)
                            geofeatures = new ArrayList(64);
                        geofeatures.add(fc);
                    }
                }
                else if (tagname.equals("THEMES")) {
                    // Several THEMES elements add to the same map definition, because parseThemes
                    // creates one only when none exists.
                    parseThemes(nd, request);
                }
                else if (tagname.equals("LEGEND")) {
                    // A later LEGEND, SCALE_BAR or NORTH_ARROW element replaces an earlier one,
                    // since each call overwrites the request's single value.
                    request.setLegend(parseMapLegend(nd));
                }
                else if (tagname.equals("SCALE_BAR")) {
                    request.setScaleBar(parseScaleBar(nd));
                }
                else if (tagname.equals("STYLES")) {
                    parseDynamicStyles(nd, request);
                }
                else if (tagname.equals("IDENTIFY")) {
                    // Identify needs a theme attribute; without one the element is skipped
                    // silently.
                    parseThemeIdentify(nd, request);
                }
                else if (tagname.equals("NS_DATA_PROVIDER")) {
                    // The servlet request, and its session if one already exists, are attached to
                    // the provider entry as context objects.
                    parseNsDp(nd, request, servletReq);
                }
                else if (tagname.equals("THEME_MODIFIERS")) {
                    // Modifiers are keyed by theme name and do not require that theme to appear in
                    // this request.
                    parseThemeModifiers(nd, request);
                }
                else if (tagname.equals("NORTH_ARROW")) {
                    // parseNorthArrow returns null when no style child is given, and that null
                    // replaces any arrow set before.
                    request.setNorthArrow(parseNorthArrow(nd));
                }
            }

            // do this after every other elements are parsed.
            parseBoundingThemes(reqnode, request);

            // A request with neither a center nor a box is still returned; only an info line is
            // logged.
            if (request.getCenter() == null && request.getQueryWindow() == null)
                log.info("no center or box specified in map request.");

            if (geofeatures != null && geofeatures.size() > 0)
            {
                // The list is turned into a typed array once, and the list reference is dropped
                // right after.
                GeoFeature[] a = (GeoFeature[])geofeatures.toArray(new GeoFeature[geofeatures.size()]);
                geofeatures = null;
                request.setGeoFeatures(a);
            }
        }

        catch (Exception e)
        {
            // The underlying exception is kept as the cause, so a failure in any nested parser
            // reaches the caller under this one message id.
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00018"), e);
        }
        return request;
    }

    /**
     * Parse and init any attribute that has something to do with the entire MapRequest.
     * All these properties are specified in the root tag of a map request XML.
     *
     * @param nd input
     * @param request output
     * @exception Exception any error
     */
    public static void parseRootAttributes(Node nd, MapRequest request)
        throws Exception
    {
        // Attribute lookups go through getNamedItem, so attribute names are case-sensitive, while
        // boolean values are mostly compared ignoring case.
        NamedNodeMap attrs = nd.getAttributes();

        // set the title for entire map image
        if (attrs.getNamedItem("title") != null)
            request.setTitle(attrs.getNamedItem("title").getNodeValue());
        if (attrs.getNamedItem("title_style") != null)
            request.setTitleStyleName(attrs.getNamedItem("title_style").getNodeValue());

        // set the footnote for entire map image
        if (attrs.getNamedItem("footnote") != null)
            request.setFootnote(attrs.getNamedItem("footnote").getNodeValue());
        if (attrs.getNamedItem("footnote_style") != null)
            request.setFootnoteStyleName(attrs.getNamedItem("footnote_style").getNodeValue());

        // get systemwide SRID
        if (attrs.getNamedItem("srid") != null)
            request.setSRID((int)(Double.parseDouble(attrs.getNamedItem("srid").getNodeValue())));

        // Width, height and the srid above are parsed as doubles and truncated toward zero:
        // "8307.0" becomes 8307 and width="800.9" becomes 800. If only one of width and height is
        // present, no device size is set.
        if (attrs.getNamedItem("width") != null && attrs.getNamedItem("height") != null) {
            int width = (int)(Double.parseDouble(attrs.getNamedItem("width").getNodeValue()));
            int height = (int)(Double.parseDouble(attrs.getNamedItem("height").getNodeValue()));
            // Both sizes must be positive after truncation; width="0.5" becomes 0 and raises
            // MAPVIEWER-00110.
            if(width<=0 || height<=0)
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00110"));
            request.setDeviceSize(new Dimension(width, height));
        }

        // Decide whether layers should be rendered in the given theme order
        if (attrs.getNamedItem("keepthemesorder") != null)
        {
            // Any value other than true, ignoring case and blanks, stores false, and the catch
            // also stores false if reading the value fails.
            try
            {
                if ("TRUE".equalsIgnoreCase(attrs.getNamedItem("keepthemesorder").getNodeValue().trim()))
                    request.setKeepThemesOrder(true);
                else
                    request.setKeepThemesOrder(false);
            }
            catch (Exception e)
            {
                log.warning("invalid keep theme orders setting.");
                request.setKeepThemesOrder(false);
            }
        }

        // transparent background or not
        if (attrs.getNamedItem("transparent") != null)
        {
            // The transparent flag is read before the data-source block because a tile request
            // uses it there to drop the background color.
            try
            {
                if ("TRUE".equalsIgnoreCase(attrs.getNamedItem("transparent").getNodeValue().trim()))
                    request.setBgTransparent(true);
                else
                    request.setBgTransparent(false);
            }
            catch (Exception e)
            {
                log.warning("invalid transparent setting.");
                request.setBgTransparent(false);
            }
        }

        // rotation of map specified in degrees
        // by default, 0 - not rotated.
        if (attrs.getNamedItem("rotation") != null) {
            // A rotation that does not parse is stored as 0 instead of rejecting the request, so
            // the map is drawn unrotated.
            double rotation = 0d;
            String rotStr = attrs.getNamedItem("rotation").getNodeValue().trim();
            try {
                rotation = Double.parseDouble(rotStr);
            } catch (Exception e) {
                log.warning("Invalid map rotation value. Ignored.");
                rotation = 0d;
            }

            request.setRotation(rotation);
        }

        // get image format
        if (attrs.getNamedItem("format") != null) {
            // Format names are upper-cased before matching, so gif_url and GIF_URL give the same
            // code. Some names share a code: GIF_STREAM and GIF_IMAGE both give 7, and each JPEG
            // spelling gives the same code as its JPG twin. An unknown name falls back to 3, the
            // GIF_URL code, with a warning.
            String format = attrs.getNamedItem("format").getNodeValue().toUpperCase();

            if (format.equals("GIF"))
                request.setImageFormat(1);
            else if (format.equals("GIF_STREAM"))
                request.setImageFormat(7);
            else if (format.equals("GIF_IMAGE"))
                request.setImageFormat(7);
            else if (format.equals("JAVA_IMAGE"))
                request.setImageFormat(0);
            else if (format.equals("JAVA_IMAGE_COMPRESSED"))
                request.setImageFormat(9);
            else if (format.equals("BMP"))
                request.setImageFormat(2);
            else if (format.equals("GIF_URL"))
                request.setImageFormat(3);
            else if (format.equals("PNG_URL"))
                request.setImageFormat(13);
            else if (format.equals("PNG_STREAM"))
                request.setImageFormat(14);
            else if (format.equals("PNG8_URL"))
                request.setImageFormat(25);
            else if (format.equals("PNG8_STREAM"))
                request.setImageFormat(26);
            else if (format.equals("JPEG_URL") || format.equals("JPG_URL"))
                request.setImageFormat(21);
            else if (format.equals("JPEG_STREAM") || format.equals("JPG_STREAM"))
                request.setImageFormat(22);
            else if (format.equals("SVG_URL"))
                request.setImageFormat(15);
            else if (format.equals("SVGZ_URL"))
                request.setImageFormat(27);
            else if (format.equals("SVG_STREAM"))
                request.setImageFormat(16);
            else if (format.equals("SVGZ_STREAM"))
                request.setImageFormat(28);
            else if (format.equals("SVGTINY_URL"))
                request.setImageFormat(17);
            else if (format.equals("SVGTINY_STREAM"))
                request.setImageFormat(18);
            else if (format.equals("BMP_URL"))
                request.setImageFormat(4);
            else if (format.equals("FLASH_XML"))
                request.setImageFormat(10);
            else if (format.equals("PDF_URL"))
                request.setImageFormat(51);
            else if (format.equals("PDF_STREAM"))
                request.setImageFormat(53);
            else if (format.equals("BUFFERED_IMAGE"))
                request.setImageFormat(29);
            else {
                log.warning("unknown image format in map request. using GIF_URL.");
                request.setImageFormat(3);
            }
        }
        else
        {
            // With no format attribute, code 3 is used, the same as for GIF_URL and for an unknown
            // name.
            request.setImageFormat(3);
        }

        // set associated MapDataSource name
        if (attrs.getNamedItem("datasource") != null)
        {
            // A fresh MapDefinition is created here, so the datasource attribute is what gives the
            // request a definition before themes are added to it.
            String name = attrs.getNamedItem("datasource").getNodeValue();

            request.setMapDefinition(new MapDefinition());
            request.getMapDefinition().setMapDataSource(name);

            // The base map name goes on the same definition that later receives the request's
            // themes.
            if (attrs.getNamedItem("basemap") != null)
            {
                String basemap = attrs.getNamedItem("basemap").getNodeValue();
                request.getMapDefinition().setBaseMap(basemap);
            }

            // antialiasing
            if (attrs.getNamedItem("antialiase") != null)
            {
                // antialiase is checked first, and antialiasing is read only when antialiase is
                // absent. Neither attribute can turn antialiasing off; they can only turn it on.
                if (attrs.getNamedItem("antialiase").getNodeValue().toUpperCase().equals("TRUE"))
                    request.setAntiAliasing(true);
            }
            else if (attrs.getNamedItem("antialiasing") != null)
            {
                if (attrs.getNamedItem("antialiasing").getNodeValue().toUpperCase().equals("TRUE"))
                    request.setAntiAliasing(true);
            }

            if (attrs.getNamedItem("istilereq") != null)
            {
                // Read before the background color, because the choice below depends on this flag
                // together with the transparent flag parsed earlier.
                request.setIsTileRequest("TRUE".equalsIgnoreCase(attrs.getNamedItem("istilereq").getNodeValue()));
            }

            // bgcolor
            if (attrs.getNamedItem("bgcolor") != null)
            {
                // Integer.decode accepts 0x or # hexadecimal, plain decimal and leading-zero
                // octal. new Color(int) takes the low 24 bits as RGB and is always opaque.
                // Example: "0x224466" gives red 0x22, green 0x44 and blue 0x66. A value that
                // decode rejects throws, and the whole request fails.
                Integer i = Integer.decode(attrs.getNamedItem("bgcolor").getNodeValue()); // bgcolor="0x224466"
                request.setBackgroundColor(new Color(i.intValue()));
            }
            else if (request.isTileRequest() && request.isBgTransparent())
            {
                // A transparent tile request with no explicit color gets no background color at
                // all; in every other case without bgcolor the request keeps its own default.
                request.setBackgroundColor(null);
            }

            // bgimage
            if (attrs.getNamedItem("bgimage") != null)
                request.setBackgroundImageURL(attrs.getNamedItem("bgimage").getNodeValue());

            // mapfilename
            if (attrs.getNamedItem("mapfilename") != null)
                request.setMapFileName(attrs.getNamedItem("mapfilename").getNodeValue());

            // imagescaling
            if (attrs.getNamedItem("imagescaling") != null)
                if (attrs.getNamedItem("imagescaling").getNodeValue().toUpperCase().equals("FALSE"))
                    request.setImageScaling(false);

            // reuse a cached base map
            if (attrs.getNamedItem("use_cached_basemap") != null) {
                // Stores true only for the literal true, ignoring case; any other present value
                // stores false.
                request.setUseCachedBaseMap("true".equalsIgnoreCase(attrs.getNamedItem("use_cached_basemap").getNodeValue()));
            }

            // snap to a cached zoom level
            if (attrs.getNamedItem("snap_to_cache_scale") != null)
            {
                request.setSnapToCachedZoomLevel("true".equalsIgnoreCase(attrs.getNamedItem("snap_to_cache_scale").getNodeValue()));
            }

            // When both snap attributes are present, snap_to_tile_scale is applied last and
            // decides the value.
            if (attrs.getNamedItem("snap_to_tile_scale") != null)
            {
                request.setSnapToCachedZoomLevel("true".equalsIgnoreCase(attrs.getNamedItem("snap_to_tile_scale").getNodeValue()));
            }

            // Reset to false first, so map pieces stay enabled unless the attribute says true.
            request.setDisableMapPieces(false);
            if (attrs.getNamedItem("disablemappieces") != null) {
                try {
                    if ("TRUE".equalsIgnoreCase(attrs.getNamedItem("disablemappieces").getNodeValue()))
                        request.setDisableMapPieces(true);
                } catch (Exception ex) { }
            }

            // map tile labeling
            if (attrs.getNamedItem("tilelabeling") != null)
            {
                request.setTileLabeling("TRUE".equalsIgnoreCase(attrs.getNamedItem("tilelabeling").getNodeValue()));
            }

            // set user language
            if (attrs.getNamedItem("lang") != null)
            {
                String userLang = attrs.getNamedItem("lang").getNodeValue();
                // Values longer than five characters are rejected with a warning and no language
                // is set; "en-US", exactly five, is kept.
                if (userLang.length() > 5) {
                    log.warning("XML map request contains invalid 'lang' attribute.");
                } else {
                    request.setUserLanguage(userLang);
                }
            }

            // SVG options are read only when the format already chosen above is an SVG one. Each
            // value is taken as given, and a numeric value that fails to parse is dropped
            // silently, leaving the request default.
            if (request.isSVGRequest()) {
                if (attrs.getNamedItem("zoomlevels") != null) {
                    try {
                        // zoomlevels is parsed as a double and truncated, so "4.7" gives 4 levels.
                        int zoomLevels = (int) Double.parseDouble(attrs.getNamedItem("zoomlevels").getNodeValue());
                        request.setSVGZoomLevels(zoomLevels);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("zoomfactor") != null) {
                    try {
                        double zoomfactor = Double.parseDouble(attrs.getNamedItem("zoomfactor").getNodeValue());
                        request.setSVGZoomFactor(zoomfactor);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("zoomratio") != null) {
                    try {
                        double initScale = Double.parseDouble(attrs.getNamedItem("zoomratio").getNodeValue());
                        request.setSVGInitScale(initScale);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("navbar") != null) {
                    try {
                        request.setSVGNavigationBar(attrs.getNamedItem("navbar").getNodeValue());
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("infoon") != null) {
                    try {
                        String infoOn = attrs.getNamedItem("infoon").getNodeValue();
                        request.setShowSVGInfo(infoOn);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("svginfofont") != null) {
                    try {
                        String infoFont = attrs.getNamedItem("svginfofont").getNodeValue();
                        request.setSVGInfoFont(infoFont);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("onclick") != null) {
                    try {
                        String onClick = attrs.getNamedItem("onclick").getNodeValue();
                        request.setSVGOnClick(onClick);
                    } catch (Exception e) { }
                }

                if (attrs.getNamedItem("onmousemove") != null) {
                    try {
                        String onMouseMove = attrs.getNamedItem("onmousemove").getNodeValue();
                        request.setSVGOnMouseMove(onMouseMove);
                    } catch (Exception e) { }
                }

                // SVG stream format
                if (request.getImageFormat() == 16 && attrs.getNamedItem("svgfragmenttype") != null)
                {
                    // Code 16 is the one set above for SVG_STREAM; the fragment type is ignored
                    // for every other SVG format.
                    request.setSVGType(attrs.getNamedItem("svgfragmenttype").getNodeValue());
                }

                if (attrs.getNamedItem("devicecoord") != null) {
                    request.setSVGInDevCoordSys(attrs.getNamedItem("devicecoord").getNodeValue());
                }

                if (attrs.getNamedItem("rasterbasemap") != null) {
                    // This setting gates the part_of_basemap theme attribute that parseTheme reads
                    // later.
                    request.setRenderRasterBaseMapInSVG("true".equalsIgnoreCase(attrs.getNamedItem("rasterbasemap").getNodeValue()));
                }

                if (attrs.getNamedItem("onrectselect") != null) {
                    request.setOnRectangleSelect(attrs.getNamedItem("onrectselect").getNodeValue());
                }
                if (attrs.getNamedItem("onpolyselect") != null) {
                    request.setOnPolygonSelect(attrs.getNamedItem("onpolyselect").getNodeValue());
                }
            }
        }
        else
        {
            // At least one data source has to be defined in the XML
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00021"));
        }
    }

    /**
     * Parse and initialize the list of themes in the request that
     * should not be clipped since they have features that are beyond
     * the current screen.
     *
     * @param nd input
     * @param request output request
     */
    public static void parseBoundingThemes(Node nd, MapRequest request)
    {
        // Only the first bounding_themes child of the root is read; without one the request's
        // bounding themes are left untouched.
        Node n = XMLDOMParser.getSubElement(nd, "bounding_themes");
        if (n == null) return;

        // parse element
        String t = XMLDOMParser.getElementValue(n);
        String[] themes = null;
        if (t != null && t.length() > 0) {
            // Names are split at commas and trimmed, so " roads , parks" gives roads and parks.
            // Blank text returns early and sets nothing.
            ArrayList al = Util.splitBy(t.trim(), ",");
            if (al != null && al.size() > 0) {
                themes = (String[])al.toArray(new String[al.size()]);
            }
            for (int i=0; themes != null && i<themes.length; i++)
                themes[i] = themes[i].trim();
        }
        if (themes == null || themes.length == 0) return;

        // parse border margin attribute
        float borderMargin = 0.05F;
        // border_margin defaults to 0.05 and keeps that default when the attribute is blank or not
        // a float.
        try {
            String t2 = XMLDOMParser.getAttribute(n, "border_margin");
            if (t2 != null && t2.length() > 0)
                borderMargin = Float.parseFloat(t2);
        } catch (Exception ex) {}

        // parse keep aspect ratio attribute
        boolean keepAspectRatio = true;
        try {
            // preserve_aspect_ratio is read first and keep_aspect_ratio is the fallback. Only a
            // value equal to true, ignoring case, keeps the ratio, and any other non-empty value
            // turns it off. With neither attribute the ratio is kept.
            String t2 = XMLDOMParser.getAttribute(n, "preserve_aspect_ratio");
            if (t2 == null || t2.length() == 0)
                t2 = XMLDOMParser.getAttribute(n, "keep_aspect_ratio");
            if (t2 != null && t2.length() > 0)
                keepAspectRatio = t2.equalsIgnoreCase("TRUE");
        } catch (Exception ex) {}

        // parse size hint attribute
        double sizeHint = 0;
        try {
            // size_hint defaults to 0 and is reset to 0 when it does not parse.
            String t2 = XMLDOMParser.getAttribute(n, "size_hint");
            if (t2 != null && t2.length() > 0)
                sizeHint = Double.parseDouble(t2);
        } catch (Exception ex)
        {
            sizeHint = 0;
        }

        // set bounding theme list and the border margin
        request.setBoundingThemes(themes, borderMargin, keepAspectRatio);
        request.setBoundingThemesSizeHint(sizeHint);
    }

    /**
     * Applies each theme_decorations child as per-theme overrides and ignores other children; each
     * decorations element is cast to Oracle's XMLElement to read its attributes.
     */
    protected static void parseThemeModifiers(Node nd, MapRequest request) {
        NodeList nlist = nd.getChildNodes();
        if (nlist.getLength() <= 0) return;

        for (int i=0; i < nlist.getLength(); i++) {
            if (nlist.item(i).getNodeName().trim().equalsIgnoreCase("theme_decorations"))
                parseThemeDecorations((oracle.xml.parser.v2.XMLElement) nlist.item(i), request);
        }
    }

    /**
     * Stores recognised decoration attributes as string modifiers under the theme name. Numeric
     * attributes must parse, some boolean ones are kept only for one value, and blank values are
     * skipped. An absent attribute stores nothing, since DOM getAttribute returns an empty string
     * for it.
     */
    private static void parseThemeDecorations(oracle.xml.parser.v2.XMLElement decoElem, MapRequest request) {
        String n = decoElem.getAttribute("name");
        if (n == null || n.trim().length() < 1) {
            log.info("parserDecoration: Name is null - ignored.");
            // A nameless element still registers its modifiers, under this fixed placeholder name.
            n = "MV_NONAME_IGNORED";
        }

        String v;

        v = decoElem.getAttribute("label_always_on");
        if (v != null && v.trim().length() > 0)
            request.addThemeModifier(n, "label_always_on", v.trim());

        v = decoElem.getAttribute("max_scale");
        if (v != null && v.trim().length() > 0)
        {
            try {
                // The value is only checked here; the stored modifier is the trimmed string, not
                // the number. Double.parseDouble ignores surrounding blanks, so " 5000 " passes
                // and is stored as "5000".
                Double.parseDouble(v);
                request.addThemeModifier(n, "max_scale", v.trim());
            } catch(Exception ex) {
                log.info("Invalid max_scale value - ignored.");
            }
        }

        v = decoElem.getAttribute("min_scale");
        if (v != null && v.trim().length() > 0)
        {
            try {
                Double.parseDouble(v);
                request.addThemeModifier(n, "min_scale", v.trim());
            } catch(Exception ex) {
                log.info("Invalid min_scale value - ignored.");
            }
        }

        v = decoElem.getAttribute("label_max_scale");
        if (v != null && v.trim().length() > 0)
        {
            try {
                Double.parseDouble(v);
                request.addThemeModifier(n, "label_max_scale", v.trim());
            } catch(Exception ex) {
                log.info("Invalid label_max_scale value - ignored.");
            }
        }

        v = decoElem.getAttribute("label_min_scale");
        if (v != null && v.trim().length() > 0)
        {
            try {
                Double.parseDouble(v);
                request.addThemeModifier(n, "label_min_scale", v.trim());
            } catch(Exception ex) {
                log.info("Invalid label_min_scale value - ignored.");
            }
        }

        // scale_mode is passed through without checks; parseTheme normalises the same attribute on
        // theme elements.
        v = decoElem.getAttribute("scale_mode");
        if (v != null && v.trim().length() > 0)
        {
            request.addThemeModifier(n, "scale_mode", v.trim());
        }

        // SVG stream format with layers only
        boolean svglayeronly = request.getImageFormat() == 16 && request.getSVGLayersOnly() == true;

        // false is always stored. true is stored only for an SVG stream request with layers only,
        // the one case where parseTheme's fast_unpickle default is off.
        v = decoElem.getAttribute("fast_unpickle");
        if (v != null && v.trim().length() > 0) {
            if (v.equalsIgnoreCase("FALSE")) {
                request.addThemeModifier(n, "fast_unpickle", "false");
            }
            else
            {
                if (svglayeronly && v.equalsIgnoreCase("TRUE"))
                    request.addThemeModifier(n, "fast_unpickle", "true");
            }
        }

        // Only false is stored for reorient_lines, the value that differs from parseTheme's
        // default of true.
        v = decoElem.getAttribute("reorient_lines");
        if (v != null && v.trim().length() > 0 && v.equalsIgnoreCase("FALSE"))
            request.addThemeModifier(n, "reorient_lines", "false");

        v = decoElem.getAttribute("upside_down_labels");
        // The value must be exactly true or false, ignoring case but not blanks, and it is stored
        // as written.
        if (v != null && v.trim().length() > 0 && (v.equalsIgnoreCase("TRUE") || v.equalsIgnoreCase("FALSE"))) {
            request.addThemeModifier(n, "upside_down_labels", v);
        }

        v = decoElem.getAttribute("min_dist");
        if (v != null && v.trim().length() > 0) {

            try {
                // The attribute is read again for the check; the modifier stores the trimmed copy.
                Double.parseDouble(decoElem.getAttribute("min_dist"));
                request.addThemeModifier(n, "min_dist", v.trim());
            } catch(Exception ex) {
                log.info("Invalid minimum distande parameter - ignored.");
            }
        }

        v = decoElem.getAttribute("fixed_svglabel");
        // Only true is recorded. The comparison here uses the untrimmed value, so " true" is not
        // recorded, while selectable_in_svg below is compared after trimming.
        if (v != null && v.trim().length() > 0 && v.equalsIgnoreCase("true"))
            request.addThemeModifier(n, "fixed_svglabel", "true");

        v = decoElem.getAttribute("selectable_in_svg");
        if (v != null && v.trim().length() > 0 && v.trim().equalsIgnoreCase("true"))
            request.addThemeModifier(n, "selectable_in_svg", "true");

        // Event handler attributes are stored as trimmed script text, with no checks.
        v = decoElem.getAttribute("onclick");
        if (v != null && v.trim().length() > 0)
            request.addThemeModifier(n, "onclick", v.trim());

        v = decoElem.getAttribute("onmousemove");
        if (v != null && v.trim().length() > 0)
            request.addThemeModifier(n, "onmousemove", v.trim());

        v = decoElem.getAttribute("onmouseover");
        if (v != null && v.trim().length() > 0)
            request.addThemeModifier(n, "onmouseover", v.trim());

        v = decoElem.getAttribute("onmouseout");
        if (v != null && v.trim().length() > 0)
            request.addThemeModifier(n, "onmouseout", v.trim());

        // workspace related
        v = decoElem.getAttribute("workspace_name");
        // Workspace values are copied as trimmed strings; unlike parseTheme, no default date
        // format is supplied here.
        if (v != null && v.trim().length() > 0) request.addThemeModifier(n, "workspace_name", v.trim());

        v = decoElem.getAttribute("workspace_savepoint");
        if (v != null && v.trim().length() > 0) request.addThemeModifier(n, "workspace_savepoint", v.trim());

        v = decoElem.getAttribute("workspace_date");
        if (v != null && v.trim().length() > 0) request.addThemeModifier(n, "workspace_date", v.trim());

        v = decoElem.getAttribute("workspace_date_format");
        if (v != null && v.trim().length() > 0) request.addThemeModifier(n, "workspace_date_format", v.trim());

        v = decoElem.getAttribute("workspace_date_nlsparam");
        if (v != null && v.trim().length() > 0) request.addThemeModifier(n, "workspace_date_nlsparam", v.trim());

        boolean workspaceDateTswtz = false;
        v = decoElem.getAttribute("workspace_date_tswtz");
        // Only a true value is recorded; workspace_date_tswtz="false" stores nothing.
        if (v != null && v.length() > 0) {
            workspaceDateTswtz = v.trim().equalsIgnoreCase("true");
            if(workspaceDateTswtz)
                request.addThemeModifier(n, "workspace_date_tswtz", "true");
        }

        v = decoElem.getAttribute("minimum_pixels"); // in pixels
        if (v != null && v.trim().length() > 0) {
            try {
                // Integer.parseInt rejects surrounding blanks, so the raw value must be a bare
                // integer, and zero or negative counts are dropped. Example: "3" is stored, while
                // "-2" and " 3" are not.
                int px = Integer.parseInt(v);
                if (px > 0)
                    request.addThemeModifier(n, "minimum_pixels", v.trim());
            } catch (Exception ex) {
                log.info("Invalid generalized pixel parameter - ignored.");
            }
        }

        v = decoElem.getAttribute("transparency");
        if (v != null && v.trim().length() > 0)
        {
            try {
                float opa = Float.parseFloat(v);
                // The accepted range is 0 up to, but not including, 1: "0.4" is stored, while "1"
                // and "1.5" are dropped silently.
                if (opa >= 0 && opa < 1.0F) {
                   request.addThemeModifier(n, "transparency", v.trim());
                }
            } catch(Exception ex) {}
        }

        v = decoElem.getAttribute("simplify_shapes");
        if (v != null && v.trim().length() > 0)
        {
            // Stored as given; parseTheme treats only false as turning simplification off.
            request.addThemeModifier(n, "simplify_shapes", v.trim());
        }

        v = decoElem.getAttribute("fetch_size");
        if (v != null && v.trim().length() > 0) {
            try {
                // Stored in normalised form through String.valueOf, so "0200" is recorded as
                // "200"; zero and negative sizes are dropped.
                int sz = Integer.parseInt(v);
                if (sz > 0)
                {
                    request.addThemeModifier(n, "fetch_size", String.valueOf(sz));
                }

            } catch(Exception ex) {}
        }

        v = decoElem.getAttribute("no_repetitive_label");
        // Recorded only for true ignoring case, because leaving the modifier out means repeated
        // labels are allowed.
        if (v != null && v.trim().length() > 0 && "true".equalsIgnoreCase(v)) {
            request.addThemeModifier(n, "no_repetitive_label", v.trim());
        }

        v = decoElem.getAttribute("allow_naked_points");
        // Recorded only for false, matching parseTheme, where naked points are allowed by default.
        if (v != null && v.trim().length() > 0 && "false".equalsIgnoreCase(v)) {
            request.addThemeModifier(n, "allow_naked_points", v.trim());
        }
    }

    /**
     * Builds a north arrow from the style, location and size children of a node named NORTH_ARROW,
     * matched ignoring case. Location and size must be two integers split at the first comma, such
     * as "10, 20"; a value without a comma is ignored, and a pair that is not two integers logs a
     * warning. The arrow is returned only when a style was given, otherwise null.
     */
    public static NorthArrow parseNorthArrow(Node nd) {
        if (nd == null || nd.getNodeName() == null) return null;
        if (!nd.getNodeName().equalsIgnoreCase("NORTH_ARROW"))
            return null;

        NodeList nl = nd.getChildNodes();
        if (nl == null) return null;
        NorthArrow nar = new NorthArrow();

        for (int i=0; i<nl.getLength(); i++)
        {
            Node nn = nl.item(i);
            // The style name comes from the first child node's text and is trimmed.
            if (nn.getNodeName().equalsIgnoreCase("style") && nn.getFirstChild() != null)
                nar.setStyle(nn.getFirstChild().getNodeValue().trim());
            else if (nn.getNodeName().equalsIgnoreCase("location") && nn.getFirstChild() != null)
            {
                String val = nn.getFirstChild().getNodeValue();
                if (val != null) {
                    // Everything after the first comma is the second number, so "10,20,30" fails
                    // with a warning because "20,30" is not an integer.
                    int cpos = val.indexOf(",");
                    if (cpos > -1) {
                        String x = val.substring(0,cpos).trim();
                        String y = val.substring(cpos+1, val.length()).trim();
                        try {
                            nar.setLocation(Integer.parseInt(x), Integer.parseInt(y));
                        } catch (Exception e) {
                            log.warning("Invalid north arrow location.");
                        }
                    }
                }
            }
            else if (nn.getNodeName().equalsIgnoreCase("size") && nn.getFirstChild() != null)
            {
                String val = nn.getFirstChild().getNodeValue();
                if (val != null) {
                    int cpos = val.indexOf(",");
                    if (cpos > -1) {
                        String w = val.substring(0,cpos).trim();
                        String h = val.substring(cpos+1, val.length()).trim();
                        try {
                            nar.setSize(Integer.parseInt(w), Integer.parseInt(h));
                        } catch (Exception e) {
                            log.warning("Invalid north arrow size.");
                        }
                    }
                }
            }
        }

        if (nar.getStyle() == null) {
            log.warning("North arrow style must be defined. Ignored.");
            return null;
        }

        return nar;
    }

    /**
     * Reads scale bar settings from the node's attributes into a new ScaleBar, setting only values
     * that are present and usable, so ScaleBar defaults stay for the rest. Bad numeric values are
     * ignored or logged.
     */
    public static ScaleBar parseScaleBar(Node nd) throws OMSException {
        ScaleBar sb = new ScaleBar();

        String val;

        val = XMLDOMParser.getAttribute(nd, "mode");
        // Mode and both position strings are stored without checks.
        if (val != null && val.length() > 0) sb.setMode(val);
        val = XMLDOMParser.getAttribute(nd, "position");
        if (val != null && val.length() > 0) sb.setPosition(val);
        val = XMLDOMParser.getAttribute(nd, "label_position");
        if (val != null && val.length() > 0) sb.setLabelPosition(val);

        int p = 0;
        val = XMLDOMParser.getAttribute(nd, "offset_x");
        if (val != null && val.length() > 0) {
            try{
                p = Integer.parseInt(val);
                // Only positive offsets are stored; "0" or "-5" keeps the ScaleBar default.
                if (p > 0) sb.setOffsetX(p);
            } catch (Exception ex) {}
        }

        val = XMLDOMParser.getAttribute(nd, "offset_y");
        if (val != null && val.length() > 0) {
            try{
                p = Integer.parseInt(val);
                if (p > 0) sb.setOffsetY(p);
            } catch (Exception ex) {}
        }

        val = XMLDOMParser.getAttribute(nd, "length_hint");
        if (val != null && val.length() > 0) {
            try{
                // A length hint is stored even when it is zero or negative, unlike the offsets.
                sb.setLengthHint(Integer.parseInt(val));
            } catch (Exception ex) {
                log.warning("invalid scale bar length specification.");
            }
        }

        String fontName = XMLDOMParser.getAttribute(nd, "label_font_family");
        // A label font is built only when both a family and a size are given; without a size, the
        // family, style and weight are all ignored.
        if (fontName != null && fontName.length() > 0) {
            String fontStyle = XMLDOMParser.getAttribute(nd, "label_font_style");
            String fontSize = XMLDOMParser.getAttribute(nd, "label_font_size");
            String fontWeight = XMLDOMParser.getAttribute(nd, "label_font_weight");
            if (fontSize != null && fontSize.length() > 0) {
                int h = 12;
                try {
                    // A size that does not parse keeps 12 points and logs a warning.
                    h = Integer.parseInt(fontSize);
                } catch (Exception ex) {
                    log.warning("invalid scale bar font size specification.");
                }

                boolean isItalic = (fontStyle != null && fontStyle.length() > 0 && "ITALIC".equalsIgnoreCase(fontStyle));
                boolean isBold = (fontWeight != null && fontWeight.length() > 0 && "BOLD".equalsIgnoreCase(fontWeight));

                // Style bits start as Font.PLAIN (0). Italic and bold combine, so italic plus bold
                // gives Font.ITALIC | Font.BOLD.
                int fs = 0;
                if (isItalic) fs = Font.ITALIC;
                if (isBold) {
                    if (!isItalic) fs = Font.BOLD;
                    else fs |= Font.BOLD;
                }
                sb.setLabelFont(new java.awt.Font(fontName, fs, h));
            }
        }

        val = XMLDOMParser.getAttribute(nd, "label_halo_size");
        if (val != null && val.length() > 0) {
            try {
                sb.setLabelHaloSize(Float.parseFloat(val));
            } catch (Exception e) {}
        }

        val = XMLDOMParser.getAttribute(nd, "color1");
        if (val != null && val.length() > 0) {
            // An integer opacity from 0 to 255 makes the color translucent; java.awt.Color throws
            // for values outside that range, and the catch then keeps the opaque color. Example:
            // color1_opacity="128" gives about half opacity. color2 and the label color below
            // follow the same rule.
            Color c = StyleUtils.getColor(val);
            String alpha = XMLDOMParser.getAttribute(nd, "color1_opacity");
            if (alpha != null && alpha.length() > 0) {
                try {
                    int a = Integer.parseInt(alpha);
                    c = new Color(c.getRed(), c.getGreen(), c.getBlue(), a);
                } catch (Exception e) {}
            }
            sb.setColor1(c);
        }

        val = XMLDOMParser.getAttribute(nd, "color2");
        if (val != null && val.length() > 0) {
            Color c = StyleUtils.getColor(val);
            String alpha = XMLDOMParser.getAttribute(nd, "color2_opacity");
            if (alpha != null && alpha.length() > 0) {
                try {
                    int a = Integer.parseInt(alpha);
                    c = new Color(c.getRed(), c.getGreen(), c.getBlue(), a);
                } catch (Exception e) {}
            }
            sb.setColor2(c);
        }

        val = XMLDOMParser.getAttribute(nd, "label_color");
        if (val != null && val.length() > 0) {
            Color labelColor = StyleUtils.getColor(val);
            String alpha = XMLDOMParser.getAttribute(nd, "label_color_opacity");
            if (alpha != null && alpha.length() > 0) {
                try {
                    int a = Integer.parseInt(alpha);
                    labelColor = new Color(labelColor.getRed(), labelColor.getGreen(),
                                           labelColor.getBlue(), a);
                } catch (Exception ex) {}
            }
           sb.setLabelColor(labelColor);
        }

        val = XMLDOMParser.getAttribute(nd, "transform_to_wgs84");
        if (val != null && val.length() > 0) {
            // Any value other than true, ignoring case, stores false.
            sb.setTransformToWGS84(val.equalsIgnoreCase("true"));
        }

        return sb;
    }

    /**
     * Parse a geofeature element.
     * @param nd geofeature node
     * @param dataSource name of the data source whose SRS cache is used to
     * convert a radius on geodetic geometries.
     * @return the parsed feature
     * @exception OMSException if the feature is invalid
     */
    public static GeoFeature parseGeoFeature(Node nd, String dataSource)
        throws OMSException
    {
        // Reads identifying, labelling and SVG attributes first, then the geometry from the child
        // elements, and last the radius, whose conversion depends on the geometry's SRID.
        NodeList nlist = nd.getChildNodes();

        GeoFeature feat = new GeoFeature();

        // Stays null unless a radius attribute is present, and so decides whether the radius step
        // at the end runs.
        double[] radius = null;

        NamedNodeMap attrs = nd.getAttributes();

        if (attrs.getNamedItem("id") != null)
            feat.setID(attrs.getNamedItem("id").getNodeValue());
        if (attrs.getNamedItem("label") != null)
            feat.setLabel(attrs.getNamedItem("label").getNodeValue());

        // style name in MapServer style repository
        if (attrs.getNamedItem("render_style") != null)
            feat.setRenderStyleName(attrs.getNamedItem("render_style").getNodeValue());

        // label_style is read after text_style, so it wins when both are given.
        if (attrs.getNamedItem("text_style") != null)
            feat.setLabelStyleName(attrs.getNamedItem("text_style").getNodeValue());
        if (attrs.getNamedItem("label_style") != null)
            feat.setLabelStyleName(attrs.getNamedItem("label_style").getNodeValue());
        if (attrs.getNamedItem("label_always_on") != null)
            feat.setForcedLabeling(attrs.getNamedItem("label_always_on").getNodeValue().equalsIgnoreCase("TRUE"));
        if (attrs.getNamedItem("fixed_svglabel") != null)
            feat.setFixedSVGLabel(attrs.getNamedItem("fixed_svglabel").getNodeValue().equalsIgnoreCase("true"));
        if (attrs.getNamedItem("radius") != null) {
            // The radius text is turned into a double array by Util.convert.
            radius = Util.convert(attrs.getNamedItem("radius").getNodeValue());
        }
        if (attrs.getNamedItem("marker_size") != null) {
            // marker_size must be an integer; otherwise NumberFormatException propagates to the
            // caller.
            feat.setMarkerStyleSize(Integer.parseInt(attrs.getNamedItem("marker_size").getNodeValue()));
        }

        if (attrs.getNamedItem("hidden_info") != null)
        {
            feat.setHiddenInfo(attrs.getNamedItem("hidden_info").getNodeValue());
        }

        if (attrs.getNamedItem("selectable_in_svg") != null)
        {
            feat.setSelectableInSVG("true".equalsIgnoreCase(attrs.getNamedItem("selectable_in_svg").getNodeValue()));
        }

        if (attrs.getNamedItem("onclick") != null)
        {
            feat.setOnClick(attrs.getNamedItem("onclick").getNodeValue());
        }

        if (attrs.getNamedItem("onmousemove") != null)
        {
            feat.setOnMouseMove(attrs.getNamedItem("onmousemove").getNodeValue());
        }

        if (attrs.getNamedItem("onmouseover") != null)
        {
            feat.setOnMouseOver(attrs.getNamedItem("onmouseover").getNodeValue());
        }

        if (attrs.getNamedItem("onmouseout") != null)
        {
            feat.setOnMouseOut(attrs.getNamedItem("onmouseout").getNodeValue());
        }

        // marker orientation settings
        double orientX = 0;
        double orientY = 0;
        double orientZ = 0;
        // Only orient_x or orient_y turns orientation handling on. orient_z alone reaches
        // setMarkerOrientation but leaves the geometry unchanged. A component that does not parse
        // counts as 0 and does not set the flag.
        boolean orientationSet = false;

        if (attrs.getNamedItem("orient_x") != null) {
            try
            {
                orientX = Double.parseDouble(attrs.getNamedItem("orient_x").getNodeValue());
                orientationSet = true;
            }
            catch (Exception e)
            {
                orientX = 0;
            }
        }
        if (attrs.getNamedItem("orient_y") != null) {
            try
            {
                orientY = Double.parseDouble(attrs.getNamedItem("orient_y").getNodeValue());
                orientationSet = true;
            }
            catch (Exception e)
            {
                orientY = 0;
            }
        }
        if (attrs.getNamedItem("orient_z") != null) {
            try
            {
                orientZ = Double.parseDouble(attrs.getNamedItem("orient_z").getNodeValue());
            }
            catch (Exception e)
            {
                orientZ = 0;
            }
        }

        // Called in every case, with zeros when no orientation attribute is present.
        feat.setMarkerOrientation(orientX, orientY, orientZ);

        // custom attribute values
        if (attrs.getNamedItem("attribute_values") != null)
        {
            // Custom values are split at commas and trimmed, so "a, b ,c" gives a, b and c.
            ArrayList al = Util.splitBy(attrs.getNamedItem("attribute_values").getNodeValue(), ",");
            Object[]  attrV = new Object[al.size()];
            for (int i=0; i<al.size(); i++)
            {
                attrV[i] = ((String)al.get(i)).trim();
            }

            feat.setAttrs(attrV);
        }

        // A geofeature needs at least one child node; an element with only attributes raises
        // MAPVIEWER-00103.
        if (nlist == null || nlist.getLength() == 0)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00103"));

        for (int i=0; i < nlist.getLength(); i++)
        {
            Node nd1 = nlist.item(i);
            // Child tags are matched in lower case, so GeometricProperty and geometricProperty
            // both work.
            String tag = nd1.getNodeName().toLowerCase();
            if (tag.equals("geometricproperty"))
            {
                try
                {
                    // The first element child of geometricProperty holds the GML geometry. Any
                    // parse failure becomes MAPVIEWER-00104 with the cause kept, and a later
                    // geometricProperty replaces an earlier one.
                    Node coordNode = XMLDOMParser.getFirstRealChildNode(nd1);
                    JGeometry newgeo = GML.fromNodeToGeometry(coordNode);

                    JSDOGeometry newgeoJSDO = JSDOGeometry.recast(newgeo);

                    if (orientationSet == false)
                    {
                        feat.setGeometry(newgeoJSDO);
                    }
                    else
                    {
                        // With orientation set, the x and y values are applied to the recast
                        // geometry; orient_z plays no part here.
                        feat.setGeometry(JSDOGeometry.setOrientation(newgeoJSDO, orientX, orientY));
                    }
                }
                catch(Exception ex)
                {
                    throw new OMSException(MSBundle.getMsg("MAPVIEWER-00104"), ex);
                }
            }
            else if (tag.equals("input_address"))
            {
                if (allowInputAddress)
                {
                    throw new OMSException("Cannot accept postal addresses here.");
                }
                else
                {
                    throw new OMSException(MSBundle.getMsg("MAPVIEWER-00105"));
                }
            }
        }

        // srid stays 0 if reading the geometry's SRID throws.
        int srid = 0;
        try {
            srid = feat.getGeometry().getSRID();
        } catch (Exception e) {
        }

        if (radius != null)
        {
            log.finest("srid specified in srsName is: " + srid);

            // The SRS cache of the request's data source decides whether the SRID is geodetic;
            // without a cache the radius is kept as given.
            SRSCache srsCache = DSManager.getSRSCache(dataSource);

            if(srsCache != null && srsCache.isGeodetic(srid))
            {
                // keep the original radius; the center may not be fully known yet
                feat.setOriginalRadius(radius);

                // The converted radius depends on the feature's center; without a center, the
                // conversion uses the point (0, 0).
                Point2D pt = feat.getCenterAsPoint2D();

                if(pt != null)
                {
                    feat.setRadius(SphereCG.convertRadius(pt.getX(), pt.getY(), radius));
                }
                else
                {
                    feat.setRadius(SphereCG.convertRadius(0.0d, 0.0d, radius));
                }
            }
            else
            {
                // For SRIDs the cache does not report as geodetic, the radius is used as given.
                feat.setRadius(radius);
            }
        }

        return feat;
    }

    /**
     * Get and init the MapLegend property specified in an XML request.
     *
     * @param nd input
     * @return legend object
     */
    protected static Legend parseMapLegend(Node nd) {
        // Default profile code 1 is medium, following the size comment below; it is stored only
        // when a profile attribute is present.
        int profile = 1;

        Legend mlegend = new Legend();

        // The node is cast to Oracle's XMLElement to use getAttribute, which returns an empty
        // string for a missing attribute, hence the length checks.
        oracle.xml.parser.v2.XMLElement nnd = (oracle.xml.parser.v2.XMLElement)nd;

        // GEOFEATURE RENDERING STYLE for BACKGROUND and BORDER
        String style = nnd.getAttribute("bgstyle");
        Color bgColor = null;
        Color bgBorder = null;

        if (style != null && style.length() > 0)
        {
            // Background and border colors come from the fill and stroke entries of the same style
            // string, and each is applied only when found.
            bgColor = StyleUtils.getColor("fill", style);
            bgBorder = StyleUtils.getColor("stroke", style);
        }
        if (bgColor != null)
        {
            mlegend.setBackground(bgColor);
        }
        if (bgBorder != null)
        {
            mlegend.setBorderColor(bgBorder);
        }

        // FONT FAMILY
        String font = nnd.getAttribute("font");
        if (font != null && font.length() > 0)
        {
            mlegend.setFontFamily(font);
        }

        // LEGEND DENSITY / SIZE: 0 small, 1 medium, 2 large
        String profName = nnd.getAttribute("profile");
        if (profName != null && profName.length() > 0)
        {
            // SMALL gives 0 and LARGE gives 2; MEDIUM or any unknown name keeps 1, and only an
            // unknown name logs a warning.
            if ("SMALL".equalsIgnoreCase(profName))
                profile = 0;
            else if ("LARGE".equalsIgnoreCase(profName))
                profile = 2;
            else if (!"MEDIUM".equalsIgnoreCase(profName))
                log.warning("unknown legend profile specified.");

            mlegend.setProfile(profile);
        }

        String posStr = nnd.getAttribute("position");
        if (posStr != null && posStr.length() > 0)
        {
            // The position hint is stored as text; an explicit location from location_x and
            // location_y is set separately below.
            mlegend.setPositionHint(posStr);
        }

        int locationX = -1, locationY = -1;
        String locationXStr = nnd.getAttribute("location_x");
        if (locationXStr != null && locationXStr.trim().length() > 0)
        {
            try {
                locationX = Integer.parseInt(locationXStr.trim());
            } catch (Exception e) {
                locationX = -1;
            }
        }

        String locationYStr = nnd.getAttribute("location_y");
        if (locationYStr != null && locationYStr.trim().length() > 0)
        {
            try {
                locationY = Integer.parseInt(locationYStr.trim());
            } catch (Exception e) {
                locationY = -1;
            }
        }

        // An explicit location is set only when both coordinates parse and are at least 0;
        // location_x="5" without location_y sets nothing.
        if (locationX > -1 && locationY > -1)
        {
            mlegend.setLocation(new Point(locationX, locationY));
        }

        // Offsets default to 10 and fall back to 10 when they do not parse; unlike the location,
        // they are always set, even when negative.
        int offsetX = 10, offsetY = 10;
        String offsetXStr = nnd.getAttribute("offset_x");
        if (offsetXStr != null && offsetXStr.trim().length() > 0)
        {
            try {
                offsetX = Integer.parseInt(offsetXStr.trim());
            } catch (Exception e) {
                offsetX = 10;
            }
        }

        String offsetYStr = nnd.getAttribute("offset_y");
        if (offsetYStr != null && offsetYStr.trim().length() > 0)
        {
            try {
                offsetY = Integer.parseInt(offsetYStr.trim());
            } catch (Exception e) {
                offsetY = 10;
            }
        }

        mlegend.setOffsetX(offsetX);
        mlegend.setOffsetY(offsetY);

        NodeList nlist = nd.getChildNodes();

        // A legend element with no children still returns the configured legend, with no columns
        // or entries.
        if (nlist.getLength() <= 0) return mlegend;

        // create the columns
        for (int i=0; i < nlist.getLength(); i++)
        {
            // Each column element starts a new legend column, and its entries go into that current
            // column in document order.
            if (nlist.item(i).getNodeName().trim().equalsIgnoreCase("column")) {
                mlegend.addColumn();

                NodeList entries = (nlist.item(i)).getChildNodes();
                // Add each entry in ONE column
                for (int j=0; j < entries.getLength(); j++)
                {
                    // Every child of a column is cast to XMLElement and read as one entry.
                    oracle.xml.parser.v2.XMLElement nndd = (oracle.xml.parser.v2.XMLElement)entries.item(j);

                    int textSize = 0; // default text size.

                    //*** TEXT ENTRY
                    String text = nndd.getAttribute("text");

                    //*** RENDERING STYLE NAME
                    style = nndd.getAttribute("style");

                    //*** SEPARATOR ENTRY
                    String isTitleStr = "false";
                    String isSeparator = "false";
                    String tabStr = nndd.getAttribute("tab");

                    String widthStr = nndd.getAttribute("width");
                    String heightStr = nndd.getAttribute("height");
                    int width = -1;
                    int height = -1;

                    if (widthStr != null && widthStr.length() > 0) {
                        try {
                            width = Integer.parseInt(widthStr);
                        } catch (Exception e) {
                            log.warning("cannot parse width in legend entry.");
                        }
                    }

                    if (heightStr != null && heightStr.length() > 0) {
                        try {
                            height = Integer.parseInt(heightStr);
                        } catch (Exception e) {
                            log.warning("cannot parse height in legend entry.");
                        }
                    }

                    //*** TEXT SIZE
                    String textSizeStr = nndd.getAttribute("text_size");
                    // A text size that does not parse falls back to 0, the default.
                    if (textSizeStr != null && textSizeStr.length() > 0) {
                        try {
                            textSize = Integer.parseInt(textSizeStr);
                        } catch (Exception e) {
                            textSize = 0;
                        }
                    }

                    // separator
                    isSeparator = nndd.getAttribute("is_separator");
                    // A separator entry ignores all other attributes of its element.
                    if ("true".equalsIgnoreCase(isSeparator))
                    {
                        mlegend.addSeparator();
                    }
                    else
                    {
                        // title of column
                        isTitleStr = nndd.getAttribute("is_title");
                        // A title entry sets the legend title from its text and then sizes the
                        // entry at the same position j in the current column, so it relies on
                        // setTitle having placed an entry at that index.
                        if ("true".equalsIgnoreCase(isTitleStr)) {
                            mlegend.setTitle(text);
                            mlegend.getCurrentLegendColumn().getEntry(j).setTextSize(textSize);
                        }
                        else
                        {
                            // A regular entry pairs a style name with its text; the style is an
                            // empty string when the attribute is missing.
                            LegendEntry entry = mlegend.addStyle(style, text);

                            // A user size is set if either dimension is positive, so width="40"
                            // with no height passes (40, -1).
                            if (width > 0 || height > 0)
                                entry.setUserSpcifiedDimensioin(width, height);

                            entry.setTextSize(textSize);

                            // tab repeats addTab that many times, so tab="2" adds two tabs; a
                            // non-integer logs a warning and adds none.
                            if (tabStr != null && tabStr.length() > 0)
                            {
                                int times = 0;
                                try {
                                    times = Integer.parseInt(tabStr);
                                } catch (Exception e) {
                                    log.warning("invalid numeric format for legend entry tab");
                                }

                                for (int k=0; k < times; k++)
                                    entry.addTab();
                            }
                        }
                    }
                }
            }
        }

        // Theme names are collected from every themes child, in order, and handed to the legend
        // only when at least one is found.
        ArrayList themes = new ArrayList();

        for (int i=0; i < nlist.getLength(); i++)
        {
            if (nlist.item(i).getNodeName().trim().equalsIgnoreCase("themes"))
            {
                NodeList theNodes = ((oracle.xml.parser.v2.XMLElement) nlist.item(i)).getChildNodes();
                if (theNodes != null)
                {
                    for (int j=0; j < theNodes.getLength(); j++)
                    {
                        // Each child of a themes element contributes its name attribute.
                        String n = ((oracle.xml.parser.v2.XMLElement) theNodes.item(j)).getAttribute("name");
                        if (n != null)
                            themes.add(n);
                    }
                }
            }
        }

        if (themes.size() > 0)
        {
            mlegend.setThemes((String[])themes.toArray(new String[themes.size()]));
        }

        return mlegend;
    }

    /**
     * Parse and init a group of theme details under one node.
     * @param nd
     * @param request
     * @exception OMSException
     */
    protected static void parseThemes(Node nd, MapRequest request)
        throws OMSException
    {
        NodeList nlist = nd.getChildNodes();

        if (nlist.getLength() <= 0) return;

        // Makes sure a definition exists so that parseTheme can add themes to it.
        if (request.getMapDefinition() == null)
            request.setMapDefinition(new MapDefinition());

        for (int i=0; i < nlist.getLength(); i++)
        {
            // Only children named theme, trimmed and ignoring case, are parsed; any of them may
            // throw and end the whole request.
            if (nlist.item(i).getNodeName().trim().equalsIgnoreCase("theme"))
            {
                parseTheme((oracle.xml.parser.v2.XMLElement) nlist.item(i), request);
            }
        }
    }

    /**
     * Parse and init all details of each theme in the request
     *
     * @param en theme element node
     * @param request
     */
    public static void parseTheme(oracle.xml.parser.v2.XMLElement en,MapRequest request)
        throws OMSException
    {
        // Reads the attributes shared by every theme kind into locals with checked defaults,
        // copies them into a new ThemeDescriptor, and then lets the first child's tag pick the
        // kind-specific parser. In every recognised branch the descriptor is added to the map
        // definition, except that JDBC query and image themes are added only when their data
        // source resolves.
        ThemeDescriptor theme = null;

        // getAttribute returns an empty string for an absent attribute, so blank and missing
        // values are treated alike below.
        String themeName = en.getAttribute("name");
        String dsName = en.getAttribute("datasource");

        // Always ON and OFF
        String alwaysOn = en.getAttribute("label_always_on");
        String partOfBaseMap = en.getAttribute("part_of_basemap");

        String maxScaleStr = en.getAttribute("max_scale");
        String minScaleStr = en.getAttribute("min_scale");
        String labelMaxScaleStr = en.getAttribute("label_max_scale");
        String labelMinScaleStr = en.getAttribute("label_min_scale");
        String timeoutStr = en.getAttribute("timeout");
        String renderLabels = en.getAttribute("render_labels");
        String markerSequence = en.getAttribute("marker_sequence");
        String style = en.getAttribute("render_style");
        // timeout defaults to 0 and stays 0 when the attribute is not a long.
        long timeout = 0;
        try {
            if (timeoutStr != null && timeoutStr.length() > 0)
                timeout = Long.parseLong(timeoutStr);
        } catch (Exception e) {
            timeout = 0;
        }

        // Scale limits default to an open range, max at negative infinity and min at positive
        // infinity, so a theme without limits passes the checks below at any scale.
        double maxScale = Double.NEGATIVE_INFINITY;
        double minScale = Double.POSITIVE_INFINITY;
        double labelMaxScale = Double.NEGATIVE_INFINITY;
        double labelMinScale = Double.POSITIVE_INFINITY;

        String userClickable = null;
        boolean _userClickable = false;

        // SVG stream format with layers only
        boolean svg_layeronly = (request.getImageFormat() == 16 && request.getSVGLayersOnly());

        // Parsed with Boolean.valueOf, so only true, ignoring case, gives true; the image-format
        // check below then turns it off for other formats.
        userClickable = en.getAttribute("user_clickable");
        try
        {
            if (userClickable != null && userClickable.length() > 0)
                _userClickable = Boolean.valueOf(userClickable).booleanValue();
        } catch (Exception e) {}

        // clickable only for GIF, BMP, JAVA_IMAGE and JAVA_IMAGE_COMPRESSED formats
        if (request.getImageFormat() != 1 &&
            request.getImageFormat() != 2 &&
            request.getImageFormat() != 0 &&
            request.getImageFormat() != 9)
        {
            _userClickable = false;
        }

        if (maxScaleStr != null && maxScaleStr.length() > 0) {
            try {
                maxScale = Double.parseDouble(maxScaleStr);
            } catch (Exception e) {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"), e);
            }
        }
        if (minScaleStr != null && minScaleStr.length()  > 0) {
            try {
                minScale = Double.parseDouble(minScaleStr);
            } catch (Exception e) {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"), e);
            }
        }

        // max_scale must not exceed min_scale. Example: max_scale=5000 with min_scale=100000
        // passes, while max_scale=200000 with min_scale=10000 raises MAPVIEWER-00111, the same
        // code used for values that do not parse.
        if (maxScale > minScale)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"));

        if (labelMaxScaleStr != null && labelMaxScaleStr.length() > 0) {
            try {
                labelMaxScale = Double.parseDouble(labelMaxScaleStr);
            } catch (Exception e) {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"), e);
            }
        }
        if (labelMinScaleStr != null && labelMinScaleStr.length()  > 0) {
            try {
                labelMinScale = Double.parseDouble(labelMinScaleStr);
            } catch (Exception e) {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"), e);
            }
        }

        // Label scale limits follow the same rule, independently of the theme limits.
        if (labelMaxScale > labelMinScale)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00111"));

        String scaleMode = en.getAttribute("scale_mode");
        // A missing scale mode becomes MAPVIEWER_NATIVE; RATIO in any case is upper-cased, and any
        // other text is kept as written.
        if (scaleMode == null || scaleMode.trim().length() <= 0) {
            scaleMode = "MAPVIEWER_NATIVE";
        } else {
            if (scaleMode.trim().equalsIgnoreCase("RATIO"))
                scaleMode = "RATIO";
        }

        String fUnpickleStr = en.getAttribute("fast_unpickle");
        // Fast unpickling is on by default, except for an SVG stream with layers only, where it
        // needs an explicit true; false turns it off for every format.
        boolean fastUnpickle = !svg_layeronly;
        if (fUnpickleStr != null && fUnpickleStr.trim().length() > 0) {
            if (fUnpickleStr.equalsIgnoreCase("FALSE"))
                fastUnpickle = false;
            else
            {
                if (svg_layeronly && fUnpickleStr.equalsIgnoreCase("TRUE"))
                    fastUnpickle = true;
            }
        }

        String reorientAttr = en.getAttribute("reorient_lines");
        boolean reorientLines = true;
        if (reorientAttr != null && reorientAttr.trim().length() > 0 && reorientAttr.equalsIgnoreCase("FALSE"))
            reorientLines = false;

        String upsideDownLabelsAttr = en.getAttribute("upside_down_labels");
        boolean upsideDownLabels = false;
        if (upsideDownLabelsAttr != null && upsideDownLabelsAttr.trim().length() > 0 && upsideDownLabelsAttr.equalsIgnoreCase("TRUE"))
            upsideDownLabels = true;

        // The default minimum point distance is 0.5, lowered to 0 for the layers-only SVG stream.
        double mindist = 0.5;
        if (svg_layeronly)
            mindist = 0;

        boolean fixedSvgLabel = false;
        boolean visibleInSvg = true;

        try {
            // An explicit min_dist replaces either default. A missing attribute gives an empty
            // string, parseDouble throws, and the default stays.
            mindist = Double.parseDouble(en.getAttribute("min_dist"));
        } catch(Exception ex) {}

        String fixedSvgLabelStr = en.getAttribute("fixed_svglabel");
        if (fixedSvgLabelStr != null && fixedSvgLabelStr.equalsIgnoreCase("true"))
            fixedSvgLabel = true;

        String visibleInSvgStr = en.getAttribute("visible_in_svg");
        // Themes are visible in SVG unless the attribute is false, ignoring case.
        if (visibleInSvgStr != null && visibleInSvgStr.equalsIgnoreCase("false"))
        {
            visibleInSvg = false;
        }

        boolean selectableInSvg = "true".equalsIgnoreCase(en.getAttribute("selectable_in_svg"));

        String onClick = en.getAttribute("onclick");
        // Blank handler attributes become null, so an empty onclick does not count as a handler;
        // the three mouse handlers below are treated the same way.
        if (onClick != null && onClick.trim().length() == 0)
        {
            onClick = null;
        }

        String onMouseMove = en.getAttribute("onmousemove");
        if (onMouseMove != null && onMouseMove.trim().length() == 0)
        {
            onMouseMove = null;
        }

        String onMouseOver = en.getAttribute("onmouseover");
        if (onMouseOver != null && onMouseOver.trim().length() == 0)
        {
            onMouseOver = null;
        }

        String onMouseOut = en.getAttribute("onmouseout");
        if (onMouseOut != null && onMouseOut.trim().length() == 0)
        {
            onMouseOut = null;
        }

        boolean isDebugTheme = false;

        String modeDebug = en.getAttribute("mode");
        // mode=debug marks a debug theme; the flag is copied to the descriptor before the topology
        // parser reads it.
        if (modeDebug != null && modeDebug.trim().length() > 0 && modeDebug.equalsIgnoreCase("debug"))
        {
            isDebugTheme = true;
        }

        String workspaceName = en.getAttribute("workspace_name");
        // Blank workspace values become null, except the date format, which falls back to
        // mmddyyyyhh24miss when it is blank or absent.
        if (workspaceName != null && workspaceName.trim().length() < 1) workspaceName = null;
        String workspaceSavepoint = en.getAttribute("workspace_savepoint");
        if (workspaceSavepoint != null && workspaceSavepoint.trim().length() < 1) workspaceSavepoint = null;
        String workspaceDate = en.getAttribute("workspace_date");
        if (workspaceDate != null && workspaceDate.trim().length() < 1) workspaceDate = null;
        String workspaceDateFormat = en.getAttribute("workspace_date_format");
        if (workspaceDateFormat != null && workspaceDateFormat.trim().length() < 1) workspaceDateFormat = "mmddyyyyhh24miss";
        String workspaceDateNlsParam = en.getAttribute("workspace_date_nlsparam");
        if (workspaceDateNlsParam != null && workspaceDateNlsParam.trim().length() < 1) workspaceDateNlsParam = null;

        boolean workspaceDateTswtz = false;
        String tmpwsDtTswtz = en.getAttribute("workspace_date_tswtz");
        if (tmpwsDtTswtz != null && tmpwsDtTswtz.length() > 0)
        {
            if(tmpwsDtTswtz.trim().equalsIgnoreCase("true"))
                workspaceDateTswtz = true;
        }

        String mpxAttributePixels = en.getAttribute("minimum_pixels");
        int minFeatureSizeInPixels = 0;
        if (mpxAttributePixels != null && mpxAttributePixels.trim().length() > 0) {
            try {
                // Negative counts are clamped to 0 and input that does not parse counts as 0;
                // Integer.parseInt does not accept surrounding blanks.
                minFeatureSizeInPixels = Integer.parseInt(mpxAttributePixels);
                if (minFeatureSizeInPixels < 0) minFeatureSizeInPixels = 0;
            } catch (Exception ex) {
                minFeatureSizeInPixels = 0;
            }
        }

        String opaStr = en.getAttribute("transparency");
        float opacity = 1.0F;
        if (opaStr != null && opaStr.trim().length() > 0) {
            try {
                opacity = Float.parseFloat(opaStr);
                // A transparency outside 0 to 1, or one that does not parse, falls back to 1.0;
                // 1.0 itself is accepted here, unlike in theme decorations.
                if (opacity < 0 || opacity > 1.0F) opacity = 1.0F;
            } catch (Exception ex) {
                opacity = 1.0F;
            }
        }

        boolean simplifyShapes = true;
        String isShpSimplStr = en.getAttribute("simplify_shapes");
        if (isShpSimplStr != null && isShpSimplStr.trim().length() > 0) {
            // Shapes are simplified unless simplify_shapes is false, ignoring case and blanks.
            simplifyShapes = !("false".equalsIgnoreCase(isShpSimplStr.trim()));
        }

        String template_theme = en.getAttribute("template_theme");
        if (template_theme != null && template_theme.trim().length() < 1) template_theme = null;

        String fsStr = en.getAttribute("fetch_size");
        int fetchSize = 100;
        if (fsStr != null && fsStr.trim().length() > 0) {
            try {
                fetchSize = Integer.parseInt(fsStr);
                // fetch_size defaults to 100; negative or unparseable values go back to 100, while
                // 0 is kept.
                if (fetchSize < 0) fetchSize = 100;
            } catch (Exception e) {
                fetchSize = 100;
            }
        }

        boolean noRepetitiveLabel = false;
        String rptLabelStr = en.getAttribute("no_repetitive_label");
        if (rptLabelStr != null && rptLabelStr.trim().length() > 0 && "true".equalsIgnoreCase(rptLabelStr.trim()))
            noRepetitiveLabel = true;

        boolean allowNakedPoints = true;
        String anpStr = en.getAttribute("allow_naked_points");
        if (anpStr != null && anpStr.trim().length() > 0 && "false".equalsIgnoreCase(anpStr.trim()))
            allowNakedPoints = false;

        // All common settings are copied before the kind-specific parsers run, so those parsers
        // can read or override them: the topology parser reads isDebugTheme, and the JDBC parsers
        // replace the data source and style names.
        theme = new ThemeDescriptor();
        theme.name = themeName;
        theme.templateTheme = template_theme;

        // data source given in the theme, otherwise the request's one
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
            theme.dataSource = request.getMapDataSource();

        theme.maxScale = maxScale;
        theme.minScale = minScale;
        theme.maxLabelScale = labelMaxScale;
        theme.minLabelScale = labelMinScale;
        theme.scaleType = scaleMode;
        theme.fastUnpickle = fastUnpickle;
        theme.reorientLines = reorientLines;
        theme.upsideDownLabels = upsideDownLabels;
        theme.clickable = _userClickable;

        // Switched on Always ON labels for this Theme
        if (alwaysOn != null && alwaysOn.equalsIgnoreCase("TRUE"))
            theme.labelAlwaysOn = true;

        if (renderLabels != null && renderLabels.equalsIgnoreCase("FALSE"))
            theme.renderLabels = false;

        theme.minDistBetweenPoints = mindist;
        theme.fixedSVGLabel = fixedSvgLabel;
        theme.isDebugTheme = isDebugTheme;
        theme.visibleInSVG = visibleInSvg;
        theme.selectableInSVG = selectableInSvg;
        theme.onClickInSVG = onClick;
        theme.onMouseMoveInSVG = onMouseMove;
        theme.onMouseOverInSVG = onMouseOver;
        theme.onMouseOutInSVG = onMouseOut;

        // part_of_basemap needs both the theme attribute and the request's rasterbasemap setting,
        // which is read only for SVG formats.
        if ("TRUE".equalsIgnoreCase(partOfBaseMap) && request.renderRasterBaseMapInSVG())
            theme.partOfBaseMap = true;

        theme.workspaceName = workspaceName;
        theme.workspaceSavedPoint = workspaceSavepoint;
        theme.workspaceDate = workspaceDate;
        theme.workspaceDateFormat = workspaceDateFormat;
        theme.workspaceDateNlsParam = workspaceDateNlsParam;
        theme.workspaceDateTsWtz = workspaceDateTswtz;

        theme.requestTimeout = timeout;
        theme.minimumFeatureSizePx = minFeatureSizeInPixels;
        theme.opacity = opacity;

        theme.simplifiedShapes = simplifyShapes;
        theme.fetchSize = fetchSize;
        theme.noRepetitiveLabel = noRepetitiveLabel;
        theme.allowNakedPoints = allowNakedPoints;
        // The marker sequence string is passed to the descriptor as read.
        theme.setMarkerSequence(markerSequence);

        // RENDER STYLE NAME
        if (style != null && style.trim().length() > 0)
            theme.renderStyleName = style;

        // now init theme detail based on the first child node of theme.
        NodeList nl = en.getChildNodes();
        // A theme element without children is a predefined theme looked up by name; an empty theme
        // without a name is dropped without an error.
        if (nl.getLength() <= 0)
        {
            // if no child node - assume predefined theme
            if (themeName != null && themeName.trim().length() != 0)
            {
                theme.type = 1;
                request.getMapDefinition().addTheme(theme);
            }
            return; // that's all
        }

        // Only the first child decides the theme kind, and this cast expects it to be an element.
        // Later children are searched by the helper parsers for rendering, operations, masks,
        // binding parameters and provider parameters.
        oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(0);
        String themeQueryNodeName = (enn.getTagName() != null ? enn.getTagName().toLowerCase() : "");

        // standard jdbc theme
        if (themeQueryNodeName.equals("jdbc_query"))
        {
            // When the data source cannot be resolved, the theme is not added, but its rendering
            // rules are still parsed.
            boolean validDS = parseJDBCTheme(enn, theme);

            if (validDS)
                request.getMapDefinition().addTheme(theme);

            parserAllRenderingRules(nl, theme);
        }
        // image theme from jdbc with main query
        else if (themeQueryNodeName.equals("jdbc_image_query"))
        {
            boolean validDS = parseJDBCImageTheme(enn, theme);

            if (validDS)
                request.getMapDefinition().addTheme(theme);
        }
        // Jdbc georaster theme?
        else if (themeQueryNodeName.equals("jdbc_georaster_query"))
        {
            // GeoRaster themes may also carry operations and bitmap_masks children, which are read
            // from the same child list.
            parseJDBCGeoRasterTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
            // GeoRaster image operations
            parseGeoRasterImageOperations(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);

        }
        else if (themeQueryNodeName.equals("jdbc_shadedrelief_query"))
        {
            // The shaded relief parser runs the GeoRaster parser first and then sets its own type.
            parseJDBCShadedReliefTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
            // GeoRaster image operations
            parseGeoRasterImageOperations(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);

        }
        // Jdbc network theme?
        else if(themeQueryNodeName.equals("jdbc_network_query"))
        {
            parseJDBCNetworkTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }
        // Jdbc topology theme?
        else if(themeQueryNodeName.equals("jdbc_topology_query"))
        {
            parseJDBCTopologyTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
            parserAllRenderingRules(nl, theme);
        }
        // Jdbc annotation theme?
        else if(themeQueryNodeName.equals("jdbc_annotation_query"))
        {
            parseJDBCAnnotationTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }
        // WMS theme?
        else if(themeQueryNodeName.equals("wms_getmap_request"))
        {
            log.finer("Parsing WMS theme");
            parseWMSTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }
        // WFS theme?
        else if(themeQueryNodeName.equals("wfs_feature_request"))
        {
            log.finer("Parsing WFS theme");
            parseWFSTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }
        // Cache map theme?
        else if(themeQueryNodeName.equals("map_cache_theme"))
        {
            log.finer("Parsing map tile theme");
            parseMapCacheTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }

        else if(themeQueryNodeName.equals("map_tile_theme"))
        {
            // map_cache_theme and map_tile_theme are two tag names for the same parser.
            log.finer("Parsing map tile theme");
            parseMapCacheTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
        }
        // plugin/datastore theme?
        else if(themeQueryNodeName.equals("custom_geom_theme"))
        {
            parseCustomTheme(enn, theme);
            request.getMapDefinition().addTheme(theme);
            parserAllRenderingRules(nl, theme);
        }
        else if(themeQueryNodeName.equals("binding_parameters"))
        {
            log.finer("Parsing predefined dynamic theme parameters");
            // A binding_parameters first child marks a predefined theme whose query parameters,
            // and any other option blocks, are given inline.
            theme.type = 1;
            parsePredDynamicParameters(enn, theme);
            request.getMapDefinition().addTheme(theme);

            // Parsing rendering rules etc.
            parseGeoRasterImageOperations(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);
            parserAllRenderingRules(nl, theme);
            parseSpatialProviderParameters(nl, theme);
        }
         else if(themeQueryNodeName.equals("operations"))
         {
            // With operations first, the other option blocks are found by tag among all children,
            // as in the branches below.
            theme.type = 1;

            parseThemeOperations(enn, theme);
            request.getMapDefinition().addTheme(theme);
            // Parsing predefined parameters etc.
            parsePredDynamicParameters(nl, theme);
            parserAllRenderingRules(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);
            parseSpatialProviderParameters(nl, theme);
         }
        else if(themeQueryNodeName.equals("bitmap_masks"))
        {
            theme.type = 1;
            parseGeoRasterThemeBitmapMasks(enn, theme);
            request.getMapDefinition().addTheme(theme);
            // Parsing predefined parameters etc.
            parsePredDynamicParameters(nl, theme);
            parserAllRenderingRules(nl, theme);
            parseGeoRasterImageOperations(nl, theme);
            parseSpatialProviderParameters(nl, theme);
        }
         else if(themeQueryNodeName.equals("rendering"))
        {
            theme.type = 1;
            parserAllRenderingRules(nl, theme);
            request.getMapDefinition().addTheme(theme);
            // Parsing predefined parameters etc.
            parsePredDynamicParameters(nl, theme);
            parseGeoRasterImageOperations(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);
            parseSpatialProviderParameters(nl, theme);
         }
          else if(themeQueryNodeName.equals("sprovider_parameters"))
        {
            theme.type = 1;
            parseSpatialProviderParameters(nl, theme);
            request.getMapDefinition().addTheme(theme);
            // Parsing predefined parameters etc.
            parsePredDynamicParameters(nl, theme);
            parserAllRenderingRules(nl, theme);
            parseGeoRasterImageOperations(nl, theme);
            parseGeoRasterBitmapMasks(nl, theme);
            parseSpatialProviderParameters(nl, theme);
        }              // others - unknown
        else
        {
            // Any other first-child tag is rejected with MAPVIEWER-00106.
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00106"));
        }
    }

    /**
     * Applies only the first operations child to the theme and ignores later ones; each child is
     * cast to an element while searching.
     */
    private static void parseGeoRasterImageOperations(NodeList nl, ThemeDescriptor theme)
    {
        if (nl == null || theme == null)
            return;

        for (int i=0; i<nl.getLength(); i++)
        {
            oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(i);
            String tag = (enn.getTagName() != null ? enn.getTagName().toLowerCase() : "");
            if(tag.equals("operations")) {
                parseThemeOperations(enn, theme);
                return;
            }
        }
    }

    /**
     * Applies only the first bitmap_masks child, in the same way.
     */
    private static void parseGeoRasterBitmapMasks(NodeList nl, ThemeDescriptor theme)
    {
        if (nl == null || theme == null)
            return;

        for (int i=0; i<nl.getLength(); i++)
        {
            oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(i);
            String tag = (enn.getTagName() != null ? enn.getTagName().toLowerCase() : "");
            if(tag.equals("bitmap_masks")) {
                parseGeoRasterThemeBitmapMasks(enn, theme);
                return;
            }
        }
    }

    /**
     * Collects the rules of all rendering elements into the theme's
     * render rules (one array per rendering element).
     */
    public static void parserAllRenderingRules(NodeList nl, ThemeDescriptor theme)
    {
        if (nl == null || theme == null)
            return;

        // Rendering elements that yield null rules, such as ones without style children, are
        // skipped, so row i need not match the i-th rendering element. Example: two rendering
        // elements with 2 and 3 style children give a ragged array of two rows, of lengths 2 and
        // 3.
        ArrayList rendering = new ArrayList();

        for (int i=0; i<nl.getLength(); i++)
        {
            oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(i);
            String tag = (enn.getTagName() != null ? enn.getTagName().toLowerCase() : "");

            if(tag.equals("rendering"))
            {
                RenderingRule[] rendList = parseRenderingRules(enn);

                if (rendList != null)
                {
                    rendering.add(rendList);
                }
            }
        }

        // renderRules is left as it was when no rendering element yields rules.
        if (rendering.size() > 0)
        {
            theme.renderRules = new RenderingRule[rendering.size()][];
            for (int i = 0; i < rendering.size(); i++)
            {
                theme.renderRules[i] = (RenderingRule[])rendering.get(i);
            }
        }
    }

    /**
     * Builds the provider entry from provider_id and the optional for_theme,
     * custom_rendering_style, display_unmatched_features, join and parameters sub-elements, adds
     * the servlet context, and appends it to the request. Each NS_DATA_PROVIDER element adds its
     * own entry.
     */
    private static void parseNsDp(Node nd, MapRequest request, HttpServletRequest servletReq) throws OMSException {
        NsDpInfo dp = new NsDpInfo();
        dp.setDpId(XMLDOMParser.getAttribute(nd, "provider_id"));
        Node n = XMLDOMParser.getSubElement(nd, "for_theme");
        if (n != null)
            dp.setTheme(XMLDOMParser.getAttribute(n, "name"));
        n = XMLDOMParser.getSubElement(nd, "custom_rendering_style");
        if (n != null)
            dp.setCustomRenderStyle(XMLDOMParser.getAttribute(n, "name"));
        n = XMLDOMParser.getSubElement(nd, "display_unmatched_features");
        // Unmatched features are shown only when the element text is true, ignoring case.
        if (n != null)
            dp.setShowUnmatched("TRUE".equalsIgnoreCase(XMLDOMParser.getElementValue(n)));
        n = XMLDOMParser.getSubElement(nd, "join");
        if (n != null)
            dp.setJoinColumnSpatial(XMLDOMParser.getAttribute(n, "spatial_key_column"));
        n = XMLDOMParser.getSubElement(nd, "parameters");
        if (n != null) {
            // A parameter's value attribute is preferred; when it yields null, the element text is
            // used instead.
            ArrayList pn = XMLDOMParser.getSubElements(n, "parameter");
            Properties dpParams = new Properties();
            for (int i=0; i<pn.size(); i++) {
                Node e = (Node) pn.get(i);
                String _n = XMLDOMParser.getAttribute(e, "name");
                String _v = XMLDOMParser.getAttribute(e, "value");
                if (_v == null)
                    _v = XMLDOMParser.getElementValue(e);
                // Duplicate parameter names keep the last value.
                dpParams.put(_n, _v);
            }
            dp.setDpParams(dpParams);
        }
        Hashtable ctx = new Hashtable(7);
        if (servletReq != null) {
            ctx.put("mv-oms-request", servletReq);
            // getSession(false) never creates a session; only one that already exists is passed
            // on.
            HttpSession session = servletReq.getSession(false);
            if (session != null)
                ctx.put("mv-http-session", session);
        }
        dp.setContextObjects(ctx);

        request.addNsDp(dp);
    }

    /**
     * Parse standard JDBC theme from XML request.
     *
     * @param enn
     * @return true if the parsing is successful
     */
    public static boolean parseJDBCTheme(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
        throws OMSException
    {

        // Type code 2 is set for this kind; the query is cleared so that the first non-blank text
        // child can be detected.
        theme.type = 2;
        theme.query = null;

        NodeList nlChildren = enn.getChildNodes();
        if (nlChildren != null)
        {
            Node nn = null;
            for (int i=0; i < nlChildren.getLength(); i++)
            {
                nn = nlChildren.item(i);
                // The first non-blank text child becomes the SQL query; every other child,
                // including later text, goes to parseHiddenInfo, which acts only on hidden_info
                // elements.
                if (theme.query == null && nn instanceof XMLText) {
                    String txt = nn.getNodeValue();
                    if (txt != null && txt.trim().length() > 0)
                        theme.query = txt;
                } else {
                    parseHiddenInfo(nn, theme);
                }
            }
        }

        // Falls back to the first child's own value; for an element child that value is null,
        // which raises MAPVIEWER-00106.
        if (theme.query == null)
            theme.query = enn.getFirstChild().getNodeValue();
        if (theme.query == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00106"));

        theme.query = theme.query.trim();

        // asis=true, ignoring case, sets passThrough; any other value leaves the flag as it was.
        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        // Column names are copied as given; absent attributes become empty strings.
        theme.spatialColumn = enn.getAttribute("spatial_column");
        theme.labelColumn = enn.getAttribute("label_column");
        theme.keyColumn = enn.getAttribute("key_column");
        theme.xColumn = enn.getAttribute("x_column");
        theme.yColumn = enn.getAttribute("y_column");

        String labelalwayson = enn.getAttribute("label_always_on");
        if (labelalwayson != null) {
            if (labelalwayson.equalsIgnoreCase("YES") || labelalwayson.equalsIgnoreCase("true"))
                theme.labelAlwaysOn = true;
        }

        // The minimum distance between plotted points on a map
        try {
            // Here min_dist must be an integer and replaces the value set by parseTheme; a decimal
            // such as 0.5, or a missing attribute, keeps the earlier value.
            theme.minDistBetweenPoints = Integer.parseInt(enn.getAttribute("min_dist"));
        } catch (Exception e) { }

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");
        // A named data source is used as it is. Otherwise the jdbc_* attributes describe a
        // connection that getOrRegisterDS reuses or registers under a generated name, and a
        // registration failure makes this method return false, so parseTheme does not add the
        // theme.
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
        {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Cannot register data source.", e);
                return false;
            }
        }

        // SRID code
        try {
            // jdbc_srid must be an integer; a bad value leaves the SRID unchanged and prints the
            // stack trace.
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String labelStyle = null;
        String renderStyle = null;

        // LABEL STYLE NAME in MapServer style repository
        if ((labelStyle = enn.getAttribute("label_style")) != null)
            theme.labelStyleName = labelStyle;

        // RENDER STYLE NAME
        if ((renderStyle = enn.getAttribute("render_style")) != null)
            theme.renderStyleName = renderStyle;

        return true;
    }

    /**
     * Parses an annotation theme like a JDBC query theme but with type code 12. It maps
     * annotation_table, annotation_column and textexpr_column to the feature table, spatial column
     * and label column, and reads leader-line and highlight settings instead of label and render
     * styles. Returns false only when data source registration fails.
     */
    public static boolean parseJDBCAnnotationTheme(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
        throws OMSException
    {
        theme.type = 12;
        theme.query = null;

        NodeList nlChildren = enn.getChildNodes();
        if (nlChildren != null)
        {
            Node nn = null;
            for (int i=0; i < nlChildren.getLength(); i++)
            {
                nn = nlChildren.item(i);
                if (theme.query == null && nn instanceof XMLText) {
                    String txt = nn.getNodeValue();
                    if (txt != null && txt.trim().length() > 0)
                        theme.query = txt;
                } else {
                    parseHiddenInfo(nn, theme);
                }
            }
        }

        if (theme.query == null)
            theme.query = enn.getFirstChild().getNodeValue();
        if (theme.query == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00106"));

        theme.query = theme.query.trim();

        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        theme.featureTableName = enn.getAttribute("annotation_table");
        theme.spatialColumn = enn.getAttribute("annotation_column");
        theme.keyColumn = enn.getAttribute("key_column");
        theme.labelColumn = enn.getAttribute("textexpr_column");

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
        {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Cannot register data source.", e);
                return false;
            }
        }

        // SRID code
        try {
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String leaderLineStyle = null;
        String leaderLineColor = null;
        String highlightTextColor = null;

        // name of style used for the label leader line
        if ((leaderLineStyle = enn.getAttribute("leaderline_style")) != null)
            theme.renderStyleName = leaderLineStyle;

        // The leader-line style is stored as the render style name, and the two highlight colors
        // are kept as strings.
        if ((highlightTextColor = enn.getAttribute("highlight_text_color")) != null)
            theme.highlightTextColor = highlightTextColor;

        if ((leaderLineColor = enn.getAttribute("highlight_leaderline_color")) != null)
            theme.highlightLeaderLineColor = leaderLineColor;

        return true;
    }
    /**
     * Parse standard JDBC image theme from XML request.
     *
     * @param enn
     * @return true if the parsing is successful
     */
    private static boolean parseJDBCImageTheme(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
        throws OMSException
    {
        // Type code 4. The query must be the first child's text; other children are not searched
        // as in parseJDBCTheme.
        theme.type = 4;

        theme.query = enn.getFirstChild().getNodeValue();
        if (theme.query == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00106"));

        theme.query = theme.query.trim();

        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        // extra stuff for image support
        theme.imageFormat = enn.getAttribute("image_format");
        theme.imageColumn = enn.getAttribute("image_column");
        theme.imageMBRColumn = enn.getAttribute("image_mbr_column");
        // An image_alpha that does not parse is logged and leaves the descriptor's default.
        String alpha = enn.getAttribute("image_alpha");
        if (alpha != null && alpha.length() > 0)
        {
            try {
                theme.imageAlpha = Float.parseFloat(alpha);
            } catch (Exception e) {
                log.warning("cannot parse image_alpha.");
            }
        }

        // optional resolution of the images
        theme.imageResUnit = enn.getAttribute("image_unit");
        // A resolution is read only together with a unit; if image_resolution is missing or bad,
        // the unit is cleared as well, so neither is used.
        if (theme.imageResUnit != null && theme.imageResUnit.length() > 0)
        {
            try {
                theme.imageResolution = Double.parseDouble(enn.getAttribute("image_resolution"));
            } catch (Exception e) {
                log.warning("cannot find/parse \"image_resolution\" in ImageTheme.");
                theme.imageResUnit = null;
            }
        }

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
        {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Cannot register data source.", e);
                return false;
            }
        }

        // SRID code
        try {
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }


    /**
     * Parse shaded relief JDBC theme from XML request.
     *
     * @param enn
     * @return true if the parsing is successful
     */
    private static boolean parseJDBCShadedReliefTheme(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
        throws OMSException
    {
        // First, parse the normal georaster theme to get basic theme initialized.
        if (!parseJDBCGeoRasterTheme(enn, theme))
        {
            // A failed base parse returns false before the type is changed.
            return false;
        }

        // Set after the base parser, which assigns 5, so the shaded relief code 13 is the one
        // kept.
        theme.type = 13;

        String str = enn.getAttribute("camera_coordinate_x");
        // A blank camera value becomes 0.0. Any other text must parse as a double, or
        // NumberFormatException propagates and fails the request; the same holds for the three
        // values below.
        if (str != null && str.trim().length() < 1)
            theme.camLocX = 0.0;
        else
            theme.camLocX = Double.parseDouble(str);

        str = enn.getAttribute("camera_coordinate_y");
        if (str != null && str.trim().length() < 1)
            theme.camLocY = 0.0;
        else
            theme.camLocY = Double.parseDouble(str);

        str = enn.getAttribute("camera_coordinate_z");
        if (str != null && str.trim().length() < 1)
            theme.camLocZ = 0.0;
        else
            theme.camLocZ = Double.parseDouble(str);

        str = enn.getAttribute("camera_degrees");
        if (str != null && str.trim().length() < 1)
            theme.camAngle = 0.0;
        else
            theme.camAngle = Double.parseDouble(str);
        return true;
    }


    /**
     * Parse JDBC GeoRaster theme from XML request.
     *
     * @param enn
     * @return true if the parsing is successful
     */
    private static boolean parseJDBCGeoRasterTheme(oracle.xml.parser.v2.XMLElement enn,
                                                   ThemeDescriptor theme)
         throws OMSException
    {
        // Type code 5. The query is optional: the first child's value is used when present and
        // non-empty, otherwise the query stays null.
        theme.type = 5;

        if (enn.getFirstChild() != null && (theme.query = enn.getFirstChild().getNodeValue()) != null)
        {
            if (theme.query.length() > 0)
                theme.query = theme.query.trim();
            else
                theme.query = null;
        }

        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        theme.geoRasterTable = enn.getAttribute("georaster_table");
        theme.geoRasterColumn = enn.getAttribute("georaster_column");
        theme.rasterTable = enn.getAttribute("raster_table");
        // Blank raster table, raster id, pyramid level and band values become null, meaning not
        // given.
        if (theme.rasterTable != null && theme.rasterTable.trim().length() < 1)
            theme.rasterTable = null;
        theme.rasterID = enn.getAttribute("raster_id");
        if (theme.rasterID != null && theme.rasterID.trim().length() < 1)
            theme.rasterID = null;
        theme.pyramidLevel = enn.getAttribute("raster_pyramid");
        if (theme.pyramidLevel != null
            && theme.pyramidLevel.trim().length() < 1)
            theme.pyramidLevel = null;
        theme.bands = enn.getAttribute("raster_bands");
        if (theme.bands != null && theme.bands.trim().length() < 1)
            theme.bands = null;

        // polygon_mask is a comma-separated list of numbers; "0,0,10,0,10,10" gives six values.
        // Any bad number discards the whole mask with a warning.
        String pmStr = enn.getAttribute("polygon_mask");
        if (pmStr != null && pmStr.trim().length() < 1)
            theme.polygonMask = null;
        else
        {
            ArrayList al = Util.splitBy(pmStr, ",");
            theme.polygonMask = new double[al.size()];
            for (int i = 0; i < al.size(); i++)
            {
                try {
                    theme.polygonMask[i] = Double.parseDouble((String)al.get(i));
                } catch (Exception e) {
                    log.warning("Invalid GeoRaster polygon mask coordinates.");
                    theme.polygonMask = null;
                    break;
                }
            }
        }
        String pmSRID = enn.getAttribute("polygon_mask_srid");
        // The mask SRID is parsed only when the mask string is non-blank; a bad SRID becomes 0.
        if (pmSRID != null && pmStr.trim().length() > 0)
        {
            try {
                theme.polygonMaskSRID = Integer.parseInt(pmSRID);
            } catch (Exception e) {
                theme.polygonMaskSRID = 0;
            }
        }

        theme.transparentNodata = false;
        String tnoStr = enn.getAttribute("transparent_nodata");
        if (tnoStr != null && tnoStr.trim().length() > 0)
        {
            theme.transparentNodata = tnoStr.trim().equalsIgnoreCase("true");
        }
        // -1 means no alpha band unless alpha_band parses as an integer.
        theme.alphaBand = -1;
        String alphaBandStr = enn.getAttribute("alpha_band");
        if (alphaBandStr != null && alphaBandStr.length() > 0)
        {
            try {
                theme.alphaBand = Integer.parseInt(alphaBandStr);
            } catch (Exception e) {
                log.warning("cannot parse alpha band.");
            }
        }
        String alpha = enn.getAttribute("image_alpha");
        if (alpha != null && alpha.length() > 0)
        {
            try {
                theme.imageAlpha = Float.parseFloat(alpha);
            } catch (Exception e) {
                log.warning("cannot parse image_alpha.");
            }
        }

        theme.imageResUnit = enn.getAttribute("image_unit");
        if (theme.imageResUnit != null && theme.imageResUnit.length() > 0)
        {
            try {
                theme.imageResolution = Double.parseDouble(enn.getAttribute("image_resolution"));
            } catch (Exception e) {
                log.warning("cannot find/parse \"image_resolution\" in GeoRasterTheme.");
                theme.imageResUnit = null;
            }
        }
        // Reprojection defaults to bilinear when the attribute is not given.
        theme.reprojMode = enn.getAttribute("reproj_mode");
        if (theme.reprojMode == null || theme.reprojMode.length() < 1)
            theme.reprojMode = "bilinear";

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
        {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Cannot register data source.", e);
                return false;
            }
        }

        // SRID code
        try {
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }

    /**
     * Parse JDBC Network Analysis theme.
     *
     * @param enn theme element
     * @param theme theme initialized
     * @return the theme
     * @throws OMSException
     */
    private static ThemeDescriptor parseJDBCNetworkTheme(oracle.xml.parser.v2.XMLElement enn,
                                                         ThemeDescriptor theme)
        throws OMSException
    {
        // Type code 6; network themes take no SQL query, only attributes.
        theme.type = 6;

        theme.query = null;


        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");
        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else
        {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                // Unlike the query parsers, a registration failure is only logged; parsing
                // continues and the theme keeps the data source set by parseTheme.
                log.log(Level.SEVERE, "Cannot register data source.", e);
            }
        }

        // SRID code
        try {
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String tmpStr = null;

        // Name of network
        tmpStr = enn.getAttribute("network_name");
        // Style and label attributes are stored only when non-blank, so descriptor defaults stay
        // otherwise.
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.networkName = tmpStr;

        // Level of network
        tmpStr = enn.getAttribute("network_level");
        if (tmpStr != null && tmpStr.trim().length() > 0) {
            try{
                // A bad network_level falls back to 3 with a warning; an absent one leaves the
                // default.
                theme.networkLevel = Integer.parseInt(tmpStr);
            } catch(Exception e) {
                log.warning("Invalid network level parameter.");
                theme.networkLevel = 3;
            }
        }

        // Style for normal links in network
        tmpStr = enn.getAttribute("link_style");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.linkStyle = tmpStr;

        // Style for directed links in network
        tmpStr = enn.getAttribute("direction_style");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.directionStyle = tmpStr;

        // Style for bi-directed links in network
        tmpStr = enn.getAttribute("bidirection_style");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.bidirectionStyle = tmpStr;

        // Position of direction marker on link
        tmpStr = enn.getAttribute("direction_position");
        if (tmpStr != null && tmpStr.trim().length() > 0) {
            try {
                // A bad direction_position falls back to 0.85.
                theme.directionPosition = Double.parseDouble(tmpStr);
            } catch (Exception e) {
                log.warning("Invalid direction position parameter (0.85 assigned).");
                theme.directionPosition = 0.85;
            }
        }

        // Size of direction marker
        tmpStr = enn.getAttribute("direction_markersize");

        if (tmpStr != null && tmpStr.trim().length() > 0)
        {
            // SizeDefinition.parse yields a value and a unit; when it returns null, the marker
            // size falls back to 8.0 with no unit.
            SizeDefinition sdf = SizeDefinition.parse(tmpStr.trim());

            if (sdf == null)
            {
                theme.directionMarkerSize = 8.0;
                theme.directionMarkerSizeUnit = null;
            } else
            {
                theme.directionMarkerSize = sdf.getValue();
                theme.directionMarkerSizeUnit = sdf.getUnit();
            }
        }


        // Draw MULTIPLE direction markers
        tmpStr = enn.getAttribute("direction_multimarker");
        if (tmpStr != null && tmpStr.trim().length() > 0 && tmpStr.trim().equalsIgnoreCase("true"))
            theme.multipleMarker = true;

        // Style for normal nodes in network
        tmpStr = enn.getAttribute("node_style");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.nodeStyle = tmpStr;

        // Size of node marker
        tmpStr = enn.getAttribute("node_markersize");
        if (tmpStr != null && tmpStr.trim().length() > 0) {
            SizeDefinition sdf = SizeDefinition.parse(tmpStr.trim());
            if (sdf == null) {
                // Node markers follow the same rule, with a fallback size of 3.0.
                theme.nodeMarkerSize = 3.0;
                theme.nodeMarkerSizeUnit = null;
            } else {
                theme.nodeMarkerSize = sdf.getValue();
                theme.nodeMarkerSizeUnit = sdf.getUnit();
             }
        }


        // Ids for defining connected path
        tmpStr = enn.getAttribute("path_ids");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.pathIds = tmpStr;

        // Style definitions for connected path
        tmpStr = enn.getAttribute("path_styles");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.pathStyles = tmpStr;

        // Style for link labels
        tmpStr = enn.getAttribute("link_labelstyle");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.linksLabelStyle = tmpStr;

        // Label column for link labels
        tmpStr = enn.getAttribute("link_labelcolumn");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.linksLabelColumn = tmpStr;

        // Style for node labels
        tmpStr = enn.getAttribute("node_labelstyle");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.nodesLabelStyle = tmpStr;

        // Label column for node labels
        tmpStr = enn.getAttribute("node_labelcolumn");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.nodesLabelColumn = tmpStr;

        // Style for path labels
        tmpStr = enn.getAttribute("path_labelstyle");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.pathsLabelStyle = tmpStr;

        // Label column for path labels
        tmpStr = enn.getAttribute("path_labelcolumn");
        if (tmpStr != null && tmpStr.trim().length() > 0) theme.pathsLabelColumn = tmpStr;

        // Network analysis parameters

        tmpStr = enn.getAttribute("analysis_algorithm");

        // DIJKSTRA and ASEARCH read the shortestpath_* attributes, and WITHINCOST reads the
        // withincost_* attributes and a cost. Any other name only logs a warning and leaves the
        // algorithm unset. Missing styles are logged, and missing or bad node ids become 0.
        if (tmpStr != null && tmpStr.trim().length() > 0)
        {
            if(tmpStr.trim().equalsIgnoreCase("DIJKSTRA") || tmpStr.trim().equalsIgnoreCase("ASEARCH"))
            {
                theme.spAlgorithm = tmpStr.trim();

                tmpStr = enn.getAttribute("shortestpath_style");

                if (tmpStr != null && tmpStr.trim().length() > 0)
                    theme.spStyle = tmpStr;
                else
                    log.warning("Shortest path style has not been defined.");

                tmpStr = enn.getAttribute("shortestpath_startstyle");
                if (tmpStr != null && tmpStr.trim().length() > 0)
                    theme.spStartStyle = tmpStr;
                else
                    log.warning("Shortest path start node style has not been defined.");

                tmpStr = enn.getAttribute("shortestpath_endstyle");

                if (tmpStr != null && tmpStr.trim().length() > 0)
                    theme.spEndStyle = tmpStr;
                else
                    log.warning("Shortest path end node style has not been defined.");

                tmpStr = enn.getAttribute("shortestpath_startnode");
                if (tmpStr != null && tmpStr.trim().length() > 0)
                {
                    try
                    {
                        theme.spStartNode = Integer.parseInt(tmpStr);
                    }
                    catch (Exception e)
                    {
                        log.warning("Invalid start node parameter.");
                        theme.spStartNode = 0;
                    }
                }
                else
                {
                    theme.spStartNode = 0;
                    log.severe("Shortest path start node must be defined.");
                }
                tmpStr = enn.getAttribute("shortestpath_endnode");

                if (tmpStr != null && tmpStr.trim().length() > 0)
                {
                    try
                    {
                        theme.spEndNode = Integer.parseInt(tmpStr);
                    }
                    catch (Exception e)
                    {
                        log.warning("Invalid start node parameter.");
                        theme.spEndNode = 0;
                    }
                }
                else
                {
                    theme.spEndNode = 0;
                    log.warning("Shortest path end node must be defined.");
                }
            }
            else if(tmpStr.trim().equalsIgnoreCase("WITHINCOST"))
            {
                theme.spAlgorithm = tmpStr.trim();

                // style for path
                tmpStr = enn.getAttribute("withincost_style");

                if (tmpStr != null && tmpStr.trim().length() > 0)
                    theme.spStyle = tmpStr;
                else
                    log.warning("Within cost style has not been defined.");

                // start node parameter
                tmpStr = enn.getAttribute("withincost_startnode");
                if (tmpStr != null && tmpStr.trim().length() > 0)
                {
                    try
                    {
                        theme.spStartNode = Integer.parseInt(tmpStr);
                    }
                    catch (Exception e)
                    {
                        log.warning("Invalid start node parameter.");
                        theme.spStartNode = 0;
                    }
                }
                else
                {
                    theme.spStartNode = 0;
                    log.warning("Start node for within cost analysis must be defined.");
                }

                // cost parameter
                tmpStr = enn.getAttribute("withincost_cost");
                // A missing or bad cost becomes 0.
                if (tmpStr != null && tmpStr.trim().length() > 0)
                {
                    try
                    {
                        theme.spCost = Double.parseDouble(tmpStr);
                    }
                    catch (Exception e)
                    {
                        log.warning("Invalid cost node parameter.");
                        theme.spCost = 0;
                    }
                }
                else
                {
                    theme.spCost = 0;
                    log.warning("Start node for within cost analysis must be defined.");
                }

                // start node style parameter
                tmpStr = enn.getAttribute("withincost_startstyle");
                if (tmpStr != null && tmpStr.trim().length() > 0)
                {
                    theme.spStartStyle = tmpStr;
                }
                else
                {
                    log.warning("Within cost start node style has not been defined.");
                }
            }
            else
            {
                log.warning("Invalid analysis algorithm.");
            }
        }

        return theme;
    }

    /**
     * Parse Topology theme read from XML
     *
     * @param enn theme element
     * @param theme theme initialized
     * @return the theme
     * @throws OMSException
     */
    private static ThemeDescriptor parseJDBCTopologyTheme(oracle.xml.parser.v2.XMLElement enn,
                                                          ThemeDescriptor theme)
        throws OMSException
    {
        // Type code 7. A debug theme, flagged earlier by parseTheme from mode=debug, may omit the
        // query; any other topology theme needs one, found the same way as in parseJDBCTheme.
        theme.type = 7;

        theme.query = null;
        NodeList nlChildren = enn.getChildNodes();

        if (nlChildren != null)
        {
            Node nn = null;
            for (int i=0; i < nlChildren.getLength(); i++)
            {
                nn = nlChildren.item(i);
                if (theme.query == null && nn instanceof XMLText) {
                    String txt = nn.getNodeValue();
                    if (txt != null && txt.trim().length() > 0)
                        theme.query = txt;
                } else {
                    parseHiddenInfo(nn, theme);
                }
            }
        }

        if (!theme.isDebugTheme)
        {
            if (theme.query == null)
                theme.query = enn.getFirstChild().getNodeValue();
            if (theme.query == null)
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00106"));

            theme.query = theme.query.trim();
        }

        if (enn.getAttribute("asis") != null)
            if (enn.getAttribute("asis").toLowerCase().equals("true"))
                theme.passThrough = true;

        // topology name and feature table name/spatial column are optional
        theme.topologyName = enn.getAttribute("topology_name");
        // Blank optional names become null, meaning not given.
        if (theme.topologyName != null && theme.topologyName.trim().length() < 1)
            theme.topologyName = null;
        theme.featureTableName = enn.getAttribute("feature_table");
        if (theme.featureTableName != null && theme.featureTableName.trim().length() < 1)
            theme.featureTableName = null;
        theme.spatialColumn = enn.getAttribute("spatial_column");
        if (theme.spatialColumn != null && theme.spatialColumn.trim().length() < 1)
            theme.spatialColumn = null;
        theme.labelColumn = enn.getAttribute("label_column");
        if (theme.labelColumn != null && theme.labelColumn.trim().length() < 1)
            theme.labelColumn = null;

        String labelalwayson = enn.getAttribute("label_always_on");
        if ((labelalwayson != null && labelalwayson.equalsIgnoreCase("YES")) || labelalwayson.equalsIgnoreCase("true"))
            theme.labelAlwaysOn = true;


        // The minimum distance between plotted points on a map
        try
        {
            theme.minDistBetweenPoints = Integer.parseInt(enn.getAttribute("min_dist"));
        }
        catch (Exception e)
        {
        }

        // JDBC DATA SOURCE
        // if data source already exist, we'll use it.
        // Otherwise, a temporary registration of data source is made.
        String dsName = enn.getAttribute("datasource");

        if (dsName != null && dsName.length() > 0)
            theme.dataSource = dsName;
        else {
            // one group of JDBC tag attributes ...
            theme.host = enn.getAttribute("jdbc_host");
            theme.port = enn.getAttribute("jdbc_port");
            theme.sid = enn.getAttribute("jdbc_sid");
            theme.user = enn.getAttribute("jdbc_user");
            theme.passwd = enn.getAttribute("jdbc_password");
            if (enn.getAttribute("jdbc_mode") != null)
                theme.mode = enn.getAttribute("jdbc_mode");
            // register the new data source with this group of properties.
            try {
                theme.dataSource = getOrRegisterDS(theme.host, theme.port,
                                                   theme.sid, theme.user,
                                                   theme.passwd, theme.mode);
            } catch (Exception e) {
                // A registration failure is only logged; parseTheme still adds the theme.
                log.log(Level.SEVERE, "Cannot register data source.", e);
            }
        }

        // SRID code
        try
        {
            String sridstr = enn.getAttribute("jdbc_srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        String labelStyle = null;
        String renderStyle = null;

        // LABEL STYLE NAME in MapServer style repository
        if ((labelStyle = enn.getAttribute("label_style")) != null)
            theme.labelStyleName = labelStyle;

        // RENDER STYLE NAME
        if ((renderStyle = enn.getAttribute("render_style")) != null)
            theme.renderStyleName = renderStyle;

        // TOPOLOGY VIEW VARIABLES
        theme.topoView = enn.getAttribute("view_name");
        if (theme.topoView != null && theme.topoView.trim().length() < 1)
            theme.topoView = null;
        theme.topoViewColumn = enn.getAttribute("view_column");
        if (theme.topoViewColumn != null && theme.topoViewColumn.trim().length() < 1)
            theme.topoViewColumn = null;

        // The per-primitive styles below are read only for debug themes, and blank values become
        // null.
        if (theme.isDebugTheme)
        {
            // Style for edges
            theme.linkStyle = enn.getAttribute("edge_style");
            if (theme.linkStyle != null && theme.linkStyle.trim().length() < 1)
                theme.linkStyle = null;

            // Style for edge labels
            theme.edgeLabelStyle = enn.getAttribute("edge_label_style");
            if (theme.edgeLabelStyle != null && theme.edgeLabelStyle.trim().length() < 1)
                theme.edgeLabelStyle = null;

            // Style for direction markers
            theme.directionStyle = enn.getAttribute("edge_marker_style");
            // The marker size is read only when an edge marker style is present; it must be an
            // integer, and a bad one gives 8.0.
            if (theme.directionStyle != null && theme.directionStyle.trim().length() < 1) {
                theme.directionStyle = null;
            } else {
                try {
                    String markerSizeStr = enn.getAttribute("edge_marker_size");
                    if (markerSizeStr != null && markerSizeStr.trim().length() > 0)
                        theme.directionMarkerSize = Integer.parseInt(markerSizeStr);
                } catch (Exception ex) {
                    theme.directionMarkerSize = 8.0;
                }
            }

            // Style for nodes
            theme.nodeStyle = enn.getAttribute("node_style");
            if (theme.nodeStyle != null && theme.nodeStyle.trim().length() < 1)
                theme.nodeStyle = null;

            // Style for node labels
            theme.nodeLabelStyle = enn.getAttribute("node_label_style");
            if (theme.nodeLabelStyle != null && theme.nodeLabelStyle.trim().length() < 1)
                theme.nodeLabelStyle = null;

            // Style for face geometries
            theme.faceStyle = enn.getAttribute("face_style");
            if (theme.faceStyle != null && theme.faceStyle.trim().length() < 1)
                theme.faceStyle = null;

            // Style for face labels
            theme.faceLabelStyle = enn.getAttribute("face_label_style");
            if (theme.faceLabelStyle != null && theme.faceLabelStyle.trim().length() < 1)
                theme.faceLabelStyle = null;
        }

        return theme;
    }

    /**
     * Parse WMS theme
     * @param enn Theme element
     * @param theme Initialized theme descriptor
     * @return true if the parsing is successful
     * @throws OMSException Error if there is a parsing problem
     */
    private static boolean parseWMSTheme(oracle.xml.parser.v2.XMLElement enn,
                                         ThemeDescriptor theme)
        throws OMSException
    {
        // Type code 8. isBackgroundTheme and encodeParams are read with new Boolean, so only true,
        // ignoring case, gives true.
        theme.type = 8;

        // Only real element children are collected; with fewer than two, MAPVIEWER-00112 is raised
        // before any GetMap default is set.
        ArrayList listOfNodes = XMLDOMParser.getRealChildNodes(enn);

        // WMS parameters
        String[] WMS_Layers = null;
        String[] WMS_Styles = null;
        String[][] WMS_VendorSpecificParameters = null;

        // Check whether enn has the background image attribute
        String WMS_IsBackgroundImage = XMLDOMParser.getAttribute(enn,"isBackgroundTheme");
        if (WMS_IsBackgroundImage != null) {
            theme.WMS_IsBackgroundImage = new Boolean(WMS_IsBackgroundImage);
        }

        // Check Encode Params
        String WMS_UseURLEncoding = XMLDOMParser.getAttribute(enn,"encodeParams");
        if (WMS_UseURLEncoding != null) {
            theme.WMS_UseURLEncoding = new Boolean(WMS_UseURLEncoding);
        }

        // OPEN REQUEST
        if (listOfNodes != null && listOfNodes.size() >= 2)
        {
            // GetMap defaults are set before the children are read, so each child overrides only
            // its own value; unknown children are ignored.
            theme.WMS_Request = "GetMap";
            theme.WMS_Version = "1.1.1";
            theme.WMS_Transparent = true;
            theme.WMS_SRS = "EPSG:4326";
            // Default format to display is PNG
            theme.WMS_Format = "image/png";
            // Default background is white
            theme.WMS_BgColor = "0xffffff";
            theme.WMS_Exceptions = "application/vnd.ogc.se_inimage";
            theme.WMS_VendorSpecificParameters = WMS_VendorSpecificParameters;

            // Set default styles and layers
            theme.WMS_Styles = WMS_Styles;
            theme.WMS_Layers = WMS_Layers;

            for (int i = 0; i < listOfNodes.size(); i++)
            {
                Node mysubnode = (Node) listOfNodes.get(i);

                if (mysubnode.getNodeName().equalsIgnoreCase("service_url"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("Service URL = " + temp);

                    // A blank service_url or layers element fails the theme with MAPVIEWER-00112;
                    // other blank elements keep their defaults.
                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_ServiceURLPrefix = temp;
                    }
                    else
                    {
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00112"));
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("version"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("Version = " + temp);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_Version = temp;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("format"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("Format = " + temp);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_Format = temp;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("srs"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("SRS = " + temp);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_SRS = temp;
                        log.finer("Setting SRS to " + theme.WMS_SRS);
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("transparent"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("Transparent = " + temp);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_Transparent = new Boolean(temp);
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("exceptions"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_Exceptions = temp;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("bgcolor"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.WMS_BgColor = temp;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("layers"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);
                    log.finer("Layers = " + temp);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        // Layers are split at commas and trimmed, so "roads, rivers" gives roads
                        // and rivers.
                        String[] layers = parseCommaSeparatedList(temp);

                        if (layers != null)
                        {
                            WMS_Layers = layers;
                            theme.WMS_Layers = WMS_Layers;
                        }
                    }
                    else
                    {
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00112"));
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("styles"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        WMS_Styles = parseCommaSeparatedList(temp);
                    }

                    if (WMS_Styles != null)
                        theme.WMS_Styles = WMS_Styles;
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("vendor_specific_parameters"))
                {
                    log.finer("Processing Vendor Specific Parameters");
                    ArrayList mysubsubnodelist = XMLDOMParser.getRealChildNodes(mysubnode);

                    if (mysubsubnodelist != null)
                    {
                        // Row 0 holds names and row 1 holds values, one column per child; blank or
                        // missing parts become empty strings. Example: children (a, 1) and (b,
                        // blank) give rows [a, b] and [1, ""].
                        WMS_VendorSpecificParameters = new String[2][mysubsubnodelist.size()];
                        log.finer("Num VSPs = " + mysubsubnodelist.size());

                        for (int j = 0; j < mysubsubnodelist.size(); j++)
                        {
                            Node mysubsubnode = (Node) mysubsubnodelist.get(j);
                            String name = XMLDOMParser.getElementValue(XMLDOMParser.getSubElement(mysubsubnode,"name"));
                            String value = XMLDOMParser.getElementValue(XMLDOMParser.getSubElement(mysubsubnode,"value"));
                            log.finer("Param " + j + " Name=" + name + " Value=" + value);

                            if (name != null && name.trim().length() > 0)
                            {
                                WMS_VendorSpecificParameters[0][j] = name;
                            }
                            else
                            {
                                WMS_VendorSpecificParameters[0][j] = "";
                            }

                            if (value != null && value.trim().length() > 0)
                            {
                                WMS_VendorSpecificParameters[1][j] = value;
                            }
                            else
                            {
                                WMS_VendorSpecificParameters[1][j] = "";
                            }
                        }

                        theme.WMS_VendorSpecificParameters = WMS_VendorSpecificParameters;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("user"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        // Credentials are stored only when non-blank.
                        theme.authUser = temp;
                    }
                }
                else if (mysubnode.getNodeName().equalsIgnoreCase("password"))
                {
                    String temp = XMLDOMParser.getElementValue(mysubnode);

                    if (temp != null && temp.trim().length() > 0)
                    {
                        theme.authPassword = temp;
                    }
                }
            }
        }
        else
        {
            // At least two nodes required. serviceURL and Layers
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00112"));
        }

        return true;
    }

    /**
     * Parse WFS theme
     *
     * @param enn Theme element
     * @param theme Initialized theme descriptor
     * @return true if the parsing is successful
     * @throws OMSException Error if there is a parsing problem
     */
    private static boolean parseWFSTheme(oracle.xml.parser.v2.XMLElement enn,
                                         ThemeDescriptor theme )
        throws OMSException
    {
        String tmpStr = null;
        // Type code 10. Values are trimmed and set only when non-blank. The srs attribute is
        // stored in the WMS_SRS field, and the attribute list and feature ids are split at commas.
        theme.type = 10;

        // service_url
        tmpStr = enn.getAttribute("service_url");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.WFS_url = tmpStr.trim();

        // srs
        tmpStr = enn.getAttribute("srs");
        if (tmpStr != null && tmpStr.trim().length() > 0)
            theme.WMS_SRS = tmpStr.trim();

        // feature_name
        tmpStr = enn.getAttribute("feature_name");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.featureTableName = tmpStr.trim();

        // spatial_column
        tmpStr = enn.getAttribute("spatial_column");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.spatialColumn = tmpStr.trim();

        // render_style
        tmpStr = enn.getAttribute("render_style");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.renderStyleName = tmpStr.trim();

        // label_column - property name for the label
        tmpStr = enn.getAttribute("label_column");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.labelColumn = tmpStr.trim();

        // label_style - style for the label
        tmpStr = enn.getAttribute("label_style");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.labelStyleName = tmpStr.trim();

        // feature_attributes (list of comma separated property names)
        tmpStr = enn.getAttribute("feature_attributes");
        if(tmpStr != null && tmpStr.trim().length() > 0)
        {
            ArrayList al = Util.splitBy(tmpStr.trim(), ",");
            theme.WFS_attributeList = (String[])al.toArray(new String[al.size()]);
        }

        // query_condition
        tmpStr = enn.getAttribute("query_condition");
        if (tmpStr != null && tmpStr.trim().length() > 0)
                theme.WFS_queryCondition = tmpStr.trim();

        // feature_ids (list of comma separated ids)
        tmpStr = enn.getAttribute("feature_ids");
        if(tmpStr != null && tmpStr.trim().length() > 0)
        {
            ArrayList al = Util.splitBy(tmpStr.trim(), ",");
            theme.WFS_featureIds = (String[])al.toArray(new String[al.size()]);
        }

        // hidden info
        NodeList hiddenInfos = enn.getChildrenByTagName("hidden_info");
        // Only the first hidden_info child is read.
        if (hiddenInfos != null && hiddenInfos.getLength() > 0)
        {
            parseHiddenInfo(hiddenInfos.item(0), theme);
        }
        return true;
    }

    /**
     * Parse map tile theme
     * @param enn Theme element
     * @param theme Initialized theme descriptor
     * @return true if the parsing is successful
     * @throws OMSException Error if there is a parsing problem
     */
    private static boolean parseMapCacheTheme(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
        throws OMSException
    {
        // Type code 9. The source name comes from map_tile_layer, or else from map_cache_name;
        // with neither, MAPVIEWER-00112 is raised.
        theme.type = 9;

        // get map tile layer name, or else map cache name
        String tmpStr = enn.getAttribute("map_tile_layer");
        if (tmpStr != null && tmpStr.length() > 0) {
            theme.cacheMapSource = tmpStr.trim();
        } else {
            tmpStr = enn.getAttribute("map_cache_name");
            if (tmpStr != null && tmpStr.length() > 0) {
                theme.cacheMapSource = tmpStr.trim();
            } else {
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00112"));
            }
        }

        // whether to snap to a tile scale; snap_to_tile_scale, or else snap_to_cache_scale
        tmpStr = enn.getAttribute("snap_to_tile_scale");
        if (tmpStr == null || tmpStr.length() == 0) {
            tmpStr = enn.getAttribute("snap_to_cache_scale");
        }
        // snap_to_tile_scale is preferred and the other name is read only when it is blank; only
        // true, ignoring case, turns snapping on.
        theme.snapToCacheScale = "true".equalsIgnoreCase(tmpStr);

        // external MapViewer URL
        tmpStr = enn.getAttribute("mapviewer_url");
        if(tmpStr != null && tmpStr.trim().length() > 0)
        {
            theme.externalMapViewerURL = tmpStr;
        }

        Node subElement = XMLDOMParser.getSubElement(enn, "parameters");
        if (subElement != null) {
          ArrayList nodeList = XMLDOMParser.getSubElements(subElement, "parameter");
          if (nodeList != null) {
              Properties runtimeProperties = new Properties();
            for (int i = 0; i < nodeList.size(); i++) {
                Node elemNode = (Node) nodeList.get(i);
                String name = XMLDOMParser.getAttribute(elemNode, "name");
                String value = XMLDOMParser.getAttribute(elemNode, "value");
                // Parameters need a non-blank name and value; both are trimmed, and a later
                // duplicate name replaces an earlier one.
                if (name != null && name.trim().length() > 0 && value != null && value.trim().length() > 0) {
                    runtimeProperties.put(name.trim(), value.trim());
                }
            }

            // The provider properties are replaced only when at least one parameter was valid.
            if (runtimeProperties.size() > 0) {
                theme.providerRuntimeProperties = runtimeProperties;
            }
          }
        }

        return true;
    }

    /**
     * Parsing of custom theme, whose data comes from a custom provider.
     * Reads the attributes specific to custom themes; the attributes common
     * to all themes are read in parseTheme().
     *
     * @param enn
     * @param theme
     * @return true
     * @throws OMSException
     */
    public static boolean parseCustomTheme(oracle.xml.parser.v2.XMLElement enn,
                                           ThemeDescriptor theme)
         throws OMSException
    {
        // Type code 11. The first non-blank text child becomes the query, which is optional here
        // and not trimmed; other children go to parseHiddenInfo.
        theme.type = 11;

        theme.query = null;

        NodeList nlChildren = enn.getChildNodes();

        if (nlChildren != null)
        {
            Node nn = null;

            for (int i = 0; i < nlChildren.getLength(); i++)
            {
                nn = nlChildren.item(i);

                if (theme.query == null && nn instanceof XMLText)
                {
                    String txt = nn.getNodeValue();
                    if (txt != null && txt.trim().length() > 0)
                        theme.query = txt;
                }
                else
                {
                    parseHiddenInfo(nn, theme);
                }
            }
        }

        theme.spatialColumn = enn.getAttribute("spatial_column");
        theme.labelColumn = enn.getAttribute("label_column");
        theme.keyColumn = enn.getAttribute("key_column");

        String labelalwayson = enn.getAttribute("label_always_on");
        if (labelalwayson != null)
        {
            if (labelalwayson.equalsIgnoreCase("YES") || labelalwayson.equalsIgnoreCase("true"))
                theme.labelAlwaysOn = true;
        }

        // SRID code
        try
        {
            // Custom themes read their SRID from srid rather than jdbc_srid.
            String sridstr = enn.getAttribute("srid");
            if (sridstr != null && sridstr.trim().length() > 0)
                theme.SRID = Integer.parseInt(sridstr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String labelStyle = null;
        String renderStyle = null;

        // LABEL STYLE NAME in MapServer style repository
        if ((labelStyle = enn.getAttribute("label_style")) != null)
            theme.labelStyleName = labelStyle;

        // RENDER STYLE NAME
        if ((renderStyle = enn.getAttribute("render_style")) != null)
            theme.renderStyleName = renderStyle;

        // DATA SOURCE name which has to be used
        String ds = enn.getAttribute("datasource");
        // A non-blank datasource replaces the request default set by parseTheme; no JDBC
        // registration is tried.
        if (ds != null && ds.trim().length() > 0)
            theme.dataSource = ds.trim();

        // FEATURE ATTRIBUTES - separated with ','
        String faStr = enn.getAttribute("feature_attributes");
        if(faStr != null && faStr.trim().length() > 0)
        {
            ArrayList al = Util.splitBy(faStr.trim(), ","); // get as array list of separated values

            // The attribute list reuses the WFS field of the descriptor.
            theme.WFS_attributeList = (String[])al.toArray(new String[al.size()]); // set it into theme descriptor
        }

        // PROVIDER ID
        theme.providerId = enn.getAttribute("provider_id");

        // PARAMETERS WITH VALUE for the provider
        Node subElement = XMLDOMParser.getSubElement(enn, "parameters");
        if (subElement != null) {
          ArrayList nodeList = XMLDOMParser.getSubElements(subElement, "parameter");
          if (nodeList != null) {
              Properties runtimeProperties = new Properties();
            for (int i = 0; i < nodeList.size(); i++) {
                Node elemNode = (Node) nodeList.get(i);
                String name = XMLDOMParser.getAttribute(elemNode, "name");
                String value = XMLDOMParser.getAttribute(elemNode, "value");

                System.out.println("name: "+name+" value: "+value);

                if (name != null && name.trim().length() > 0 && value != null && value.trim().length() > 0) {
                    runtimeProperties.put(name.trim(), value.trim());
                }
            }

            if (runtimeProperties.size() > 0) {
                theme.providerRuntimeProperties = runtimeProperties;
            }
          }
        }

        return true;
    }

    /**
     * Reads name and value pairs from each sprovider_parameters child into the theme's provider
     * properties. Each such element builds a new Properties object that replaces the previous one,
     * so with several elements the last one with children wins. Returns false only for null
     * arguments.
     */
    public static boolean parseSpatialProviderParameters(NodeList nl, ThemeDescriptor theme)
    {
        if (nl == null || theme == null)
            return false;

        for (int i=0; i<nl.getLength(); i++)
        {
            oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(i);
            String tag = (enn.getTagName() != null ? enn.getTagName().toLowerCase() : "");
            if(tag.equals("sprovider_parameters"))
            {
                NodeList nlChildren = nl.item(i).getChildNodes();
                // Check whether parameters exists
                if(nlChildren != null && nlChildren.getLength() > 0)
                {
                    oracle.xml.parser.v2.XMLElement nn = null;
                    Properties params = new Properties();

                    for (int j = 0; j < nlChildren.getLength(); j++)
                    {
                        nn = (oracle.xml.parser.v2.XMLElement)nlChildren.item(j);
                        tag = (nn.getTagName() != null ? nn.getTagName().toLowerCase() : "");

                        if(tag.equals("parameter"))
                        {
                            // Check parameter name
                            String tmpAttr = nn.getAttribute("name");

                            // Names and values are trimmed and must be non-blank; a skipped pair
                            // is logged with its index.
                            if (tmpAttr != null && tmpAttr.trim().length() >= 1)
                            {
                                String paramName = tmpAttr.trim();
                                tmpAttr = nn.getAttribute("value");

                                // Check parameter value
                                if (tmpAttr != null && tmpAttr.trim().length() >= 1)
                                {
                                    params.put(paramName, tmpAttr.trim());
                                }
                                else
                                    log.info("Parameter value must be defined (Index: " + j +").");
                            }
                            else
                                log.info("Parameter name must be defined (Index: " + j + ").");
                        }
                    }
                    theme.providerRuntimeProperties = params;
                }
            }
        }
        return true;
    }

    /**
     * Collects operation names in document order and, for each operation, a table of its
     * parameters keyed by lower-cased name. Returns true whenever the element has children, even
     * if none is a valid operation, and false otherwise.
     */
    public static boolean parseThemeOperations(oracle.xml.parser.v2.XMLElement enn,
                                               ThemeDescriptor theme)
    {
        if (enn == null || theme == null)
            return false;

        NodeList nlChildren = enn.getChildNodes();
        if(nlChildren != null && nlChildren.getLength() > 0)
        {
            Vector ops = new Vector();
            oracle.xml.parser.v2.XMLElement eleOperation = null;
            for (int i = 0; i < nlChildren.getLength(); i++)
            {
                eleOperation = (oracle.xml.parser.v2.XMLElement)nlChildren.item(i);
                String tag = (eleOperation.getTagName() != null
                              ? eleOperation.getTagName().toLowerCase()
                              : "");
                if(tag.equals("operation"))
                {
                    String operName = eleOperation.getAttribute("name");
                    if(operName != null && operName.trim().length() >= 1)
                    {
                        ops.add(operName.trim());

                        // Create empty hash for parameters
                        if (theme.operationParameters == null)
                        {
                            // The outer table is created once and kept on the theme, so operations
                            // from several calls for the same theme add to it.
                            theme.operationParameters = new Hashtable();
                        }

                        Hashtable opHashTable = new Hashtable();
                        theme.operationParameters.put(operName.trim(),opHashTable);
                        NodeList nlChildren2 = eleOperation.getChildNodes();

                        if(nlChildren2 != null && nlChildren2.getLength() > 0)
                        {
                            oracle.xml.parser.v2.XMLElement eleOpParams = null;

                            for (int j = 0; j < nlChildren2.getLength(); j++)
                            {
                                eleOpParams = (oracle.xml.parser.v2.XMLElement)nlChildren2.item(j);
                                tag = (eleOpParams.getTagName() != null
                                       ? eleOpParams.getTagName().toLowerCase()
                                       : "");

                                if(tag.equals("parameter"))
                                {
                                    // Check parameter name
                                    String tmpStr2 = eleOpParams.getAttribute("name");
                                    String paramName = null;
                                    String paramValue = null;

                                    if (tmpStr2 != null && tmpStr2.trim().length() >= 1)
                                    {
                                        paramName = tmpStr2.trim();
                                        tmpStr2 = eleOpParams.getAttribute("value");

                                        // Check parameter value
                                        if (tmpStr2 != null && tmpStr2.trim().length() >= 1)
                                        {
                                            paramValue = tmpStr2.trim();
                                            // Parameter names are lower-cased, so Band and BAND
                                            // address the same entry; values keep their case.
                                            opHashTable.put(paramName.toLowerCase(), paramValue);
                                        }
                                        else
                                            log.info("Parameter value must be defined (Index: " + j +").");
                                    }
                                    else
                                        log.info("Parameter name must be defined (Index: " + j + ").");
                                }
                            }
                        }
                    }
                    else
                        log.info("Operation (" + i + ") name should be defined.");
                }
            }

            if(ops.size() > 0)
                theme.operationNames = (String[])ops.toArray(new String[ops.size()]);

            return true;
        }
        return false;
    }


    /**
     * Builds one GeoRasterBitmapMask per usable mask child. raster_id (an integer), raster_table
     * and layers are required, and a mask missing any of them is skipped with a warning. Returns
     * true whenever the element has children, however many masks are kept.
     */
    public static boolean parseGeoRasterThemeBitmapMasks(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme)
    {
        if (enn == null || theme == null)
            return false;

        NodeList nlChildren = enn.getChildNodes();

        if(nlChildren != null && nlChildren.getLength() > 0)
        {
            Vector masks = new Vector();
            oracle.xml.parser.v2.XMLElement eleMask = null;
            for (int i = 0; i < nlChildren.getLength(); i++)
            {
                eleMask = (oracle.xml.parser.v2.XMLElement)nlChildren.item(i);
                String tag = (eleMask.getTagName() != null ? eleMask.getTagName().toLowerCase() : "");

                if(tag.equals("mask"))
                {
                    // RASTER ID - MANDATORY
                    String tmpStr = eleMask.getAttribute("raster_id");

                    if(tmpStr == null || tmpStr.trim().length() < 1)
                    {
                        log.warning("Mask raster ID must be defined. Mask ignored");
                        continue; // Raster ID must be defined
                    }
                    else
                    {
                        int rID = -1;

                        try
                        {
                            rID = Integer.parseInt(tmpStr.trim());
                        }
                        catch (Exception e)
                        {
                            log.warning("Mask raster ID must be numeric. Mask ignored.");
                            continue; // Bad raster ID was defined
                        }

                        // RASTER TABLE NAME - MANDATORY
                        tmpStr = eleMask.getAttribute("raster_table");
                        if(tmpStr == null || tmpStr.trim().length() < 1)
                        {
                            log.warning("Mask raster data table name must be defined. Mask ignored.");
                            continue; // Raster table name must be defined
                        }
                        else
                        {
                            // Create base image mask
                            GeoRasterBitmapMask bgImageMask = new GeoRasterBitmapMask();

                            // Configure mask
                            bgImageMask.setRasterId(rID);
                            bgImageMask.setRasterDataTableName(tmpStr.trim());

                            int[] layers = null;
                            int zeroMapping = 0;
                            int oneMapping = 255;
                            tmpStr = eleMask.getAttribute("layers");

                            if(tmpStr == null || tmpStr.trim().length() <= 0)
                            {
                                log.warning("Mask layers must be defined. Mask ignored.");
                                continue; // Layers must be defined for mask
                            }
                            else
                            {
                                // layers is a comma-separated list of integers: "1,2,3" gives [1,
                                // 2, 3], while "1,x" drops the mask.
                                ArrayList al = Util.splitBy(tmpStr, ",");
                                layers = new int[al.size()];

                                for (int j = 0; j < al.size(); j++)
                                {
                                    try
                                    {
                                        layers[j] = Integer.parseInt((String)al.get(j));
                                    }
                                    catch (Exception e)
                                    {
                                        log.warning("Invalid GeoRaster image mask layers.");
                                        layers = null;
                                        break; // Causes mask to be skipped
                                    }
                                }
                            }

                            if(layers != null)
                            {
                                bgImageMask.setLayers(layers);

                                // ZERO MAPPING VALUE (Optional, default is 0)
                                tmpStr = eleMask.getAttribute("zeromapping");

                                // zeromapping and onemapping must lie between 0 and 255;
                                // out-of-range or bad values fall back to 0 and 255.
                                if(tmpStr != null && tmpStr.trim().length() > 0)
                                {
                                    try
                                    {
                                        zeroMapping = Integer.parseInt(tmpStr);

                                        if(zeroMapping < 0 || zeroMapping > 255)
                                        {
                                            log.warning("Invalid zero mapping value. Must be between 0-255. Assuming value equal 0.");
                                            zeroMapping = 0;
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        log.warning("Invalid zero mapping value. Assuming value equal 0.");
                                        zeroMapping = 0;
                                    }
                                }

                                // ONE MAPPING VALUE (Optional, default is 255)
                                tmpStr = eleMask.getAttribute("onemapping");
                                if(tmpStr != null && tmpStr.trim().length() > 0)
                                {
                                    try
                                    {
                                        oneMapping     = Integer.parseInt(tmpStr);

                                        if(oneMapping < 0 || oneMapping > 255)
                                        {
                                            log.warning("Invalid one mapping value. Must be between 0-255. Assuming value equal 255.");
                                            oneMapping = 255;
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        log.warning("Invalid one mapping value. Assuming value equal 255.");
                                        oneMapping = 255;
                                    }
                                }

                                bgImageMask.setZeroMapping(zeroMapping);
                                bgImageMask.setOneMapping(oneMapping);

                                masks.add(bgImageMask);
                            }
                            else
                            {
                                log.warning("Mask layers must be defined. Mask ignored.");
                            }
                        }
                    }
                }
            }
            // bitmapMasks is left as it was when no mask is kept.
            if(masks.size() > 0)
                theme.bitmapMasks = (GeoRasterBitmapMask[])masks.toArray(new GeoRasterBitmapMask[masks.size()]);

            return true;
        }
        return false;
    }

    /**
     * Parse rendering rules - common for all theme types which support rendering rules
     *
     * @param enn
     * @return the rendering rules, or null if there are none
     */
    public static RenderingRule[] parseRenderingRules(oracle.xml.parser.v2.XMLElement enn)
    {
        // A null element gives null, and an element without style children also gives null rather
        // than an empty array.
        if(enn == null)
            return null;

        RenderingRule[] rendRules = null;

        NodeList nlChildren = enn.getChildNodes();
        if(nlChildren != null && nlChildren.getLength() > 0)
        {
            ArrayList al = new ArrayList();

            RenderingRule currRendRule = null;
            oracle.xml.parser.v2.XMLElement eleXmlElement = null;
            oracle.xml.parser.v2.XMLElement subEle = null;
            for (int i = 0; i < nlChildren.getLength(); i++)
            {
                eleXmlElement = (oracle.xml.parser.v2.XMLElement)nlChildren.item(i);
                String tag = (eleXmlElement.getTagName() != null
                              ? eleXmlElement.getTagName().toLowerCase()
                              : "");

                if(tag.equals("style"))
                {
                    // Each style child becomes one rule, in document order; other tags are
                    // ignored.
                    currRendRule = new RenderingRule();

                    String tmpString = eleXmlElement.getAttribute("name");

                    if(tmpString != null && tmpString.trim().length() > 0)
                        currRendRule.setStyleName(tmpString.trim());

                    tmpString = eleXmlElement.getAttribute("value_columns");

                    if(tmpString != null && tmpString.trim().length() > 0)
                    {
                        // value_columns is split at commas and each name trimmed: " pop , area"
                        // gives pop and area.
                        ArrayList al2 = Util.splitBy(tmpString, ",");
                        String[] tmpArr = (String[])al2.toArray(new String[al2.size()]);

                        if(tmpArr != null)
                        {
                            for (int k = 0; k < tmpArr.length; k++)
                            {
                                tmpArr[k] = tmpArr[k].trim();
                            }
                        }

                        currRendRule.setStyleColumns(tmpArr);
                    }

                    subEle = null;

                    // Only the first substyle child is read; it may name its own columns and a
                    // changes property.
                    NodeList childByTagName = eleXmlElement.getChildrenByTagName("substyle");

                    if(childByTagName != null && childByTagName.getLength() > 0)
                    {
                        subEle = (oracle.xml.parser.v2.XMLElement)childByTagName.item(0);
                        tmpString = subEle.getAttribute("name");

                        if(tmpString != null && tmpString.trim().length() > 0)
                            currRendRule.setSubStyleName(tmpString.trim());

                        tmpString = subEle.getAttribute("value_columns");

                        if(tmpString != null && tmpString.trim().length() > 0)
                        {
                            ArrayList al2 = Util.splitBy(tmpString, ",");
                            String[] tmpArr = (String[])al2.toArray(new String[al2.size()]);

                            if(tmpArr != null)
                            {
                                for (int k = 0; k < tmpArr.length; k++)
                                {
                                    tmpArr[k] = tmpArr[k].trim();
                                }
                            }

                            currRendRule.setSubStyleColumns(tmpArr);
                        }

                        tmpString = subEle.getAttribute("changes");

                        if(tmpString != null && tmpString.trim().length() > 0)
                            currRendRule.setSubStyleChangeProperty(tmpString.trim());
                    }
                    al.add(currRendRule);
                }

            }

            if(al.size() > 0)
                rendRules = (RenderingRule[])al.toArray(new RenderingRule[al.size()]);

        }
        return rendRules;
    }

    /**
     * Styles elements in the request are not processed here.
     *
     * @param nd
     * @param request
     */
    private static void parseDynamicStyles(Node nd, MapRequest request) {
    }

    /**
     * Parse ThemeIdentify element; ignored if no theme name is specified.
     *
     * @param nd
     * @param request
     */
    protected static void parseThemeIdentify(Node nd, MapRequest request)
        throws OMSException
    {
        ThemeIdentify ti = new ThemeIdentify();

        NamedNodeMap attrs = nd.getAttributes();

        if (attrs.getNamedItem("theme") == null)
            return;

        ti.themeName = attrs.getNamedItem("theme").getNodeValue();

        // feature style name of highlight
        if (attrs.getNamedItem("feature_style") != null) {
            ti.highlightFeatureStyleName = attrs.getNamedItem("feature_style").getNodeValue();
        }

        if (attrs.getNamedItem("select_list") != null) {
            // select_list and user_click are split at commas and white space. user_click values
            // must be integers; a bad one throws NumberFormatException up to convert.
            ti.selectList = getSelectList(attrs.getNamedItem("select_list").getNodeValue());
        }

        if (attrs.getNamedItem("user_click") != null) {
            ti.userClick = getUserClick(attrs.getNamedItem("user_click").getNodeValue());
        }

        request.setThemeIdentify(ti);
    }

    /**
     * Internal routine to extract array of feature key/id
     * @param str separated list of keys
     * @return list of identify features
     */
    private static String[] getSelectList(String str) {
        if (str == null || str.length() == 0) return new String[0];

        // Commas and white space are delimiters, and empty tokens are skipped, so "a, b,,c" gives
        // a, b and c.
        StringTokenizer st = new StringTokenizer(str, ", \n\t\r\f");
        // countTokens is read before any token is taken, so the array has exactly one slot per
        // token.
        String[]        selectList = new String[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
            selectList[i++] = st.nextToken();
        }

        return selectList;
    }

    /**
     * Internal routine to extract array of UserClick
     * @param str separated list of numbers
     * @return array of the numbers
     */
    private static int[] getUserClick(String str) {
        if (str == null || str.length() == 0) return new int[0];

        // Example: "120, 45" gives [120, 45].
        StringTokenizer st = new StringTokenizer(str, ", \n\t\r\f");
        int[] userClicks = new int[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
            userClicks[i++] = Integer.parseInt(st.nextToken().trim());
        }

        return userClicks;
    }

    /**
     * Returns the theme names of the map response as a themes XML fragment.
     *
     * @param mr
     * @return the fragment, or an empty string if there are no theme names
     */
    public static String getThemeNamesAsString(MapResponse mr)
    {
        String ret = "";

        // Names go into the name attribute as they are, one theme element per name; a null list
        // gives an empty string, and an empty list gives only the opening and closing tags.
        String[] themeNames = mr.getThemeNames();

        if (themeNames != null)
        {
            ret = "  <themes>\n";

            for (int i=0; i<themeNames.length; i++)
                ret += "     <theme name=\""+ themeNames[i] +"\" />\n";

            ret += "  </themes>\n";
        }

        return ret;
    }

    /**
     * Transform the output map response into an XML format that
     * can be returned to client.
     *
     * @param mr
     * @return the map response XML
     */
    public static String reverse(MapResponse mr)
    {
        String ret = "";

        // Identity matrix by default. AffineTransform.getMatrix fills the six entries in the order
        // m00, m10, m01, m11, m02, m12, so the xfm attribute lists the scale and shear terms
        // before the translation.
        double[] matrix = new double[6];
        matrix[0] = 1.0d; matrix[1] = 0; matrix[2] = 0;
        matrix[3] = 1.0d; matrix[4] = 0; matrix[5] = 0;

        AffineTransform xfm = mr.getAffineTransform();
        if (xfm != null)
            xfm.getMatrix(matrix);

        // grab coordinate system params
        double[] syst = mr.getMapProjectionParams();
        // When present, four projection parameters are appended after the six matrix values in the
        // same attribute.
        String projParams = (syst == null)
                ? "" // no param
                : " " + syst[0] + " " + syst[1] + " " + syst[2] + " " + syst[3];

        // SRID 0 is written as default and any other SRID as sdo: followed by the number, quotes
        // included.
        String srsName = (mr.getSRID() == 0)?
                "\"default\""
            : "\"sdo:" + mr.getSRID() + "\"";

        // The image data is cast to String, so it must be a String; it is written as the url of
        // map_content.
        ret = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"+
                    "<map_response>\n"+
                    " <map_image>\n"+
                    "  <map_content url=\""+ (String)mr.getImageData() +"\" /> \n";

        // Box coordinates are written as mbr[0],mbr[1] and mbr[2],mbr[3], the two pairs separated
        // by two spaces.
        ret += "  <box srsName="+ srsName +"> \n"+
               "     <coordinates>\n"+
        // no wrapper for simple coords
               ((mr.getMBR() == null)
                 ? null
                 : mr.getMBR()[0] +","+
                   mr.getMBR()[1] +"  "+
                   mr.getMBR()[2] +","+
                   mr.getMBR()[3]  )+
               "     </coordinates>\n"+
               "  </box>\n"+
            getThemeNamesAsString(mr);

        ret += "  <xfm matrix=\""+ matrix[0] +" "+ matrix[1] +" "+ matrix[2] +" "+ matrix[3] +" "+matrix[4] +" "+matrix[5] + projParams +"\" />\n";


        //if rotation is set
        if(mr.getRotation() != 0.0d) {
            // A rotation element is written only for a non-zero rotation.
            ret += "  <rotation angle=\"" + mr.getRotation() + "\" />\n";
        }

        // The response status always appears as the error_code of an empty WMTException element.
        ret += "  <WMTException version=\"1.0.0\" error_code=\""+ mr.getStatus() +"\">\n";
        ret += "  </WMTException>\n";

        ret += " </map_image>\n"+
               "</map_response>\n";

        return  ret;
    }

    /**
     * Strips the XML declaration.
     * @param s XML string prefixed with the XML declaration
     * @return only the inner XML document part without the header
     */
    public static String stripXMLHeader(String s) {
        // Cuts at the first ?> and drops everything up to it; because the test is pos > 0, a
        // string that starts with ?> comes back unchanged. Example: <?xml version="1.0"?><a/>
        // becomes <a/>.
        int pos = s.indexOf("?>");
        if (pos > 0) {
            return s.substring(pos+2, s.length());
        }
        return s;
    }


    /**
     * Replaces <, >, the double quote and the apostrophe with their entity forms inside the same
     * buffer and returns it. After each replacement the loop searches again from the start; it
     * ends because no replacement text contains the character it replaces. Example: a<b"c becomes
     * a&lt;b&quot;c.
     */
    public static StringBuffer removeXMLEntities(StringBuffer sb) {
        int pos = 0;

        String tmpStr = sb.toString();

        while ((pos = tmpStr.indexOf("<")) >= 0) {
            sb = sb.replace(pos, pos+1, "&lt;");
            tmpStr = sb.toString();
        }

        while ((pos = tmpStr.indexOf(">")) >= 0) {
            sb = sb.replace(pos, pos+1, "&gt;");
            tmpStr = sb.toString();
        }

        while ((pos = tmpStr.indexOf("\"")) >= 0) {
            sb = sb.replace(pos, pos+1, "&quot;");
            tmpStr = sb.toString();
        }

        while ((pos = tmpStr.indexOf("\'")) >= 0) {
            sb = sb.replace(pos, pos+1, "&apos;");
            tmpStr = sb.toString();
        }
        return sb;
    }

    // Data source registration support

    static Random rand = new Random();

    /**
     * Returns the name of an existing JDBC data source whose connection values all match, or
     * registers a new one under a random name. The method is synchronized, so two calls cannot
     * both pick the same free name between the check and the registration.
     */
    public static synchronized String getOrRegisterDS(String host, String port, String sid, String user, String pwd,
                           String mode) throws Exception {

        String dsname = DSManager.findOracleJdbcDS(host, port, sid, user, pwd, mode);

        if (dsname != null) return dsname;

        // Reseeded from the clock on each call; the loop draws names until DSManager.get finds no
        // data source with that name.
        rand.setSeed(System.currentTimeMillis());
        do {
            dsname = "MvDS_tmp_" + (Math.abs(rand.nextLong()));
        } while(DSManager.get(dsname) != null);

        DSManager.registerOracleJdbcDS(dsname, host, port, sid, user, pwd, mode, 1);

        return dsname;
    }

    //
    // Turns embedded dynamic style definitions into a hashtable of
    // style XML definitions using the original style name as key.
    //
    private static String xml_hdr = "<?xml version=\"1.0\" standalone=\"yes\"?>\n";
    /**
     * Works on raw request text rather than a DOM. Each <styles>...</styles> block, matched
     * literally and case-sensitively, is passed to getDynamicStyleDefs, which adds one entry per
     * style name. Returns null when there is no <styles> tag, and also when only an opening tag is
     * found, since the table is created only for a complete block.
     */
    public static Hashtable extractDynamicStyles(String p) {

        Hashtable h = null;

        int p0 = p.indexOf("<styles>");
        if (p0 < 0) return null;

        int p1 = p.indexOf("</styles>", p0);

        while (p0 >= 0 && p1 > p0) {
            // 8 is the length of <styles>, so defs starts right after the opening tag.
            String defs = p.substring(p0+8, p1);

            if (h == null)
                h = new Hashtable(7);

            getDynamicStyleDefs(defs, h);

            // The next search starts at the previous closing tag; when no opening tag follows, p0
            // becomes -1 and the loop stops.
            p0 = p.indexOf("<styles>", p1);
            p1 = p.indexOf("</styles>", p0);
        }


        return h;
    }

    /**
     * Stores each style body under its name attribute and returns how many were added. Trace for
     * <style name="A"><svg/></style>: p is 0; name=" is found at 7, so p0 is 13 and p1 is 14,
     * giving the name A. The next < after position 6 is at 16, and the body <svg/> up to the
     * closing tag is stored with xml_hdr in front.
     */
    private static int getDynamicStyleDefs(String px, Hashtable h) {
        int p0=-1, p1=-1, n=0;

        int p = px.indexOf("<style");
        if (p < 0) return 0;

        int n2 = px.indexOf("</style>", p);

        while (p >= 0 && n2 > p) {
            // Adding 6, the length of name=", moves p0 to the first character of the name.
            p0 = px.indexOf("name=\"", p) + 6;
            p1 = px.indexOf("\"", p0);
            if (p0 > 0 && p1 > p0) {
                String name = px.substring(p0, p1);
                // Searching from p+6 skips the < of the <style tag itself and finds the next tag,
                // which starts the stored body.
                p0 = px.indexOf("<", p+6);
                h.put(name, xml_hdr + px.substring(p0, n2));
                n++;
            }

            // 8 is the length of </style>; searching continues in the remaining text, so positions
            // start again from 0 for each style.
            px = px.substring(n2 + 8, px.length());
            p = px.indexOf("<style");
            n2 = px.indexOf("</style>", p);
        }
        return n;
    }

    /**
     * Utility method to break comma separated list into tokens.
     * @param inStr comma separated list.
     * @return array of tokens or null
     */
    private static String[] parseCommaSeparatedList(String inStr) {
        // Splits at commas and trims each token, so " a , b" gives a and b; null or empty input
        // returns null.
        String[] result = null;
        if (inStr != null && (inStr.length() > 0)) {
            ArrayList al = Util.splitBy(inStr.trim(), ",");
            if (al != null && al.size() > 0) {
                result = (String[])al.toArray(new String[al.size()]);
            }
            for (int i=0; i<result.length; i++)
                result[i] = result[i].trim();
        }
        return result;
    }

    /* get the bounding box and matrix properly back into XML for the response.
     */
    public static String getBoundingBoxMatrixAsString(MapResponse mr)
    {
        // Writes the same box and xfm output as reverse, but the srsName is always default, and no
        // XML declaration, image URL or status is written.
        double[] matrix = new double[6];
        matrix[0] = 1.0d; matrix[1] = 0; matrix[2] = 0;
        matrix[3] = 1.0d; matrix[4] = 0; matrix[5] = 0;

        AffineTransform xfm = mr.getAffineTransform();
        if (xfm != null)
            xfm.getMatrix(matrix);

        // grab coordinate system params
        double[] syst = mr.getMapProjectionParams();
        String projParams = (syst == null)
                ? "" // no param
                : " " + syst[0] + " " + syst[1] + " " + syst[2] + " " + syst[3];

        return "<box srsName=\"default\"> \n"+
               "  <coordinates>\n"+
        // no wrapper for simple coords
               ((mr.getMBR() == null)
                 ? null
                 : mr.getMBR()[0] +","+
                   mr.getMBR()[1] +"  "+
                   mr.getMBR()[2] +","+
                   mr.getMBR()[3]  )+
               "  </coordinates>\n"+
               "</box>\n"+
               "<xfm matrix=\""+ matrix[0] +" "+ matrix[1] +" "+ matrix[2] +" "+ matrix[3] +" "+matrix[4] +" "+matrix[5] + projParams +"\" />\n";

    }

    // Parse Predefined parameters
    private static void parsePredDynamicParameters(oracle.xml.parser.v2.XMLElement enn, ThemeDescriptor theme) throws OMSException
    {

        // Only direct children named parameter are read. Their values become binding parameters in
        // document order, one slot per element, so their order is their position.
        NodeList parametersNodeList = enn.getChildrenByTagName("parameter");

        if(parametersNodeList != null && parametersNodeList.getLength()>0)
        {
            Object[] params = new Object[parametersNodeList.getLength()];

            for(int i=0;i<parametersNodeList.getLength();i++)
            {
                String paramType = ((oracle.xml.parser.v2.XMLElement)parametersNodeList.item(i)).getAttribute("type");
                String paramValue = ((oracle.xml.parser.v2.XMLElement)parametersNodeList.item(i)).getAttribute("value");
                // for arrays, the type of all elements of the array
                String elemType = ((oracle.xml.parser.v2.XMLElement)parametersNodeList.item(i)).getAttribute("elemtype");


                Object transParam = null;
                try{
                    // Types are matched ignoring case. Blank or String keep the text; int,
                    // integer, long, double and float use the wrapper constructors; Date uses the
                    // java.util.Date string constructor. Time and Timestamp use valueOf, which
                    // expects the forms hh:mm:ss and yyyy-mm-dd hh:mm:ss[.f]. geometry reads GML
                    // from the first child node. Example: type="int" value="42" gives the Integer
                    // 42.
                    if(paramType == null || paramType.trim().length() == 0)
                        transParam = paramValue;
                    else if(paramType.equalsIgnoreCase("String"))
                        transParam = paramValue;
                    else if(paramType.equalsIgnoreCase("int"))
                        transParam = new Integer(paramValue);
                    else if(paramType.equalsIgnoreCase("integer"))
                        transParam = new Integer(paramValue);
                    else if(paramType.equalsIgnoreCase("long"))
                        transParam = new Long(paramValue);
                    else if(paramType.equalsIgnoreCase("double"))
                        transParam = new Double(paramValue);
                    else if(paramType.equalsIgnoreCase("float"))
                        transParam = new Float(paramValue);
                    else if(paramType.equalsIgnoreCase("Date"))
                        transParam = new Date(paramValue);
                    else if(paramType.equalsIgnoreCase("Time"))
                        transParam = Time.valueOf(paramValue);
                    else if(paramType.equalsIgnoreCase("Timestamp"))
                        transParam = Timestamp.valueOf(paramValue);
                    else if(paramType.equalsIgnoreCase("geometry"))
                        transParam = GML.fromNodeToGeometry(parametersNodeList.item(i).getFirstChild());
                    else if(paramType == null)
                    {
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00114"));
                    }
                    else
                    {
                        // Any other type name is taken as an array type, with elemtype choosing
                        // int, double or, by default, String elements.
                        String eType = "String"; //default
                        XMLElement parElem = (oracle.xml.parser.v2.XMLElement)parametersNodeList.item(i);

                        if(elemType != null || elemType.trim().length() > 0)
                            eType = elemType.trim();

                        //Get sub elements (expected elem)
                        NodeList elemList = parElem.getChildrenByTagName("elem");

                        // elem children are preferred; without them the value attribute is read as
                        // a legacy comma-separated list.
                        if(elemList!=null && elemList.getLength()>0)
                        {
                            transParam = parseArrayValue(elemList, paramType, eType);
                        }
                        else
                        {
                            transParam = parseLegacyArrayValue(paramValue, paramType, eType);
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any conversion failure, such as value="abc" with type int, fails with
                    // MAPVIEWER-00114 and keeps the cause.
                    throw new OMSException(MSBundle.getMsg("MAPVIEWER-00114"),e);
                }

                params[i] = transParam;
            }

            // The whole array replaces any earlier binding parameters of the theme.
            theme.bindingParameters = params;
        }
    }

    /**
     * Finds the first binding_parameters child in the list and parses it, ignoring later ones; a
     * failure is raised again as MAPVIEWER-00114 without the cause.
     */
    private static void parsePredDynamicParameters(NodeList nl, ThemeDescriptor theme) throws OMSException
    {
        if(nl != null && theme != null)
        {
            for (int i = 0; i < nl.getLength(); i++)
            {
                oracle.xml.parser.v2.XMLElement enn = (oracle.xml.parser.v2.XMLElement)nl.item(i);
                String tag = (enn.getTagName() != null
                              ? enn.getTagName().toLowerCase()
                              : "");
                if(tag.equals("binding_parameters"))
                {
                    try
                    {
                        parsePredDynamicParameters(enn,
                                                   theme);
                    }
                    catch(Exception e)
                    {
                        throw new OMSException(MSBundle.getMsg("MAPVIEWER-00114"));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Turns a comma-separated value into an ArrayParameter whose type name is upper-cased. int or
     * Integer elements go through foiUtil.getIntArray and double elements through getDoubleArray;
     * any other element type keeps the strings as Util.splitBy returns them.
     */
    private static ArrayParameter parseLegacyArrayValue(String value, String typeName, String elemType) throws OMSException{

        ArrayParameter retArray = null;
        ArrayList al = null;
        String trimmedValue = value.trim();

        if(elemType.equalsIgnoreCase("int") || elemType.equalsIgnoreCase("Integer"))
            retArray = new ArrayParameter(typeName.toUpperCase(), foiUtil.getIntArray(trimmedValue));
        else if(elemType.equalsIgnoreCase("double"))
            retArray = new ArrayParameter(typeName.toUpperCase(), foiUtil.getDoubleArray(trimmedValue));
        else
        {
            String[] strArray;
            al = Util.splitBy(trimmedValue, ",");
            if(al == null || al.size() == 0)
                strArray = new String[0];
            else
            {
                strArray = new String[al.size()];
                for(int cnt=0;cnt<al.size();cnt++)
                {
                    strArray[cnt] = (String)al.get(cnt);
                }
            }
            retArray = new ArrayParameter(typeName.toUpperCase(), strArray);
        }

        return retArray;
    }

    /**
     * Builds a primitive int or double array, or a String array, with one slot per elem child,
     * reading each child's first text node. Numbers that do not parse leave 0 in their slot, so
     * elems 1, x, 3 with elemtype int give [1, 0, 3].
     */
    private static ArrayParameter parseArrayValue(NodeList elemList, String typeName, String elemType) throws OMSException{

        Object paramArray = null;


        if(elemType.equalsIgnoreCase("int") || elemType.equalsIgnoreCase("Integer"))
            paramArray = new int[elemList.getLength()];
        else if(elemType.equalsIgnoreCase("double"))
            paramArray = new double[elemList.getLength()];
        else
            paramArray = new String[elemList.getLength()];

        for(int indx=0;indx<elemList.getLength();indx++)
        {
            String val = ((XMLElement)elemList.item(indx)).getFirstChild().getNodeValue();
            if(elemType.equalsIgnoreCase("int") || elemType.equalsIgnoreCase("Integer"))
            {
                try {
                    ((int[])paramArray)[indx] = Integer.parseInt(val);
                } catch (Exception ex) {
                }
            }
            else if(elemType.equalsIgnoreCase("double"))
            {
                try {
                    ((double[])paramArray)[indx] = Double.parseDouble(val);
                } catch (Exception ex) {
                }
            }
            else
                ((String[])paramArray)[indx] = val;
        }

        return new ArrayParameter(typeName.toUpperCase(),paramArray);
    }

    /**
     * Parsing hidden info where columns and names for hidden info are filled
     * @param nn parsed node
     * @param theme theme descriptor
     */
    private static void parseHiddenInfo(Node nn, ThemeDescriptor theme) {
        // Acts only on a hidden_info node and does nothing for others. Each child gives one column
        // and one display name, and the name defaults to the column: <field column="POP"/> gives
        // column POP and name POP.
        if (nn.getNodeName().equalsIgnoreCase("hidden_info")) {
            NodeList hidden = nn.getChildNodes();
            if (hidden.getLength() > 0) {
                String[] hiddenColumns = new String[hidden.getLength()];
                String[] hiddenNames = new String[hidden.getLength()];
                for (int z=0; z<hidden.getLength(); z++) {
                    oracle.xml.parser.v2.XMLElement elem = (oracle.xml.parser.v2.XMLElement) hidden.item(z);
                    hiddenColumns[z] = elem.getAttribute("column");
                    hiddenNames[z] = elem.getAttribute("name");
                    if (hiddenNames[z] == null || hiddenNames[z].length() == 0) {
                        hiddenNames[z] = hiddenColumns[z];
                    }
                }
                // Both arrays replace any earlier hidden info on the theme and stay index-aligned.
                theme.hiddenInfoColumns = hiddenColumns;
                theme.hiddenInfoNames = hiddenNames;
            }
        }
    }
}
