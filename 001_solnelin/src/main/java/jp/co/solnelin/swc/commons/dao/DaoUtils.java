package jp.co.solnelin.swc.commons.dao;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.solnelin.stc.util.properties.StcLibProperty;

/**
 * Dao用のユーティリティ
 */
public class DaoUtils {

	/**
	 * 設定ファイルを行のリストとして読み込みます。ファイルがなければ例外を投げます。
	 * @param path ファイルパス
	 * @return 行のリスト
	 */
	public static List readFile(String path) throws Exception {
		List ls = new ArrayList();
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path),
				StcLibProperty.propertyFilesEncoding));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				ls.add(line);
			}
		}
		finally {
			br.close();
		}
		return ls;
	}

	/**
	 * 文字列を置換します。
	 * @param s 対象文字列
	 * @param from 置換前
	 * @param to 置換後
	 * @return 置換後の文字列
	 */
	public static String replace(String s, String from, String to) {
		return s.replace(from, to);
	}

	/**
	 * 数値を指定桁数まで前0詰めします。modInt(7, 2) は "07" です。
	 * @param value 数値
	 * @param digits 桁数
	 * @return 前0詰めした文字列
	 */
	public static String modInt(int value, int digits) {
		StringBuffer b = new StringBuffer(String.valueOf(value));
		while (b.length() < digits) {
			b.insert(0, '0');
		}
		return b.toString();
	}

	/**
	 * 検索結果の全行を HashMap のリストにします。
	 * @param rs 検索結果
	 * @return 行のリスト
	 */
	public static List getListFromRs(ResultSet rs) throws SQLException {
		List ls = new ArrayList();
		while (rs.next()) {
			ls.add(getMapFromRs(rs));
		}
		return ls;
	}

	/**
	 * 検索結果の現在行を、カラムラベル → 文字列の HashMap にします。
	 * NULL は ""、日付と日時は yyyyMMddHHmmss です。
	 * @param rs 検索結果
	 * @return 行
	 */
	public static HashMap getMapFromRs(ResultSet rs) throws SQLException {
		HashMap mp = new HashMap();
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			int type = md.getColumnType(i);
			if (type == Types.DATE || type == Types.TIMESTAMP || type == Types.TIMESTAMP_WITH_TIMEZONE) {
				Timestamp ts = rs.getTimestamp(i);
				mp.put(md.getColumnLabel(i), ts == null ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(ts));
			}
			else {
				String value = rs.getString(i);
				mp.put(md.getColumnLabel(i), value == null ? "" : value);
			}
		}
		return mp;
	}
}
