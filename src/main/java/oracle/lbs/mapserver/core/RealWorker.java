package oracle.lbs.mapserver.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapcommon.ThemeDescriptor;
import oracle.mapviewer.share.util.LogFactory;
import oracle.sdovis.DBMapMaker;
import oracle.sdovis.LocalTheme;

/**
 * The map server's worker: holds the configuration in use and the id of this server process
 * among the processes sharing one configuration folder, and serves map requests with the mappers
 * of the configuration's pool.
 */
public class RealWorker
{
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    static MapperConfig config = null;

    private static int islandProcessID = 0;

    /**
     * How long a request waits for a free mapper of its data source, in milliseconds.
     */
    static long mapperTimeout = 60000;

    /**
     * Numbers the saved map images of this process.
     */
    private static long imageCount = 0;

    public static MapperConfig getConfig()
    {
        return config;
    }

    public static void setConfig(MapperConfig newConfig)
    {
        config = newConfig;
    }

    public static int getIslandProcessID()
    {
        return islandProcessID;
    }

    public static void setIslandProcessID(int id)
    {
        islandProcessID = id;
    }

    /**
     * Draws the request's map with a mapper of its data source and delivers the image by the
     * request's format: the *_URL formats (3, 4, 13, 21, 25) as the URL (a String) of the image
     * file saved in the image folder, under the image base URL (the file's own URL without one);
     * the *_STREAM formats (7, 14, 22, 26), GIF (1), BMP (2) and JAVA_IMAGE_COMPRESSED (9, as PNG)
     * as the encoded bytes (byte[]); JAVA_IMAGE (0) and BUFFERED_IMAGE (29) as a
     * javax.swing.ImageIcon holding the image, which can be serialised. The response also carries
     * the window (MBR), transform, SRID, theme names, rotation and status 0.
     */
    public static MapResponse process(MapRequest request) throws OMSException
    {
        MapperConfig c = config;
        if (c == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00017"));
        synchronized (c) {
            c.numMapRequests++;
        }
        String ds = request.getMapDataSource();
        if (ds == null || ds.length() == 0)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00021"));
        if (!c.mapDataSourceExists(ds))
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));
        if (request.isVerbose())
            log.info("drawing a map of data source " + ds + ", format " + request.getImageFormat());

        MapResponse response = new MapResponse();
        BufferedImage img;
        MapperPool pool = c.getPool();
        DBMapMaker mapper = (DBMapMaker) pool.getMapper(mapperTimeout, ds);
        if (mapper == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00002"));
        try {
            img = mapper.renderMap(request, response);
        } finally {
            pool.freeMapper(mapper);
        }
        if (img == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00007"));

        int format = request.getImageFormat();
        String type = format == 1 || format == 3 || format == 7 ? "gif"
            : format == 2 || format == 4 ? "bmp" : format == 21 || format == 22 ? "jpeg" : "png";
        try {
            if (format == 0 || format == 29) {
                response.setImageData(new ImageIcon(img));
            } else if (format == 3 || format == 4 || format == 13 || format == 21 || format == 25) {
                if (c.saveImagesAt == null)
                    throw new OMSException(MSBundle.getMsg("MAPVIEWER-00006"));
                File file;
                synchronized (RealWorker.class) {
                    file = new File(c.saveImagesAt, c.imageFilePrefix + System.currentTimeMillis() + "_"
                                    + islandProcessID + "_" + (++imageCount) + "." + type);
                }
                Files.write(file.toPath(), encode(img, type));
                response.setImageData(c.imageBaseURL != null ? c.imageBaseURL + file.getName()
                                      : file.toURI().toURL().toString());
            } else {
                response.setImageData(encode(img, type));
            }
        } catch (IOException ex) {
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00005"), ex);
        }
        response.setRotation(request.getRotation());
        response.setStatus(0);
        return response;
    }

    /**
     * The image in the format (gif, bmp, jpeg or png); an image with transparency is first put on
     * white for the formats that cannot hold it.
     */
    private static byte[] encode(BufferedImage img, String type) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, type, out)) {
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, Color.WHITE, null);
            g.dispose();
            out.reset();
            if (!ImageIO.write(rgb, type, out))
                throw new IOException("cannot write a " + type + " image.");
        }
        return out.toByteArray();
    }

    /**
     * The features of the theme (stored or JDBC) that meet the rectangle, with their geometry and
     * attributes. A stored theme is found by name in the data source, so the map name is not
     * needed.
     */
    public static LocalTheme getSelectedFeaturesAsTheme(String dataSource, ThemeDescriptor descriptor,
                                                        String mapName, Rectangle2D.Double rect)
        throws OMSException
    {
        MapperConfig c = config;
        if (c == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00017"));
        if (dataSource == null || dataSource.length() == 0)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00021"));
        if (!c.mapDataSourceExists(dataSource))
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00019"));
        MapperPool pool = c.getPool();
        DBMapMaker mapper = (DBMapMaker) pool.getMapper(mapperTimeout, dataSource);
        if (mapper == null)
            throw new OMSException(MSBundle.getMsg("MAPVIEWER-00002"));
        try {
            return mapper.selectFeatures(descriptor, dataSource, rect);
        } finally {
            pool.freeMapper(mapper);
        }
    }
}
