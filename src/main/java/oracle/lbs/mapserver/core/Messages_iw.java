/*
 * Maps numbered map server error codes, such as "MAPVIEWER-00001", to Hebrew message text through
 * the standard ListResourceBundle mechanism. ResourceBundle.getBundle can return an instance of
 * this class for a matching locale. On the first key lookup, ListResourceBundle calls getContents
 * once and copies the rows into its own lookup table, which later getString or getObject calls
 * read. A key that is not listed here is looked up in the parent bundle, if one is set, and a key
 * found nowhere raises MissingResourceException.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own: all message text sits in the static contents table, which every
 * instance shares. The class name's suffix after the underscore is what ResourceBundle matches
 * against the requested locale when it chooses this bundle over the base Messages bundle.
 */
public class Messages_iw extends ListResourceBundle {

  /**
   * Returns the shared static array itself on every call, not a copy. ListResourceBundle reads it
   * only while it builds its lookup table, so editing the array after the first lookup on a bundle
   * instance has no effect on what that instance returns.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element pair of a String key and its message. A null key or value makes
   * ListResourceBundle throw NullPointerException when it loads the table. If a key appears twice,
   * the later row replaces the earlier one. For example, getString("MAPVIEWER-00017") returns the
   * Hebrew text telling the user that the map viewer is not ready and to try again later. The
   * codes fall into three numbered ranges. The 000xx codes cover general request, data source and
   * configuration-file errors. The 001xx codes cover XML map request parsing and permissions. The
   * 060xx codes cover FOI rendering and map tile layer administration. Within a message, \" is a
   * Java escape that puts a literal double quote into the text. Non-ASCII text is stored directly
   * in the string literals, so the source must be compiled with an encoding that keeps these
   * characters intact.
   */
  static final Object[][] contents = {
        {"MAPVIEWER-00001","לא נמצא פרמטר 'xml_request' בבקשה."},
        {"MAPVIEWER-00002","לא ניתן להביא MapMaker פנוי. האם השרת תפוס?"},
        {"MAPVIEWER-00003","אירעה שגיאת SQL בעת יצירת מפה."},
        {"MAPVIEWER-00004","אין אפשרות להוסיף נושא מוגדר מראש."},
        {"MAPVIEWER-00005","שגיאה בעת דחיסת נתוני raw data של תמונה."},
        {"MAPVIEWER-00006","לא צוין מיקום לשמירת קובצי תמונות מפה."},
        {"MAPVIEWER-00007","לא נוצרה אף תמונת מפה."},
        {"MAPVIEWER-00008","אין אפשרות להוסיף נושאים מקומיים."},
        {"MAPVIEWER-00009","אין אפשרות להוסיף נושאי JDBC."},
        {"MAPVIEWER-00010","שגיאה בטעינת קובץ תצורה של מציג המפות."},
        {"MAPVIEWER-00011","שגיאה ביצירת מקור נתוני מפה."},
        {"MAPVIEWER-00012","שגיאה בהצפנת סיסמת מקור נתונים בקובץ התצורה."},
        {"MAPVIEWER-00013","לסיסמאות גלויות בקובץ תצורה חובה להקדים סימן קריאה '!'."},
        {"MAPVIEWER-00014","שגיאה בהוספת סגנון MARKER מכתובת URL של תמונה."},
        {"MAPVIEWER-00015","אין אפשרות לשלוף תמונה מה-URL הנתון."},
        {"MAPVIEWER-00016","שגיאה בניסיון לנקות מטמון metadata של מיפוי."},
        {"MAPVIEWER-00017","מציג המפות אינו מוכן. נסה שוב מאוחר יותר."},
        {"MAPVIEWER-00018","שגיאה בניתוח בקשה למפת XML."},
        {"MAPVIEWER-00019","מקור הנתונים שצוין לא קיים."},
        {"MAPVIEWER-00020","בקשה בלתי תקפה של XML מנהלי או למטרה כללית."},
        {"MAPVIEWER-00021","לא צוין מקור נתונים בבקשת ה-xml."},
        {"MAPVIEWER-00101","בקשת מפת XML: נמצא אלמנט 'geoFeature' בלתי תקף."},
        {"MAPVIEWER-00102","בקשת מפת XML: נמצא אלמנט 'box' בלתי תקף."},
        {"MAPVIEWER-00103","בקשת מפת XML: לאלמנט 'geoFeature' חובה להגדיר גיאומטריה."},
        {"MAPVIEWER-00104","בקשת מפת XML: נמצאה הגדרת גיאומטריה בלתי תקפה."},
        {"MAPVIEWER-00105","בקשת מפת XML: 'geoFeature' אינו תומך בכתובת דואר."},
        {"MAPVIEWER-00106","בקשת מפת XML: הגדרת נושא JDBC בלתי תקפה."},
        {"MAPVIEWER-00107","בקשת מפת XML: אלמנט 'center' אינו מכיל אלמנט משנה של 'geoFeature'."},
        {"MAPVIEWER-00108","בקשת מפת XML: אלמנט 'center' חייב להגדיר את התכונות 'גודל' או 'קנה מידה'."},
        {"MAPVIEWER-00109","בקשת מפת XML: גודל מפה או ערך קנה מידה בלתי תקפים."},
        {"MAPVIEWER-00110","בקשת מפת XML: גובה/רוחב בלתי תקפים של מפה."},
        {"MAPVIEWER-00111","בקשת מפת XML: טווח קנה מידה (min/max) בלתי תקף של נושא."},
        {"MAPVIEWER-00112","בקשת מפת XML: צוין נושא VMS בלתי תקף."},
        {"MAPVIEWER-00113","נמנעה הרשאה לפעולה זו."},
        {"MAPVIEWER-00114","סוג בלתי תקף של פרמטר כריכה דינמי."},
        {"MAPVIEWER-00115","list_predefined_themes: אין מפת בסיס לשכבת האריחים של המפה."},
        {"MAPVIEWER-00116","list_predefined_themes: שכבת האריחים של המפה לא נמצאה."},
        {"MAPVIEWER-06000","שגיאה פנימית של Oracle Maps. לקבלת מידע נוסף, עיין בקובץ היומן של מציג המפות."},
        {"MAPVIEWER-06001","ערך רוחב FOI שגוי."},
        {"MAPVIEWER-06002","ערך גובה FOI שגוי."},
        {"MAPVIEWER-06003","ערך ratX של FOI שגוי."},
        {"MAPVIEWER-06004","ערך ratY של FOI שגוי."},
        {"MAPVIEWER-06005","ערך תיבת כריכה של FOI הוא שגוי."},
        {"MAPVIEWER-06006","שגיאה בהצגת FOI."},
        {"MAPVIEWER-06007","שגיאה בהצגת FIG."},
        {"MAPVIEWER-06008","שגיאה בהצגת POI."},
        {"MAPVIEWER-06009","שגיאה בעיבוד בקשת FOI."},
        {"MAPVIEWER-06010","אי אפשר להביא פרטי תכונת סגנון ממסד הנתונים."},
        {"MAPVIEWER-06011","סוג בקשת FOI שאינו נתמך."},
        {"MAPVIEWER-06012","מספר גרסת FOI שגוי."},
        {"MAPVIEWER-06013","מספר 'gtype' שגוי של FIG."},
        {"MAPVIEWER-06014","סגנון FOI לא נמצא."},
        {"MAPVIEWER-06015","חסר שם מטמון מפה לכריכת נושא FOI."},
        {"MAPVIEWER-06016","התמיכה ב-FOI מבוסס הנושא של JDBC, חסומה למקור הנתונים הנתון."},
        {"MAPVIEWER-06017","צור משימת מנהלן של אריח: שכבת האריחים של המפה לא נמצאה."},
        {"MAPVIEWER-06018","אי אפשר לקרוא מתוך view USER_SDO_TILE_ADMIN_TASKS."},
        {"MAPVIEWER-06019","SRS - מערכת ייחוס מרחבית - בלתי תקפה. הסיבה לכך יכולה להיות SRID בלתי תקף או היעדר חיבור מסד נתונים זמין לאחזור נתוני SRS"},
        {"MAPVIEWER-06020","שם בלתי תקף של שכבת אריחים של מפה. אסור לכלול \".\" בשמות שכבות אריחים של מפות."},
        {"MAPVIEWER-06021","שם שכבת האריחים של המפה הוא  null. אי אפשר ליצור את שכבת האריחים של המפה."},
        {"MAPVIEWER-06022","אי אפשר לטעון את מחלקת המתאם של מקור המפה."},
        {"MAPVIEWER-06023","אי אפשר לעדכן את תצורת שכבת האריחים של המפה במסד הנתונים."},
        {"MAPVIEWER-06024","יש להגדיר אחד מהשניים: הפסוק <internal_map_source> או הפסוק <external_map_source>"},
        {"MAPVIEWER-06025","חסרה הגדרת רמות זום."},
        {"MAPVIEWER-06026","חסרה הגדרת מערכת קואורדינטות."},
        {"MAPVIEWER-06027","מחלקת המתאם של מקור המפה היא null."},
        {"MAPVIEWER-06028","שם המאפיין ריק (null) והמערכת מתעלמת ממנו."},
        {"MAPVIEWER-06029","הגדרת רוחב/גובה לא תקפה של תמונת אריח"},
        {"MAPVIEWER-06030","הגדרה שגויה של רמות זום."},
        {"MAPVIEWER-06031","אי אפשר לנתח את הגדרת הקואורדינטות."},
        {"MAPVIEWER-06032","מקור הנתונים אינו יכול להיות null."},
        {"MAPVIEWER-06033","מפת הבסיס אינה יכולה להיות null, אם מקור המפה פנימי."},
        {"MAPVIEWER-06034","מקור הנתונים אינו קיים."},
        {"MAPVIEWER-06035","מפת הבסיס אינה קיימת."},
        {"MAPVIEWER-06036","MapTileServer אינו מוכן. נסה שוב מאוחר יותר."},
        {"MAPVIEWER-06037","על מנת לבצע משימה זו עליך להתחבר כמשתמש מנהלן."},
        {"MAPVIEWER-06038","הגדרות קנה מידה, רוחב אריח, גובה אריח אינן יכולות להיות כולן ריקות."},
        {"MAPVIEWER-06039","אין נתונים זמינים על המרת יחידות נתוני המפה. אי אפשר ליצור כללי רשת."},
        {"MAPVIEWER-06040","שרת אריחי המפה מושבת!"},
        {"MAPVIEWER-06041","רמת זום לא תקפה."},
        {"MAPVIEWER-06042","מציג המפות אינו מוכן."},
        {"MAPVIEWER-06043","אי אפשר לגשת לתצורת שכבת אריחי המפה במסד הנתונים."},
        {"MAPVIEWER-06044","אריח המפה אינו מצוין כיאות בבקשת האריח."},
        {"MAPVIEWER-06045","אי אפשר ליצור ספרייה."},
        {"MAPVIEWER-06046","אי אפשר להכניס את תצורת שכבת אריחי המפה למסד הנתונים."},
        {"MAPVIEWER-06047","שכבת האריחים של המפה לא נמצאה."},
        {"MAPVIEWER-06048","אי אפשר לטעון קובץ jar של המתאם במסד הנתונים."},
        {"MAPVIEWER-06049","תווית <map_tile_server_admin_request> חסרה בבקשה."},
        {"MAPVIEWER-06050","הגדרת שכבת האריחים של המפה חסרה בבקשה. "},
        {"MAPVIEWER-06051","סוג בקשה לא ידוע."},
        {"MAPVIEWER-06052","שגיאה בניתוח בקשת xml."},
        {"MAPVIEWER-06053","רמת זום או קנה מידה לא צוינו או שרמת הזום או קנה המידה שצוינו אינם תקפים."},
        {"MAPVIEWER-06054","הגדרת מיקום האריח חסרה בבקשה. יש לציין אחד מהשניים: קוד רשת האריחים או קואורדינטות (tx,ty) מיקום האריח."},
        {"MAPVIEWER-06055","הגדרת מיקום/גודל המפה חסרה בבקשה. יש לציין אחד מהשניים: תיבת הכריכה (bbox) של המפה או מרכז המפה (cx,cy) וגודלה - הרוחב וגובה שלה."},
        {"MAPVIEWER-06056","הגדרה בלתי תקפה של תיבת הכריכה."},
        {"MAPVIEWER-06057","שכבת אריחים של מפה בשם זה כבר קיימת."}
    };
}
