package jp.co.solnelin.mdware.common.alarm.dictionary;

/**
 * アラーム削除フラグ辞書
 */
public class DtAlarmDelFgDic {

	/** 未削除 */
	public static final DtAlarmDelFgDic MISAKUJO = new DtAlarmDelFgDic("0", "未削除");

	/** 削除済み */
	public static final DtAlarmDelFgDic SAKUJOZUMI = new DtAlarmDelFgDic("1", "削除済み");

	private String code;

	private String name;

	private DtAlarmDelFgDic(String code, String name) {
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
