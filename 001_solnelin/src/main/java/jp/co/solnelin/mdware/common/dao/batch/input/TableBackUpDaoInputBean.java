/*
 * Holds the input for creating a backup table: the source schema and table to copy and the schema
 * the copy goes to, each starting as empty text rather than null.
 */
package jp.co.solnelin.mdware.common.dao.batch.input;

/**
 * バックアップテーブル作成Daoの入力Bean
 */
public class TableBackUpDaoInputBean {

	/** 元のスキーマ名 */
	private String fromSchemaName = "";

	/** 元のテーブル名 */
	private String fromTableName = "";

	/** 作成先のスキーマ名 */
	private String toSchemaName = "";

	public String getFromSchemaName() {
		return fromSchemaName;
	}

	public void setFromSchemaName(String fromSchemaName) {
		this.fromSchemaName = fromSchemaName;
	}

	public String getFromTableName() {
		return fromTableName;
	}

	public void setFromTableName(String fromTableName) {
		this.fromTableName = fromTableName;
	}

	public String getToSchemaName() {
		return toSchemaName;
	}

	public void setToSchemaName(String toSchemaName) {
		this.toSchemaName = toSchemaName;
	}
}
