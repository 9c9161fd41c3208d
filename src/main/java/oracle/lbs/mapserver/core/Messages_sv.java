/*
 * Supplies Swedish message texts for the map server, keyed by error codes of the form
 * MAPVIEWER-nnnnn. The class follows the ListResourceBundle pattern: its only job is to hand a
 * static two-column table to the base class, which builds the lookup from it. Code elsewhere never
 * calls this class directly; it asks ResourceBundle.getBundle for the Messages family with a
 * Swedish locale, and the _sv suffix is what lets that lookup select this class. Messages then
 * come back through getString or getObject with a code as the key.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so it only has to supply contents. The base class handles lookup,
 * key enumeration and falling back to a parent bundle in the chain when a key is absent here. A
 * key missing from this table therefore yields the parent's text, or MissingResourceException if
 * no bundle in the chain has it. Because getBundle creates and caches the instance by reflection,
 * the class must stay public and keep its implicit no-argument constructor.
 */
public class Messages_sv extends ListResourceBundle {

  /**
   * Called by ListResourceBundle when the first lookup builds its key map, not on every getString.
   * Whatever this returns at that moment is what the bundle serves from then on.
   */
  public Object[][] getContents() {
    // Returns the static table itself rather than a copy. Each row is read as key at index 0 and
    // message at index 1. For example, getString("MAPVIEWER-00019") on a bundle resolved to this
    // class returns the Swedish string in the row with that key. If a key appeared twice, the row
    // read later would replace the earlier one in the map, because the rows are loaded in order.
    // Any key or value that is null would cause a NullPointerException while the map is being
    // built.
    return contents;
  }

  static final Object[][] contents = {
     { "MAPVIEWER-00001",
       "Ingen 'xml_request'-parameter har hittats i beg\u00E4ran." }
    ,
     { "MAPVIEWER-00002",
       "Kunde inte h\u00E4mta en ledig MapMaker. Servern kanske \u00E4r upptagen." }
    ,
     { "MAPVIEWER-00003", "SQL-fel n\u00E4r karta genererades." }
    , { "MAPVIEWER-00004", "Kan inte l\u00E4gga till ett f\u00F6rdefinierat tema." }
    ,
     { "MAPVIEWER-00005", "Fel vid komprimering av r\u00E5a bilddata." }
    , { "MAPVIEWER-00006", "Ingen plats f\u00F6r att spara kartbildfiler har angetts." }
    ,
     { "MAPVIEWER-00007", "Ingen kartbild har genererats." }
    , { "MAPVIEWER-00008", "Kan inte l\u00E4gga till lokala teman." }
    ,
     { "MAPVIEWER-00009", "Kan inte l\u00E4gga till JDBC-teman." }
    ,
     { "MAPVIEWER-00010",
       "Fel vid laddning av konfigurationsfilen f\u00F6r MapViewer." }
    ,
     { "MAPVIEWER-00011", "Fel n\u00E4r kartdatak\u00E4lla skapades." }
    ,
     { "MAPVIEWER-00012",
       "Fel p.g.a. f\u00F6rvirring med datak\u00E4ll\u00F6senord i konfigurationsfilen." }
    ,
     { "MAPVIEWER-00013",
       "L\u00F6senord som anges i klartext i konfigurationsfilen m\u00E5ste ha prefixet '!' (utropstecken)." }
    ,
     { "MAPVIEWER-00014",
       "Fel vid till\u00E4gg av MARKER-format fr\u00E5n en bild-URL." }
    , { "MAPVIEWER-00015", "Kan inte h\u00E4mta bild fr\u00E5n angiven URL" }
    ,
     { "MAPVIEWER-00016",
       "Fel vid f\u00F6rs\u00F6k att rensa en metadatacache f\u00F6r mappning." }
    , { "MAPVIEWER-00017", "MapViewer \u00E4r inte klar. F\u00F6rs\u00F6k igen senare." }
    ,
     { "MAPVIEWER-00018", "Fel vid tolkning av XML-kartbeg\u00E4ran." }
    , { "MAPVIEWER-00019", "Angiven datak\u00E4lla finns inte." }
    ,
     { "MAPVIEWER-00020", "Ogiltigt allm\u00E4nt syfte eller XML-beg\u00E4ran f\u00F6r admin." }
    , { "MAPVIEWER-00021", "Ingen datak\u00E4lla har angetts i XML-beg\u00E4ran." }
    ,
     { "MAPVIEWER-00101",
       "XML-kartbeg\u00E4ran: ogiltigt 'geoFeature'-element har hittats." }
    ,
     { "MAPVIEWER-00102",
       "XML-kartbeg\u00E4ran: ogiltigt 'box'-element har hittats." }
    ,
     { "MAPVIEWER-00103",
       "XML-kartbeg\u00E4ran: 'geoFeature'-elementet m\u00E5ste ha en definierad geometri." }
    ,
     { "MAPVIEWER-00104",
       "XML-kartbeg\u00E4ran: ogiltig geometridefinition har hittats." }
    ,
     { "MAPVIEWER-00105", "XML-kartbeg\u00E4ran: 'geoFeature' st\u00F6der inte postadress." }
    ,
     { "MAPVIEWER-00106",
       "XML-kartbeg\u00E4ran: ogiltig definition av JDBC-tema." }
    ,
     { "MAPVIEWER-00107",
       "XML-kartbeg\u00E4ran: 'center'-elementet inneh\u00E5ller inte n\u00E5got 'geoFeature'-underelement." }
    ,
     { "MAPVIEWER-00108",
       "XML-kartbeg\u00E4ran: 'center'-elementet m\u00E5ste definiera ett 'size'- eller 'scale'-attribut." }
    ,
     { "MAPVIEWER-00109",
       "XML-kartbeg\u00E4ran: ogiltig kartstorlek eller skala." }
    ,
     { "MAPVIEWER-00110", "XML-kartbeg\u00E4ran:ogiltig karth\u00F6jd/-bredd." }
    ,
     { "MAPVIEWER-00111",
       "XML-kartbeg\u00E4ran: ogiltigt skalintervall (min/max) f\u00F6r tema." }
    ,
     { "MAPVIEWER-00112",
       "XML-kartbeg\u00E4ran: ogiltigt WMS-tema har angetts." }
    , { "MAPVIEWER-00113", "Ingen beh\u00F6righet f\u00F6r den h\u00E4r \u00E5tg\u00E4rden." }
    ,
     { "MAPVIEWER-00114", "Ogiltig typ f\u00F6r dynamisk bindningsparameter." }
    , { "MAPVIEWER-00115", "list_predefined_themes: Ingen basmappning hittad f\u00F6r mappningsrutlager." }
    , { "MAPVIEWER-00116", "list_predefined_themes: Hittar inte mappningsrutlager." }
    ,



     { "MAPVIEWER-06000",
       "Internt fel i Oracle-mappningar. L\u00E4s loggfilen f\u00F6r MapViewer om du vill ha mer information." }
    , { "MAPVIEWER-06001", "FOI-breddv\u00E4rde \u00E4r felaktigt." }
    , { "MAPVIEWER-06002", "FOI-h\u00F6jdv\u00E4rde \u00E4r felaktigt." }
    , { "MAPVIEWER-06003", "FOI-ratX-v\u00E4rde \u00E4r felaktigt." }
    , { "MAPVIEWER-06004", "FOI-ratY-v\u00E4rde \u00E4r felaktigt." }
    ,
     { "MAPVIEWER-06005", "FOI-bindningsboxv\u00E4rde \u00E4r felaktigt." }
    , { "MAPVIEWER-06006", "Fel vid \u00E5tergivning av en FOI. " }
    , { "MAPVIEWER-06007", "Fel vid \u00E5tergivning av en FIG." }
    , { "MAPVIEWER-06008", "Fel vid \u00E5tergivning av en POI." }
    , { "MAPVIEWER-06009", "Fel vid bearbetning av en FOI-beg\u00E4ran." }
    ,
     { "MAPVIEWER-06010",
       "Kan inte h\u00E4mta formatfunktionsinformation fr\u00E5n databasen." }
    , { "MAPVIEWER-06011", "Ej anv\u00E4ndbar typ av FOI-beg\u00E4ran." }
    , { "MAPVIEWER-06012", "Felaktigt FOI-versionsnummer." }
    , { "MAPVIEWER-06013", "Felaktigt FIG-'gtype'-nummer." }
    , { "MAPVIEWER-06014", "FOI-format kan inte hittas." }
    ,
     { "MAPVIEWER-06015",
       "Kartcachenamn saknas f\u00F6r bindande FOI-tema." }
    ,
     { "MAPVIEWER-06016",
       "JDBC-temabaserad FOI-st\u00F6d har avaktiverats f\u00F6r angiven datak\u00E4lla." }
    ,
     { "MAPVIEWER-06017",
       "Skapa rutadmin-uppgift: Mappningsrutlager hittades inte." }
    ,
     { "MAPVIEWER-06018",
       "Kan inte l\u00E4sa fr\u00E5n vyn USER_SDO_TILE_ADMIN_TASKS." }
    ,
     { "MAPVIEWER-06019",
       "Ogiltigt SRS (spatialt referenssystem). Det kan bero p\u00E5 en ogiltig SRID eller att det inte finns n\u00E5gon databasanslutning tillg\u00E4nglig f\u00F6r h\u00E4mtning av SRS-information." }
    ,
     { "MAPVIEWER-06020",
       "Ogiltig namn p\u00E5 mappningsrutlager. \".\" \u00E4r inte till\u00E5tet i namn p\u00E5 mappningsrutlager." }
    , { "MAPVIEWER-06021", "Namnet p\u00E5 mappningsrutlagret \u00E4r null. Kan inte skapa mappningsrutlager." }
    , { "MAPVIEWER-06022", "Kan inte ladda adapterklass f\u00F6r kartk\u00E4llan." }
    , { "MAPVIEWER-06023", "Kan inte uppdatera mappningsrutlagrets konfiguration i databasen." }
    , { "MAPVIEWER-06024", "Delsatsen <internal_map_source> eller <external_map_source> m\u00E5ste definieras" }
    , { "MAPVIEWER-06025", "Definition av zoomniv\u00E5er saknas." }
    , { "MAPVIEWER-06026", "Definition av koordinatsystem saknas." }
    , { "MAPVIEWER-06027", "Adapterklass f\u00F6r kartk\u00E4llan \u00E4r null." }
    , { "MAPVIEWER-06028", "Egenskapsnamnet \u00E4r tomt (null) och ignoreras." }
    , { "MAPVIEWER-06029", "Ogiltig definition av rutbildsbredd/-h\u00F6jd" }
    , { "MAPVIEWER-06030", "Felaktig definition av zoomniv\u00E5er." }
    , { "MAPVIEWER-06031", "Kan inte analysera koordinatdefinition." }
    , { "MAPVIEWER-06032", "Datak\u00E4llan f\u00E5r inte vara null." }
    , { "MAPVIEWER-06033", "Baskartan f\u00E5r inte vara null f\u00F6r en intern kartk\u00E4lla." }
    , { "MAPVIEWER-06034", "Datak\u00E4llan finns inte." }
    , { "MAPVIEWER-06035", "Baskartan finns inte." }
    ,
     { "MAPVIEWER-06036",
       "MapTileServer \u00E4r inte klar. F\u00F6rs\u00F6k igen senare." }
    , { "MAPVIEWER-06037", "Du m\u00E5ste logga in som administrat\u00F6r f\u00F6r att kunna utf\u00F6ra den h\u00E4r uppgiften." }
    , { "MAPVIEWER-06038", "Inte all definition av skala, rutbredd, ruth\u00F6jd f\u00E5r vara tom." }
    , { "MAPVIEWER-06039",
       "Ingen information om konvertering av dataenhet finns tillg\u00E4nglig. Kan inte skapa maskregler." }
    , { "MAPVIEWER-06040",
       "Mappningsrutservern h\u00E5ller p\u00E5 att st\u00E4ngas av!" }
    , { "MAPVIEWER-06041", "Ogiltig zoomniv\u00E5." }
    , { "MAPVIEWER-06042", "MapViewer \u00E4r inte klar." }
    , { "MAPVIEWER-06043", "Har ingen \u00E5tkomst till konfigurationen av mappningsrutlager i databasen." }
    , { "MAPVIEWER-06044", "Mappningsrutan har inte angetts korrekt i rutbeg\u00E4ran." }
    , { "MAPVIEWER-06045", "Kan inte skapa katalog. " }
    , { "MAPVIEWER-06046", "Kan inte infoga konfigurationen av mappningsrutlager i databasen." }
    , { "MAPVIEWER-06047", "Kan inte hitta mappningsrutlager." }
    , { "MAPVIEWER-06048", "Kan inte ladda jar-fil f\u00F6r adapter in till databasen." }
    , { "MAPVIEWER-06049", "<map_tile_server_admin_request>-taggen saknas i beg\u00E4ran." }
    , { "MAPVIEWER-06050",
        "Definitionen av mappningsrutlager saknas i beg\u00E4ran. "}
    , { "MAPVIEWER-06051", "Ok\u00E4nd typ av beg\u00E4ran." }
    , { "MAPVIEWER-06052", "Fel vid analysering av xml-beg\u00E4ran." }
    , { "MAPVIEWER-06053",
        "Zoomniv\u00E5 eller skala har inte angetts eller \u00E4r ogiltig." }
    , { "MAPVIEWER-06054", "Definition av rutplats saknas i beg\u00E4ran. Rutmaskkoden eller rutplatskoordinaterna (tx,ty) m\u00E5ste anges."}
    , { "MAPVIEWER-06055", "Definition av kartplats/-storlek saknas i beg\u00E4ran. Kartbindningsrutan (bbox) eller kartcentrum (cx,cy) och kartstorlek (bredd och h\u00F6jd) m\u00E5ste anges."}
    , { "MAPVIEWER-06056", "Ogiltig definition av bindningsruta."}
	, { "MAPVIEWER-06057", "Ett mappningsrutlager med samma namn finns redan. "}

  };
}
