/*
 * Mutable display state of a link: shown, clickable and with empty text by default. The form
 * converter creates a default Link for a pressed link parameter.
 */
package jp.co.solnelin.swc.commons.struts.ui;

/**
 * 画面のリンクの状態
 */
public class Link {

	/** 表示するか */
	private boolean exist = true;

	/** 押せるか */
	private boolean enable = true;

	/** 文字列 */
	private String txt = "";

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
