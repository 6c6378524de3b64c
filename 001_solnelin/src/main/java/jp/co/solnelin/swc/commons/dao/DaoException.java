/*
 * Checked exception for data access failures, carrying only a message.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * データアクセスの例外
 */
public class DaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public DaoException(String message) {
		super(message);
	}
}
