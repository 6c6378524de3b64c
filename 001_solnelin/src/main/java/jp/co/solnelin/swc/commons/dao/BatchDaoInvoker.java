/*
 * Batch-side invoker that runs DAOs exactly as StandAloneDaoInvoker does, with an empty user ID.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * Daoを実行するインボーカ（バッチ用）
 */
public class BatchDaoInvoker extends StandAloneDaoInvoker {

	public BatchDaoInvoker(String dbName) {
		super(dbName);
	}
}
