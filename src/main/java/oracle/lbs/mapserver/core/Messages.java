/*
 * Maps message keys of the form MAPVIEWER-nnnnn to English text through the standard
 * ListResourceBundle mechanism. The JDK asks for the contents once, the first time the bundle
 * needs them, and builds its lookup from the key/value rows. Callers then fetch text by key, for
 * example with getString. Keys fall into three numbered groups: 00001 to 00021 for general server
 * and request errors, 00101 to 00116 for XML map request validation, and 06000 to 06059 for tile
 * layer, tile server and FOI handling.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * MapViewer messages definitions.
 */
public class Messages extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first loads its entries. Each row must be a
     * two-element array of a String key and a non-null value, or loading fails with an exception.
     * A getString for a key not listed here falls back to any parent bundle and otherwise throws
     * MissingResourceException.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a copy. The bundle copies the
        // rows into its own lookup table when it loads, so later edits to this array are not seen
        // by lookups.
        return contents;
    }

    /**
     * Each row pairs a key with its message. Keys are matched as exact strings, so the numeric
     * gaps between groups have no effect on lookup. A repeated key would leave only one of its
     * texts reachable. The 06000 row ends with an extra comma inside its braces; Java allows this
     * in an array initializer and it adds no element, so that row still has exactly two entries.
     * Text is returned exactly as written here, including trailing spaces.
     */
    static final Object[][] contents = 
    {
        { "MAPVIEWER-00001", "No 'xml_request' parameter found in the request." },
        { "MAPVIEWER-00002", "Could not get a free MapMaker. Server is busy?" },
        { "MAPVIEWER-00003", "SQL error occurred while generating map." },
	{ "MAPVIEWER-00004", "Unable to add a predefined theme." },
	{ "MAPVIEWER-00005", "Error while compressing raw image data." },
	{ "MAPVIEWER-00006", "Location for saving map image files not specified." },
	{ "MAPVIEWER-00007", "No map image generated." },
	{ "MAPVIEWER-00008", "Unable to add local theme(s)." },
	{ "MAPVIEWER-00009", "Unable to add JDBC theme(s)." },
	{ "MAPVIEWER-00010", "Error loading MapViewer configuration file." },
	{ "MAPVIEWER-00011", "Error creating a map data source." },
	{ "MAPVIEWER-00012", "Error obfuscating data source password in the config file." },
	{ "MAPVIEWER-00013", "Clear-text passwords in the config file must be prefixed with a '!' (exclamation mark)." },
	{ "MAPVIEWER-00014", "Error adding a MARKER style from an image URL." },
        { "MAPVIEWER-00015", "Cannot fetch image from given URL" },
        { "MAPVIEWER-00016", "Error while attempting to clear a mapping metadata cache." },
        { "MAPVIEWER-00017", "MapViewer is not ready. Please try again later." },
        { "MAPVIEWER-00018", "Error parsing XML map request." },
        { "MAPVIEWER-00019", "Specified data source does not exist." },
        { "MAPVIEWER-00020", "Invalid general-purpose or admin XML request." },
        { "MAPVIEWER-00021", "No data source specified in the XML request." },
        { "MAPVIEWER-00101", "XML map request: invalid 'geoFeature' element found." },
        { "MAPVIEWER-00102", "XML map request: invalid 'box' element found." },
        { "MAPVIEWER-00103", "XML map request: 'geoFeature' element must have a geometry defined." },
        { "MAPVIEWER-00104", "XML map request: invalid geometry definition found." },
        { "MAPVIEWER-00105", "XML map request: 'geoFeature' does not support postal address." },
        { "MAPVIEWER-00106", "XML map request: invalid JDBC theme definition." },
        { "MAPVIEWER-00107", "XML map request: 'center' element does not contain a 'geoFeature' sub-element." },
        { "MAPVIEWER-00108", "XML map request: 'center' element must define either a 'size' or 'scale' attribute." },
        { "MAPVIEWER-00109", "XML map request: invalid map size or scale value." },
        { "MAPVIEWER-00110", "XML map request: invalid map height/width." },
        { "MAPVIEWER-00111", "XML map request: invalid theme (min/max) scale range." },
        { "MAPVIEWER-00112", "XML map request: invalid WMS theme specified." },
        { "MAPVIEWER-00113", "Permission denied for this operation." },
        { "MAPVIEWER-00114", "Invalid type for dynamic binding parameter." },
	{ "MAPVIEWER-00115", "list_predefined_themes: No base map found for map tile layer." },
	{ "MAPVIEWER-00116", "list_predefined_themes: Map tile layer not found." },
          
        { "MAPVIEWER-06000", "Oracle Maps internal error. Please refer to mapviewer log file for more information.", },
        { "MAPVIEWER-06001", "FOI width value is wrong."},
        { "MAPVIEWER-06002", "FOI height value is wrong."},
        { "MAPVIEWER-06003", "FOI ratX value is wrong."},
        { "MAPVIEWER-06004", "FOI ratY value is wrong."},
        { "MAPVIEWER-06005", "FOI bounding box value is wrong."},
        { "MAPVIEWER-06006", "Error rendering an FOI. "},
        { "MAPVIEWER-06007", "Error rendering a FIG."},
        { "MAPVIEWER-06008", "Error rendering a POI."},
        { "MAPVIEWER-06009", "Error processing an FOI request."},
        { "MAPVIEWER-06010", "Can not get style feature information from database."},
        { "MAPVIEWER-06011", "Unsupported FOI request type."},
        { "MAPVIEWER-06012", "Incorrect FOI version number."},
        { "MAPVIEWER-06013", "Incorrect FIG 'gtype' number."},
        { "MAPVIEWER-06014", "FOI style not found."},
        { "MAPVIEWER-06015", "Map cache name is missing for bounding FOI theme."},
        { "MAPVIEWER-06016", "JDBC theme based FOI support is disabled for the given data source."},
	{ "MAPVIEWER-06017", "Create tile admin task: Map tile layer not found."},
	{ "MAPVIEWER-06018", "Can not read from view USER_SDO_TILE_ADMIN_TASKS."},
	{ "MAPVIEWER-06019", "Invalid SRS(spatial referencing system). This might be caused by invalid SRID or no database connection being available to retrieve SRS information"},
	{ "MAPVIEWER-06020", "Invalid map tile layer name. \".\" is not allowed in map tile layer names."},
	{ "MAPVIEWER-06021", "Map tile layer name is null. Cannot create map tile layer."},
	{ "MAPVIEWER-06022", "Cannot load the map source adapter class."},
        { "MAPVIEWER-06023", "Cannot update database map tile layer configuration."},
	{ "MAPVIEWER-06024", "Either <internal_map_source> clause or <external_map_source> clause must be defined"},
	{ "MAPVIEWER-06025", "Zoom levels definition is missing."},
	{ "MAPVIEWER-06026", "Coordinate system definition is missing."},
	{ "MAPVIEWER-06027", "Map source adapter class is null."},
	{ "MAPVIEWER-06028", "Property name is empty(null) and is ignored."},
	{ "MAPVIEWER-06029", "Invalid tile image width/height definition"},
	{ "MAPVIEWER-06030", "Wrong zoom levels definition."},
	{ "MAPVIEWER-06031", "Cannot parse coordinate definition."},
	{ "MAPVIEWER-06032", "Data source cannot be null."},
	{ "MAPVIEWER-06033", "Base map cannot be null for a internal map source."},
	{ "MAPVIEWER-06034", "Data source does not exist."},
	{ "MAPVIEWER-06035", "Base map does not exist."},
        { "MAPVIEWER-06036", "MapTileServer is not ready. Please try again later."},
	{ "MAPVIEWER-06037", "You must log in as admin user in order to perform this task."},
	{ "MAPVIEWER-06038", "Not all scale, tile_width, tile_height definition can be empty."},
	{ "MAPVIEWER-06039", "No map data unit conversion information is available. Cannot create mesh rules."},
        { "MAPVIEWER-06040", "Map tile server is being shutdown!"},
	{ "MAPVIEWER-06041", "Invalid zoom level."},
	{ "MAPVIEWER-06042", "MapViewer is not ready."},
        { "MAPVIEWER-06043", "Cannot access map tile layer configuration in database."},
        { "MAPVIEWER-06044", "The map tile is not correctly specified in the tile request."},
        { "MAPVIEWER-06045", "Cannot create directory. "},
        { "MAPVIEWER-06046", "Cannot insert map tile layer configuration into database."},
        { "MAPVIEWER-06047", "Cannot find map tile layer."},
        { "MAPVIEWER-06048", "Cannot load adapter jar file into database."},
        { "MAPVIEWER-06049", "<map_tile_server_admin_request> tag is missing from the request."},
        { "MAPVIEWER-06050", "Map tile layer definition is missing in the request. "},
        { "MAPVIEWER-06051", "Unknow request type."},
        { "MAPVIEWER-06052", "Error in parsing xml request."},
        { "MAPVIEWER-06053", "Zoom level or scale is not specified or invalid."},
        { "MAPVIEWER-06054", "Tile location definition is missing in the request. Either the tile mesh code or the tile location coordinates(tx,ty) must be specified."},
        { "MAPVIEWER-06055", "Map location/size definition is missing in the request. Either the map bounding box(bbox) or the map center(cx,cy) and map size(width,height) must be specified."},
        { "MAPVIEWER-06056", "Invalid bounding box definition."},
        { "MAPVIEWER-06057", "A map tile layer with the same name already exists. "},
        { "MAPVIEWER-06058", "MapViewer tile layer name is missing for external tile layer with client side tile access."},
        { "MAPVIEWER-06059", "getTile or getMap is not supported for external tile layer with client side tile access."}

    };
}
