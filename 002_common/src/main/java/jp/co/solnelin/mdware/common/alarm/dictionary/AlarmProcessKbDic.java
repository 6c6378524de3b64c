/*
 * Typed constant for the alarm process category. The private constructor makes BATCH, code "1",
 * the only instance, and callers pass its getCode() string.
 */
package jp.co.solnelin.mdware.common.alarm.dictionary;

/**
 * アラーム処理区分辞書
 */
public class AlarmProcessKbDic {

	/** バッチ */
	public static final AlarmProcessKbDic BATCH = new AlarmProcessKbDic("1");

	private String code;

	private AlarmProcessKbDic(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}
}
