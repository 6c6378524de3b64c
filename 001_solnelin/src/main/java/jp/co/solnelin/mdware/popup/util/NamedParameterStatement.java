/*
 * Turns SQL with :name placeholders into a prepared statement with ? markers and sets values by
 * name. The constructor scans the text once, records each name's 1-based positions in indexMap and
 * prepares the rewritten SQL through the invoker's current database, so an invoker with an open
 * database is needed. setString then fills every position of a name before executeQuery runs it.
 */
package jp.co.solnelin.mdware.popup.util;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * 名前付きパラメータ（:name）を持つSQLのステートメント
 *
 * :name を ? に置き換えて準備し、値は名前で設定します。引用符の中の : は置き換えません。
 */
public class NamedParameterStatement {

	/**
	 * ステートメント
	 */
	private PreparedStatementEx statement;

	/**
	 * パラメータ名 → 位置（Integer）のリスト
	 */
	private Map indexMap = new HashMap();

	/**
	 * コンストラクタ
	 * @param invoker Daoインボーカ
	 * @param query 名前付きパラメータを持つSQL
	 */
	public NamedParameterStatement(DaoInvokerIf invoker, String query) throws Exception {
		StringBuffer parsed = new StringBuffer();
		boolean inQuote = false;
		int index = 1;
		for (int i = 0; i < query.length(); i++) {
			char c = query.charAt(i);
			// A quote toggles the flag, so a colon inside a literal like ':x' stays as text.
			if (c == '\'') {
				inQuote = !inQuote;
			}
			else if (!inQuote && c == ':' && i + 1 < query.length()
					&& Character.isJavaIdentifierStart(query.charAt(i + 1))) {
				int j = i + 2;
				while (j < query.length() && Character.isJavaIdentifierPart(query.charAt(j))) {
					j++;
				}
				String name = query.substring(i + 1, j);
				if (!indexMap.containsKey(name)) {
					indexMap.put(name, new ArrayList());
				}
				((List) indexMap.get(name)).add(new Integer(index++));
				// Example: "A = :id OR B = :id" becomes "A = ? OR B = ?" with id mapped to
				// positions 1 and 2; i jumps to the name's last character so the loop's i++
				// resumes right after it.
				c = '?';
				i = j - 1;
			}
			parsed.append(c);
		}
		statement = invoker.getDataBase().prepareStatement(parsed.toString());
	}

	/**
	 * 名前付きパラメータに値を設定します。SQLにない名前は無視します。
	 * @param name パラメータ名
	 * @param value 値
	 */
	public void setString(String name, String value) throws Exception {
		List indexes = (List) indexMap.get(name);
		for (int i = 0; indexes != null && i < indexes.size(); i++) {
			statement.setString(((Integer) indexes.get(i)).intValue(), value);
		}
	}

	/**
	 * 検索を実行します。
	 * @return 検索結果
	 */
	public ResultSet executeQuery() throws Exception {
		return statement.executeQuery();
	}
}
