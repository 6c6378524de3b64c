/*
 * Gives tests direct JDBC access to the default database named in the settings. create rebuilds it
 * from ../sql/schema.sql once per loaded class. execute and query call create first, so whichever
 * test touches the database first triggers the rebuild. Each call opens and closes its own
 * connection.
 */
package jp.co.solnelin.swc.commons.dao;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import jp.co.solnelin.stc.util.db.CollectConnections;
import jp.co.solnelin.stc.util.db.DBInitialSettingBean;

/**
 * テスト用：見本設定のデフォルトデータベース（Oracle の代替品）を操作する
 */
public class StandInDb {

	/**
	 * Guarded by the synchronized create, so concurrent first calls rebuild the database only
	 * once.
	 */
	private static boolean created = false;

	private static Connection connect() throws Exception {
		DBInitialSettingBean s = CollectConnections.getInstance()
				.getDBSetting(DbPropertieAccsessor.getInstance().getDefaultDatabaseName());
		return DriverManager.getConnection(s.getUrl(), s.getUser(), s.getPswd());
	}

	/**
	 * 最初の呼び出しで、データベースを空にしてスキーマから作り直します。
	 */
	public static synchronized void create() throws Exception {
		if (created) {
			return;
		}
		Connection con = connect();
		try {
			// Removes every existing object, so the schema replay starts from an empty database.
			con.createStatement().execute("DROP ALL OBJECTS");
			String schema = new String(Files.readAllBytes(Paths.get("../sql/schema.sql")), "UTF-8");
			// Line comments are removed first, and each ;-separated piece runs as one statement;
			// blank pieces, such as the text after the last ;, are skipped.
			String[] sqls = schema.replaceAll("--.*", "").split(";");
			for (int i = 0; i < sqls.length; i++) {
				if (sqls[i].trim().length() > 0) {
					con.createStatement().execute(sqls[i]);
				}
			}
		}
		finally {
			con.close();
		}
		// Set only after a full rebuild, so a failed rebuild is tried again on the next call.
		created = true;
	}

	/**
	 * SQLを順に実行します。
	 */
	public static void execute(String... sqls) throws Exception {
		create();
		Connection con = connect();
		try {
			// Statements run in the order given on one Statement, and the first failure stops the
			// rest.
			Statement st = con.createStatement();
			for (int i = 0; i < sqls.length; i++) {
				st.execute(sqls[i]);
			}
		}
		finally {
			con.close();
		}
	}

	/**
	 * 検索結果を DaoUtils の行のリストで返します。
	 */
	public static List query(String sql) throws Exception {
		create();
		Connection con = connect();
		try {
			// DaoUtils converts the rows, so tests see the same string values as the application.
			return DaoUtils.getListFromRs(con.createStatement().executeQuery(sql));
		}
		finally {
			con.close();
		}
	}
}
