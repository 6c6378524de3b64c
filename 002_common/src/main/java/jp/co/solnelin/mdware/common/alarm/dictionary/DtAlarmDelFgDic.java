/*
 * Typed constants for the alarm delete flag: "0" means not deleted and "1" means deleted. The
 * private constructor permits no other values, and DEL_FG columns hold these codes.
 */
package jp.co.solnelin.mdware.common.alarm.dictionary;

/**
 * アラーム削除フラグ辞書
 */
public class DtAlarmDelFgDic {

	/** 未削除 */
	public static final DtAlarmDelFgDic MISAKUJO = new DtAlarmDelFgDic("0");

	/** 削除済み */
	public static final DtAlarmDelFgDic SAKUJOZUMI = new DtAlarmDelFgDic("1");

	private String code;

	private DtAlarmDelFgDic(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}
}
