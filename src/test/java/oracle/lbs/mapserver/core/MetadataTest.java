/*
 * Tests the metadata queries of MapperConfig and NonMapRequestHandler against a database seeded
 * per test with two spatial tables, their geometry metadata, two themes, three styles and two base
 * maps. Each test passes its own sid (META1 to META7), so each setup runs on its own database. The
 * checks cover name listings, per-theme scale rows, theme descriptions, workspace settings, which
 * caches a clear refreshes, reading raw theme rows, and the errors for unknown names.
 */
package oracle.lbs.mapserver.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import oracle.lbs.mapserver.TestDatabase;
import oracle.sdovis.theme.BasicThemeInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MetadataTest
{
    @TempDir
    Path tmp;

    /**
     * Connects to the given sid as mvdemo and runs the statements in order; try-with-resources
     * closes the statement and the connection even when a statement fails.
     */
    static void sql(String sid, String... statements) throws Exception
    {
        try (Connection c = TestDatabase.connect(sid, "mvdemo", "secret"); Statement s = c.createStatement()) {
            for (String q : statements)
                s.execute(q);
        }
    }

    /**
     * Data source "mv" on a new database sid holding two tables, their themes, two base maps and
     * three styles.
     */
    MapperConfig config(String sid) throws Exception
    {
        // CITIES gets three points whose extent is narrower than its USER_SDO_GEOM_METADATA
        // bounds, while ROADS stays empty and its styling rules name no key column; the tests
        // below rely on both.
        sql(sid,
            "create table CITIES(ID NUMBER(10) PRIMARY KEY, NAME VARCHAR2(40), GEOM GEOMETRY)",
            "insert into CITIES values (1, 'Paris', 'SRID=8307;POINT(2 48)'), (2, 'Rome', 'SRID=8307;POINT(12 41)'),"
            + " (3, 'Oslo', 'SRID=8307;POINT(10 59)')",
            "create table ROADS(ID NUMBER(10), GEOM GEOMETRY)",
            "insert into USER_SDO_GEOM_METADATA values ('CITIES', 'GEOM', ARRAY[ROW('X', -180, 180, 0.05), ROW('Y', -90, 90, 0.05)], 8307),"
            + " ('ROADS', 'GEOM', ARRAY[ROW('X', 0, 100, 0.5), ROW('Y', 0, 50, 0.5)], 3857)",
            "insert into USER_SDO_THEMES values ('CITIES', null, 'CITIES', 'GEOM', '<styling_rules key_column=\"ID\">"
            + "<rule><features style=\"M.DOT\"/><label column=\"NAME\" style=\"T.CITY\"/></rule>"
            + "<column name=\"NAME\" display_name=\"City name\"/><column name=\"ID\"/></styling_rules>'),"
            + " ('ROADS', null, 'ROADS', 'GEOM', '<styling_rules><rule><features style=\"L.ROAD\"/></rule></styling_rules>')",
            "insert into USER_SDO_STYLES(NAME, TYPE, DEFINITION) values ('M.DOT', 'MARKER', '<style shape=\"circle\" size=\"8\" fill=\"#ff0000\"/>'),"
            + " ('T.CITY', 'TEXT', '<style font_family=\"Dialog\" font_size=\"12\" fill=\"#000000\"/>'),"
            + " ('L.ROAD', 'LINE', '<style stroke=\"#000000\" stroke_width=\"1\"/>')",
            "insert into USER_SDO_MAPS values ('EUROPE', null, '<map_definition><theme name=\"ROADS\"/>"
            + "<theme name=\"CITIES\" min_scale=\"5000000\" max_scale=\"0\" label_min_scale=\"1000000\" label_max_scale=\"0\""
            + " scale_mode=\"ratio\" label_always_on=\"true\" info_columns=\"NAME, ID\" transparency=\"0.5\" fast_unpickle=\"false\""
            + " workspace_name=\"WS1\" allow_naked_points=\"false\"/></map_definition>'),"
            + " ('WORLD', null, '<map_definition><theme name=\"CITIES\"/></map_definition>')");
        // The data source is named mv and targets sid by replacing MVDB in the ds element.
        return MapperConfigTest.load(tmp, MapperConfigTest.ds("mv", "jdbc_password=\"!secret\" number_of_mappers=\"2\"")
                                              .replace("MVDB", sid));
    }

    @Test
    public void listsMapsThemesAndStyles() throws Exception
    {
        MapperConfig c = config("META1");
        try {
            // Listings are sorted by name: the styles were inserted as M, T, L but come back as L,
            // M, T.
            assertArrayEquals(new String[] {"EUROPE", "WORLD"}, c.listMapNames("mv"));
            assertArrayEquals(new String[] {"CITIES", "ROADS"}, c.listPredefinedThemeNames("mv"));
            assertArrayEquals(new String[] {"L.ROAD", "M.DOT", "T.CITY"}, c.listStyleNames("mv", null));
            // The type filter ignores case (text matches TEXT); a real type with no styles and an
            // unknown type both give an empty array.
            assertArrayEquals(new String[] {"T.CITY"}, c.listStyleNames("mv", "text"));
            assertEquals(0, c.listStyleNames("mv", "AREA").length);
            assertEquals(0, c.listStyleNames("mv", "BOGUS").length);
        } finally {
            c.destroy();
        }
    }

    /**
     * Builds an expected 37-slot row from index/value pairs and leaves other slots null; for
     * example, row("0", "ROADS") sets only slot 0.
     */
    static String[] row(String... slots)
    {
        String[] row = new String[37];
        for (int i = 0; i < slots.length; i += 2)
            row[Integer.parseInt(slots[i])] = slots[i + 1];
        return row;
    }

    @Test
    public void listsBaseMapThemesWithScalesModifiersAndBounds() throws Exception
    {
        MapperConfig c = config("META2");
        try {
            // One row per theme, in the base map's order (ROADS, then CITIES).
            String[][] rows = c.listPredefinedThemeNamesScales("mv", "EUROPE");
            assertEquals(2, rows.length);
            // ROADS has no rows, so its bounds come from USER_SDO_GEOM_METADATA (X 0..100, Y
            // 0..50, tolerance 0.5); with no scale_mode its slot 15 is MAPVIEWER_NATIVE, where
            // CITIES shows RATIO.
            assertArrayEquals(row("0", "ROADS", "5", "SDO:3857", "6", "0.0", "7", "100.0", "8", "0.5", "9", "0.0", "10", "50.0",
                                  "11", "0.5", "15", "MAPVIEWER_NATIVE", "36", "ROADS"), rows[0]);
            // CITIES has features, so their extent replaces the bounds of USER_SDO_GEOM_METADATA
            assertArrayEquals(row("0", "CITIES", "1", "5000000.0", "2", "0.0", "3", "NAME,ID", "4", "TRUE", "5", "SDO:8307",
                                  "6", "2.0", "7", "12.0", "8", "0.05", "9", "41.0", "10", "59.0", "11", "0.05", "15", "RATIO",
                                  "16", "FALSE", "18", "0.5", "26", "WS1", "33", "1000000.0", "34", "0.0", "35", "TRUE",
                                  "36", "CITIES"), rows[1]);
            // An unknown base map gives an empty array, not an error.
            assertEquals(0, c.listPredefinedThemeNamesScales("mv", "NONE").length);

            // Each row holds the name, the SRS, then min, max and tolerance for X and then for Y;
            // CITIES again uses its point extent 2..12 and 41..59.
            String[][] meta = c.listPredefinedThemeNamesMetadata("mv");
            assertArrayEquals(new String[] {"CITIES", "SDO:8307", "2.0", "12.0", "0.05", "41.0", "59.0", "0.05"}, meta[0]);
            assertArrayEquals(new String[] {"ROADS", "SDO:3857", "0.0", "100.0", "0.5", "0.0", "50.0", "0.5"}, meta[1]);
        } finally {
            c.destroy();
        }
    }

    @Test
    public void describesThemesTheirColumnsAndStyles() throws Exception
    {
        MapperConfig c = config("META3");
        try {
            // Display names default to the column name (ID); the key column, label columns and
            // styles come from the styling rules.
            assertEquals("<theme_info>\n  <name>CITIES</name>\n  <type>GEOMETRY</type>\n  <key_column>ID</key_column>\n"
                + "  <base_table>CITIES</base_table>\n  <geom_column>GEOM</geom_column>\n  <srid>8307</srid>\n"
                + "  <label_columns>NAME</label_columns>\n  <attribute column_name=\"NAME\" display_name=\"City name\"/>\n"
                + "  <attribute column_name=\"ID\" display_name=\"ID\"/>\n  <style name=\"M.DOT\" usage=\"feature\"/>\n"
                + "  <style name=\"T.CITY\" usage=\"label\"/>\n</theme_info>\n", c.getThemeInfo("mv", "CITIES"));
            // The theme name matches case-insensitively; the columns come back as name/type pairs,
            // with the geometry column reported as SDO_GEOMETRY.
            Vector cols = c.listPredefinedThemeColumns("mv", "cities");
            assertEquals(3, cols.size());
            assertArrayEquals(new String[] {"NAME", "VARCHAR2(40)"}, (String[]) cols.get(1));
            assertArrayEquals(new String[] {"GEOM", "SDO_GEOMETRY"}, (String[]) cols.get(2));
            assertEquals("<style name=\"L.ROAD\" usage=\"feature\"/>", c.listPredefinedThemeStyles("mv", "ROADS")[0].toXMLString());
        } finally {
            c.destroy();
        }
    }

    @Test
    public void readsWorkspaceSettingsFromTheDatabase() throws Exception
    {
        MapperConfig c = config("META4");
        try {
            // With nothing changed the answer is LIVE; the SQL then replaces the workspace
            // constant and session row, so the next reads report WS1 and its savepoint.
            assertEquals("LIVE", c.listWorkspaceName("mv"));
            sql("META4", "drop constant DBMS_WM.GETWORKSPACE", "create constant DBMS_WM.GETWORKSPACE value 'WS1'",
                "update DBMS_WM.SESSION_INFO set WORKSPACE = 'WS1', CONTEXT = 'SP1', CONTEXT_TYPE = 'SAVEPOINT'");
            assertEquals("WS1", c.listWorkspaceName("mv"));
            assertArrayEquals(new String[] {"WS1", "SP1", "SAVEPOINT"}, c.listWorkspaceSession("mv"));
        } finally {
            c.destroy();
        }
    }

    @Test
    public void clearedCachesReadTheDatabaseAgain() throws Exception
    {
        MapperConfig c = config("META5");
        try {
            // The four calls below fill the caches. The SQL then changes the CITIES key column to
            // NAME, renames the ROADS style to L.RAIL, and adds that style and the map ASIA.
            MapperPool pool = c.getPool();
            assertArrayEquals(new String[] {"L.ROAD"}, c.listStyleNames("mv", "LINE"));
            assertEquals(2, c.listMapNames("mv").length);
            assertTrue(c.getThemeInfo("mv", "CITIES").contains("<key_column>ID</key_column>"));
            assertEquals("L.ROAD", c.listPredefinedThemeStyles("mv", "ROADS")[0].getName());
            sql("META5", "update USER_SDO_THEMES set STYLING_RULES = replace(replace(STYLING_RULES, '\"ID\"', '\"NAME\"'), 'L.ROAD', 'L.RAIL')",
                "insert into USER_SDO_STYLES(NAME, TYPE, DEFINITION) values ('L.RAIL', 'LINE', '<style stroke=\"#808080\"/>')",
                "insert into USER_SDO_MAPS values ('ASIA', null, '<map_definition/>')");

            // Clearing one theme refreshes only CITIES; ROADS still shows its cached style.
            pool.clearThemeDataCache("mv", "CITIES");
            assertTrue(c.getThemeInfo("mv", "CITIES").contains("<key_column>NAME</key_column>"));
            assertEquals("L.ROAD", c.listPredefinedThemeStyles("mv", "ROADS")[0].getName());
            // Clearing all theme caches refreshes ROADS, but the style and map listings stay
            // cached until the whole data source cache is cleared.
            pool.clearAllThemeDataCaches("mv");
            assertEquals("L.RAIL", c.listPredefinedThemeStyles("mv", "ROADS")[0].getName());
            assertArrayEquals(new String[] {"L.ROAD"}, c.listStyleNames("mv", "LINE"));
            assertEquals(2, c.listMapNames("mv").length);
            pool.clearCachesForDataSource("mv");
            assertArrayEquals(new String[] {"L.RAIL", "L.ROAD"}, c.listStyleNames("mv", "LINE"));
            assertArrayEquals(new String[] {"ASIA", "EUROPE", "WORLD"}, c.listMapNames("mv"));
        } finally {
            c.destroy();
        }
    }

    @Test
    public void peeksAtThemeData() throws Exception
    {
        MapperConfig c = config("META6");
        try {
            BasicThemeInfo info = NonMapRequestHandler.getBasicThemeInfo("mv", "CITIES");
            assertEquals("CITIES", info.getBaseTable());
            assertEquals("ID", info.getKeyColumn());
            // With no column list only the key column is returned, limited here to 2 rows.
            assertEquals("<?xml version=\"1.0\"?>\n<ROWSET name=\"CITIES\">\n <ROW num=\"1\">\n  <ID>1</ID>\n </ROW>\n"
                + " <ROW num=\"2\">\n  <ID>2</ID>\n </ROW>\n</ROWSET>\n", NonMapRequestHandler.themeDataPeekHelper("mv", "CITIES", 2, null));
            // Column names are trimmed, lose their quotes, match case-insensitively and come back
            // upper case in the order given; a limit of 0 yields a single row, since row 1 is
            // followed by the closing ROWSET.
            String one = NonMapRequestHandler.themeDataPeekHelper("mv", "CITIES", 0, " name , \"ID\"");
            assertTrue(one.contains(" <ROW num=\"1\">\n  <NAME>Paris</NAME>\n  <ID>1</ID>\n </ROW>\n</ROWSET>"), one);
            // 500 exceeds the three rows, so all three geometries come back; the split yields one
            // piece more than there are GEOM tags.
            assertEquals(3, NonMapRequestHandler.themeDataPeekHelper("mv", "CITIES", 500, "GEOM").split("<GEOM>").length - 1);
        } finally {
            c.destroy();
        }
    }

    @Test
    public void rejectsUnknownDataSourcesThemesAndColumns() throws Exception
    {
        MapperConfig c = config("META7");
        try {
            // Every entry point answers an unknown data source with MAPVIEWER-00019.
            String noDs = MSBundle.getMsg("MAPVIEWER-00019");
            assertEquals(noDs, assertThrows(OMSException.class, () -> c.listMapNames("none")).getMessage());
            assertEquals(noDs, assertThrows(OMSException.class, () -> c.listPredefinedThemeNames("none")).getMessage());
            assertEquals(noDs, assertThrows(OMSException.class, () -> c.listStyleNames("none", null)).getMessage());
            assertEquals(noDs, assertThrows(OMSException.class, () -> c.getThemeInfo("none", "CITIES")).getMessage());
            assertEquals(noDs, assertThrows(OMSException.class,
                () -> NonMapRequestHandler.themeDataPeekHelper("none", "CITIES", 1, null)).getMessage());

            // The unknown-theme message starts lower case from MapperConfig but upper case from
            // the peek helper.
            assertEquals("cannot find theme NONE", assertThrows(OMSException.class, () -> c.getThemeInfo("mv", "NONE")).getMessage());
            assertEquals("cannot find theme NONE", assertThrows(OMSException.class, () -> c.listPredefinedThemeColumns("mv", "NONE")).getMessage());
            assertEquals("cannot find theme NONE", assertThrows(OMSException.class, () -> c.listPredefinedThemeStyles("mv", "NONE")).getMessage());
            assertEquals("Cannot find theme NONE", assertThrows(OMSException.class,
                () -> NonMapRequestHandler.themeDataPeekHelper("mv", "NONE", 1, null)).getMessage());

            // An unknown column is wrapped: the outer message is generic, and detail names the
            // list exactly as requested.
            OMSException ex = assertThrows(OMSException.class, () -> NonMapRequestHandler.themeDataPeekHelper("mv", "CITIES", 1, "NAME,POP"));
            assertEquals("Error peeking theme key-col data.", ex.getMessage());
            assertEquals("Invalid columns (NAME,POP) encountered.", ex.detail.getMessage());
            // ROADS names no key column
            assertEquals("Invalid columns (null) encountered.", assertThrows(OMSException.class,
                () -> NonMapRequestHandler.themeDataPeekHelper("mv", "ROADS", 1, null)).getMessage());
        } finally {
            c.destroy();
        }
    }
}
