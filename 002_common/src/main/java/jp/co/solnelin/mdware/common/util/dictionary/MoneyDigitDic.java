/*
 * Holds a fixed set of code and name constants in the typed-constant style, with no enum. The
 * private constructor means that only the static instances declared here exist. One group is
 * setting keys for money digit limits and display formats: each key's code matches its constant's
 * identifier, and its name is a Japanese label. The other group holds the rounding types, whose
 * codes are the single characters "0", "1", "2" and "X". Callers read a value through the two
 * getters. No lookup from a code back to a constant exists, and since equals is not overridden,
 * two references are equal only when they point to the same instance.
 */
package jp.co.solnelin.mdware.common.util.dictionary;

/**
 * <p>
 * Dictionary of money digit setting keys and rounding types
 * </p>
 *
 */
public class MoneyDigitDic {

	/**
	 * For setting keys this spells the constant's own identifier, for example
	 * "FORMAT_SELL_STRING". For rounding types it is a one-character code, such as "1" for
	 * SISUAGONYU. It is set only by the constructor, and no setter exists to change it.
	 */
	private String code;
	/**
	 * Display label: Japanese text for every constant except UNKNOWN, whose label is the literal
	 * "UNKNOWN".
	 */
	private String name;

	/** 売単価整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_SELL_UNIT_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_SELL_UNIT_LEN", "売単価整数入力上限桁数");

	/** 売単価小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_SELL_UNIT_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_SELL_UNIT_LEN", "売単価小数入力上限桁数");

	/** 売単価表示フォーマット */
	public static final MoneyDigitDic FORMAT_SELL_UNIT_STRING = new MoneyDigitDic(
			"FORMAT_SELL_UNIT_STRING", "売単価表示フォーマット");

	/** 売価金額整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_SELL_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_SELL_LEN", "売価金額整数入力上限桁数");

	/** 売価金額小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_SELL_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_SELL_LEN", "売価金額小数入力上限桁数");

	/** 売価金額表示フォーマット */
	public static final MoneyDigitDic FORMAT_SELL_STRING = new MoneyDigitDic(
			"FORMAT_SELL_STRING", "売価金額表示フォーマット");

	/** 売価合計金額整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_SELL_TOTAL_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_SELL_TOTAL_LEN", "売価合計金額整数入力上限桁数");

	/** 売価合計金額小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_SELL_TOTAL_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_SELL_TOTAL_LEN", "売価合計金額小数入力上限桁数");

	/** 売価合計金額表示フォーマット */
	public static final MoneyDigitDic FORMAT_SELL_TOTAL_STRING = new MoneyDigitDic(
			"FORMAT_SELL_TOTAL_STRING", "売価合計金額表示フォーマット");

	/** 原単価整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_COST_UNIT_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COST_UNIT_LEN", "原単価整数入力上限桁数");

	/** 原単価小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_COST_UNIT_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_COST_UNIT_LEN", "原単価小数入力上限桁数");

	/** 原単価表示フォーマット */
	public static final MoneyDigitDic FORMAT_COST_UNIT_STRING = new MoneyDigitDic(
			"FORMAT_COST_UNIT_STRING", "原単価表示フォーマット");

	/** 原価金額整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_COST_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COST_LEN", "原価金額整数入力上限桁数");

	/** 原価金額小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_COST_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_COST_LEN", "原価金額小数入力上限桁数");

	/** 原価金額表示フォーマット */
	public static final MoneyDigitDic FORMAT_COST_STRING = new MoneyDigitDic(
			"FORMAT_COST_STRING", "原価金額表示フォーマット");

	/** 原価合計金額整数入力上限桁数 */
	public static final MoneyDigitDic CHECK_INTEGER_COST_TOTAL_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COST_TOTAL_LEN", "原価合計金額整数入力上限桁数");

	/** 原価合計金額小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_COST_TOTAL_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_COST_TOTAL_LEN", "原価合計金額小数入力上限桁数");

	/** 原価合計金額表示フォーマット */
	public static final MoneyDigitDic FORMAT_COST_TOTAL_STRING = new MoneyDigitDic(
			"FORMAT_COST_TOTAL_STRING", "原価合計金額表示フォーマット");

	/** 共通＿金額整数入力上限桁数３ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY3_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY3_LEN", "共通＿金額整数入力上限桁数３");

	/** 共通＿金額整数入力上限桁数４ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY4_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY4_LEN", "共通＿金額整数入力上限桁数４");

	/** 共通＿金額整数入力上限桁数５ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY5_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY5_LEN", "共通＿金額整数入力上限桁数５");

	/** 共通＿金額整数入力上限桁数６ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY6_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY6_LEN", "共通＿金額整数入力上限桁数６");

	/** 共通＿金額整数入力上限桁数７ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY7_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY7_LEN", "共通＿金額整数入力上限桁数７");

	/** 共通＿金額整数入力上限桁数８ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY8_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY8_LEN", "共通＿金額整数入力上限桁数８");

	/** 共通＿金額整数入力上限桁数９ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY9_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY9_LEN", "共通＿金額整数入力上限桁数９");

	/** 共通＿金額整数入力上限桁数１０ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY10_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY10_LEN", "共通＿金額整数入力上限桁数１０");

	/** 共通＿金額整数入力上限桁数１１ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY11_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY11_LEN", "共通＿金額整数入力上限桁数１１");

	/** 共通＿金額整数入力上限桁数１２ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY12_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY12_LEN", "共通＿金額整数入力上限桁数１２");

	/** 共通＿金額整数入力上限桁数１３ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY13_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY13_LEN", "共通＿金額整数入力上限桁数１３");

	/** 共通＿金額整数入力上限桁数１４ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY14_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY14_LEN", "共通＿金額整数入力上限桁数１４");

	/** 共通＿金額整数入力上限桁数１５ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY15_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY15_LEN", "共通＿金額整数入力上限桁数１５");

	/** 共通＿金額整数入力上限桁数２０ */
	public static final MoneyDigitDic CHECK_INTEGER_COMMON_CURRENCY20_LEN = new MoneyDigitDic(
			"CHECK_INTEGER_COMMON_CURRENCY20_LEN", "共通＿金額整数入力上限桁数２０");

	/** 共通＿金額小数入力上限桁数 */
	public static final MoneyDigitDic CHECK_DECIMAL_COMMON_CURRENCY_LEN = new MoneyDigitDic(
			"CHECK_DECIMAL_COMMON_CURRENCY_LEN", "共通＿金額小数入力上限桁数");

	/** 共通＿金額表示フォーマット */
	public static final MoneyDigitDic FORMAT_COMMON_CURRENCY_STRING = new MoneyDigitDic(
			"FORMAT_COMMON_CURRENCY_STRING", "共通＿金額表示フォーマット");
	
	// 端数処理区分列挙子宣言
	public static MoneyDigitDic KIRISUTE   = new MoneyDigitDic("0", "切り捨て");
	/**
	 * Rounding codes run "0", "1", "2" in declaration order. A stored code of "1" therefore
	 * matches this constant only when a caller compares it through getCode(), because nothing here
	 * converts a code to an instance.
	 */
	public static MoneyDigitDic SISUAGONYU = new MoneyDigitDic("1", "四捨五入");
	public static MoneyDigitDic KIRIAGE    = new MoneyDigitDic("2", "切り上げ ");
	/**
	 * Its code "X" lies outside the digits used by the three rounding constants, so it cannot
	 * collide with any of them in a comparison by code.
	 */
	public static MoneyDigitDic UNKNOWN    = new MoneyDigitDic("X", "UNKNOWN");	

	/**
	 * Because the constructor is private, no other class can create instances. The arguments are
	 * stored without checks, and every call in this class passes non-null string literals.
	 */
	private MoneyDigitDic(String code, String name) {
		this.code = code;
		// Both fields are written exactly once, here, so each constant's code and name stay fixed
		// after class initialisation.
		this.name = name;
	}

	/**
	 * Returns the stored code unchanged, for example "CHECK_DECIMAL_COST_LEN" for that key or "2"
	 * for KIRIAGE.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Returns the label given at construction, for example "UNKNOWN" for the UNKNOWN constant.
	 */
	public String getName() {
		return name;
	}
}
