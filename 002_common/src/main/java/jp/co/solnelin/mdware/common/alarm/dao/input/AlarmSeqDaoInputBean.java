/*
 * Input for the alarm sequence DAO, carrying the numbering key ID and the user ID, both starting
 * null.
 */
package jp.co.solnelin.mdware.common.alarm.dao.input;

/**
 * ＤＴ－アラームＦ_アラームシーケンス用のInputBeanクラス
 */
public class AlarmSeqDaoInputBean {

	/** 採番キーID */
	private String keyId;

	/** ユーザID */
	private String userId;

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
