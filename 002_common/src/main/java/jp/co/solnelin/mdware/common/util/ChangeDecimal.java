package jp.co.solnelin.mdware.common.util;

import java.math.BigDecimal;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public class ChangeDecimal {
	/**
	 * コンストラクタ。
	 *
	 * 
	 */
	private ChangeDecimal() {
	}

	/**
	 * BigDecimalに変換し、返却します。
	 * 引数がnullの場合はIllegalArgumentExceptionを発生させます。
	 * 
	 * @param value
	 *            変換対象データ
	 * @return 処理結果
	 * @throws IllegalArgumentException
	 */
	public static BigDecimal changeBigDecimal( String value )
			throws IllegalArgumentException {
		if ( value == null ) {
			throw new IllegalArgumentException(
					ChangeDecimal.class.getSimpleName()
							+ " changeString 例外発生 引数がNULLです。" );
		}
		
		// Text BigDecimal cannot parse, such as "1,000", is rethrown as IllegalArgumentException
		// carrying the input and the cause.
		try {
			return new BigDecimal( value );
		} catch ( Exception e ) {
			throw new IllegalArgumentException(
					ChangeDecimal.class.getSimpleName()
					+ " changeString 例外発生 引数に不正な値がセットされました。"
					+ "引数=" + value 
					+ ",Exception[" + e + "]");		}
	}


	/**
	 * BigDecimalに変換し、返却します。
	 * 
	 * 
	 * @param value  変換対象データ
	 * @return 処理結果
	 */
	public static BigDecimal changeBigDecimal( double value ) {
		// String.valueOf gives the short decimal form, so 0.1 becomes 0.1, not its exact binary
		// expansion. NaN and infinities fail parsing.
		return changeBigDecimal( String.valueOf( value ) );
	}

	/**
	 * BigDecimalに変換し、返却します。
	 * 
	 * @param value 変換対象データ
	 * @return 処理結果
	 */
	public static BigDecimal changeBigDecimal( long value ) {
		return changeBigDecimal( String.valueOf( value ) );
	}
	/**
	 * BigDecimalに変換し、返却します。
	 * 
	 * @param value 変換対象データ
	 * @return 処理結果
	 */
	public static BigDecimal changeBigDecimal( int value ) {
		return changeBigDecimal( String.valueOf( value ) );
	}

}
