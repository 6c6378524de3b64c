/*
 * Holds one database's connection URL, user and password as read from database.properties; each
 * starts empty, so a missing line leaves an empty string rather than null.
 */
package jp.co.solnelin.stc.util.db;

/**
 * データベース１件分の接続設定
 */
public class DBInitialSettingBean {

	/** 接続URL */
	private String url = "";

	/** ユーザ */
	private String user = "";

	/** パスワード */
	private String pswd = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPswd() {
		return pswd;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}
}
