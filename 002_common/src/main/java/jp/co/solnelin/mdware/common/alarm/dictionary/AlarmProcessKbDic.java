package jp.co.solnelin.mdware.common.alarm.dictionary;

/**
 * アラーム処理区分辞書
 */
public class AlarmProcessKbDic {

	/** バッチ */
	public static final AlarmProcessKbDic BATCH = new AlarmProcessKbDic("1", "バッチ");

	private String code;

	private String name;

	private AlarmProcessKbDic(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}
}
