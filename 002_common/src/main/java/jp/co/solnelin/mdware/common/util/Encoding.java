package jp.co.solnelin.mdware.common.util;

/*******************************************************************************
 * <p>
 * エンコードを返却します。<br>
 * <br>
 * 設計、実装時から決定しているエンコード定数をアクセスします。<br>
 * <br>
 * ひとまず、ベタ書き。<br>
 * </p>
 */
public class Encoding {

	/**
	 * エンコード定数。
	 */
	private static final String encoding = "windows-31j";

	/**
	 * エンコードを返却します。
	 *
	 *
	 * @return 処理結果
	 */
	public static String getEncoding() {
		// Every call returns the same fixed charset name.
		return encoding;
	}

}
