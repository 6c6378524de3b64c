/*
 * Wraps a JDBC PreparedStatement so DAOs can set string, long and decimal parameters and run it;
 * the constructor is package-private, and DataBaseEx.prepareStatement builds one after recording
 * the statement for closing with the connection.
 */
package jp.co.solnelin.swc.commons.dao;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Daoが使うパラメータ付きステートメント
 */
public class PreparedStatementEx {

	/**
	 * ステートメント
	 */
	private PreparedStatement ps;

	PreparedStatementEx(PreparedStatement ps) {
		this.ps = ps;
	}

	public void setString(int index, String value) throws SQLException {
		ps.setString(index, value);
	}

	public void setLong(int index, long value) throws SQLException {
		ps.setLong(index, value);
	}

	public void setBigDecimal(int index, BigDecimal value) throws SQLException {
		ps.setBigDecimal(index, value);
	}

	public ResultSet executeQuery() throws SQLException {
		return ps.executeQuery();
	}

	public int executeUpdate() throws SQLException {
		return ps.executeUpdate();
	}
}
