/*
 * Supplies the Finnish-locale text for MapViewer error codes as a ListResourceBundle, so
 * ResourceBundle.getBundle hands back an instance of this class when asked for the fi locale under
 * the base name this class name carries before its _fi suffix. Each entry pairs a code string such
 * as MAPVIEWER-00003 with its message. getContents gives the library the whole static table, and
 * the library turns it into a lookup map the first time a key is needed. The only state is that
 * one constant array, and no call order is required: the library calls getContents itself, while
 * callers just ask for a code through getString or getObject.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written here, because ListResourceBundle implements handleGetObject
 * and getKeys on top of the array it returns. When a code is not in this table, a ResourceBundle
 * lookup moves on to any parent bundle that getBundle chained in. If no bundle in the chain has
 * the code, getString throws MissingResourceException. Every value in the table is a String
 * literal, so getString can be used on any key here without a ClassCastException.
 */
public class Messages_fi extends ListResourceBundle
{
    /**
     * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
     * constructor. This constructor must therefore stay public and take no arguments, or the fi
     * lookup would not find this bundle and would fall back to a less specific locale.
     */
    public Messages_fi()
    {
        // The ListResourceBundle constructor does not read the table. The lookup map stays empty
        // until the first key request makes the library call getContents, so building this object
        // costs almost nothing.
        super();
    }

    /**
     * The library calls this once, when it first needs a key, and loads every row into its lookup
     * map. Each row must hold a String key at index 0 and a non-null value at index 1. If a key or
     * value is null, loading throws NullPointerException, and every lookup on this bundle then
     * fails. If two rows share a key, the later row replaces the earlier one without warning.
     */
    public Object[][] getContents()
    {
        // Returns the field itself rather than building a new array, so every call yields the same
        // array object. Row order has no effect on lookups apart from the duplicate-key case noted
        // above.
        return contents;
    }

    /**
     * Holds every code-to-message pair as a two-element row: first a key made of MAPVIEWER- and
     * five digits, then the message text. The codes form three unbroken blocks: 00001 to 00021,
     * 00101 to 00116, and 06000 to 06057. The compiler turns the backslash-u escapes into
     * characters, so getString("MAPVIEWER-00003") returns text that holds the real letters, not
     * the escape sequences. Strings joined with + are single constants built at compile time, so a
     * message split across lines is still one value. The comma after the last row is legal in an
     * array initializer and adds no entry.
     */
    final static Object[][] contents =
    {
        {
            "MAPVIEWER-00001",
            "Parametria xml_request ei l\u00f6ydy pyynn\u00f6st\u00e4."
        },

        {
            "MAPVIEWER-00002",
            "Vapaata MapMaker-kohdetta ei saatu. Palvelin on ehk\u00e4 varattu."
        },

        {
            "MAPVIEWER-00003",
            "SQL-virhe kartan luonnissa."
        },

        {
            "MAPVIEWER-00004",
            "Ennalta m\u00e4\u00e4ritetty\u00e4 teemaa ei voi lis\u00e4t\u00e4."
        },

        {
            "MAPVIEWER-00005",
            "Virhe pakattaessa raw-muotoista kuvatietoa."
        },

        {
            "MAPVIEWER-00006",
            "Karttakuvatiedostojen tallennussijaintia ei ole m\u00e4\u00e4ritetty."
        },

        {
            "MAPVIEWER-00007",
            "Karttakuvaa ei luotu."
        },

        {
            "MAPVIEWER-00008",
            "Paikallisia teemoja ei voi lis\u00e4t\u00e4."
        },

        {
            "MAPVIEWER-00009",
            "JDBC-teemoja ei voi lis\u00e4t\u00e4."
        },

        {
            "MAPVIEWER-00010",
            "Virhe MapViewer-kokoonpanotiedoston latauksessa."
        },

        {
            "MAPVIEWER-00011",
            "Virhe karttatietol\u00e4hteen luonnissa."
        },

        {
            "MAPVIEWER-00012",
            "Virhe kokoonpanotiedoston tietol\u00e4hteen salasanojen sekoituksessa."
        },

        {
            "MAPVIEWER-00013",
            "Kokoonpanotiedoston pelk\u00e4ss\u00e4 tekstimuodossa olevien salasanojen alkuun on liitett\u00e4v\u00e4 ! (huutomerkki)."
        },

        {
            "MAPVIEWER-00014",
            "Virhe MARKER-tyylin lis\u00e4yksess\u00e4 kuvan URL-osoitteesta."
        },

        {
            "MAPVIEWER-00015",
            "Kuvaa ei voi hakea m\u00e4\u00e4ritetyst\u00e4 URL-osoitteesta"
        },

        {
            "MAPVIEWER-00016",
            "Virhe yritett\u00e4ess\u00e4 tyhjent\u00e4\u00e4 m\u00e4\u00e4rityksen metatietov\u00e4limuisti."
        },

        {
            "MAPVIEWER-00017",
            "MapViewer ei ole valmis. Yrit\u00e4 my\u00f6hemmin uudelleen."
        },

        {
            "MAPVIEWER-00018",
            "Virhe XML-karttapyynn\u00f6n j\u00e4sennyksess\u00e4."
        },

        {
            "MAPVIEWER-00019",
            "M\u00e4\u00e4ritetty\u00e4 tietol\u00e4hdett\u00e4 ei ole."
        },

        {
            "MAPVIEWER-00020",
            "Virheellinen yleinen tai hallinta-XML-pyynt\u00f6."
        },

        {
            "MAPVIEWER-00021",
            "Tietol\u00e4hdett\u00e4 ei m\u00e4\u00e4ritetty XML-pyynn\u00f6ss\u00e4."
        },

        {
            "MAPVIEWER-00101",
            "XML-karttapyynt\u00f6: l\u00f6ydettiin virheellinen geoFeature-elementti."
        },

        {
            "MAPVIEWER-00102",
            "XML-karttapyynt\u00f6: l\u00f6ydettiin virheellinen box-elementti."
        },

        {
            "MAPVIEWER-00103",
            "XML-karttapyynt\u00f6: geoFeature-elementill\u00e4 on oltava " +
            "m\u00e4\u00e4ritetty geometria."
        },

        {
            "MAPVIEWER-00104",
            "XML-karttapyynt\u00f6: l\u00f6ydettiin virheellinen geometriam\u00e4\u00e4ritys."
        },

        {
            "MAPVIEWER-00105",
            "XML-karttapyynt\u00f6: geoFeature ei tue postiosoitetta."
        },

        {
            "MAPVIEWER-00106",
            "XML-karttapyynt\u00f6: virheellinen JDBC-teemam\u00e4\u00e4ritys."
        },

        {
            "MAPVIEWER-00107",
            "XML-karttapyynt\u00f6: center-elementti ei sis\u00e4ll\u00e4 geoFeature-alielementti\u00e4."
        },

        {
            "MAPVIEWER-00108",
            "XML-karttapyynt\u00f6: center-elementin on m\u00e4\u00e4ritett\u00e4v\u00e4 " +
            "joko size- tai scale-m\u00e4\u00e4rite."
        },

        {
            "MAPVIEWER-00109",
            "XML-karttapyynt\u00f6: virheellinen kartan size- tai scale-m\u00e4\u00e4rite."
        },

        {
            "MAPVIEWER-00110",
            "XML-karttapyynt\u00f6: virheellinen kartan korkeus tai leveys."
        },

        {
            "MAPVIEWER-00111",
            "XML-karttapyynt\u00f6: virheellinen teeman (v\u00e4hint\u00e4\u00e4n/enint\u00e4\u00e4n) skaala-alue."
        },

        {
            "MAPVIEWER-00112",
            "XML-karttapyynt\u00f6: m\u00e4\u00e4ritetty WMS-teema on virheellinen."
        },

        {
            "MAPVIEWER-00113",
            "K\u00e4ytt\u00f6oikeus ev\u00e4ttiin t\u00e4lt\u00e4 toiminnolta."
        },
        
        {
            "MAPVIEWER-00114",
            "Virheellinen dynaamisen sitovan parametrin tyyppi."
        },
        
        {
            "MAPVIEWER-00115",
            "list_predefined_themes: Karttatasolle ei l\u00f6ydy peruskarttaa."
        },

        {
            "MAPVIEWER-00116",
            "list_predefined_themes: Karttatasoa ei l\u00f6ydy."
        },

        {
            "MAPVIEWER-06000",
            "Oracle Mapsin sis\u00e4inen virhe. Katso lis\u00e4tietoja mapviewer-lokista."
        },

        {
            "MAPVIEWER-06001",
            "FOI-leveysarvo on virheellinen."
        },

        {
            "MAPVIEWER-06002",
            "FOI-korkeusarvo on virheellinen."
        },

        {
            "MAPVIEWER-06003",
            "FOI:n ratX-arvo on virheellinen."
        },

        {
            "MAPVIEWER-06004",
            "FOI:n ratY-arvo on virheellinen."
        },

        {
            "MAPVIEWER-06005",
            "FOI-kehysarvo on virheellinen."
        }, 
        
        {
            "MAPVIEWER-06006",
            "Virhe FOI-muodostuksessa. "
        }, 

        {
            "MAPVIEWER-06007",
            "Virhe FIG-muodostuksessa."
        },

        {
            "MAPVIEWER-06008",
            "Virhe POI-muodostuksessa."
        },

        {
            "MAPVIEWER-06009",
            "Virhe FOI-pyynn\u00f6n k\u00e4sittelyss\u00e4."
        },

        {
            "MAPVIEWER-06010",
            "Tyylitoimintotietoja ei saada tietokannasta."
        },

        {
            "MAPVIEWER-06011",
            "FOI-pyynn\u00f6n tyyppi\u00e4 ei tueta."
        },

        {
            "MAPVIEWER-06012",
            "Virheellinen FOI-versionumero."
        },

        {
            "MAPVIEWER-06013",
            "Virheellinen FIG:n gtype-numero."
        },

        {
            "MAPVIEWER-06014",
            "FOI-tyyli\u00e4 ei l\u00f6ydy."
        },

        {
            "MAPVIEWER-06015",
            "M\u00e4\u00e4ritysv\u00e4limuistin nimi puuttuu FOI-kehysteemasta."
        },

        {
            "MAPVIEWER-06016",
            "JDBC-teemaan perustuva FOI-tuki on poistettu k\u00e4yt\u00f6st\u00e4 m\u00e4\u00e4ritetyss\u00e4 tietol\u00e4hteess\u00e4."
        },
        
        {
            "MAPVIEWER-06017",
            "Hallintateht\u00e4vien j\u00e4rjestelyn luonti: Karttatasoa ei l\u00f6ydy."
        },
        
        {
            "MAPVIEWER-06018",
            "N\u00e4kym\u00e4st\u00e4 USER_SDO_TILE_ADMIN_TASKS ei voi lukea."
        },
        
        {
            "MAPVIEWER-06019",
            "Virheellinen SRS (spatial referencing system). Syyn\u00e4 voi olla virheellinen SRID tai SRS-tietoja ei voi hakea, koska tietokantayhteytt\u00e4 ei ole"
        },
        
        {
            "MAPVIEWER-06020",
            "Virheellinen karttatason nimi. Pistett\u00e4 (.) ei voi k\u00e4ytt\u00e4\u00e4 karttatason nimiss\u00e4."
        },
        
        {
            "MAPVIEWER-06021",
            "Karttatason nimi on tyhj\u00e4. Karttatasoa ei voi luoda."
        },
        
        {
            "MAPVIEWER-06022",
            "L\u00e4hdesovitinluokan karttaa ei voi ladata."
        },
        
        {
            "MAPVIEWER-06023",
            "Tietokannan karttatason kokoonpanoa ei voi p\u00e4ivitt\u00e4\u00e4."
        },
        
        {
            "MAPVIEWER-06024",
            "Joko <internal_map_source>-lause tai <external_map_source>-lause on m\u00e4\u00e4ritett\u00e4v\u00e4"
        },

        {
            "MAPVIEWER-06025",
            "L\u00e4hennystasojen m\u00e4\u00e4ritys puuttuu."
        },

        {
            "MAPVIEWER-06026",
            "Koordinaattij\u00e4rjestelm\u00e4n m\u00e4\u00e4ritys puuttuu."
        },
        
        {
            "MAPVIEWER-06027",
            "Karttal\u00e4hteen sovitinluokka on tyhj\u00e4."
        },
        
        {
            "MAPVIEWER-06028",
            "Ominaisuuden nimi on tyhj\u00e4 (null) ja se ohitetaan."
        },
        {
            "MAPVIEWER-06029",
            "Virheellinen tasokuvan korkeus-/leveysm\u00e4\u00e4ritys"
        },

        {
            "MAPVIEWER-06030",
            "Virheellinen l\u00e4hennystason m\u00e4\u00e4ritys."
        },

        {
            "MAPVIEWER-06031",
            "Koordinaattim\u00e4\u00e4rityst\u00e4 ei voi j\u00e4sent\u00e4\u00e4."
        },

        {
            "MAPVIEWER-06032",
            "Tietol\u00e4hde ei saa olla tyhj\u00e4."
        },

        {
            "MAPVIEWER-06033",
            "Sis\u00e4isen karttal\u00e4hteen peruskartta ei voi olla tyhj\u00e4."
        },

        {
            "MAPVIEWER-06034",
            "Tietol\u00e4hdett\u00e4 ei ole."
        },
        {
            "MAPVIEWER-06035",
            "Peruskarttaa ei ole."
        },
        {
            "MAPVIEWER-06036",
            "MapTileServer ei ole valmis. Yrit\u00e4 my\u00f6hemmin uudelleen."
        },
        {
            "MAPVIEWER-06037",
            "Kirjaudu sis\u00e4\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n\u00e4, jotta voit suorittaa t\u00e4m\u00e4n teht\u00e4v\u00e4n."
        },
        {
            "MAPVIEWER-06038",
            "Kaikki scale-, tile_width- ja tile_height-m\u00e4\u00e4ritykset eiv\u00e4t voi tyhji\u00e4."
        },
        {
            "MAPVIEWER-06039",
            "K\u00e4ytett\u00e4viss\u00e4 ei ole karttatietojen yksikk\u00f6muunnostietoja. Verkkos\u00e4\u00e4nt\u00f6j\u00e4 ei voi luoda."
        },
        {
            "MAPVIEWER-06040",
            "Karttapalvelinta ajetaan alas."
        },
        {
            "MAPVIEWER-06041",
            "Virheellinen l\u00e4hennystaso."
        },
        {
            "MAPVIEWER-06042",
            "MapViewer ei ole valmis."
        },
        {
            "MAPVIEWER-06043",
            "Tietokannan karttatasoa ei voi k\u00e4ytt\u00e4\u00e4."
        },
        {
            "MAPVIEWER-06044",
            "Karttatasoa ei ole m\u00e4\u00e4ritetty oikein j\u00e4rjestelypyynn\u00f6ss\u00e4."
        },
        {
            "MAPVIEWER-06045",
            "Ei voi luoda hakemistoa. "
        },
        {
            "MAPVIEWER-06046",
            "Karttatason kokoonpanotietoja ei voi lis\u00e4t\u00e4 tietokantaan."
        },
        {
            "MAPVIEWER-06047",
            "Karttatasoa ei l\u00f6ydy."
        },

        {
            "MAPVIEWER-06048",
            "Sovittimen jar-tiedostoa ei voi ladata tietokantaan."
        },

        {
            "MAPVIEWER-06049",
            "<map_tile_server_admin_request>-tunniste puuttuu pyynn\u00f6st\u00e4."
        },

        {
            "MAPVIEWER-06050",
            "Karttatason m\u00e4\u00e4ritys puuttuu pyynn\u00f6st\u00e4. "
        },

        {
            "MAPVIEWER-06051",
            "Tuntematon pyynn\u00f6n tyyppi."
        },

        {
            "MAPVIEWER-06052",
            "Virhe xml-pyynn\u00f6n j\u00e4sennyksess\u00e4"
        },

        {
            "MAPVIEWER-06053",
            "L\u00e4hennystasoa tai asteikkoa ei ole m\u00e4\u00e4ritetty tai se on virheellinen."
        },

        {
            "MAPVIEWER-06054",
            "J\u00e4rjestelyn sijainnin m\u00e4\u00e4ritys puuttuu pyynn\u00f6st\u00e4. Joko j\u00e4rjestelyn verkkokoodi " +
            "tai j\u00e4rjestelyn sijainnin koordinaatit  (tx,ty) on m\u00e4\u00e4ritett\u00e4v\u00e4."
        },

        {
            "MAPVIEWER-06055",
            "Kartan sijainnin tai koon m\u00e4\u00e4ritys puuttuu pyynn\u00f6st\u00e4. " +
            "Joko kartan kehys (bbox) tai kartan keskus (cx,cy) ja kartan koko " +
            "(leveys, korkeus) on m\u00e4\u00e4ritett\u00e4v\u00e4."
        },

        {
            "MAPVIEWER-06056",
            "Virheellinen kehyksen m\u00e4\u00e4ritys."
        },
        
        {
            "MAPVIEWER-06057",
            "Samanniminen karttataso on jo olemassa. "
        },
        
    };
}
