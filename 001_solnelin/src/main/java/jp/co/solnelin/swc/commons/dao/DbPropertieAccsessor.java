/*
 * Reads database.properties from the settings folder each time the default database name is asked
 * for, with no caching, through one eagerly created instance.
 */
package jp.co.solnelin.swc.commons.dao;

import java.util.List;

import jp.co.solnelin.stc.util.properties.StcLibProperty;

/**
 * データベース設定ファイル database.properties を参照するクラス
 */
public class DbPropertieAccsessor {

	/**
	 * インスタンス
	 */
	private static DbPropertieAccsessor instance = new DbPropertieAccsessor();

	/**
	 * インスタンスを取得します。
	 * @return インスタンス
	 */
	public static DbPropertieAccsessor getInstance() {
		return instance;
	}

	/**
	 * デフォルトのデータベース名（設定ファイルの最上部の database_name）を取得します。
	 * @return データベース名
	 */
	public String getDefaultDatabaseName() {
		List ls;
		try {
			ls = DaoUtils.readFile(StcLibProperty.propertiesDir + "/database.properties");
		}
		catch (Exception e) {
			throw new RuntimeException("データベース設定ファイル読み込み時にエラーが発生しました。", e);
		}
		for (int i = 0; i < ls.size(); i++) {
			String line = ((String) ls.get(i)).trim();
			// Matches the first line whose key before the first comma is database_name ignoring
			// case, as CollectConnections does, and returns the trimmed text after that comma; '#'
			// lines never match.
			if (!line.startsWith("#") && line.indexOf(",") >= 0
					&& line.substring(0, line.indexOf(",")).trim().equalsIgnoreCase("database_name")) {
				return line.substring(line.indexOf(",") + 1).trim();
			}
		}
		throw new RuntimeException("データベース設定ファイルにdatabase_nameの設定が存在しません。");
	}
}
