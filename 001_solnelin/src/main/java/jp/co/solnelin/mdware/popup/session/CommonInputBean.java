/*
 * Holds the settings for one input item of a popup panel, such as a text field or button: HTML
 * attributes like type, size and maxlength, display order, style, a read-only flag, the request
 * parameter or session bean path the value comes from, and a button script. All are strings
 * starting empty, except validatePool, a raw list of validation item beans that starts empty and
 * is handed over by reference through its getter and setter.
 */
package jp.co.solnelin.mdware.popup.session;

import java.util.ArrayList;
import java.util.List;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonInputBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonInputBean {

	/** 項目ID */
	private String id = "";
	/** input の type 属性 */
	private String type = "";
	/** size 属性 */
	private String size = "";
	/** maxlength 属性 */
	private String maxlength = "";
	/** 表示順 */
	private String order = "";
	/** 値を取るリクエストパラメータ名（ボタンは表示値） */
	private String value = "";
	/** スタイル */
	private String style = "";
	/** 読取専用 */
	private String readonly = "";
	/** 値を取るセッションBeanのパス */
	private String source = "";
	/** ボタンのスクリプト */
	private String script = "";
	/** バリデーション項目Bean */
	private List validatePool = new ArrayList();

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getType() {
		return this.type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getSize() {
		return this.size;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final String getMaxlength() {
		return this.maxlength;
	}

	public final void setMaxlength(String maxlength) {
		this.maxlength = maxlength;
	}

	public final String getOrder() {
		return this.order;
	}

	public final void setOrder(String order) {
		this.order = order;
	}

	/**
	 * For a button this is the text shown on it; for other inputs it names the request parameter
	 * whose value fills the field.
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

	public final String getReadonly() {
		return this.readonly;
	}

	public final void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public final String getSource() {
		return this.source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getScript() {
		return this.script;
	}

	public final void setScript(String script) {
		this.script = script;
	}

	/**
	 * Returns the live list, so items a caller adds go straight into this bean.
	 */
	public final List getValidatePool() {
		return this.validatePool;
	}

	public final void setValidatePool(List validatePool) {
		this.validatePool = validatePool;
	}
}
