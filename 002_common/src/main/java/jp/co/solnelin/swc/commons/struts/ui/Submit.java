/*
 * Mutable state of a button, shown and enabled by default; unlike Link it has no text.
 */
package jp.co.solnelin.swc.commons.struts.ui;

/**
 * 画面のボタンの状態
 */
public class Submit {

	/** 表示するか */
	private boolean exist = true;

	/** 押せるか */
	private boolean enable = true;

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
}
