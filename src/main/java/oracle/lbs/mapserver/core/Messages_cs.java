package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the loading and lookup work, so this subclass only has to provide the
 * data. When a key is not in this table, a standard ResourceBundle lookup moves on to the parent
 * bundle in the locale chain. If no bundle in that chain has the key, getString throws
 * MissingResourceException. Any code added here must therefore match the exact key strings that
 * callers pass, character for character, including the "MAPVIEWER-" prefix and the five-digit
 * zero-padded number.
 */
public class Messages_cs extends ListResourceBundle 
{
	/**
	 * Each inner array holds exactly two items: the key string first, then the message as a
	 * String. The order of rows does not affect lookup, because the base class builds a map from
	 * the pairs. The codes fall into three numeric groups. The group from 00001 to 00021 covers
	 * request handling, configuration and data-source errors. The group from 00101 to 00116 covers
	 * validation of XML map requests. The group from 06000 to 06057 covers FOI rendering and map
	 * tile layer administration. Every key should appear only once. When the map is built, a
	 * repeated key replaces the earlier entry, so one of the two messages would be lost without
	 * warning. A \' inside a double-quoted literal is just an apostrophe, and \" puts a double
	 * quote inside the text. The messages contain no {0}-style placeholders, so callers get fixed
	 * sentences with no substituted values. Several texts end with a trailing space, which is kept
	 * as written.
	 */
	static final Object[][] contents = 
	{
		{ "MAPVIEWER-00001", "V po\u017eadavku nebyl nalezen \u017e\u00e1dn\u00fd parametr  \'xml_request\'."},
		{ "MAPVIEWER-00002", "Nelze z\u00edskat voln\u00fd MapMaker. Server je zanepr\u00e1zdn\u011bn?"},
		{ "MAPVIEWER-00003", "P\u0159i generov\u00e1n\u00ed mapy do\u0161lo k chyb\u011b SQL." },
		{ "MAPVIEWER-00004", "Nelze p\u0159idat p\u0159eddefinovan\u00e9 t\u00e9ma." },
		{ "MAPVIEWER-00005", "P\u0159i komprimaci prvotn\u00edch dat obr\u00e1zku do\u0161lo k chyb\u011b."	},
		{ "MAPVIEWER-00006", "Nen\u00ed zad\u00e1no m\u00edsto pro ulo\u017een\u00ed soubor\u016f mapov\u00fdch obr\u00e1zk\u016f."},
		{ "MAPVIEWER-00007", "Nebyl generov\u00e1n \u017e\u00e1dn\u00fd mapov\u00fd obr\u00e1zek."},
		{ "MAPVIEWER-00008", "Nelze p\u0159idat lok\u00e1ln\u00ed t\u00e9ma(ta)."},
		{ "MAPVIEWER-00009", "Nelze p\u0159idat t\u00e9ma(ta) JDBC."},
		{ "MAPVIEWER-00010", "P\u0159i na\u010d\u00edt\u00e1n\u00ed konfigura\u010dn\u00edho souboru aplikace MapViewer do\u0161lo k chyb\u011b."},
		{ "MAPVIEWER-00011", "P\u0159i vytv\u00e1\u0159en\u00ed zdroje dat mapy do\u0161lo k chyb\u011b."},
		{ "MAPVIEWER-00012", "Do\u0161lo k chyb\u011b p\u0159i ukr\u00fdv\u00e1n\u00ed hesel datov\u00e9ho zdroje v konfigura\u010dn\u00edm souboru."},
		{ "MAPVIEWER-00013", "P\u0159ed \u010dist\u011b textov\u00fdmi hesly v konfigura\u010dn\u00edm souboru mus\u00ed b\u00fdt znak ! (vyk\u0159i\u010dn\u00edk)."},
		{ "MAPVIEWER-00014", "Do\u0161lo k chyb\u011b p\u0159i p\u0159id\u00e1v\u00e1n\u00ed stylu MARKER z URL obr\u00e1zku."},
		{ "MAPVIEWER-00015", "Nelze na\u010d\u00edst obr\u00e1zek ze zadan\u00e9 adresy URL"},
		{ "MAPVIEWER-00016", "Do\u0161lo k chyb\u011b p\u0159i pokusu o vymaz\u00e1n\u00ed pam\u011bti cache pro metadata mapov\u00e1n\u00ed."},
		{ "MAPVIEWER-00017", "MapViewer nen\u00ed p\u0159ipraven. Opakujte pokus pozd\u011bji."},
		{ "MAPVIEWER-00018", "Do\u0161lo k chyb\u011b p\u0159i syntaktick\u00e9 anal\u00fdze zadan\u00e9ho po\u017eadavku na mapov\u00e1n\u00ed XML."},
		{ "MAPVIEWER-00019", "Zadan\u00fd zdroj dat neexistuje."},
		{ "MAPVIEWER-00020", "Neplatn\u00fd obecn\u00fd nebo administrativn\u00ed po\u017eadavek XML."},
		{ "MAPVIEWER-00021", "V po\u017eadavku XML nen\u00ed zad\u00e1n zdroj dat."},
		{ "MAPVIEWER-00101", "Po\u017eadavek XML na mapov\u00e1n\u00ed: nalezen neplatn\u00fd element \'geoFeature\'."},
		{ "MAPVIEWER-00102", "Po\u017eadavek XML na mapov\u00e1n\u00ed: nalezen neplatn\u00fd element \'box\'."},
		{ "MAPVIEWER-00103", "Po\u017eadavek XML na mapov\u00e1n\u00ed: element \'geoFeature\' mus\u00ed m\u00edt definovanou geometrii."},
		{ "MAPVIEWER-00104", "Po\u017eadavek XML na mapov\u00e1n\u00ed: byla nalezena neplatn\u00e1 definice geometrie."},
		{ "MAPVIEWER-00105", "Po\u017eadavek XML na mapov\u00e1n\u00ed: element \'geoFeature\' nepodporuje po\u0161tovn\u00ed adresu."},
		{ "MAPVIEWER-00106", "Po\u017eadavek XML na mapov\u00e1n\u00ed: neplatn\u00e1 definice t\u00e9matu JDBC."},
		{ "MAPVIEWER-00107", "Po\u017eadavek XML na mapov\u00e1n\u00ed: element \'center\' neobsahuje pod\u0159\u00edzen\u00fd element \'geoFeature\'."},
		{ "MAPVIEWER-00108", "Po\u017eadavek XML na mapov\u00e1n\u00ed: element \'center\' mus\u00ed definovat atribut \'size\' nebo \'scale\'."},
		{ "MAPVIEWER-00109", "Po\u017eadavek XML na mapov\u00e1n\u00ed: neplatn\u00e1 hodnota velikosti nebo m\u011b\u0159\u00edtka mapy."},
		{ "MAPVIEWER-00110", "Po\u017eadavek XML na mapov\u00e1n\u00ed: neplatn\u00e1 v\u00fd\u0161ka/\u0161\u00ed\u0159ka mapy."},
		{ "MAPVIEWER-00111", "Po\u017eadavek XML na mapov\u00e1n\u00ed: neplatn\u00fd rozsah m\u011b\u0159\u00edtka (min/max) t\u00e9matu."},
		{ "MAPVIEWER-00112", "Po\u017eadavek XML na mapov\u00e1n\u00ed: zad\u00e1no neplatn\u00e9 t\u00e9ma WMS." },
		{ "MAPVIEWER-00113", "Pro tuto operaci nebylo ud\u011bleno opr\u00e1vn\u011bn\u00ed." },
		{ "MAPVIEWER-00114", "Neplatn\u00fd typ pro dynamick\u00fd parametr v\u00e1z\u00e1n\u00ed."},
		{ "MAPVIEWER-00115", "list_predefined_themes: Pro vrstvu uspo\u0159\u00e1d\u00e1n\u00ed mapy nebyla nalezena \u017e\u00e1dn\u00e1 z\u00e1kladn\u00ed mapa."},
		{ "MAPVIEWER-00116", "list_predefined_themes: Nebyla nalezena vrstva uspo\u0159\u00e1d\u00e1n\u00ed mapy."},

		{ "MAPVIEWER-06000", "Intern\u00ed chyba aplikace Oracle Maps. V\u00edce informac\u00ed naleznete v souboru protokolu prohl\u00ed\u017ee\u010de map."},
		{ "MAPVIEWER-06001", "Hodnota \u0161\u00ed\u0159ky FOI nen\u00ed platn\u00e1."},
		{ "MAPVIEWER-06002", "Hodnota v\u00fd\u0161ky FOI nen\u00ed platn\u00e1."},
		{ "MAPVIEWER-06003", "Hodnota ratX FOI nen\u00ed platn\u00e1."},
		{ "MAPVIEWER-06004", "Hodnota ratY FOI nen\u00ed platn\u00e1."},
		{ "MAPVIEWER-06005", "Hodnota ohrani\u010duj\u00edc\u00edho okna FOI je chybn\u00e1."},
		{ "MAPVIEWER-06006", "Chyba p\u0159i zobrazov\u00e1n\u00ed FOI."},
		{ "MAPVIEWER-06007", "Chyba p\u0159i zobrazov\u00e1n\u00ed FIG."},
		{ "MAPVIEWER-06008", "Chyba p\u0159i zobrazov\u00e1n\u00ed POI."},
		{ "MAPVIEWER-06009", "Chyba p\u0159i zpracov\u00e1n\u00ed po\u017eadavku FOI."},
		{ "MAPVIEWER-06010", "Z datab\u00e1ze nelze z\u00edskat informace o stylech."},
		{ "MAPVIEWER-06011", "Nepodporovan\u00fd typ po\u017eadavku FOI."},
		{ "MAPVIEWER-06012", "Nespr\u00e1vn\u00e9 \u010d\u00edslo verze FOI."},
		{ "MAPVIEWER-06013", "Nespr\u00e1vn\u00e9 \u010d\u00edslo atributu \'gtype\' FIG."},
		{ "MAPVIEWER-06014", "Styl FOI nebyl nalezen."},
		{ "MAPVIEWER-06015", "U ohrani\u010duj\u00edc\u00edho t\u00e9matu FOI chyb\u00ed n\u00e1zev pam\u011bti cache pro mapy."},
		{ "MAPVIEWER-06016", "Pro dan\u00fd datov\u00fd zdroj byla deaktivov\u00e1na podpora FOI JDBC zalo\u017een\u00e9 na t\u00e9matech."},
		{ "MAPVIEWER-06017", "Administrativn\u00ed \u00faloha vytvo\u0159en\u00ed uspo\u0159\u00e1d\u00e1n\u00ed: Nebyla nalezena vrstva uspo\u0159\u00e1d\u00e1n\u00ed mapy."},
		{ "MAPVIEWER-06018", "Z pohledu USER_SDO_TILE_ADMIN_TASKS nelze \u010d\u00edst."},
		{ "MAPVIEWER-06019", "Neplatn\u00fd syst\u00e9m SRS (prostorov\u00fd referen\u010dn\u00ed syst\u00e9m). To m\u016f\u017ee b\u00fdt zp\u016fsobeno neplatn\u00fdm identifik\u00e1torem SRID nebo t\u00edm, \u017ee nen\u00ed k dispozici p\u0159ipojen\u00ed k datab\u00e1zi pro na\u010dten\u00ed \u00fadaj\u016f o syst\u00e9mu SRS" },
		{ "MAPVIEWER-06020", "Neplatn\u00fd n\u00e1zev vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy. V n\u00e1zvu vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy nejsou povoleny znaky \".\"."},
		{ "MAPVIEWER-06021", "N\u00e1zev vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy m\u00e1 hodnotu null. Nelze vytvo\u0159it vrstvu uspo\u0159\u00e1d\u00e1n\u00ed mapy."},
		{ "MAPVIEWER-06022", "Nelze na\u010d\u00edst t\u0159\u00eddu adapt\u00e9ru pro zdroj map."},
		{ "MAPVIEWER-06023", "Nelze aktualizovat konfiguraci vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy v datab\u00e1zi."},
		{ "MAPVIEWER-06024", "Mus\u00ed b\u00fdt definov\u00e1na bu\u010f klauzule <internal_map_source>, nebo klauzule <external_map_source>"},
		{ "MAPVIEWER-06025", "Chyb\u00ed definice \u00farovn\u00ed zv\u011bt\u0161en\u00ed."},
		{ "MAPVIEWER-06026", "Chyb\u00ed definice syst\u00e9mu sou\u0159adnic."},
		{ "MAPVIEWER-06027", "T\u0159\u00edda adapt\u00e9ru pro zdroj map m\u00e1 hodnotu null."},
		{ "MAPVIEWER-06028", "N\u00e1zev vlastnosti je pr\u00e1zdn\u00fd (null) a je ignorov\u00e1n."},
		{ "MAPVIEWER-06029", "Neplatn\u00e1 definice \u0161\u00ed\u0159ky/v\u00fd\u0161ky zobrazen\u00ed uspo\u0159\u00e1d\u00e1n\u00ed" },
		{ "MAPVIEWER-06030", "Nespr\u00e1vn\u00e1 definice \u00farovn\u00ed zv\u011bt\u0161en\u00ed."},
		{ "MAPVIEWER-06031", "Nelze prov\u00e9st syntaktickou anal\u00fdzu definice sou\u0159adnic."},
		{ "MAPVIEWER-06032", "Zdroj dat nem\u016f\u017ee m\u00edt hodnotu null."},
		{ "MAPVIEWER-06033", "Pro vnit\u0159n\u00ed zdroj map nesm\u00ed m\u00edt z\u00e1kladn\u00ed mapa hodnotu null."},
		{ "MAPVIEWER-06034", "Zdroj dat neexistuje."},
		{ "MAPVIEWER-06035", "Z\u00e1kladn\u00ed mapa neexistuje."},
		{ "MAPVIEWER-06036", "Server MapTileServer nen\u00ed p\u0159ipraven. Opakujte pokus pozd\u011bji."},
		{ "MAPVIEWER-06037", "Pro proveden\u00ed t\u00e9to \u00falohy se mus\u00edte p\u0159ihl\u00e1sit jako u\u017eivatel typu spr\u00e1vce."},
		{ "MAPVIEWER-06038", "Definice alespo\u0148 jednoho z parametr\u016f m\u011b\u0159\u00edtko, \u0161\u00ed\u0159ka_uspo\u0159\u00e1d\u00e1n\u00ed a v\u00fd\u0161ka_uspo\u0159\u00e1d\u00e1n\u00ed mus\u00ed b\u00fdt nepr\u00e1zdn\u00e1."},
		{ "MAPVIEWER-06039", "Nen\u00ed k dispozici \u017e\u00e1dn\u00e1 informace pro konverzi datov\u00fdch jednotek mapy. Nelze vytvo\u0159it m\u011b\u0159\u00edtka s\u00edt\u011b."},
		{ "MAPVIEWER-06040", "Prob\u00edh\u00e1 vypnut\u00ed serveru uspo\u0159\u00e1d\u00e1n\u00ed map!"},
		{ "MAPVIEWER-06041", "Neplatn\u00e1 \u00farove\u0148 zv\u011bt\u0161en\u00ed."},
		{ "MAPVIEWER-06042", "Aplikace MapViewer nen\u00ed p\u0159ipravena."},
		{ "MAPVIEWER-06043", "Nelze z\u00edskat p\u0159\u00edstup ke konfiguraci vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy v datab\u00e1zi."},
		{ "MAPVIEWER-06044", "Uspo\u0159\u00e1d\u00e1n\u00ed mapy nen\u00ed spr\u00e1vn\u011b zad\u00e1no v po\u017eadavku uspo\u0159\u00e1d\u00e1n\u00ed."},
		{ "MAPVIEWER-06045", "Nelze vytvo\u0159it adres\u00e1\u0159. "},
		{ "MAPVIEWER-06046", "Do datab\u00e1ze nelze vlo\u017eit konfiguraci vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy."},
		{ "MAPVIEWER-06047", "Nelze nal\u00e9zt vrstvu uspo\u0159\u00e1d\u00e1n\u00ed mapy."},
		{ "MAPVIEWER-06048", "Do datab\u00e1ze nelze na\u010d\u00edst soubor archivu Java pro adapt\u00e9ry."},
		{ "MAPVIEWER-06049", "V po\u017eadavku chyb\u00ed zna\u010dka <map_tile_server_admin_request>."},
		{ "MAPVIEWER-06050", "V po\u017eadavku chyb\u00ed definice vrstvy uspo\u0159\u00e1d\u00e1n\u00ed mapy. "},
		{ "MAPVIEWER-06051", "Nezn\u00e1m\u00fd typ po\u017eadavku."},
		{ "MAPVIEWER-06052", "Chyba p\u0159i syntaktick\u00e9 anal\u00fdze po\u017eadavku xml."},
		{ "MAPVIEWER-06053", "\u00darove\u0148 zv\u011bt\u0161en\u00ed nebo m\u011b\u0159\u00edtko nen\u00ed zad\u00e1no nebo je neplatn\u00e9."},
		{ "MAPVIEWER-06054", "V po\u017eadavku chyb\u00ed definice um\u00edst\u011bn\u00ed v uspo\u0159\u00e1d\u00e1n\u00ed. Mus\u00ed b\u00fdt zad\u00e1n bu\u010f dan\u00fd k\u00f3d v s\u00edti uspo\u0159\u00e1d\u00e1n\u00ed, nebo sou\u0159adnice (tx,ty) um\u00edst\u011bn\u00ed v uspo\u0159\u00e1d\u00e1n\u00ed ."},
		{ "MAPVIEWER-06055", "V po\u017eadavku chyb\u00ed definice um\u00edst\u011bn\u00ed/velikosti mapy. Mus\u00ed b\u00fdt zad\u00e1no bu\u010f ohrani\u010duj\u00edc\u00ed okno mapy (bbox), nebo st\u0159ed mapy (cx,cy) s velikost\u00ed mapy (\u0161\u00ed\u0159ka, v\u00fd\u0161ka)."},
		{ "MAPVIEWER-06056", "Neplatn\u00e1 definice hrani\u010dn\u00edho r\u00e1me\u010dku."},
		{ "MAPVIEWER-06057", "Vrstva uspo\u0159\u00e1d\u00e1n\u00ed mapy stejn\u00e9ho jm\u00e9na ji\u017e existuje. "}
	};

	/**
	 * The ListResourceBundle machinery calls this method when it needs the key and message pairs.
	 * It is not intended to be called directly for single messages; callers go through getString
	 * or getObject on the bundle instead. The base class reads the rows to fill its lookup map and
	 * also to answer keySet. A row whose key or value is null would make that loading step fail.
	 */
	public Object[][] getContents() 
	{
		// Hands back the static array itself, so every instance of this bundle shares one table.
		// Nothing is rebuilt per call, which keeps repeated bundle creation cheap. Because the
		// field is static, the array is created only once, when the class is first initialised.
		return contents;
	}
}
