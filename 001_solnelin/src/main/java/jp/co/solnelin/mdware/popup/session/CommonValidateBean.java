package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonValidateBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonValidateBean {
	/** バリデーションチェックID */
	private String id    = "";
	/** チェックの条件 */
	private String value = "";
	/** エラーのメッセージ */
	private String alert = "";

	/**
	 * @return 戻り値 value を戻します。
	 */
	public final String getValue() {
		// For compareDate this is a request parameter name; for minLength and maxLength a digit
		// count.
		return this.value;
	}

	/**
	 * @param value
	 *            value を設定します。
	 */
	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return 戻り値 alert を戻します。
	 */
	public final String getAlert() {
		// On failure this text is appended to the forward URL as alert.
		return this.alert;
	}

	/**
	 * @param alert
	 *            alert を設定します。
	 */
	public final void setAlert(String alert) {
		this.alert = alert;
	}

	/**
	 * @return 戻り値 id を戻します。
	 */
	public final String getId() {
		// doPost matches "compareDate" case-sensitively, though validate ignores case.
		return this.id;
	}

	/**
	 * @param id
	 *            id を設定します。
	 */
	public final void setId(String id) {
		this.id = id;
	}
}
