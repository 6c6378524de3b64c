/*
 * Holds the settings for one result-list column of a popup as plain strings: its name, the
 * search-result keys it shows, heading, width, display order, style and mask. All fields start as
 * empty text, and the class only stores and returns them without checking.
 */
package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonColumnBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonColumnBean {

	/** カラム名 */
	private String name = "";
	/** 検索結果のキー（|区切り） */
	private String mapping = "";
	/** 見出し */
	private String label = "";
	/** 幅 */
	private String width = "";
	/** 表示順 */
	private String order = "";
	/** スタイル */
	private String style = "";
	/** マスク */
	private String mask = "";

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * The value may join several search-result keys with '|', as the field comment says; this
	 * class keeps it as one string and does no splitting.
	 */
	public final String getMapping() {
		return this.mapping;
	}

	public final void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getWidth() {
		return this.width;
	}

	public final void setWidth(String width) {
		this.width = width;
	}

	public final String getOrder() {
		return this.order;
	}

	public final void setOrder(String order) {
		this.order = order;
	}

	public final String getStyle() {
		return this.style;
	}

	public final void setStyle(String style) {
		this.style = style;
	}

	public final String getMask() {
		return this.mask;
	}

	public final void setMask(String mask) {
		this.mask = mask;
	}
}
