/*
 * Fixed set of portal alarm categories, each a constant built by the private constructor that
 * pairs a code string with a display name; PortalAlarm writes the NONE code into alarms whose
 * category is blank.
 */
package jp.co.solnelin.mdware.common.alarm.dictionary;

/**
 * ポータルアラーム区分辞書
 */
public class PortalAlarmKbDic {

	/** バイヤー向け */
	public static final PortalAlarmKbDic BUYERMUKE = new PortalAlarmKbDic("0",
			"バイヤー向け");

	/** 仕入先向け */
	public static final PortalAlarmKbDic SIIREMUKE = new PortalAlarmKbDic("1",
			"仕入先向け");

	/** 未指定 */
	public static final PortalAlarmKbDic NONE = new PortalAlarmKbDic("0",
			"未指定");

	private String code;

	private String name;

	private PortalAlarmKbDic(String code, String name) {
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
