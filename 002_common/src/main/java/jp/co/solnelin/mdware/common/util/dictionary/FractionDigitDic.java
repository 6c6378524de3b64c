/*
 * Defines a fixed set of keys that name fraction-handling settings for unit prices, amounts and
 * totals on the selling and cost sides, plus a shared currency pair. The private constructor makes
 * the public static constants the only instances, so they can be compared by identity. Each
 * constant pairs a code equal to its own field name with a Japanese description. The *_LEN entries
 * name a digit count, and the six per-item *_MODE descriptions list the rounding values 0
 * truncate, 1 round half up and 2 round up.
 */
package jp.co.solnelin.mdware.common.util.dictionary;

/**
 * 端数処理区分クラスです。<br>
 */
public class FractionDigitDic {

	/**
	 * Key text, identical to the constant's field name, returned by getCode.
	 */
	private String code;

	/**
	 * Readable Japanese label; for most mode entries it also spells out the accepted mode values.
	 */
	private String name;

	/**
	 * Private, so no instances exist beyond the constants declared below, and both fields are set
	 * only here.
	 */
	private FractionDigitDic(String code, String name){
		this.code = code;
		this.name = name;
	}
	
	/**
	 * 売単価端数桁数
	 */
	public static final FractionDigitDic FRACTION_SELL_UNIT_LEN = new FractionDigitDic("FRACTION_SELL_UNIT_LEN","売単価端数処理桁数");
	/**
	 * 原単価端数桁数
	 */
	public static final FractionDigitDic FRACTION_COST_UNIT_LEN = new FractionDigitDic("FRACTION_COST_UNIT_LEN","原単価端数処理桁数");
	/**
	 * 売価金額端数桁数
	 */
	public static final FractionDigitDic FRACTION_SELL_LEN = new FractionDigitDic("FRACTION_SELL_LEN","売価金額端数処理桁数");
	/**
	 * 原価金額端数桁数
	 */
	public static final FractionDigitDic FRACTION_COST_LEN = new FractionDigitDic("FRACTION_COST_LEN","原価金額端数処理桁数");
	/**
	 * 売価合計端数桁数
	 */
	public static final FractionDigitDic FRACTION_SELL_TOTAL_LEN = new FractionDigitDic("FRACTION_SELL_TOTAL_LEN","売価合計金額端数処理桁数");
	/**
	 * 原価合計端数桁数
	 */
	public static final FractionDigitDic FRACTION_COST_TOTAL_LEN = new FractionDigitDic("FRACTION_COST_TOTAL_LEN","原価合計金額端数処理桁数");
	
	/**
	 * 売単価端数処理
	 */
	public static final FractionDigitDic FRACTION_SELL_UNIT_MODE  = new FractionDigitDic("FRACTION_SELL_UNIT_MODE","売単価端数処理　0:切り捨て 1:四捨五入 2:切り上げ");
	/**
	 * 売価金額端数処理
	 */
	public static final FractionDigitDic FRACTION_SELL_MODE  = new FractionDigitDic("FRACTION_SELL_MODE","売価金額端数処理　0:切り捨て 1:四捨五入 2:切り上げ");
	/**
	 * 売価合計端数処理
	 */
	public static final FractionDigitDic FRACTION_SELL_TOTAL_MODE  = new FractionDigitDic("FRACTION_SELL_TOTAL_MODE","売価合計金額端数処理　0:切り捨て 1:四捨五入 2:切り上げ");
	/**
	 * 原単価端数処理
	 */
	public static final FractionDigitDic FRACTION_COST_UNIT_MODE  = new FractionDigitDic("FRACTION_COST_UNIT_MODE","原単価端数処理　0:切り捨て 1:四捨五入 2:切り上げ");
	/**
	 * 原価金額端数処理
	 */
	public static final FractionDigitDic FRACTION_COST_MODE  = new FractionDigitDic("FRACTION_COST_MODE","原価金額端数処理　0:切り捨て 1:四捨五入 2:切り上げ");
	/**
	 * 原価合計端数処理
	 */
	public static final FractionDigitDic FRACTION_COST_TOTAL_MODE  = new FractionDigitDic("FRACTION_COST_TOTAL_MODE","原価合計金額端数処理　0:切り捨て 1:四捨五入 2:切り上げ");

	/**
	 * 共通＿金額端数桁数
	 */
	public static final FractionDigitDic FRACTION_COMMON_CURRENCY_LEN = new FractionDigitDic("FRACTION_COMMON_CURRENCY_LEN","共通＿金額端数処理桁数");
	
	/**
	 * 共通＿金額端数処理
	 */
	public static final FractionDigitDic FRACTION_COMMON_CURRENCY_MODE = new FractionDigitDic("FRACTION_COMMON_CURRENCY_MODE","共通＿金額端数処理");
	
	public String getCode(){
		return code;
	}

	public String getName(){
		return name;
	}
}
