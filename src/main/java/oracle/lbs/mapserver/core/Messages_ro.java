/*
 * Supplies Romanian text for MapViewer error codes as a Java resource bundle: one static table
 * pairs each code string, such as MAPVIEWER-00019, with its message. The standard ResourceBundle
 * machinery drives it. getBundle picks the class by its _ro name suffix and creates it by
 * reflection. On the first key lookup, ListResourceBundle calls getContents once and copies the
 * pairs into its own map. Later lookups read only that map, so the table serves as data shared by
 * every caller of the bundle. A code absent from the table is resolved, if at all, through
 * whatever parent bundle the lookup chain supplies; otherwise getString throws
 * MissingResourceException.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Declared public, with only the implicit no-argument constructor, because
 * ResourceBundle.getBundle creates the instance by reflection; a non-public class or a constructor
 * that takes parameters would make loading fail. The _ro suffix matches a locale whose language
 * code is ro. For example, a request for base name oracle.lbs.mapserver.core.Messages with locale
 * ro_RO first tries Messages_ro_RO and then settles on this class.
 */
public class Messages_ro extends ListResourceBundle
{
    /**
     * The one abstract method ListResourceBundle requires. It is invoked when the bundle first
     * needs a key: element 0 of each row becomes the key and element 1 the value. A row with a
     * null key or value makes that load throw NullPointerException, and when a key appears twice
     * the pair read later replaces the earlier one.
     */
    public Object [][] getContents()
    {
        // Hands back the static array itself rather than a copy, so every bundle instance reads
        // the same rows. The superclass copies them into its lookup map on first use, so changing
        // an element at run time after that load does not reach the map an existing instance
        // already holds.
        return contents;
    }

    /**
     * Each row is a two-element pair of a String code and its String message. Codes are MAPVIEWER-
     * plus five digits in three numbered runs: 00001 to 00021 for request, configuration and data
     * source errors; 00101 to 00116, mostly for faults found in an XML map request; and 06000 to
     * 06057 for FOI rendering and map tile server work. For example, getString("MAPVIEWER-00019")
     * finds the row saying the specified data source does not exist and returns that text
     * unchanged. No message holds a {0}-style argument slot. Several wrap names in single quotes,
     * which java.text.MessageFormat would consume as quoting if a message were formatted through
     * it.
     */
    static final Object [][] contents = {
        { "MAPVIEWER-00001",
          "Nu a fost găsit nici un parametru 'xml_request' în solicitare."},
        { "MAPVIEWER-00002",
          "Nu s-a putut prelua un element MapMaker liber. Serverul este ocupat?"},
        { "MAPVIEWER-00003",
          "A survenit o eroare SQL la generarea hărţii."},
        { "MAPVIEWER-00004",
          "Nu se poate adăuga o temă predefinită."},
        { "MAPVIEWER-00005",
          "Eroare la comprimarea datelor imaginii brute."},
        { "MAPVIEWER-00006",
          "Locaţia pentru salvarea fişierelor imagine pentru hartă nu a fost specificată."},
        { "MAPVIEWER-00007",
          "Nu a fost generată nici o imagine pentru hartă."},
        { "MAPVIEWER-00008",
          "Nu se pot adăuga temele locale."},
        { "MAPVIEWER-00009",
          "Nu se pot adăuga temele JDBC."},
        { "MAPVIEWER-00010",
          "Eroare la încărcarea fişierului de configurare MapViewer."},
        { "MAPVIEWER-00011",
          "Eroare la crearea unei surse de date pentru hartă."},
        { "MAPVIEWER-00012",
          "Eroare la criptarea parolei pentru sursa de date în fişierul de configurare."},
        { "MAPVIEWER-00013",
          "Parolele cu text necriptat trebuie să aibă drept prefix caracterul '!' (semn de exclamare)."},
        { "MAPVIEWER-00014",
          "Eroare la adăugarea unui stil MARKER dintr-un URL pentru imagine."},
        { "MAPVIEWER-00015",
          "Nu se poate prelua imaginea din URL-ul dat"},
        { "MAPVIEWER-00016",
          "Eroare la încercarea de golire a unui cache de metadate pentru mapare."},
        { "MAPVIEWER-00017",
          "MapViewer nu este pregătit. Încercaţi din nou mai târziu."},
        { "MAPVIEWER-00018",
          "Eroare la interpretarea solicitării de mapare XML."},
        { "MAPVIEWER-00019",
          "Sursa de date specificată nu există."},
        { "MAPVIEWER-00020",
          "Solicitare XML de administrare sau cu scop general nevalidă."},
        { "MAPVIEWER-00021",
          "Nu a fost specificată nici o sursă de date în solicitarea XML."},
        { "MAPVIEWER-00101",
          "Solicitare de hartă XML: A fost găsit un element 'geoFeature' nevalid."},
        { "MAPVIEWER-00102",
          "Solicitare de hartă XML: A fost găsit un element 'box' nevalid."},
        { "MAPVIEWER-00103",
          "Solicitare de hartă XML: Elementul 'geoFeature' trebuie să aibă definită o geometrie."},
        { "MAPVIEWER-00104",
          "Solicitare de hartă XML: A fost găsită o definiţie de geometrie nevalidă."},
        { "MAPVIEWER-00105",
          "Solicitare de hartă XML: 'geoFeature' nu acceptă adrese poştale."},
        { "MAPVIEWER-00106",
          "Solicitare de hartă XML: Definiţie temă JDBC nevalidă."},
        { "MAPVIEWER-00107",
          "Solicitare de hartă XML: Elementul 'center' nu conţine un subelement 'geoFeature'."},
        { "MAPVIEWER-00108",
          "Solicitare de hartă XML: Elementul 'center' trebuie să definească un atribut 'size' sau 'scale'."},
        { "MAPVIEWER-00109",
          "Solicitare de hartă XML: Dimensiune hartă sau valoare scală nevalidă."},
        { "MAPVIEWER-00110",
          "Solicitare de hartă XML: Înălţime/Lăţime hartă nevalidă."},
        { "MAPVIEWER-00111",
          "Solicitare de hartă XML: Interval scală (min./max.) temă nevalid."},
        { "MAPVIEWER-00112",
          "Solicitare de hartă XML: A fost specificată o temă WMS nevalidă."},
        { "MAPVIEWER-00113",
          "Permisiune respinsă pentru această operaţie."},
        { "MAPVIEWER-00114",
          "Tip nevalid pentru parametrul de legare dinamic."},

        { "MAPVIEWER-00115",
          "list_predefined_themes: Nu a fost găsită nicio hartă de bază pentru stratul alăturării hărţii."},
        { "MAPVIEWER-00116",
          "list_predefined_themes: Stratul alăturării hărţii nu a fost găsit."},

        { "MAPVIEWER-06000",
          "Eroare internă Oracle Maps. Pentru mai multe informaţii, consultaţi fişierul jurnal mapviewer." },
        { "MAPVIEWER-06001",
          "Valoarea lăţimii FOI este greşită." },
        { "MAPVIEWER-06002",
          "Valoarea înălţimii FOI este greşită." },
        { "MAPVIEWER-06003",
          "Valoarea ratX FOI este greşită." },
        { "MAPVIEWER-06004",
          "Valoarea ratY FOI este greşită." },
        { "MAPVIEWER-06005",
          "Valoarea casetei de delimitare FOI este greşită." },
        { "MAPVIEWER-06006",
          "Eroare la randarea unui element FOI. " },
        { "MAPVIEWER-06007",
          "Eroare la randarea unui element  FIG." },
        { "MAPVIEWER-06008",
          "Eroare la randarea unui element  POI." },
        { "MAPVIEWER-06009",
          "Eroare la procesarea unei solicitări FOI." },
        { "MAPVIEWER-06010",
          "Nu se pot prelua informaţii despre caracteristica pentru stil din baza de date." },
        { "MAPVIEWER-06011",
          "Tip de solicitare FOI neacceptat."},
        { "MAPVIEWER-06012",
          "Număr versiune FOI incorect." },
        { "MAPVIEWER-06013",
          "Număr 'gtype' FIG incorect." },

        { "MAPVIEWER-06014", "Stil FOI negăsit." },
        { "MAPVIEWER-06015", "Numele cache-ului pentru hărţi lipseşte pentru tema FOI de limitare." },
        { "MAPVIEWER-06016", "Suportul pentru tema JDBC bazată pe FOI este dezactivat pentru această sursa de date." },

        { "MAPVIEWER-06017",
          "Crea activitate de administrare a alăturărilor: Stratul alăturării hărţii nu a fost găsit."},
        { "MAPVIEWER-06018",
          "Nu se poate citi din vederea USER_SDO_TILE_ADMIN_TASKS."},

        { "MAPVIEWER-06019",
            "SRS (sistem de referenţiere spaţială) nevalid. " +
            "Cauza poate fi SRID-ul nevalid sau nicio conexiune la baza de date disponibilă pentru preluarea informaţiilor SRS"},
        { "MAPVIEWER-06020",
            "Nume strat fâşie din hartă nevalid. \".\" nu este permis în numele straturilor fâşiilor din hărţi."},
        { "MAPVIEWER-06021",
            "Numele stratului fâşiei din hartă este nul. Nu se poate crea stratul fâşiei din hartă."},
        { "MAPVIEWER-06022",
            "Nu se poate încărca clasa adaptorului sursei hărţii."},
        { "MAPVIEWER-06023",
            "Nu se poate actualiza configuraţia stratului fâşiei din hartă pentru baza de date."},
        { "MAPVIEWER-06024",
            "Trebuie definită fie clauza <internal_map_source>, fie clauza <external_map_source>"},
        { "MAPVIEWER-06025",
            "Lipseşte definiţia nivelurilor de transfocare."},
        { "MAPVIEWER-06026",
            "Lipseşte definiţia sistemului de coordonate."},

        { "MAPVIEWER-06027",
            "Clasa adaptorului sursei hărţii este nulă."},
        { "MAPVIEWER-06028",
            "Numele proprietăţii este gol (nul) şi este ignorat."},
        { "MAPVIEWER-06029",
            "Definiţie nevalidă pentru lăţimea/înălţimea imaginii fâşiei"},
        { "MAPVIEWER-06030",
            "Definiţie incorectă pentru nivelurile de transfocare"},
        { "MAPVIEWER-06031",
            "Nu se poate interpreta definiţia coordonatei." },

        { "MAPVIEWER-06032",
            "Sursa de date nu poate fi nulă." },
        { "MAPVIEWER-06033",
            "Harta de bază nu poate fi nulă pentru u sursă de hărţi internă." },
        { "MAPVIEWER-06034",
            "Sursa de date nu există." },
        { "MAPVIEWER-06035",
            "Harta de bază nu există." },

        { "MAPVIEWER-06036",
          "MapTileServer nu este pregătit. Încercaţi din nou mai târziu."},

        { "MAPVIEWER-06037",
            "Trebuie să vă conectaţi ca utilizator administrator pentru a efectua această activitate." },
        { "MAPVIEWER-06038",
            "Nu toate definiţiile scale, tile_width, tile_height pot fi goale." },
        { "MAPVIEWER-06039",
            "Nu sunt disponibile informaţii despre conversia unităţilor de date pentru hartă. Nu se pot crea reguli de întreţesere." },
        { "MAPVIEWER-06040",
            "Serverul pentru fâşiile de hărţi este în curs de închidere!" },
        { "MAPVIEWER-06041",
            "Nivel de transfocare nevalid." },
        { "MAPVIEWER-06042",
            "MapViewer nu este pregătit." },
        { "MAPVIEWER-06043",
            "Nu se poate accesa configuraţia stratului fâşiei pentru hartă din baza de date." },
        { "MAPVIEWER-06044",
            "Fâşia hărţii nu este specificată corect în solicitarea de fâşie." },
        { "MAPVIEWER-06045",
            "Nu se poate crea directorul."},
        { "MAPVIEWER-06046",
            "Nu se poate insera configuraţia stratului fâşiei pentru hartă în baza de date."},
        { "MAPVIEWER-06047",
            "Nu s-a putut găsi stratul fâşiei pentru hartă."},
        { "MAPVIEWER-06048",
            "Nu s-a putut încărca fişierul .jar pentru adaptor în baza de date."},
        { "MAPVIEWER-06049",
            "Eticheta <map_tile_server_admin_request> lipseşte din solicitare."},
        { "MAPVIEWER-06050",
            "Definiţia stratului fâşiei din hartă lipseşte din solicitare. "},
        { "MAPVIEWER-06051",
            "Tip necunoscut de solicitare."},
        { "MAPVIEWER-06052",
            "Eroare la interpretarea solicitării xml."},
        { "MAPVIEWER-06053",
            "Nivelul de transfocare sau scala nu este specificată sau este nevalidă."},
        { "MAPVIEWER-06054",
            "Definiţia locaţiei fâşiei lipseşte din solicitare. Trebuie specificat fie codul de întreţesere a fâşiilor, fie coordonatele locaţiei fâşiei (tx,ty)."},
        { "MAPVIEWER-06055",
            "Definiţia locaţiei/dimensiunii hărţii lipseşte din solicitare. Trebuie specificată fie caseta de legătură a hărţii (bbox), fie centrul hărţii (cx,cy) şi dimensiunea hărţii (width,height)."},
        { "MAPVIEWER-06056",
            "Definiţie nevalidă pentru caseta de legătură."},
        { "MAPVIEWER-06057",
            "Există deja un strat de fâşiei pentru hartă cu acelaşi nume."}
    };
}
