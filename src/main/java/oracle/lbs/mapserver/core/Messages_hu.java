/*
 * Supplies Hungarian text for the MapViewer error codes through the standard Java resource-bundle
 * mechanism. A single static two-column table pairs each code string with its message. The one
 * overridden method hands that table to ListResourceBundle, which reads it when a key is first
 * looked up and answers later lookups from the map it builds. A lookup for a Hungarian locale
 * under the base name oracle.lbs.mapserver.core.Messages resolves to this class by its _hu suffix.
 * Callers therefore pass only the code, for example MAPVIEWER-00019, and get back the localized
 * sentence.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates the bundle class reflectively, so the class needs the public
 * no-argument constructor it gets implicitly. ListResourceBundle supplies the key enumeration and
 * the fallback to any parent bundle when a code is absent here. If no bundle in that chain has the
 * code, getString ends with MissingResourceException.
 */
public class Messages_hu extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this, not application code. Every row must be a two-element array
   * with a String key first and a non-null value second, because a null key or value makes
   * building the lookup map throw NullPointerException. All values here are Strings, so getString
   * works for every code without a ClassCastException.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so each call sees the same rows.
    // ListResourceBundle copies the rows into its own hash map on first use; if a key appeared
    // twice, the later row would replace the earlier one there.
    return contents;
  }

  /**
   * Codes fall into three numbered groups. 00001 to 00021 cover general request, configuration and
   * data-source failures. In the 00101 to 00116 group, 00101 to 00112 are prefixed as XML map
   * request errors, and 00113 to 00116 cover permission, bind parameter type and
   * list_predefined_themes problems. 06000 to 06057 cover feature-of-interest rendering, map tile
   * layer configuration and tile server requests. None of the texts carries a MessageFormat
   * placeholder such as {0}, so each is returned exactly as written. A few keep a trailing space,
   * for example 06006, 06045 and 06057, and that space stays in the returned string. The quotes
   * around the dot in 06020 are escaped as \" inside the Java literal, so the message itself shows
   * plain double quotes.
   */
  static final Object[][] contents =
  {
    {"MAPVIEWER-00001", "Nem található 'xml_request' paraméter a kérelemben."},
    {"MAPVIEWER-00002", "Nem olvasható be szabad MapMaker. Foglalt a kiszolgáló?"},
    {"MAPVIEWER-00003", "SQL-hiba történt a térkép készítése során."},
    {"MAPVIEWER-00004", "Nem lehet hozzáadni az előre definiált témát."},
    {"MAPVIEWER-00005", "Hiba történt a nyers képadat tömörítése során."},
    {"MAPVIEWER-00006", "Nincs megadva a hivatkozási térképfájlok mentésének helye."},
    {"MAPVIEWER-00007", "Nem készült hivatkozási térkép."},
    {"MAPVIEWER-00008", "Nem lehet helyi témákat hozzáadni."},
    {"MAPVIEWER-00009", "Nem lehet JDBC-téma(ka)t hozzáadni."},
    {"MAPVIEWER-00010", "Hiba történt a MapViewer konfigurációs fájl betöltésekor."},
    {"MAPVIEWER-00011", "Nem lehet hozzáadni a térkép-adatforrást."},
    {"MAPVIEWER-00012", "Hiba az adatforrás jelszavának zavarossága miatt a konfigurációs fájlban."},
    {"MAPVIEWER-00013", "A konfigurációs fájlban található kódolatlan jelszónak felkiáltójellel (!) kell kezdődnie."},
    {"MAPVIEWER-00014", "Hiba történt egy MARKER stílusnak kép URL-címéből történő hozzárendelésekor."},
    {"MAPVIEWER-00015", "Nem olvasható be kép az adott URL-címről"},
    {"MAPVIEWER-00016", "Hiba történt a leképezési metaadatok gyorsítótárának kitörlésekor."},
    {"MAPVIEWER-00017", "A MapViewer nem áll készen. Kérjük, próbálja meg később."},
    {"MAPVIEWER-00018", "Hiba az XML-térképkérelem elemzése során."},
    {"MAPVIEWER-00019", "A megadott adatforrás nem létezik."},
    {"MAPVIEWER-00020", "Érvénytelen általános célú vagy rendszergazdai XML-kérelem."},
    {"MAPVIEWER-00021", "Az XML-kérelemben nincs megadva adatforrás."},
    {"MAPVIEWER-00101", "XML-térképkérelem: érvénytelen a talált 'geoFeature' elem."},
    {"MAPVIEWER-00102", "XML-térképkérelem: érvénytelen a talált 'box' elem."},
    {"MAPVIEWER-00103", "XML-térképkérelem: A 'geoFeature' elemnek definiált geometriával kell rendelkeznie."},
    {"MAPVIEWER-00104", "XML-térképkérelem: a talált geometria definíciója érvénytelen."},
    {"MAPVIEWER-00105", "XML-térképkérelem: A 'geoFeature' nem támogat postai címet."},
    {"MAPVIEWER-00106", "XML-térképkérelem: érvénytelen a JDBC téma definíciója."},
    {"MAPVIEWER-00107", "XML-térképkérelem: A 'center' elem nem tartalmaz 'geoFeature' részelemet."},
    {"MAPVIEWER-00108", "XML-térképkérelem: A 'center' elemnek vagy a 'size' vagy a 'scale' attribútumot kell definiálnia."},
    {"MAPVIEWER-00109", "XML-térképkérelem: érvénytelen térképméret vagy méretezési érték."},
    {"MAPVIEWER-00110", "XML-térképkérelem: érvénytelen a térkép magassága, vagy szélessége."},
    {"MAPVIEWER-00111", "XML-térképkérelem: érvénytelen a téma méretezési tartománya (min/max)."},
    {"MAPVIEWER-00112", "XML-térképkérelem: Érvénytelen a megadott WMS téma."},
    {"MAPVIEWER-00113", "A művelet végrehajtásához nincs jogosultsága."},
    {"MAPVIEWER-00114", "Érvénytelen a dinamikus hozzárendelési paraméter típusa."},
    {"MAPVIEWER-00115", "list_predefined_themes: Nem található alaptérkép a térképmozaik réteghez."},
    {"MAPVIEWER-00116", "list_predefined_themes: Nem található térképmozaik réteg."},
    {"MAPVIEWER-06000", "Oracle Maps belső hiba. További információkat a mapviewer log fájlban talál."},
    {"MAPVIEWER-06001", "Rossz a FOI szélességi értéke."},
    {"MAPVIEWER-06002", "Rossz a FOI magassági értéke."},
    {"MAPVIEWER-06003", "Rossz a FOI ratX értéke."},
    {"MAPVIEWER-06004", "Rossz a FOI ratY értéke."},
    {"MAPVIEWER-06005", "Rossz a FOI határoló dobozának értéke."},
    {"MAPVIEWER-06006", "Hiba történt az FOI megjelenítésekor "},
    {"MAPVIEWER-06007", "Hiba történt a FIG megjelenítésekor"},
    {"MAPVIEWER-06008", "Hiba történt a POI megjelenítésekor"},
    {"MAPVIEWER-06009", "Hiba a FOI kérelem feldolgozásakor."},
    {"MAPVIEWER-06010", "Az adatbázisból nem olvasható be információ a stílus funkcióról."},
    {"MAPVIEWER-06011", "Nem támogatott FOI kérelemtípus."},
    {"MAPVIEWER-06012", "Hibás FOI verziószám."},
    {"MAPVIEWER-06013", "Hibás FIG 'gtype' szám."},
    {"MAPVIEWER-06014", "Nem található a FOI stílus."},
    {"MAPVIEWER-06015", "Hiányzik a leképezési gyorsítótár neve a FOI témabehatároláshoz."},
    {"MAPVIEWER-06016", "A JDBC téma alapú FOI nem engedélyezett az adott adatforráson."},
    {"MAPVIEWER-06017", "Mozaik-létrehozási adminisztrátori feladat: Nem található a térkép mozaikrétege."},
    {"MAPVIEWER-06018", "Nem lehet olvasni a USER_SDO_TILE_ADMIN_TASKS nézetből."},
    {"MAPVIEWER-06019", "Érvénytelen SRS (térbeli hivatkozási rendszer). Ennek oka érvénytelen SRID lehet, vagy az, hogy nem áll rendelkezésre adatbázis-kapcsolat az SRS adatainak lekéréséhez"},
    {"MAPVIEWER-06020", "Érvénytelen a térképmozaik réteg neve. \".\" nem használható a térképmozaik réteg nevében."},
    {"MAPVIEWER-06021", "A térképmozaik réteg neve null értékű. Nem hozható létre térképmozaik réteg."},
    {"MAPVIEWER-06022", "Nem tölthető be a térképforrás csatolóosztálya."},
    {"MAPVIEWER-06023", "Nem módosítható a térképmozaik rétegének konfigurációja az adatbázisban."},
    {"MAPVIEWER-06024", "A <belső_térképforrás> vagy a <külső_térképforrás> utasításrészt meg kell adni"},
    {"MAPVIEWER-06025", "Hiányzik a nagyítási szintek definíciója."},
    {"MAPVIEWER-06026", "Hiányzik a koordináta-rendszer definíciója."},
    {"MAPVIEWER-06027", "A térképforrás csatolóosztálya null értékű."},
    {"MAPVIEWER-06028", "A tulajdonság neve üres (vagy null értékű), ezért figyelmen kívül hagyva."},
    {"MAPVIEWER-06029", "Érvénytelen a mozaikkép szélessége/magassága értéke"},
    {"MAPVIEWER-06030", "Helytelen a nagyítási szintek definíciója."},
    {"MAPVIEWER-06031", "Nem értelmezhető a koordináta-definíció."},
    {"MAPVIEWER-06032", "Az adatforrás nem lehet null értékű."},
    {"MAPVIEWER-06033", "Belső térképforrásnál az alaptérkép nem lehet null értékű."},
    {"MAPVIEWER-06034", "Az adatforrás nem létezik."},
    {"MAPVIEWER-06035", "Az alaptérkép nem létezik."},
    {"MAPVIEWER-06036", "A MapTileServer nem áll készen. Próbálja újra később."},
    {"MAPVIEWER-06037", "A feladat végrehajtásához rendszergazdaként kell bejelentkeznie."},
    {"MAPVIEWER-06038", "Az összes scale, tile_width, tile_height definíció nem lehet üres."},
    {"MAPVIEWER-06039", "Nem érhetők el a térképadatok egységének átalakítási adatai. Nem hozhatók létre kötési szabályok."},
    {"MAPVIEWER-06040", "A térképmozaik kiszolgálója le lesz állítva."},
    {"MAPVIEWER-06041", "Érvénytelen nagyítási szint."},
    {"MAPVIEWER-06042", "A MapViewer nem áll készen."},
    {"MAPVIEWER-06043", "Nem érhető el a térképmozaik réteg konfigurációja az adatbázisban."},
    {"MAPVIEWER-06044", "A térképmozaik nincs megfelelően megadva a kérelemben."},
    {"MAPVIEWER-06045", "Nem hozható létre könyvtár. "},
    {"MAPVIEWER-06046", "Nem szúrható be a térképmozaik réteg konfigurációja az adatbázisba."},
    {"MAPVIEWER-06047", "Nem található térképmozaik réteg."},
    {"MAPVIEWER-06048", "Nem tölthető be a csatolóhoz tartozó jar fájl az adatbázisba."},
    {"MAPVIEWER-06049", "Hiányzik a kérelemből a <map_tile_server_admin_request> címke."},
    {"MAPVIEWER-06050", "Hiányzik a térképmozaik réteg definíciója a kérelemből. "},
    {"MAPVIEWER-06051", "Ismeretlen kérelemtípus."},
    {"MAPVIEWER-06052", "Hiba az xml kérelem elemzésekor"},
    {"MAPVIEWER-06053", "Nincs megadva vagy érvénytelen a nagyítási szint vagy a lépték."},
    {"MAPVIEWER-06054", "Hiányzik a mozaikhely megadása a kérelemből. A mozaikkötés kódját vagy a mozaikhely koordinátáit (tx,ty) meg kell adni."},
    {"MAPVIEWER-06055", "Hiányzik a térkép helyének/méretének megadása a kérelemből. A térkép határolókeretét (bbox) vagy a térkép középpontját (cx,cy) és méretét (width,height) meg kell adni."},
    {"MAPVIEWER-06056", "Érvénytelen a határolókeret definíciója."},
    {"MAPVIEWER-06057", "A térképmozaik ilyen nevű rétege már létezik. "}

  };
}
