/*
 * Input for a table-log insert DAO: the class that logged, the level and the message. Every field
 * starts as "" rather than null, so an unset field still gives an empty string.
 */
package jp.co.solnelin.mdware.common.dao.input;

/**
 * テーブルログ追加Daoの入力Bean
 */
public class InsertTableLogDaoInputBean {

	/** 出力したクラス */
	private String fqcn = "";

	/** ログレベル */
	private String level = "";

	/** メッセージ */
	private String message = "";

	public String getFqcn() {
		return fqcn;
	}

	public void setFqcn(String fqcn) {
		this.fqcn = fqcn;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
