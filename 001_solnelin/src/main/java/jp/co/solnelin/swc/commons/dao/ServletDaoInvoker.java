/*
 * Servlet-side invoker that behaves as StandAloneDaoInvoker, optionally recording the user ID
 * returned by getUserId.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * Daoを実行するインボーカ（サーブレットアプリケーション用）
 */
public class ServletDaoInvoker extends StandAloneDaoInvoker {

	public ServletDaoInvoker(String dbName) {
		super(dbName);
	}

	public ServletDaoInvoker(String dbName, String userId) {
		super(dbName, userId);
	}
}
