package jp.co.solnelin.mdware.common.bean;

import jp.co.solnelin.mdware.sso.common.FoundationUserBean;

/**
 * ユーザ情報保持用のBEANクラス
 */
public class MdwUserBean extends FoundationUserBean {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/** システム区分 */
	private String systemKb = "";
	
	/** ユーザのロケール */
	private String userLocal = "";

	/**
	 * @return systemKb
	 */
	public String getSystemKb() {
		// Both fields start as empty strings rather than null, so the getters return "" until a
		// setter is called.
		return systemKb;
	}

	/**
	 * @param systemKb セットする systemKb
	 */
	public void setSystemKb(String systemKb) {
		this.systemKb = systemKb;
	}

	/**
	 * @return userLocal
	 */
	public String getUserLocal() {
		return userLocal;
	}

	/**
	 * @param userLocal セットする userLocal
	 */
	public void setUserLocal(String userLocal) {
		this.userLocal = userLocal;
	}
}
