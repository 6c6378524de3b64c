/*
 * Plain mutable holder for a table name plus separate directory and file-name pairs for the data,
 * format, log and backup files. Nothing here validates values or builds paths.
 */
package jp.co.solnelin.mdware.common.dao.input;

public class DataImportDaoInputBean {
	
	/* テーブル名 */
	private String tableName;
	
	/**
	 * Each file is kept as a directory and a bare name; nothing here joins them, so a caller must
	 * combine the two into a full path.
	 */
	private String dataFileDirPath;
	private String dataFileName;
	
	/**
	 * Same directory/name split, for the format definition file.
	 */
	private String formatFileDirPath;
	private String formatFileName;
	
	/**
	 * Same split for the log file; unset fields stay null.
	 */
	private String logFileDirPath;
	private String logFileName;
	
	/**
	 * Same split for the backup file.
	 */
	private String backupFileDirPath;
	private String backupFileName;


	/**
	 * Accessors store and return the given references as they are, with no null or empty-string
	 * checks.
	 */
	public String getBackupFileDirPath() {
		return backupFileDirPath;
	}

	public String getBackupFileName() {
		return backupFileName;
	}

	public String getDataFileDirPath() {
		return dataFileDirPath;
	}

	public String getDataFileName() {
		return dataFileName;
	}

	public String getFormatFileDirPath() {
		return formatFileDirPath;
	}

	public String getFormatFileName() {
		return formatFileName;
	}

	public String getLogFileDirPath() {
		return logFileDirPath;
	}

	public String getLogFileName() {
		return logFileName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setBackupFileDirPath(String backupFileDirPath) {
		this.backupFileDirPath = backupFileDirPath;
	}

	public void setBackupFileName(String backupFileName) {
		this.backupFileName = backupFileName;
	}

	public void setDataFileDirPath(String dataFileDirPath) {
		this.dataFileDirPath = dataFileDirPath;
	}

	public void setDataFileName(String dataFileName) {
		this.dataFileName = dataFileName;
	}

	public void setFormatFileDirPath(String formatFileDirPath) {
		this.formatFileDirPath = formatFileDirPath;
	}

	public void setFormatFileName(String formatFileName) {
		this.formatFileName = formatFileName;
	}

	public void setLogFileDirPath(String logFileDirPath) {
		this.logFileDirPath = logFileDirPath;
	}

	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
