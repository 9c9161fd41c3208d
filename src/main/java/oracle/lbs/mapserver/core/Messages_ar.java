/*
 * ResourceBundle.getBundle finds this class from its fully qualified base name with "_ar"
 * appended, so the package and the "Messages" prefix must match the base name that callers pass in
 * for an Arabic locale to select it.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Holds the Arabic texts of the MapViewer messages, keyed by code. ResourceBundle.getBundle
 * creates it by reflection, which needs a public class and the implicit public no-argument
 * constructor. A key with no row here is looked up in the parent bundles that getBundle chains
 * behind it. If no bundle in that chain has the key, getString throws MissingResourceException.
 */
public class Messages_ar extends ListResourceBundle {
  @Override
  public Object[][] getContents() {
    // ListResourceBundle calls this when it first needs to look up a key. It copies every row into
    // an internal key-to-value map, and a null key or value in any row would then throw
    // NullPointerException. Lookups after that use the map and do not read the array again.
    return contents;
  }

  static final Object[][] contents =
  {
     // generic messages
     {"MAPVIEWER-00001","لم يتم العثور على معلمة \"xml_request\" في الطلب."},
     {"MAPVIEWER-00002","تعذر العثور على MapMaker خالٍ. هل الخادم مشغول؟"},
     {"MAPVIEWER-00003","حدث خطأ SQL أثناء تكوين التخطيط."},
     {"MAPVIEWER-00004","غير قادر على إضافة موضوع مسبق التحديد."},
     {"MAPVIEWER-00005","خطأ أثناء ضغط بيانات صورة خام."},
     {"MAPVIEWER-00006", "لم يتم تحديد موقع لحفظ صور التخطيطات."},
     {"MAPVIEWER-00007","لم يتم توليد صورة للتخطيط."},
     {"MAPVIEWER-00008","غير قادر على إضافة موضوع (موضوعات) محلي."},
     {"MAPVIEWER-00009","غير قادر على إضافة موضوع (موضوعات) JDBC."},
     {"MAPVIEWER-00010","حدث خطأ أثناء تحميل ملف تكوين MapViewer."},
     {"MAPVIEWER-00011","حدث خطأ أثناء تكوين مصدر بيانات التخطيط."},
     {"MAPVIEWER-00012","حدث خطأ أثناء تشفير كلمة سر مصدر البيانات في ملف التكوين."},
     {"MAPVIEWER-00013","يجب وضع (علامات تعجب) \"!\" في بداية كلمات سر النص غير المنسق في ملف التكوين."},
     {"MAPVIEWER-00014","حدث خطأ أثناء إضافة أسلوب محدد MARKER من عنوان URL خاص بصورة."},
     {"MAPVIEWER-00015","لا يمكن إحضار الصورة من عنوان URL المحدد"},
     {"MAPVIEWER-00016","حدث خطأ أثناء محاولة مسح الذاكرة المخبئية للتخطيط."},
     {"MAPVIEWER-00017","MapViewer  غير جاهز. يرجى المحاولة فيما بعد."},
     {"MAPVIEWER-00018","حدث خطأ أثناء التحليل اللغوي لطلب تخطيط xml."},
     {"MAPVIEWER-00019","مصدر البيانات المحدد غير موجود."},
     {"MAPVIEWER-00020","طلب XML لأغراض عامة أو إدارة."},
     {"MAPVIEWER-00021","لم يتم تحديد مصدر بيانات في طلب xml."},

     //XML validation (internal) messages
     {"MAPVIEWER-00101","طلب مخطط XML: تم العثور على عنصر \"geoFeature\" غير صالح."},
     {"MAPVIEWER-00102","طلب مخطط XML: تم العثور على عنصر \"box\" غير صالح."},
     {"MAPVIEWER-00103","طلب مخطط XML: يجب أن يحتوي عنصر \"geoFeature\" على هندسة معرفة."},
     {"MAPVIEWER-00104","طلب مخطط XML: تم العثور على تعريف هندسي غير صالح."},
     {"MAPVIEWER-00105","طلب مخطط XML: لا يدعم \"geoFeature\" العناوين البريدية."},
     {"MAPVIEWER-00106","طلب مخطط XML: تعريف موضوع JDBC غير صالح."},
     {"MAPVIEWER-00107","طلب مخطط XML: عنصر \"center\" لا يحتوي على العنصر الفرعي \"geoFeature\"."},
     {"MAPVIEWER-00108","طلب مخطط XML: يجب أن يعرف عنصر \"center\" سمة \"الحجم\" أو \"المقياس\"."},
     {"MAPVIEWER-00109","طلب مخطط XML: قيمة حجم المخطط أو قيمة المقياس غير صالحة."},
     {"MAPVIEWER-00110","طلب مخطط XML: ارتفاع/عرض مخطط غير صالح."},
     {"MAPVIEWER-00111","طلب مخطط XML: نطاق مقياس غير صالح للموضوع (حد أدنى / حد أقصى)."},
     {"MAPVIEWER-00112","طلب مخطط XML: تم تحديد موضوع WMS غير صالح."},
     {"MAPVIEWER-00113","تم رفض الإذن الخاص بهذه العملية!"},
     {"MAPVIEWER-00114", "نوع غير صالحة لمعلمة الربط الديناميكية."},
     {"MAPVIEWER-00115","list_predefined_themes: لم يتم العثور على مخطط أساسي لطبقة تجانب المخططات."},
     {"MAPVIEWER-00116","list_predefined_themes: لم يتم العثور على طبقة تجانب المخططات."},

     //Web Tile Server specific messages
     {"MAPVIEWER-06000","خطأ داخلي في Oracle Maps. الرجاء الرجوع إلى ملف سجل mapviewer لمزيد من المعلومات."},
     {"MAPVIEWER-06001","قيمة عرض FOI خاطئة."},
     {"MAPVIEWER-06002","قيمة ارتفاع FOI خاطئة."},
     {"MAPVIEWER-06003","قيمة ratX لـ FOI خاطئة."},
     {"MAPVIEWER-06004","قيمة ratY لـ FOI خاطئة."},
     {"MAPVIEWER-06005","قيمة مربع تحديد FOI خاطئة."},
     {"MAPVIEWER-06006","حدث خطأ أثناء إعطاء FOI. "},
     {"MAPVIEWER-06007","حدث خطأ أثناء إعطاء FIG."},
     {"MAPVIEWER-06008","حدث خطأ أثناء إعطاء POI."},
     {"MAPVIEWER-06009","حدث خطأ أثناء معالجة طلب FOI,"},
     {"MAPVIEWER-06010","لا يمكن الحصول على معلومات سمة النمط من قاعدة البيانات."},
     {"MAPVIEWER-06011","نوع طلب FOI غير مدعوم."},
     {"MAPVIEWER-06012","رقم إصدار FOI غير صحيح."},
     {"MAPVIEWER-06013","رقم \"gtype\" لـ FIG غير صحيح."},
     {"MAPVIEWER-06014","لم يتم العثور على نمط FOI."},
     {"MAPVIEWER-06015","اسم الذاكرة المخبئية للمخطط مفقود لموضوع FOI التحديد."},
     {"MAPVIEWER-06016","تم تعطيل دعم FOI الذي يستند إلى موضوع JDBC لمصدر البيانات المقدم."},
     {"MAPVIEWER-06017","تكوين مهمة إدارة التجانب: لم يتم العثور على طبقة تجانب المخططات."},
     {"MAPVIEWER-06018","لا يمكن القراءة من طريقة العرض USER_SDO_TILE_ADMIN_TASKS."},
     {"MAPVIEWER-06019","نظام SRS (نظام الإشارة المكانية) غير صالح. ربما يرجع السبب في ذلك إلى أن معرف SRID غير صالح أو لا يتوفر اتصال بقاعدة البيانات لاسترجاع معلومات SRS"},
     {"MAPVIEWER-06020","اسم طبقة تجانب التخطيط tile layer غير صالح. لا يُسمح بالعلامة \".\" في أسماء طبقة تجانب التخطيط."},
     {"MAPVIEWER-06021", "اسم طبقة تجانب التخطيط tile layer خالٍ. لا يمكن تكوين طبقة تجانب تخطيط."},
     {"MAPVIEWER-06022","لا يمكن تحميل الكلاس الخاص بموفق مصدر التخطيط."},
     {"MAPVIEWER-06023","لا يمكن تحديث تكوين طبقة تجانب تخطيط tile layer لقاعدة البيانات."},
     {"MAPVIEWER-06024","يجب تحديد إما عبارة <internal_map_source> أو عبارة <external_map_source>"},
     {"MAPVIEWER-06025","تعريف مستويات التقريب/الإبعاد مفقود."},
     {"MAPVIEWER-06026","تعريف نظام الإحداثيات مفقود."},
     {"MAPVIEWER-06027","كلاس موفق مصدر التخطيط خالٍ."},
     {"MAPVIEWER-06028","اسم الخاصية فارغ (خالٍ) وبالتالي تم تجاهله."},
     {"MAPVIEWER-06029","تعريف عرض/ارتفاع صورة التجانب غير صالح"},
     {"MAPVIEWER-06030","تعريف مستويات التقريب/الإبعاد خاطئ."},
     {"MAPVIEWER-06031","لا يمكن تحليل تعريف الإحداثيات لغوي\u064b\u0627."},
     {"MAPVIEWER-06032","لا يمكن أن يكون مصدر البيانات خالي\u064b\u0627."},
     {"MAPVIEWER-06033","لا يمكن أن يكون التخطيط الأساسي خالي\u064b\u0627 لمصدر تخطيط داخلي."},
     {"MAPVIEWER-06034","مصدر البيانات غير موجود."},
     {"MAPVIEWER-06035", "التخطيط الأساسي غير موجود."},
     {"MAPVIEWER-06036","MapTileServer غير جاهز. الرجاء المحاولة مرة أخرى في وقت لاحق."},
     {"MAPVIEWER-06037","يجب الدخول بحساب المسئول لكي تتمكن من إجراء هذه المهمة."},
     {"MAPVIEWER-06038","لا يمكن أن يكون تعريف كل من scale وtile_width وtile_height فارغ\u064b\u0627."},
     {"MAPVIEWER-06039", "لا تتوفر معلومات تحويل وحدة بيانات التخطيط. لا يمكن تكوين قواعد التداخل mesh."},
     {"MAPVIEWER-06040", "جارٍ إغلاق خادم تجانب التخطيط Map tile!"},
     {"MAPVIEWER-06041","مستوى التقريب/الإبعاد غير صالح."},
     {"MAPVIEWER-06042", "MapViewer غير جاهز."},
     {"MAPVIEWER-06043","لا يمكن الوصول إلى تكوين طبقة تجانب التخطيط Map tile في قاعدة البيانات."},
     {"MAPVIEWER-06044","لم يتم تحديد تجانب التخطيط Map tile بشكل صحيح في طلب التجانب."},
     {"MAPVIEWER-06045","لا يمكن تكوين الدليل. "},
     {"MAPVIEWER-06046","لا يمكن إدراج تكوين طبقة تجانب التخطيط Map tile في قاعدة البيانات."},
     {"MAPVIEWER-06047","لا يمكن العثور على طبقة تجانب التخطيط Map tile."},
     {"MAPVIEWER-06048", "لا يمكن تحميل ملف jar الخاص بالموفق في قاعدة البيانات."},
     {"MAPVIEWER-06049","علامة <map_tile_server_admin_request> غير موجودة في الطلب."},
     {"MAPVIEWER-06050","تعريف طبقة تجانب التخطيط Map tile غير موجود في الطلب. "},
     {"MAPVIEWER-06051","نوع الطلب غير معروف."},
     {"MAPVIEWER-06052","خطأ في تحليل طلب xml لغوي\u064b\u0627."},
     {"MAPVIEWER-06053","مستوى التقريب/الإبعاد أو التدرج غير محدد أو غير صالح."},
     {"MAPVIEWER-06054","تعريف موقع التجانب غير موجود في الطلب. يجب تحديد إما التعليمات البرمجية لتداخل التجانب أو إحداثيات موقع التجانب (tx,ty)."},
     {"MAPVIEWER-06055","تعريف موقع/حجم التخطيط غير موجود في الطلب. يجب تحديد إما مربع ربط التخطيط (bbox) أو مركز التخطيط (cx,cy) وحجم التخطيط بالعرض والارتفاع (width,height)."},
     {"MAPVIEWER-06056","تعريف مربع الربط غير صالح."},
     {"MAPVIEWER-06057","توجد طبقة تجانب تخطيط Map tile تحمل نفس الاسم بالفعل. "}
  };


}
