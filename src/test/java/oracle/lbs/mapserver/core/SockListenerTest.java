/*
 * Starts a SockListener on a loopback port and acts as its client through Java serialisation. A
 * map request with one theme must come back as a MapResponse whose image is checked. A second
 * connection that sends some other class must get no reply, and that class's readObject must never
 * run. terminate() must then end the listener thread and close the server socket.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import oracle.lbs.mapcommon.MapRequest;
import oracle.lbs.mapcommon.MapResponse;
import oracle.lbs.mapserver.MapServerImpl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SockListenerTest
{
    @TempDir
    Path tmp;

    /** A class that no map request holds; reading it sets the flag. */
    static class NotARequest implements Serializable
    {
        /**
         * Volatile because readObject would run on the listener's thread, not on the test's
         * thread.
         */
        static volatile boolean read;

        private void readObject(ObjectInputStream in)
        {
            read = true;
        }
    }

    @Test
    public void servesMapRequestsOverASocketUntilTerminated() throws Exception
    {
        MapServerImplTest setup = new MapServerImplTest();
        // tmp is set before server("") is called, so the server is built under this test's
        // temporary directory.
        setup.tmp = tmp;
        MapServerImpl server = setup.server("");
        // Port 0 lets the system pick a free port, which the clients read back with getLocalPort.
        // Binding to the loopback address keeps the listener off other interfaces.
        ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        SockListener listener = new SockListener(socket);
        Thread thread = new Thread(listener);
        thread.start();
        try (Socket client = new Socket(InetAddress.getLoopbackAddress(), socket.getLocalPort())) {
            ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
            MapRequest r = MapServerImplTest.request(14);
            r.getMapDefinition().addTheme(MapServerImplTest.theme(1, "CITIES"));
            out.writeObject(r);
            out.flush();
            MapResponse res = (MapResponse) new ObjectInputStream(client.getInputStream()).readObject();
            // The test expects the pixel at 140,60 of the decoded image to be 0xff0000.
            assertEquals(0xff0000, MapServerImplTest.rgb(ImageIO.read(new ByteArrayInputStream((byte[]) res.getImageData())), 140, 60));
            try (Socket other = new Socket(InetAddress.getLoopbackAddress(), socket.getLocalPort())) {
                ObjectOutputStream notARequest = new ObjectOutputStream(other.getOutputStream());
                notARequest.writeObject(new NotARequest());
                notARequest.flush();
                // EOFException means the listener closed the connection without writing any
                // response.
                assertThrows(EOFException.class, new ObjectInputStream(other.getInputStream())::readObject);
            }
            assertFalse(NotARequest.read);
        } finally {
            // This cleanup is in finally, so the thread and the map server are stopped even when
            // an assertion fails. join waits at most 5 seconds; the two checks after the block
            // then prove that the thread has ended and the socket is closed.
            listener.terminate();
            thread.join(5000);
            setup.stop();
        }
        assertFalse(thread.isAlive());
        assertTrue(socket.isClosed());
    }
}
