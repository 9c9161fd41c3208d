/*
 * Supplies Japanese text for MapViewer error codes as a Java resource bundle. The class extends
 * ListResourceBundle, so the standard ResourceBundle lookup selects it by its _ja suffix when a
 * bundle with base name Messages in this package is requested for a Japanese locale. Callers then
 * fetch a message by passing a code such as MAPVIEWER-00019 to getString. The only state is the
 * static key and message table, which the inherited lookup reads through getContents on first use.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively, which works because it is public and
 * has the implicit public no-argument constructor. Keys absent from this table are looked up in
 * the parent bundle, if one is set; if none has the key, getString throws
 * MissingResourceException.
 */
public class Messages_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first key lookup and copies every pair into its own
     * internal map, so later lookups do not call it again. A null key or null message in the table
     * makes that copying step throw NullPointerException.
     */
    @Override
    public Object[][] getContents()
    {
      // Returns the shared static array itself, not a copy, so every instance of this bundle
      // serves the same table.
      return contents;
    }

    /**
     * Each row is a two-element pair of a String key and its message. Keys are the MAPVIEWER-
     * prefix plus a five-digit code. Rows 00001 to 00021 cover general request and configuration
     * errors, 00101 to 00116 cover XML map request and theme listing errors, and 06000 to 06057
     * cover FOI and map tile errors. The lookup map holds one message per key, so a repeated key
     * would leave only one of its messages reachable. Messages are returned exactly as written,
     * including any trailing space. For example, getString with MAPVIEWER-06047 returns the
     * message saying the map tile layer was not found.
     */
    static final Object[][] contents = {
        {"MAPVIEWER-00001", "'xml_request'パラメータがリクエストで見つかりません。"},
        {"MAPVIEWER-00002", "無償のMapMakerを取得できませんでした。サーバーは動作中ですか。"},
        {"MAPVIEWER-00003", "mapを生成中にSQLエラーが発生しました。"},
        {"MAPVIEWER-00004", "定義済のテーマを追加できません。"},
        {"MAPVIEWER-00005", "画像データを圧縮中にエラーが発生しました。"},
        {"MAPVIEWER-00006", "map画像ファイルを保存する場所が指定されていません。"},
        {"MAPVIEWER-00007", "map画像は生成されませんでした。"},
        {"MAPVIEWER-00008", "ローカル・テーマを追加できません。"},
        {"MAPVIEWER-00009", "JDBCテーマを追加できません。"},
        {"MAPVIEWER-00010", "MapViewerコンフィギュレーション・ファイルをロード中にエラーが発生しました。"},
        {"MAPVIEWER-00011", "mapデータソースを作成中にエラーが発生しました。"},
        {"MAPVIEWER-00012", "コンフィグ・ファイルでデータソース・パスワードを不明瞭化中にエラーが発生しました。"},
        {"MAPVIEWER-00013", "コンフィグ・ファイルのクリアテキスト・パスワードは、'!' (感嘆符)で始まる必要があります。"},
        {"MAPVIEWER-00014", "イメージURLからマーカー・スタイルを追加中にエラーが発生しました。"},
        {"MAPVIEWER-00015", "指定したURLから画像をフェッチできません"},
        {"MAPVIEWER-00016", "マッピング・メタデータ・キャッシュをクリア中にエラーが発生しました。"},
        {"MAPVIEWER-00017", "MapViewerが利用できません。しばらくしてから再試行してください。"},
        {"MAPVIEWER-00018", "XML mapリクエストを解析中にエラーが発生しました。"},
        {"MAPVIEWER-00019", "指定したデータソースが存在しません。"},
        {"MAPVIEWER-00020", "無効な汎用またはadmin XMLリクエストです。"},
        {"MAPVIEWER-00021", "XMLリクエストにデータソースが指定されていません。"},
        {"MAPVIEWER-00101", "XML mapリクエスト: 無効な'geoFeature'エレメントが見つかりました。"},
        {"MAPVIEWER-00102", "XML mapリクエスト: 無効な'box'エレメントが見つかりました。"},
        {"MAPVIEWER-00103", "XML mapリクエスト: 'geoFeature'エレメントにジオメトリを定義する必要があります。"},
        {"MAPVIEWER-00104", "XML mapリクエスト: 無効なジオメトリの定義が見つかりました。"},
        {"MAPVIEWER-00105", "XML mapリクエスト: 'geoFeature'では住所をサポートしていません。"},
        {"MAPVIEWER-00106", "XML mapリクエスト: 無効なJDBCテーマの定義です。"},
        {"MAPVIEWER-00107", "XML mapリクエスト: 'center'エレメントには'geoFeature'サブエレメントが含まれていません。"},
        {"MAPVIEWER-00108", "XML mapリクエスト: 'center'エレメントでは'size'または'scale'属性を定義する必要があります。"},
        {"MAPVIEWER-00109", "XML mapリクエスト: 無効なmap sizeまたはscale値です。"},
        {"MAPVIEWER-00110", "XML mapリクエスト: 無効なmap height/widthです。"},
        {"MAPVIEWER-00111", "XML mapリクエスト: 無効なテーマ(min/max) scale範囲です。"},
        {"MAPVIEWER-00112", "XML mapリクエスト: 無効なWMSテーマが指定されました。"},
        {"MAPVIEWER-00113", "この操作への権限がありません。"},
        {"MAPVIEWER-00114", "動的バインディング・パラメータの無効なタイプです。"},
        {"MAPVIEWER-00115", "list_predefined_themes: マップ・タイル・レイヤーのベース・マップが見つかりません。"},
        {"MAPVIEWER-00116", "list_predefined_themes: マップ・タイル・レイヤーが見つかりません。"},

        {"MAPVIEWER-06000", "Oracle Mapsの内部エラーです。詳細はMapViewerログ・ファイルを参照してください。"},
        {"MAPVIEWER-06001", "FOI width値が間違っています。"},
        {"MAPVIEWER-06002", "FOI height値が間違っています。"},
        {"MAPVIEWER-06003", "FOI ratX値が間違っています。"},
        {"MAPVIEWER-06004", "FOI ratY値が間違っています。"},
        {"MAPVIEWER-06005", "FOI bounding box値が間違っています。"},
        {"MAPVIEWER-06006", "FOIを描画中にエラーが発生しました。 "},
        {"MAPVIEWER-06007", "FIGを描画中にエラーが発生しました。"},
        {"MAPVIEWER-06008", "POIを描画中にエラーが発生しました。"},
        {"MAPVIEWER-06009", "FOIリクエストを処理中にエラーが発生しました。"},
        {"MAPVIEWER-06010", "データベースからスタイル機能情報を取得できません。"},
        {"MAPVIEWER-06011", "サポートされていないFOI requestタイプです。"},
        {"MAPVIEWER-06012", "FOI version番号が不適切です。"},
        {"MAPVIEWER-06013", "FIG 'gtype'番号が不適切です。"},
        {"MAPVIEWER-06014", "FOIスタイルが見つかりません。"},
        {"MAPVIEWER-06015", "bounding FOI themeにMap cache名がありません。"},
        {"MAPVIEWER-06016", "指定されたデータソースではJDBCテーマ・ベースのFOIのサポートが無効になっています。"},
        {"MAPVIEWER-06017", "タイルの作成管理タスク: マップ・タイル・レイヤーが見つかりません。"},
        {"MAPVIEWER-06018", "ビューUSER_SDO_TILE_ADMIN_TASKSから読み取れません。"},
        {"MAPVIEWER-06019", "無効なSRS(空間参照システム)です。無効なSRID、またはSRS情報を取得するためのデータベース接続を使用できないことが原因である可能性があります"},
        {"MAPVIEWER-06020", "無効なマップ・タイル・レイヤー名です。\".\"はマップ・タイル・レイヤーでは許可されていません。"},
        {"MAPVIEWER-06021", "マップ・タイル・レイヤー名がnullです。マップ・タイル・レイヤーを作成できません。"},
        {"MAPVIEWER-06022", "マップ・ソース・アダプタ・クラスをロードできません。"},
        {"MAPVIEWER-06023", "データベース・マップ・タイル・レイヤー・コンフィギュレーションを更新できません。"},
        {"MAPVIEWER-06024", "<internal_map_source>句または<external_map_source>句のいずれかを定義する必要があります"},
        {"MAPVIEWER-06025", "ズーム・レベル定義がありません。"},
        {"MAPVIEWER-06026", "座標系定義がありません。"},
        {"MAPVIEWER-06027", "マップ・ソース・アダプタ・クラスがnullです。"},
        {"MAPVIEWER-06028", "プロパティ名が空(null)であるため無視されます。"},
        {"MAPVIEWER-06029", "無効なタイル・イメージの幅/高さ定義"},
        {"MAPVIEWER-06030", "不正なズーム・レベル定義です。"},
        {"MAPVIEWER-06031", "座標定義を解析できません。"},
        {"MAPVIEWER-06032", "データソースはnullにできません。"},
        {"MAPVIEWER-06033", "内部マップ・ソースのベース・マップはnullにできません。"},
        {"MAPVIEWER-06034", "データソースが存在しません。"},
        {"MAPVIEWER-06035", "ベース・マップが存在しません。"},
        {"MAPVIEWER-06036", "MapTileServerを利用できません。しばらくしてから再試行してください。"},
        {"MAPVIEWER-06037", "このタスクを実行するには管理者としてログインする必要があります。"},
        {"MAPVIEWER-06038", "すべてのscale、tile_width、tile_height定義を空にすることはできません。"},
        {"MAPVIEWER-06039", "マップ・データ単位換算情報を利用できません。メッシュ・ルールを作成できません。"},
        {"MAPVIEWER-06040", "マップ・タイル・サーバーが停止中です。"},
        {"MAPVIEWER-06041", "ズーム・レベルが無効です。"},
        {"MAPVIEWER-06042", "MapViewerを利用できません。"},
        {"MAPVIEWER-06043", "データベース内のマップ・タイル・レイヤー・コンフィギュレーションにアクセスできません。"},
        {"MAPVIEWER-06044", "タイル・リクエストでマップ・タイルが正しく指定されていません。"},
        {"MAPVIEWER-06045", "ディレクトリを作成できません。 "},
        {"MAPVIEWER-06046", "データベースにマップ・タイル・レイヤー・コンフィギュレーションを挿入できません。"},
        {"MAPVIEWER-06047", "マップ・タイル・レイヤーが見つかりません。"},
        {"MAPVIEWER-06048", "アダプタjarファイルをデータベースにロードできません。"},
        {"MAPVIEWER-06049", "リクエストに<map_tile_server_admin_request>タグがありません。"},
        {"MAPVIEWER-06050", "リクエストにマップ・タイル・レイヤー定義がありません。 "},
        {"MAPVIEWER-06051", "不明なリクエスト・タイプです。"},
        {"MAPVIEWER-06052", "xmlリクエストの解析中にエラーが発生しました。"},
        {"MAPVIEWER-06053", "ズーム・レベルまたはスケールが指定されていないか無効です。"},
        {"MAPVIEWER-06054", "リクエストにタイルの場所定義がありません。タイル・メッシュ・コードまたはタイルの場所の座標(tx,ty)のいずれかを指定する必要があります。"},
        {"MAPVIEWER-06055", "リクエストにマップの場所/サイズ定義がありません。マップ・バウンディング・ボックス(bbox)またはマップ・センター(cx,cy)とマップ・サイズ(width,height)のいずれかを指定する必要があります。"},
        {"MAPVIEWER-06056", "無効なバウンディング・ボックス定義です。"},
        {"MAPVIEWER-06057", "同じ名前のマップ・タイル・レイヤーがすでに存在します。 "},
    };
}
