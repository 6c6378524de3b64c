/*
 * Carries one row of input for a lookup of expired backup tables: a cut-off date plus the backup
 * schema and original table name, with both strings starting as empty text.
 */
package jp.co.solnelin.mdware.common.dao.batch.input;

import java.util.Date;

/**
 * 保存期間切れバックアップテーブル取得Daoの入力Bean（１行分）
 */
public class ExpirationTableListINputRowBean {

	/** 期限（この日以前に作られたバックアップを削除する） */
	private Date deadline;

	/** バックアップ先のスキーマ名 */
	private String schemaname = "";

	/** 元のテーブル名 */
	private String tablename = "";

	/**
	 * Returns null until setDeadline is called, since only the string fields have defaults.
	 */
	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public String getSchemaname() {
		return schemaname;
	}

	public void setSchemaname(String schemaname) {
		this.schemaname = schemaname;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
}
