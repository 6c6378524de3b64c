package jp.co.solnelin.swc.commons.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Daoが使うデータベース接続
 *
 * 作ったステートメントは、インボーカが接続を閉じるときにまとめて閉じます。
 */
public class DataBaseEx {

	/**
	 * データベース名（database.properties の database_name）
	 */
	private String dbname;

	/**
	 * 接続
	 */
	private Connection con;

	/**
	 * 作ったステートメント
	 */
	private List statements = new ArrayList();

	/**
	 * コンストラクタ
	 * @param dbname データベース名
	 * @param con 接続
	 */
	DataBaseEx(String dbname, Connection con) {
		this.dbname = dbname;
		this.con = con;
	}

	/**
	 * パラメータ付きのSQLを準備します。
	 * @param sql SQL
	 * @return ステートメント
	 */
	public PreparedStatementEx prepareStatement(String sql) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		statements.add(ps);
		return new PreparedStatementEx(ps);
	}

	/**
	 * 検索SQLを実行します。
	 * @param sql SQL
	 * @return 検索結果
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		Statement st = con.createStatement();
		statements.add(st);
		return st.executeQuery(sql);
	}

	/**
	 * 更新SQLを実行します。
	 * @param sql SQL
	 * @return 更新件数
	 */
	public int executeUpdate(String sql) throws SQLException {
		Statement st = con.createStatement();
		statements.add(st);
		return st.executeUpdate(sql);
	}

	/**
	 * データベース製品名を取得します。
	 * @return データベース製品名
	 */
	public String getDatabaseProductName() {
		try {
			return con.getMetaData().getDatabaseProductName();
		}
		catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * コミットします。
	 */
	void commit() throws SQLException {
		con.commit();
	}

	/**
	 * ロールバックします。
	 */
	void rollback() throws SQLException {
		con.rollback();
	}

	/**
	 * ステートメントと接続を閉じます。
	 */
	void close() throws SQLException {
		for (int i = 0; i < statements.size(); i++) {
			((Statement) statements.get(i)).close();
		}
		con.close();
	}
}
