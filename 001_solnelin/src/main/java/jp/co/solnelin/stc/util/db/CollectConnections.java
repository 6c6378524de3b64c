/*
 * Loads database.properties from the settings folder on the first getInstance call and keeps each
 * database_name's url, user and password in a map. Lines are read in order, each database_name
 * line starting a fresh bean that the setting lines after it fill. getDBSetting throws a
 * RuntimeException for an unknown name.
 */
package jp.co.solnelin.stc.util.db;

import java.util.HashMap;
import java.util.List;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

/**
 * データベース設定ファイル database.properties の接続設定を保持するクラス
 *
 * 各行は「キー, 値」、# で始まる行はコメントです。
 * 「database_name, 名前」の行から次の database_name までが、そのデータベースの設定（url, user, pswd）です。
 */
public class CollectConnections {

	/**
	 * インスタンス
	 */
	private static CollectConnections instance = null;

	/**
	 * データベース名 → 接続設定
	 */
	private HashMap settings = new HashMap();

	/**
	 * コンストラクタ
	 */
	private CollectConnections() {
		List ls;
		try {
			ls = DaoUtils.readFile(StcLibProperty.propertiesDir + "/database.properties");
		}
		catch (Exception e) {
			throw new RuntimeException("データベース設定ファイル読み込み時にエラーが発生しました。", e);
		}
		DBInitialSettingBean bean = null;
		for (int i = 0; i < ls.size(); i++) {
			String line = ((String) ls.get(i)).trim();
			// Blank lines, # comments and comma-less lines are skipped; the key is lower-cased and
			// the value is everything after the first comma, so it may itself hold commas.
			if (line.length() == 0 || line.startsWith("#") || line.indexOf(",") < 0) {
				continue;
			}
			String key = line.substring(0, line.indexOf(",")).trim().toLowerCase();
			String value = line.substring(line.indexOf(",") + 1).trim();
			// A repeated name replaces the earlier bean in the map, and url, user or pswd lines
			// before any database_name are dropped because bean is still null.
			if (key.equals("database_name")) {
				bean = new DBInitialSettingBean();
				settings.put(value, bean);
			}
			else if (bean != null && key.equals("url")) {
				bean.setUrl(value);
			}
			else if (bean != null && key.equals("user")) {
				bean.setUser(value);
			}
			else if (bean != null && key.equals("pswd")) {
				bean.setPswd(value);
			}
		}
	}

	/**
	 * インスタンスを取得します。
	 * @return インスタンス
	 */
	public static synchronized CollectConnections getInstance() {
		if (instance == null) {
			instance = new CollectConnections();
		}
		return instance;
	}

	/**
	 * データベースの接続設定を取得します。
	 * @param dbName データベース名
	 * @return 接続設定
	 */
	public DBInitialSettingBean getDBSetting(String dbName) {
		if (!settings.containsKey(dbName)) {
			throw new RuntimeException("データベース設定ファイルに" + dbName + "の設定が存在しません。");
		}
		return (DBInitialSettingBean) settings.get(dbName);
	}
}
