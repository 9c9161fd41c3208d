/*
 * Provides German message texts keyed by MapViewer error codes through Java's ListResourceBundle
 * mechanism, so code that reports a failure can fetch a localized sentence by its code. A single
 * static table of code and text pairs is the only state. getContents returns it to the base class,
 * which turns it into a lookup map on first use and serves all later lookups from that map. The
 * codes cover configuration and request handling, parsing of XML map requests, FOI rendering, and
 * the map tile server's administration and tile requests.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * The class name ties it to the locale by the standard ResourceBundle naming scheme. For base name
 * oracle.lbs.mapserver.core.Messages and locale de_DE, getBundle tries Messages_de_DE, then
 * Messages_de, then Messages. This class therefore serves German lookups either directly or as the
 * parent of a more specific bundle when one exists. getKeys on it returns the same codes that the
 * Danish bundle in this package defines.
 */
public class Messages_de extends ListResourceBundle 
{
	/**
	 * This is the single hook that ListResourceBundle requires; its lookups and key enumeration
	 * are derived from what this returns. The base class calls it once per bundle instance, on the
	 * first lookup, and caches the resulting map. The returned array must therefore be non-null,
	 * and every row must have a non-null key and value, or that first lookup fails.
	 */
	public Object[][] getContents() 
	{
    	// Hands back the static table directly on every call. Nothing is rebuilt or filtered, so
    	// the pairs the base class loads are exactly the rows written below.
    	return contents;
  	}
  	
	/**
	 * The table is package-private and static, so it is created once when the class initializes
	 * and shared by all instances. Each row is {code, text}, with the code compared as an exact
	 * string, so "MAPVIEWER-6041" would not find the "MAPVIEWER-06041" row. None of the texts
	 * contains a {n} placeholder, which means each is a complete sentence with nothing to fill in.
	 * The \" escapes in 06020 put literal double quotes around the dot, so
	 * getString("MAPVIEWER-06020") returns text that shows "." in quotes. A duplicated code would
	 * silently keep only the last row's text, which is why each code appears once.
	 */
	static final Object[][] contents = 
	{
		{ "MAPVIEWER-00001", "Parameter 'xml_request' nicht in der Anforderung gefunden." },
		{ "MAPVIEWER-00002", "Es konnte kein freier MapMaker abgerufen werden. Ist der Server belegt?" },
		{ "MAPVIEWER-00003", "SQL-Fehler beim Generieren der Map aufgetreten." },
		{ "MAPVIEWER-00004", "Ein vordefiniertes Theme konnte nicht hinzugefügt werden." },
		{ "MAPVIEWER-00005", "Fehler beim Komprimieren von Bilddaten vom Typ Raw." },
		{ "MAPVIEWER-00006", "Speicherort für das Speichern von Map-Dateien nicht angegeben." },
		{ "MAPVIEWER-00007", "Kein Map generiert." },
		{ "MAPVIEWER-00008", "Lokale Themes können nicht hinzugefügt werden." },
		{ "MAPVIEWER-00009", "JDBC-Themes können nicht hinzugefügt werden." },
		{ "MAPVIEWER-00010", "Fehler beim Laden der Konfigurationsdatei für MapViewer." },
		{ "MAPVIEWER-00011", "Fehler beim Erstellen einer Map-Datenquelle." },
		{ "MAPVIEWER-00012", "Fehler beim Verschlüsseln des Datenquellenkennworts in der Konfigurationsdatei." },
		{ "MAPVIEWER-00013", "Vor Kennwörtern in Klartext in der Konfigurationsdatei muss ein '!' (Ausrufezeichen) stehen." },
		{ "MAPVIEWER-00014", "Fehler beim Hinzufügen des Stils MARKER zum Bild-URL." },
		{ "MAPVIEWER-00015", "Bild kann aus dem angegebenen URL nicht abgerufen werden" },
		{ "MAPVIEWER-00016", "Fehler bei dem Versuch, den Mapping-Metadaten-Cache zu löschen." },
		{ "MAPVIEWER-00017", "MapViewer ist nicht bereit. Versuchen Sie es später erneut." },
		{ "MAPVIEWER-00018", "Fehler beim Parsen von XML-Map-Anforderung." },
		{ "MAPVIEWER-00019", "Angegebene Datenquelle ist nicht vorhanden." },
		{ "MAPVIEWER-00020", "Ungültige Universal- oder Admin-XML-Anforderung." },
		{ "MAPVIEWER-00021", "Keine Datenquelle in der XML-Anforderung angegeben." },

		{ "MAPVIEWER-00101", "XML-Map-Anforderung: Ungültiges Element 'geoFeature' gefunden." },
		{ "MAPVIEWER-00102", "XML-Map-Anforderung: Ungültiges Element 'box' gefunden." },
		{ "MAPVIEWER-00103", "XML-Map-Anforderung: Für das Element 'geoFeature' muss eine Geometrie definiert sein." },
		{ "MAPVIEWER-00104", "XML-Map-Anforderung: Ungültige Geometriedefinition gefunden." },
		{ "MAPVIEWER-00105", "XML-Map-Anforderung: 'geoFeature' unterstützt keine Postadresse." },
		{ "MAPVIEWER-00106", "XML-Map-Anforderung: Ungültige JDBC-Theme-Definition." },
		{ "MAPVIEWER-00107", "XML-Map-Anforderung: Element 'center' enthält nicht das Subelement 'geoFeature'." },
		{ "MAPVIEWER-00108", "XML-Map-Anforderung: Mit dem Element 'center' muss entweder das Attribut 'size' oder 'scale' definiert werden." },
		{ "MAPVIEWER-00109", "XML-Map-Anforderung: Ungültiger Wert für Map-Größe/-Skalierung." },
		{ "MAPVIEWER-00110", "XML-Map-Anforderung: Ungültige Map-Höhe/-Breite." },
		{ "MAPVIEWER-00111", "XML-Map-Anforderung: Ungültiger Theme-Skalierungsbereich (min./max.)." },
		{ "MAPVIEWER-00112", "XML-Map-Anforderung: Das angegebene WMS-Theme ist ungültig." },
		{ "MAPVIEWER-00113", "Für diesen Vorgang wurde die Berechtigung verweigert." },
		{ "MAPVIEWER-00114", "Ungültiger Typ für dynamischen Binding-Parameter." },
		{ "MAPVIEWER-00115", "list_predefined_themes: Keine Basis-Map für Map Tile Layer gefunden." },
		{ "MAPVIEWER-00116", "list_predefined_themes: Map Tile Layer nicht gefunden." },

                               // FOI related errors
		{ "MAPVIEWER-06000", "Interner Fehler in Oracle Maps. Weitere Informationen finden Sie in der Mapviewer-Log-Datei." },
		{ "MAPVIEWER-06001", "Wert für FOI-Breite ist falsch." },
		{ "MAPVIEWER-06002", "Wert für FOI-Höhe ist falsch." },
		{ "MAPVIEWER-06003", "Wert für FOI-ratX ist falsch." },
		{ "MAPVIEWER-06004", "Wert für FOI-ratY ist falsch." },
		{ "MAPVIEWER-06005", "FOI-Umrandungswert ist falsch." },
		{ "MAPVIEWER-06006", "Fehler bei Wiedergabe von FOI." },
		{ "MAPVIEWER-06007", "Fehler bei Wiedergabe von FIG." },
		{ "MAPVIEWER-06008", "Fehler bei Wiedergabe von POI." },
		{ "MAPVIEWER-06009", "Fehler beim Verarbeiten einer FOI-Anforderung." },
		{ "MAPVIEWER-06010", "Informationen für Stil-Feature können nicht aus der Datenbank abgerufen werden." },
		{ "MAPVIEWER-06011", "Nicht unterstützter FOI-Anforderungstyp." },
		{ "MAPVIEWER-06012", "Falsche FOI-Versionsnummer." },
		{ "MAPVIEWER-06013", "Falsche FIG-Nummer für 'gtype'." },
		{ "MAPVIEWER-06014", "FOI-Stil nicht gefunden." },
		{ "MAPVIEWER-06015", "Map Cache-Name fehlt für Bounding-FOI-Theme." },
		{ "MAPVIEWER-06016", "Unterstützung für auf JDBC-Theme basierende FOI ist für die angegebene Datenquelle deaktiviert." },

                   // Map Tile Server support
		{ "MAPVIEWER-06017", "Tile Admin Task erstellen: Map Tile Layer nicht gefunden."},
		{ "MAPVIEWER-06018", "Aus View USER_SDO_TILE_ADMIN_TASKS kann nicht gelesen werden."},
		{ "MAPVIEWER-06019", "Ungültiges SRS (Spatial Referencing System). Möglicherweise ist die SRID ungültig, oder es ist keine Datenbankverbindung verfügbar, um SRS-Informationen abzurufen."},
		{ "MAPVIEWER-06020", "Ungültiger Name für Map Tile Layer. \".\" ist in Namen von Map Tile Layern nicht zulässig."},
		{ "MAPVIEWER-06021", "Name von Map Tile Layer ist null. Map Tile Layer kann nicht erstellt werden."},
		{ "MAPVIEWER-06022", "Die Zuordnungsquellen-Adapterklasse kann nicht geladen werden."},
		{ "MAPVIEWER-06023", "Map Tile Layer-Konfiguration für die Datenbank kann nicht geladen werden."},
		{ "MAPVIEWER-06024", "Entweder die Klausel <internal_map_source> oder die Klausel <external_map_source> muss definiert werden."},
		{ "MAPVIEWER-06025", "Definition für Zoomfaktoren fehlt."},
		{ "MAPVIEWER-06026", "Definition für Koordinatensystem fehlt."},
		{ "MAPVIEWER-06027", "Die Zuordnungsquellen-Adapterklasse ist null."},
		{ "MAPVIEWER-06028", "Eigenschaftsname ist leer (null) und wird ignoriert."},
		{ "MAPVIEWER-06029", "Ungültige Definition von Breite/Höhe für Tile-Bild"},
		{ "MAPVIEWER-06030", "Falsche Zoomfaktordefinition."},
		{ "MAPVIEWER-06031", "Koordinatendefinition kann nicht geparst werden."},
		{ "MAPVIEWER-06032", "Datenquelle darf nicht null sein."},
		{ "MAPVIEWER-06033", "Basiskarte darf bei einer internen Zuordnungsquelle nicht null sein."},

		{ "MAPVIEWER-06034", "Datenquelle ist nicht vorhanden."},
		{ "MAPVIEWER-06035", "Basiskarte ist nicht vorhanden."},
		{ "MAPVIEWER-06036", "MapTile-Server ist nicht bereit. Versuchen Sie es später erneut."},
		{ "MAPVIEWER-06037", "Sie müssen sich als ADMIN-Benutzer anmelden, um diese Aufgabe ausführen zu können."},
		{ "MAPVIEWER-06038", "Nicht alle Definitionen für Skalierung, tile_width, tile_height dürfen leer sein."},
		{ "MAPVIEWER-06039", "Es sind keine Informationen zur Einheitenumrechnung von Map-Daten verfügbar. Mesh-Regeln können nicht erstellt werden."},
		{ "MAPVIEWER-06040", "Map Tile-Server wird heruntergefahren."},
		{ "MAPVIEWER-06041", "Ungültiger Zoomfaktor"},
		{ "MAPVIEWER-06042", "MapViewer ist nicht bereit."},
		{ "MAPVIEWER-06043", "Zugriff auf Konfiguration von Map Tile Layer in Datenbank nicht möglich."},
		{ "MAPVIEWER-06044", "Map Tile ist in Tile-Anforderung nicht korrekt angegeben."},
		{ "MAPVIEWER-06045", "Verzeichnis kann nicht erstellt werden. "},
		{ "MAPVIEWER-06046", "Konfiguration von Map Tile Layer kann nicht in Datenbank eingefügt werden."},
		{ "MAPVIEWER-06047", "Map Tile Layer kann nicht gefunden werden."},
		{ "MAPVIEWER-06048", "JAR-Datei des Adapters kann nicht in Datenbank geladen werden."},
		{ "MAPVIEWER-06049", "Tag <map_tile_server_admin_request> fehlt in der Anforderung."},
		{ "MAPVIEWER-06050", "Definition von Map Tile Layer fehlt in der Anforderung. "},
		{ "MAPVIEWER-06051", "Unbekannter Anforderungstyp."},
		{ "MAPVIEWER-06052", "Fehler beim Parsen von XML-Anforderung."},
		{ "MAPVIEWER-06053", "Zoomfaktor oder Skalierung nicht angegeben oder ungültig."},
		{ "MAPVIEWER-06054", "Definition der Tile-Position fehlt in der Anforderung. Geben Sie entweder den Tile Mesh-Code oder die Koordinaten der Tile-Position (tx,ty) an."},
		{ "MAPVIEWER-06055", "Definition der Map-Position/Größe fehlt in der Anforderung. Geben Sie entweder die Umrandung (bbox) oder den Map-Mittelpunkt (cx,cy) und die Map-Größe (Breite, Höhe) an."},
		{ "MAPVIEWER-06056", "Ungültige Definition der Umrandung."},
		{ "MAPVIEWER-06057", "Ein Map Tile Layer mit diesem Namen ist bereits vorhanden. "}

  	};
}
