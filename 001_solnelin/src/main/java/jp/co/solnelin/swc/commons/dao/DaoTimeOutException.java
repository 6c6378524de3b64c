/*
 * Marks a data access timeout, catchable as a DaoException, carrying only a message.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * データアクセスのタイムアウト例外
 */
public class DaoTimeOutException extends DaoException {

	private static final long serialVersionUID = 1L;

	public DaoTimeOutException(String message) {
		super(message);
	}
}
