/*
 * Finds the settings folder once, when the class loads, and keeps it with the encoding used for
 * settings files in public static fields.
 */
package jp.co.solnelin.stc.util.properties;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * 共通ライブラリの設定値を保持するクラス
 *
 * 設定フォルダは、作業ディレクトリの propertie.location に書かれたパスです。
 * そのファイルがない場合（サーブレットアプリ）は、システムプロパティ stc.propertiesDir の値です。
 */
public class StcLibProperty {

	/**
	 * 設定ファイルの文字コード
	 */
	public static String propertyFilesEncoding = "UTF-8";

	/**
	 * 設定フォルダ
	 */
	public static String propertiesDir = getPropertiesDir();

	/**
	 * 設定フォルダを取得します。
	 * @return 設定フォルダ
	 */
	private static String getPropertiesDir() {
		File location = new File(System.getProperty("user.dir"), "propertie.location");
		if (location.isFile()) {
			try {
				Iterator it = Files.readAllLines(location.toPath()).iterator();
				while (it.hasNext()) {
					String line = ((String) it.next()).trim();
					// The first non-blank line of propertie.location is the folder; a file with
					// only blank lines falls back to the system property, which is null when
					// unset.
					if (line.length() > 0) {
						return line;
					}
				}
			}
			catch (Exception e) {
				throw new RuntimeException("propertie.location の読み込みに失敗しました。", e);
			}
		}
		return System.getProperty("stc.propertiesDir");
	}
}
