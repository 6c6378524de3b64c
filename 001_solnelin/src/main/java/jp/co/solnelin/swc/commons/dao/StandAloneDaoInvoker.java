/*
 * Opens a JDBC connection per outermost InvokeDao call from the settings in CollectConnections,
 * runs the DAO with auto-commit off, then commits or rolls back and closes. The db field is the
 * shared state: while set, nested calls reuse it, and getDataBase returns null outside a call.
 */
package jp.co.solnelin.swc.commons.dao;

import java.sql.Connection;
import java.sql.DriverManager;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.db.CollectConnections;
import jp.co.solnelin.stc.util.db.DBInitialSettingBean;

/**
 * Daoを実行するインボーカ（単体アプリケーション用）
 *
 * データベース設定から接続を開き、Daoを実行してコミットします。失敗すればロールバックして例外を投げます。
 * Daoの中から呼ばれた InvokeDao は同じ接続で実行し、コミットと切断は一番外側の呼び出しが行います。
 */
public class StandAloneDaoInvoker implements DaoInvokerIf {

	/**
	 * データベース名
	 */
	private String dbName;

	/**
	 * ユーザID
	 */
	private String userId = "";

	/**
	 * 実行中のデータベース
	 */
	private DataBaseEx db = null;

	/**
	 * コンストラクタ
	 * @param dbName データベース名
	 */
	public StandAloneDaoInvoker(String dbName) {
		this.dbName = dbName;
	}

	/**
	 * コンストラクタ
	 * @param dbName データベース名
	 * @param userId ユーザID
	 */
	public StandAloneDaoInvoker(String dbName, String userId) {
		this.dbName = dbName;
		this.userId = userId;
	}

	/**
	 * @see jp.co.solnelin.swc.commons.dao.DaoInvokerIf#InvokeDao(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public void InvokeDao(DaoIf dao) throws Exception {
		// A non-null db means a call is already running on this object, so the DAO joins that
		// transaction; its exception propagates to the outer call, which rolls everything back.
		if (db != null) {
			dao.executeDataAccess(this);
			return;
		}
		DBInitialSettingBean setting = CollectConnections.getInstance().getDBSetting(dbName);
		Connection con = DriverManager.getConnection(setting.getUrl(), setting.getUser(), setting.getPswd());
		con.setAutoCommit(false);
		db = new DataBaseEx(dbName, con);
		try {
			dao.executeDataAccess(this);
			db.commit();
		}
		catch (Exception e) {
			db.rollback();
			throw e;
		}
		finally {
			db.close();
			// Cleared even after a failure so the next call opens a fresh connection.
			db = null;
		}
	}

	public DataBaseEx getDataBase() {
		return db;
	}

	public String getUserId() {
		return userId;
	}

	public void infoLog(String msg) {
		StcLog.getInstance().getLog().info(msg);
	}

	public void warnLog(String msg) {
		StcLog.getInstance().getLog().warn(msg);
	}
}
