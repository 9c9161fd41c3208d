package oracle.lbs.mapserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapserver.core.MSBundle;
import oracle.lbs.mapserver.core.MapperConfig;
import oracle.lbs.mapserver.core.OMSException;
import oracle.lbs.mapserver.core.RealWorker;
import oracle.lbs.mapserver.core.XMLHelper4Mapper;
import oracle.mapviewer.share.util.LogFactory;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;

/**
 * The map server's start in the servlet host: on init it loads the configuration (the file named
 * by the init parameter config_file, else WEB-INF/conf/mapViewerConfig.xml) and hands it to
 * RealWorker. Each GET or POST carries an XML request in the parameter xml_request; a map_request
 * is answered with the map response XML (URL formats) or the image itself (stream formats). Every
 * failure is answered as &lt;oms_error&gt;message&lt;/oms_error&gt;.
 */
public class oms extends HttpServlet
{
    private static Logger log = LogFactory.getLogger(LogFactory.LoggerEnum.MAPVIEWER);

    /**
     * The web application's root folder. Outside a servlet host it is the working directory.
     */
    public static String webRootPath = System.getProperty("user.dir");

    /**
     * When the server started, in milliseconds since the epoch.
     */
    public static long uptime = System.currentTimeMillis();

    public void init() throws ServletException
    {
        webRootPath = getServletContext().getRealPath("/");
        uptime = System.currentTimeMillis();
        String file = getInitParameter("config_file");
        try
        {
            RealWorker.setConfig(new MapperConfig(file, webRootPath));
        }
        catch (OMSException ex)
        {
            throw new ServletException(ex.getMessage(), ex);
        }
    }

    public void destroy()
    {
        MapperConfig config = RealWorker.getConfig();
        if (config != null)
            config.destroy();
        RealWorker.setConfig(null);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        doPost(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        try
        {
            String xml = req.getParameter("xml_request");
            if (xml == null)
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00001"));

            DOMParser parser = new DOMParser();
            parser.setPreserveWhitespace(false);
            parser.parse(new StringReader(xml));
            Document doc = parser.getDocument();
            if (!"map_request".equals(doc.getDocumentElement().getNodeName()))
                throw new OMSException(MSBundle.getMsg("MAPVIEWER-00020"));

            MapperConfig config = RealWorker.getConfig();
            if (config != null && config.imageBaseURL == null && !config.imageBaseURLSetInFile())
            {
                // images are saved under the web application's images folder, which it serves
                config.imageBaseURL = req.getScheme() + "://" + req.getServerName() + ":"
                    + req.getServerPort() + req.getContextPath() + "/images/";
            }

            MapRequest request = XMLHelper4Mapper.convert(doc, req);
            MapResponse response = RealWorker.process(request);
            Object data = response.getImageData();
            if (data instanceof byte[])
            {
                resp.setContentType(contentType(request.getImageFormat()));
                OutputStream out = resp.getOutputStream();
                out.write((byte[]) data);
                out.flush();
            }
            else
            {
                resp.setContentType("text/xml; charset=UTF-8");
                resp.getWriter().write(XMLHelper4Mapper.reverse(response));
            }
        }
        catch (Exception ex)
        {
            log.log(Level.WARNING, "error processing a request", ex);
            String msg = ex.getMessage();
            Throwable cause = ex instanceof OMSException ? ((OMSException) ex).detail : ex.getCause();
            if (cause != null && cause.getMessage() != null)
                msg = msg + " " + cause.getMessage();
            resp.setContentType("text/xml; charset=UTF-8");
            resp.getWriter().write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<oms_error>"
                + XMLHelper4Mapper.removeXMLEntities(new StringBuffer(String.valueOf(msg)))
                + "</oms_error>\n");
        }
    }

    /**
     * The content type of a stream format's image.
     */
    private static String contentType(int format)
    {
        switch (format)
        {
            case 1:
            case 7:
                return "image/gif";
            case 2:
                return "image/bmp";
            case 22:
                return "image/jpeg";
            default:
                return "image/png";
        }
    }
}
