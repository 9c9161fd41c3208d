/*
 * Loads a map server from the configuration file named by the first argument, prints its data
 * sources, parses an XML map request into a MapRequest and renders it to map.png. It then starts a
 * socket listener on a free loopback port and sends the same request over object streams. It reads
 * a MapResponse back before stopping the listener and destroying the shared configuration.
 */
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapserver.MapServerImpl;
import oracle.lbs.mapserver.core.RealWorker;
import oracle.lbs.mapserver.core.SockListener;
import oracle.lbs.mapserver.core.XMLHelper4Mapper;
import oracle.xml.parser.v2.DOMParser;

/**
 * The Java API on a configuration file: lists the data sources, renders a map to map.png, then
 * serves the same request to a client through the socket service.
 */
public class MapServerExample
{
    public static void main(String[] args) throws Exception
    {
        // args[0] is required; run without arguments, this throws ArrayIndexOutOfBoundsException.
        MapServerImpl server = new MapServerImpl(args[0], true);
        System.out.println(server.listDataSources());

        DOMParser parser = new DOMParser();
        parser.setPreserveWhitespace(false);
        // The box from 0,0 to 30,20 is 30 by 20 units, the same 3:2 shape as the 300 by 200 pixel
        // image, and PNG_STREAM is image format 14.
        parser.parse(new StringReader("<map_request datasource=\"mvdemo\" format=\"PNG_STREAM\" width=\"300\" height=\"200\""
            + " title=\"From the Java API\"><box><coordinates>0,0 30,20</coordinates></box>"
            + "<geoFeature label=\"a line\"><geometricProperty><LineString><coordinates>2,2 28,18</coordinates>"
            + "</LineString></geometricProperty></geoFeature></map_request>"));
        MapRequest request = XMLHelper4Mapper.convert(parser.getDocument(), null);

        MapResponse response = server.renderMap(request);
        // For a *_STREAM format the image data is the encoded byte[], so this cast holds.
        Files.write(Path.of("map.png"), (byte[]) response.getImageData());
        System.out.println("map.png written, window " + Arrays.toString(response.getMBR()));

        // the socket service: a client sends the request and reads the response back
        ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Port 0 above lets the system choose a free port, which the client reads back with
        // getLocalPort.
        SockListener listener = new SockListener(serverSocket);
        new Thread(listener).start();
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), serverSocket.getLocalPort()))
        {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(request);
            // Flushing sends the buffered request to the listener before the client blocks while
            // reading the reply.
            out.flush();
            MapResponse answer = (MapResponse) new ObjectInputStream(socket.getInputStream()).readObject();
            System.out.println("socket service answered " + ((byte[]) answer.getImageData()).length + " bytes of PNG");
        }
        listener.terminate();
        RealWorker.getConfig().destroy();
    }
}
