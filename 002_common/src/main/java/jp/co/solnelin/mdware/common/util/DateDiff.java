package jp.co.solnelin.mdware.common.util;

import java.util.Date;

/*******************************************************************************
 * <p>
 * 引数で設定された２つの日付の差分を求めて返却します。<br>
 * </p>
 */
public class DateDiff {
	/**
	 * ２つの日付の差分を求めて返却します。
	 * 
	 * 
	 * @param from
	 *            開始日付
	 * @param to
	 *            終了日付
	 * @return 処理結果
	 */
	public static long getDiffDays( Date from, Date to ) {
		// 処理結果
		long result = 0;
		
		// １日のミリ秒を定義
		long oneDay = 86400 * 1000;
		
		// 日付の差分を求める
		long diff = to.getTime() - from.getTime();

		// 処理結果を設定
		result = ( diff / oneDay );
		// Division truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1. A gap of
		// 23 hours counts as 0.
		return result;
	}

	/**
	 * ２つの日付の差分を求めて返却します。
	 * 
	 * 
	 * @param from
	 *            開始日付
	 * @param to
	 *            終了日付
	 * @return 処理結果
	 */
	public static long getDiffDays( String from, String to ) {
		// 開始日
		Date fromDate = DateChanger.stringToDate( from );
		// 終了日
		Date toDate = DateChanger.stringToDate( to );

		// 処理結果
		long result = getDiffDays( fromDate, toDate );
		
		return result;
	}
	
	
}
