/*
 * Gives the shared library one Commons Logging logger named jp.co.solnelin.stc, reached through a
 * single eagerly created instance.
 */
package jp.co.solnelin.stc.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 共通ライブラリのログ
 */
public class StcLog {

	/**
	 * インスタンス
	 */
	private static StcLog instance = new StcLog();

	/**
	 * ログ
	 */
	private Log log = LogFactory.getLog("jp.co.solnelin.stc");

	/**
	 * インスタンスを取得します。
	 * @return インスタンス
	 */
	public static StcLog getInstance() {
		return instance;
	}

	/**
	 * ログを取得します。
	 * @return ログ
	 */
	public Log getLog() {
		return log;
	}
}
