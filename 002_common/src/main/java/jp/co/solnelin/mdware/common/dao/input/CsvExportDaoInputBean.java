/*
 * Plain mutable holder pairing an SQL statement with an export file path; neither value is
 * checked, and both stay null until set.
 */
package jp.co.solnelin.mdware.common.dao.input;

public class CsvExportDaoInputBean {

	/** CSV　Export SQL文 */
	private String sqlStatement;
	
	/** CSV　Export File Path */
	private String exportFilePath;
	
	/**
	 * Only calls Object's constructor, so no field gets a default.
	 */
	public CsvExportDaoInputBean() {
		super();
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public String getExportFilePath() {
		return exportFilePath;
	}

	public void setSqlStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	public void setExportFilePath(String exportFilePath) {
		this.exportFilePath = exportFilePath;
	}
}
