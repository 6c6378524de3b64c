package jp.co.solnelin.mdware.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日付文字列（yyyyMMdd）の変換を行うクラス
 */
public class DateChanger {

	/**
	 * yyyyMMdd を日付にします。
	 * @param yyyyMMdd 日付文字列
	 * @return 日付
	 */
	public static Date stringToDate(String yyyyMMdd) {
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
		}
		catch (ParseException e) {
			throw new IllegalArgumentException("日付の形式が不正です。" + yyyyMMdd, e);
		}
	}

	/**
	 * yyyyMMdd をカレンダーにします。
	 * @param yyyyMMdd 日付文字列
	 * @return カレンダー
	 */
	public static Calendar getCalendar(String yyyyMMdd) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(stringToDate(yyyyMMdd));
		return cal;
	}

	/**
	 * 日付に加算した日付を yyyyMMdd で返します。
	 * @param yyyyMMdd 日付文字列
	 * @param field カレンダーのフィールド（Calendar.DATE など）
	 * @param amount 加算する量
	 * @return 加算後の日付文字列
	 */
	public static String add(String yyyyMMdd, int field, int amount) {
		Calendar cal = getCalendar(yyyyMMdd);
		cal.add(field, amount);
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}
}
