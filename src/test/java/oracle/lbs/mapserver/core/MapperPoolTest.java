/*
 * Tests MapperPool through a config with one data source of two mappers and at most three
 * connections. Mappers are handed out until none is left; a further request then waits until a
 * mapper is freed or its timeout runs out. The XML stats report mapper and connection counts. The
 * test then checks workspace and HTML output, and that restart builds a new pool while destroy
 * empties it. RealWorker holds the config during the test and is cleared again in finally.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;

import oracle.sdovis.DBMapMaker;
import oracle.sdovis.MapMaker;
import oracle.sdovis.ds.DSManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MapperPoolTest
{
    @TempDir
    Path tmp;

    @Test
    public void handsOutMappersAndReportsStats() throws Exception
    {
        MapperConfig c = MapperConfigTest.load(tmp, MapperConfigTest.ds("mvdemo",
            "jdbc_password=\"!secret\" number_of_mappers=\"2\" max_connections=\"3\""));
        RealWorker.setConfig(c);
        try {
            MapperPool pool = c.getPool();
            // Names match case-insensitively; with two mappers both are now taken.
            MapMaker m1 = pool.getMapper(1000L, "MVDEMO");
            MapMaker m2 = pool.getMapper(1000L, "mvdemo");
            assertNotNull(m2);
            assertNotSame(m1, m2);
            long start = System.currentTimeMillis();
            // No mapper is free, so the call waits its full 300 ms and returns null.
            assertNull(pool.getMapper(300L, "mvdemo"));
            assertTrue(System.currentTimeMillis() - start >= 300);
            // A helper thread frees m1 after 200 ms, so the next call, allowed 5 s, blocks until
            // then and receives that same mapper.
            new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                }
                pool.freeMapper((DBMapMaker) m1);
            }).start();
            assertSame(m1, pool.getMapper(5000L, "mvdemo"));

            // Holding m1's JDBC connection makes the stats show one active connection, none free,
            // and the limit of 3 taken from max_connections.
            Connection conn = ((DBMapMaker) m1).getJDBCConnection();
            String stats = pool.getStats();
            for (String part : new String[] {"<mapviewer-uptime> 0 days", "<jvm-used-memory>", "<geom-cache-capacity unit=\"kb\">",
                                             "<data-source name=\"mvdemo\">\n    <mappers>2</mappers>\n    <free-mappers>0</free-mappers>",
                                             "<active-connections>1</active-connections>\n    <free-connections>0</free-connections>\n"
                                             + "    <connections-limit>3</connections-limit>"})
                assertTrue(stats.contains(part), part);
            // Closing the connection returns it to the pool: 0 active, 1 free.
            conn.close();
            assertTrue(pool.getStats().contains("<active-connections>0</active-connections>\n    <free-connections>1</free-connections>"));

            pool.freeMapper((DBMapMaker) m1);
            pool.freeMapper((DBMapMaker) m2);
            // With no workspace changes the database reports LIVE, and the session as LIVE,
            // LATEST, LATEST.
            assertEquals("LIVE", c.listWorkspaceName("mvdemo"));
            assertArrayEquals(new String[] {"LIVE", "LATEST", "LATEST"}, c.listWorkspaceSession("mvdemo"));
            assertTrue(c.toHTML().contains("map data source: mvdemo"));
            // The HTML dump names the data source but leaves out its password.
            assertFalse(c.toHTML().contains("secret"));

            // restart swaps in a new pool with the same two mappers. destroy leaves an empty pool
            // and no DSManager entry, and the second destroy in finally must not throw.
            c.restart();
            assertNotSame(pool, c.getPool());
            assertEquals(2, c.getPool().getNumberOfAvailableMappers("mvdemo"));
            c.destroy();
            assertEquals(0, c.getPool().size());
            assertNull(DSManager.get("mvdemo"));
        } finally {
            RealWorker.setConfig(null);
            c.destroy();
        }
    }
}
