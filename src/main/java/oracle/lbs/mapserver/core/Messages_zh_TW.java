/*
 * Supplies Traditional Chinese texts for the MAPVIEWER error codes as a Java resource bundle. The
 * standard ResourceBundle lookup loads this class for a zh_TW locale under the base name
 * oracle.lbs.mapserver.core.Messages. It then calls getContents to build a map from each code
 * string to its message text.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only the key/value array has to be supplied; ResourceBundle
 * handles key lookup and the fallback to parent bundles.
 */
public class Messages_zh_TW extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key, and then keeps its own lookup table
	 * built from the rows.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every caller sees the same
		// rows.
		return contents;
	}

	/**
	 * Each row holds two elements, the code key first and the message text second; a null key or
	 * text would make the bundle's load fail with a NullPointerException. Lookups are by exact key
	 * string, so a caller's code must match the spelling here, including the zero padding, as in
	 * "MAPVIEWER-00019".
	 */
	static final Object[][] contents = new Object[][]
        {
                { "MAPVIEWER-00001", "在要求中找不到 'xml_request' 參數." },
                { "MAPVIEWER-00002", "無法取得可用的 MapMaker. 伺服器忙碌中." },
                { "MAPVIEWER-00003", "產生地圖時發生 SQL 錯誤." },
                { "MAPVIEWER-00004", "無法新增預先定義的主題." },
                { "MAPVIEWER-00005", "壓縮原始影像資料時發生錯誤." },
                { "MAPVIEWER-00006", "未指定儲存地圖影像檔的位置." },
                { "MAPVIEWER-00007", "未產生地圖影像." },
                { "MAPVIEWER-00008", "無法新增本機主題." },
                { "MAPVIEWER-00009", "無法新增 JDBC 主題." },
                { "MAPVIEWER-00010", "載入 MapViewer 組態檔時發生錯誤." },
                { "MAPVIEWER-00011", "建立地圖資料來源時發生錯誤." },
                { "MAPVIEWER-00012", "將組態檔中的資料來源密碼混淆編碼時發生錯誤." },
                { "MAPVIEWER-00013", "組態檔中的純文字密碼前面必須加上 '!' (驚嘆號)." },
                { "MAPVIEWER-00014", "從影像 URL 新增 MARKER 樣式時發生錯誤." },
                { "MAPVIEWER-00015", "無法從指定的 URL 擷取影像." },
                { "MAPVIEWER-00016", "嘗試清除地圖的描述資料快取時發生錯誤." },
                { "MAPVIEWER-00017", "MapViewer 未就緒. 請稍後再試." },
                { "MAPVIEWER-00018", "剖析 XML 地圖要求時發生錯誤." },
                { "MAPVIEWER-00019", "指定的資料來源不存在." },
                { "MAPVIEWER-00020", "無效的一般用途或管理 XML 要求." },
                { "MAPVIEWER-00021", "XML 要求中未指定資料來源." },
                { "MAPVIEWER-00101", "XML 地圖要求: 發現無效的 'geoFeature' 元素." },
                { "MAPVIEWER-00102", "XML 地圖要求: 發現無效的 'box' 元素." },
                { "MAPVIEWER-00103", "XML 地圖要求: 'geoFeature' 元素必須定義幾何." },
                { "MAPVIEWER-00104", "XML 地圖要求: 發現無效的幾何定義." },
                { "MAPVIEWER-00105", "XML 地圖要求: 'geoFeature' 不支援郵寄地址." },
                { "MAPVIEWER-00106", "XML 地圖要求: 無效的 JDBC 主題定義." },
                { "MAPVIEWER-00107", "XML 地圖要求: 'center' 元素未包含 'geoFeature' 子元素." },
                { "MAPVIEWER-00108", "XML 地圖要求: 'center' 元素必須定義 'size' 或 'scale' 屬性." },
                { "MAPVIEWER-00109", "XML 地圖要求: 無效的地圖大小或比例值." },
                { "MAPVIEWER-00110", "XML 地圖要求: 無效的地圖高度/寬度." },
                { "MAPVIEWER-00111", "XML 地圖要求: 無效的主題 (最小/最大) 比例範圍." },
                { "MAPVIEWER-00112", "XML 地圖要求: 指定的 WMS 主題無效." },
                { "MAPVIEWER-00113", "權限被拒, 無法執行這項作業." },
                { "MAPVIEWER-00114", "無效的動態連結參數類型." },
                { "MAPVIEWER-00115", "list_predefined_themes: 找不到地圖影像分割圖層的基本圖." },
                { "MAPVIEWER-00116", "list_predefined_themes: 找不到地圖影像分割圖層." },
                { "MAPVIEWER-06000", "Oracle Maps 內部錯誤. 請參閱 MapViewer 日誌檔瞭解詳細資訊." },
                { "MAPVIEWER-06001", "FOI 寬度值不正確." },
                { "MAPVIEWER-06002", "FOI 高度值不正確." },
                { "MAPVIEWER-06003", "FOI ratX 值不正確." },
                { "MAPVIEWER-06004", "FOI ratY 值不正確." },
                { "MAPVIEWER-06005", "FOI 週框方塊值不正確." },
                { "MAPVIEWER-06006", "轉換 FOI 時發生錯誤. " },
                { "MAPVIEWER-06007", "轉換 FIG 時發生錯誤." },
                { "MAPVIEWER-06008", "轉換 POI 時發生錯誤." },
                { "MAPVIEWER-06009", "處理 FOI 要求時發生錯誤." },
                { "MAPVIEWER-06010", "無法從資料庫取得樣式功能資訊." },
                { "MAPVIEWER-06011", "不支援的 FOI 要求類型." },
                { "MAPVIEWER-06012", "不正確的 FOI 版本號碼." },
                { "MAPVIEWER-06013", "不正確的 FIG 'gtype' 號碼." },
                { "MAPVIEWER-06014", "找不到 FOI 樣式." },
                { "MAPVIEWER-06015", "週框 FOI 主題遺漏地圖快取名稱." },
                { "MAPVIEWER-06016", "指定的資料來源不支援 JDBC 主題式 FOI." },
                { "MAPVIEWER-06017", "建立影像分割管理工作: 找不到地圖影像分割圖層." },
                { "MAPVIEWER-06018", "無法讀取 USER_SDO_TILE_ADMIN_TASKS 檢視." },
                { "MAPVIEWER-06019", "無效的 SRS (空間參照系統). 可能是因為 SRID 無效, 或是沒有資料庫連線可用來擷取 SRS 資訊." },
                { "MAPVIEWER-06020", "無效的地圖影像分割圖層名稱. 地圖影像分割圖層名稱中不允許使用 \".\"" },
                { "MAPVIEWER-06021", "地圖影像分割圖層名稱為空值. 無法建立地圖影像分割圖層." },
                { "MAPVIEWER-06022", "無法載入地圖來源轉接器類別." },
                { "MAPVIEWER-06023", "無法更新資料庫地圖影像分割圖層組態." },
                { "MAPVIEWER-06024", "輸入 <internal_map_source> 子句, 或必須定義 <external_map_source> 子句" },
                { "MAPVIEWER-06025", "遺漏縮放層次定義." },
                { "MAPVIEWER-06026", "遺漏座標系統定義." },
                { "MAPVIEWER-06027", "地圖來源轉接器類別為空值." },
                { "MAPVIEWER-06028", "特性名稱空白 (空值), 已忽略." },
                { "MAPVIEWER-06029", "無效的影像分割影像寬度/高度定義" },
                { "MAPVIEWER-06030", "錯誤的縮放層次定義." },
                { "MAPVIEWER-06031", "無法剖析座標定義." },
                { "MAPVIEWER-06032", "資料來源不能為空值." },
                { "MAPVIEWER-06033", "內部地圖來源的基本圖不能為空值." },
                { "MAPVIEWER-06034", "資料來源不存在." },
                { "MAPVIEWER-06035", "基本圖不存在." },
                { "MAPVIEWER-06036", "MapTileServer 未就緒. 請稍後再試." },
                { "MAPVIEWER-06037", "必須以管理員的身分登入才能執行此作業." },
                { "MAPVIEWER-06038", "scale、tile_width、tile_height 定義不能全部空白." },
                { "MAPVIEWER-06039", "沒有地圖資料單位轉換資訊. 無法建立網格規則." },
                { "MAPVIEWER-06040", "正在關閉地圖影像分割伺服器!" },
                { "MAPVIEWER-06041", "無效的縮放層次." },
                { "MAPVIEWER-06042", "MapViewer 未就緒." },
                { "MAPVIEWER-06043", "無法存取資料庫中的地圖影像分割圖層組態." },
                { "MAPVIEWER-06044", "影像分割要求中指定的地圖影像分割不正確." },
                { "MAPVIEWER-06045", "無法建立目錄." },
                { "MAPVIEWER-06046", "無法將地圖影像分割圖層組態插入資料庫." },
                { "MAPVIEWER-06047", "找不到地圖影像分割圖層." },
                { "MAPVIEWER-06048", "無法將轉接器 jar 檔案載入資料庫." },
                { "MAPVIEWER-06049", "要求中遺漏 <map_tile_server_admin_request> 標記." },
                { "MAPVIEWER-06050", "要求中遺漏地圖影像分割圖層定義." },
                { "MAPVIEWER-06051", "不明的要求類型." },
                { "MAPVIEWER-06052", "剖析 xml 要求時發生錯誤." },
                { "MAPVIEWER-06053", "縮放層次或比例未指定或無效." },
                { "MAPVIEWER-06054", "要求中遺漏影像分割位置定義. 必須指定影像分割網格代碼或影像分割位置座標 (tx,ty)." },
                { "MAPVIEWER-06055", "要求中遺漏地圖位置/大小定義. 必須指定地圖週框方塊 (bbox), 地圖中心 (cx,cy) 以及地圖大小 (width,height)." },
                { "MAPVIEWER-06056", "無效的週框方塊定義." },
                { "MAPVIEWER-06057", "已經有相同名稱的地圖影像分割圖層. "}
        };
}
