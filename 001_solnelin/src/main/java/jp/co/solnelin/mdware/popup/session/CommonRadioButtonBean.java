/*
 * Holds one button of a radio group: the label shown, display order, its value and an
 * initial-selection flag, each a string starting empty.
 */
package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonRadioButtonBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonRadioButtonBean {

	/** ラベル */
	private String label = "";
	/** 表示順 */
	private String order = "";
	/** 値 */
	private String value = "";
	/** 初期選択 */
	private String checked = "";

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setOrder(String order) {
		this.order = order;
	}

	public final String getValue() {
		return this.value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * The flag is kept as text; the bean does not check or convert it.
	 */
	public final String getChecked() {
		return this.checked;
	}

	public final void setChecked(String checked) {
		this.checked = checked;
	}
}
