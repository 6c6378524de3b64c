/*
 * Mutable state of a span element: shown by default, with empty style and text, each set through a
 * plain setter.
 */
package jp.co.solnelin.swc.commons.struts.ui;

/**
 * 画面の span 要素の状態
 */
public class Span {

	/** スタイル */
	private String style = "";

	/** 表示するか */
	private boolean exist = true;

	/** 文字列 */
	private String txt = "";

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
