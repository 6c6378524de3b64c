/*
 * Holds one radio-button group of a popup panel: its item ID, display order, style and a list of
 * the buttons in it, which starts empty.
 */
package jp.co.solnelin.mdware.popup.session;

import java.util.ArrayList;
import java.util.List;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonRadioBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonRadioBean {

	/** 項目ID */
	private String id = "";
	/** 表示順 */
	private String order = "";
	/** スタイル */
	private String style = "";
	/** ラジオボタンBean */
	private List buttonPool = new ArrayList();

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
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

	/**
	 * Returns the live list of button beans, so buttons added by the caller belong to this group
	 * directly.
	 */
	public final List getButtonPool() {
		return this.buttonPool;
	}

	public final void setButtonPool(List buttonPool) {
		this.buttonPool = buttonPool;
	}
}
