package oracle.lbs.mapserver;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Comparator;

import oracle.sdovis.ds.NativeOracleDataSource;

import org.h2.tools.Server;

/**
 * The database replacement for tests: one H2 TCP server per test JVM, on a free port of
 * localhost, over a temporary folder that is deleted at exit.
 */
public final class TestDatabase
{
    private static Server server;

    public static synchronized int port() throws Exception
    {
        if (server == null) {
            Path dir = Files.createTempDirectory("mapdb");
            server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", dir.toString()).start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                server.stop();
                try {
                    Files.walk(dir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                } catch (Exception ex) {
                }
            }));
        }
        return server.getPort();
    }

    /**
     * A connection to database sid; the first connection to a database makes its owner.
     */
    public static Connection connect(String sid, String user, String passwd) throws Exception
    {
        return DriverManager.getConnection(NativeOracleDataSource.url("localhost", "" + port(), sid), user, passwd);
    }

    /**
     * A port of localhost on which nothing listens.
     */
    public static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
