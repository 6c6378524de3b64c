/*
 * Holds a user's session data, here only a department code that starts as empty text.
 */
package jp.co.solnelin.mdware.common.etc;

/**
 * ユーザのセッション情報Bean
 */
public class UserSessionBean {

	/** 部門コード */
	private String bumonCd = "";

	public String getBumonCd() {
		return bumonCd;
	}

	public void setBumonCd(String bumonCd) {
		this.bumonCd = bumonCd;
	}
}
