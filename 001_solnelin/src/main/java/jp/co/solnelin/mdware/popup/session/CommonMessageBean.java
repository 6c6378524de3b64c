/*
 * Holds one fixed message line for a popup panel: an item ID, display order, the text to show and
 * its style, each a string starting empty.
 */
package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonMessageBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonMessageBean {

	/** 項目ID */
	private String id = "";
	/** 表示順 */
	private String order = "";
	/** 表示文字列 */
	private String value = "";
	/** スタイル */
	private String style = "";

	public final void setId(String id) {
		this.id = id;
	}

	public final String getOrder() {
		return this.order;
	}

	public final void setOrder(String order) {
		this.order = order;
	}

	/**
	 * This is the text itself that is shown, not a key or parameter name as with an input item's
	 * value.
	 */
	public final String getValue() {
		return this.value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final String getStyle() {
		return this.style;
	}

	public final void setStyle(String style) {
		this.style = style;
	}
}
