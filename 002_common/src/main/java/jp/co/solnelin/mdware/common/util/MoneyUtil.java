/*
 * Formats money amounts for display and supplies the digit limits used to check them, with every
 * setting read from properties. Each rounding formatter removes commas with removeFormatMoney and
 * parses the text to a double. It then builds a DecimalFormat from a pattern property for its
 * category, caps the fraction digits from a length property, and picks FLOOR, HALF_UP or CEILING
 * from a mode property. The format*String variants apply only the pattern. Every getter looks its
 * key up through ResorceUtil on each call, using keys from MoneyDigitDic and FractionDigitDic, so
 * the class keeps no mutable state. getMoneyMaxValue builds an all-nines limit string, and
 * getCurrentUnit appends the configured currency unit to a message.
 */
package jp.co.solnelin.mdware.common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import jp.co.solnelin.mdware.common.util.dictionary.FractionDigitDic;
import jp.co.solnelin.mdware.common.util.dictionary.MoneyDigitDic;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

/**
 * All members are static, so callers need no instance. Each call reads the patterns, lengths and
 * modes again through ResorceUtil.
 */
public class MoneyUtil {

    /**
     * Passed to String.replaceAll as a regular expression; a comma has no special meaning there,
     * so it matches literally.
     */
    private static final String STR_COMMA = ",";

    /**
     * Separator that getMoneyMaxValue puts between the integer nines and the fraction nines;
     * DecimalFormat does not use it.
     */
    public static final String DOT_MARK ="." ;

    /**
     * Digit that getMoneyMaxValue repeats to build the largest value that fits a given number of
     * digits.
     */
    public static final String REPLACE_SUM_VL ="9" ;

    /**
     * param value
     * 売変単価　書式変換
     *
     * @param Object value
     * @return
     */
    public static String sellUnitFormat(Object value)  {
    	// Null input returns an empty string. A blank string passes this check, becomes "" in
    	// removeFormatMoney, fails parseDouble and comes back unchanged from the catch block.
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		// Commas are stripped first so that text formatted earlier, such as "1,234.5", parses
    		// to 1234.5. value is replaced by the Double only if parsing succeeds.
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// The mode code selects the rounding below; any value matching neither code, including
    		// null, falls through to CEILING.
    		String unit = getFractionSellUnitMode();
    		// The pattern supplies grouping, prefix and minimum digits. No DecimalFormatSymbols
    		// are passed, so the separator characters come from the default locale.
    		DecimalFormat format = new DecimalFormat(getFormatSellUnit());
            // 小数点以下桁数設定
  	        format.setMaximumFractionDigits(Integer.parseInt(getFractionSellUnitLen()));

	        // Example with a fraction length of 1: 1.24 gives 1.2 under FLOOR, 1.2 under HALF_UP
	        // and 1.3 under CEILING. -1.24 gives -1.3 under FLOOR and -1.2 under CEILING, because
	        // both round by sign, not toward zero.
	        if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
	        	format.setRoundingMode(RoundingMode.FLOOR);
	        }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	        	format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        	// デフォルトは切上げる
	        	format.setRoundingMode(RoundingMode.CEILING);
	        }

			// The maximum fraction digits set above override any given in the pattern.
			// DecimalFormat treats a negative length as zero.
			return format.format(value);
		} catch (Exception e) {
			// 変換失敗
			return value.toString();
		}
    }


    /**
     * param value
     * 売変　書式変換
     *
     * @param Object value
     * @return
     */
    public static String sellFormat(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Same steps as sellUnitFormat, driven by the sell pattern, length and mode
    		// properties.
    		String unit = getFractionSellMode();
    		DecimalFormat format = new DecimalFormat(getFormatSell());
	        // 小数点以下桁数設定
		    format.setMaximumFractionDigits(Integer.parseInt(getFractionSellLen()));

		    if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
		        format.setRoundingMode(RoundingMode.FLOOR);
		    }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	    	    format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        // デフォルトは切上げる
		        format.setRoundingMode(RoundingMode.CEILING);
		    }

            return format.format(value);
		} catch (Exception e) {
			// If parsing failed, value still holds the caller's object and its text is returned as
			// it was, e.g. "abc". If a later step fails (a pattern DecimalFormat rejects, or a
			// length that is not an integer), value is already a Double and Double.toString is
			// returned, e.g. "1234.5" with no grouping.
			return value.toString();
		}
    }

    /**
     * param value
     * 売変合計　書式変換
     *
     * @param Object value
     * @return
     */
    public static String sellTotalFormat(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Uses the sell-total keys. Example: with length "0" and the SISUAGONYU mode code,
    		// 1234.5 rounds to 1235 before the pattern adds any grouping.
    		String unit = getFractionSellTotalMode();
    		DecimalFormat format = new DecimalFormat(getFormatSellTotal());
	        // 小数点以下桁数設定
		    format.setMaximumFractionDigits(Integer.parseInt(getFractionSellTotalLen()));

		    if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
		        format.setRoundingMode(RoundingMode.FLOOR);
		    }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	    	    format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        // デフォルトは切上げる
		        format.setRoundingMode(RoundingMode.CEILING);
		    }

            return format.format(value);
		} catch (Exception e) {
			// Fallback as in sellFormat: either the caller's original text or the parsed Double's
			// plain toString.
			return value.toString();
		}
    }

    /**
     * param value
     * 原単価　書式変換
     *
     * @param Object value
     * @return
     */
    public static String costUnitFormat(Object value)  {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Cost-unit variant, using the cost-unit pattern, fraction length and mode properties.
    		String unit = getFractionCostUnitMode();
    		DecimalFormat format = new DecimalFormat(getFormatCostUnit());
            // 小数点以下桁数設定
  	        format.setMaximumFractionDigits(Integer.parseInt(getFractionCostUnitLen()));

	        if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
	        	format.setRoundingMode(RoundingMode.FLOOR);
	        }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	        	format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        	// デフォルトは切上げる
	        	format.setRoundingMode(RoundingMode.CEILING);
	        }

			return format.format(value);
		} catch (Exception e) {
			// 変換失敗
			return value.toString();
		}
    }

    /**
     * param value
     * 原価　書式変換
     *
     * @param Object value
     * @return
     */
    public static String costFormat(Object value)   {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Cost variant; apart from its three property keys the steps match sellUnitFormat.
    		String unit = getFractionCostMode();
    		DecimalFormat format = new DecimalFormat(getFormatCost());
	        // 小数点以下桁数設定
		    format.setMaximumFractionDigits(Integer.parseInt(getFractionCostLen()));

		    if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
		        format.setRoundingMode(RoundingMode.FLOOR);
		    }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	    	    format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        // デフォルトは切上げる
		        format.setRoundingMode(RoundingMode.CEILING);
		    }

            return format.format(value);
		} catch (Exception e) {
			// 変換失敗
			return value.toString();
		}
    }

    /**
     * param value
     * 原価合計　書式変換
     *
     * @param Object value
     * @return
     */
    public static String costTotalFormat(Object value)   {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Cost-total variant. Example: with length "2" and the KIRISUTE mode code, 10.459
    		// becomes 10.45 and -10.451 becomes -10.46 under FLOOR.
    		String unit = getFractionCostTotalMode();
    		DecimalFormat format = new DecimalFormat(getFormatCostTotal());
	        // 小数点以下桁数設定
		    format.setMaximumFractionDigits(Integer.parseInt(getFractionCostTotalLen()));

		    if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
		        format.setRoundingMode(RoundingMode.FLOOR);
		    }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	    	    format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        // デフォルトは切上げる
		        format.setRoundingMode(RoundingMode.CEILING);
		    }

            return format.format(value);
		} catch (Exception e) {
			// 変換失敗
			return value.toString();
		}
    }

    /**
     * param value
     * ユーザー定義通貨の書式変換
     *
     * @param Object value
     * @return
     */
    public static String commonCurrencyFormat(Object value)   {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));

    		// Common-currency variant, using the common-currency pattern, fraction length and
    		// mode.
    		String unit = getFractionCommonCurrencyMode();
    		DecimalFormat format = new DecimalFormat(getFormatCommonCurrency());
	        // 小数点以下桁数設定
		    format.setMaximumFractionDigits(Integer.parseInt(getFractionCommonCurrencyLen()));

		    if (MoneyDigitDic.KIRISUTE.getCode().equals(unit)){
		        format.setRoundingMode(RoundingMode.FLOOR);
		    }
	        else if (MoneyDigitDic.SISUAGONYU.getCode().equals(unit)){
	    	    format.setRoundingMode(RoundingMode.HALF_UP);
	        }
	        else {
	        // デフォルトは切上げる
		        format.setRoundingMode(RoundingMode.CEILING);
		    }

            return format.format(value);
		} catch (Exception e) {
			// Fallback as in sellFormat: unparseable input comes back as given, and a later
			// failure yields Double.toString.
			return value.toString();
		}
    }

    /**
     * param 文字列
     * return ユーザー設定通貨単位付きの文字列
     */
    public static String getCurrentUnit(String key)
    {
        String result= "";

        // The COMMON_LIB_00020 message is resolved for key with no arguments. The CURRENCY_UNIT
        // property text is then appended directly, with no separator.
        result = MessageUtil.getMessage("COMMON_LIB_00020", key, new String[0]);

        // ユーザー定義の通貨単位名　
        result += ResorceUtil.getInstance().getPropertie("CURRENCY_UNIT");

        return result;
    }

    /**
     * The integer and decimal digit limits for each category are returned as raw property strings.
     * Nothing here parses or validates them, so callers must convert them.
     */
    public static String getIntegerSellUnitLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_SELL_UNIT_LEN.getCode());
    }

    public static String getDecimalSellUnitLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_SELL_UNIT_LEN.getCode());
    }

    public static String getIntegerSellLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_SELL_LEN.getCode());
    }

    public static String getDecimalSellLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_SELL_LEN.getCode());
    }

    public static String getIntegerSellTotalLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_SELL_TOTAL_LEN.getCode());
    }

    public static String getDecimalSellTotalLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_SELL_TOTAL_LEN.getCode());
    }


    public static String getIntegerCostUnitLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COST_UNIT_LEN.getCode());
    }

    public static String getDecimalCostUnitLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_COST_UNIT_LEN.getCode());
    }

    public static String getIntegerCostLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COST_LEN.getCode());
    }

    public static String getDecimalCostLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_COST_LEN.getCode());
    }

    public static String getIntegerCostTotalLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COST_TOTAL_LEN.getCode());
    }

    public static String getDecimalCostTotalLen()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_COST_TOTAL_LEN.getCode());
    }

    /**
     * Each common-currency integer limit has its own key, named by the number in the getter. Only
     * one decimal limit getter exists for the common currency.
     */
    public static String getIntegerCommonCurrency3Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY3_LEN.getCode());
    }

    public static String getIntegerCommonCurrency4Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY4_LEN.getCode());
    }

    public static String getIntegerCommonCurrency5Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY5_LEN.getCode());
    }

    public static String getIntegerCommonCurrency6Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY6_LEN.getCode());
    }

    public static String getIntegerCommonCurrency7Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY7_LEN.getCode());
    }

    public static String getIntegerCommonCurrency8Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY8_LEN.getCode());
    }

    public static String getIntegerCommonCurrency9Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY9_LEN.getCode());
    }

    public static String getIntegerCommonCurrency10Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY10_LEN.getCode());
    }

    public static String getIntegerCommonCurrency11Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY11_LEN.getCode());
    }

    public static String getIntegerCommonCurrency12Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY12_LEN.getCode());
    }

    public static String getIntegerCommonCurrency13Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY13_LEN.getCode());
    }

    public static String getIntegerCommonCurrency14Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY14_LEN.getCode());
    }

    public static String getIntegerCommonCurrency15Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY15_LEN.getCode());
    }

    public static String getIntegerCommonCurrency20Len()  {
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_INTEGER_COMMON_CURRENCY20_LEN.getCode());
    }

    /**
     * 小数部　最大桁数
     *
     * @return
     */
    public static String getDecimalCommonCurrencyLen()  {
        // Single fraction-digit limit for the common currency, returned unparsed.
        return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.CHECK_DECIMAL_COMMON_CURRENCY_LEN.getCode());
    }

    /**
     * param value
     * 売変単価　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatSellUnitString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		// Unlike sellUnitFormat, no length or mode is applied. The fraction digits come from
    		// the pattern alone, with DecimalFormat's default HALF_EVEN rounding, so under a
    		// pattern of "0" 2.5 gives "2" and 3.5 gives "4".
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		DecimalFormat format = new DecimalFormat(getFormatSellUnit());
            return format.format(value);
		} catch (Exception e) {
			// Same fallback as the rounding formatters: the original text if parsing failed, else
			// the Double's toString.
			return value.toString();
		}
    }

    /**
     * param value
     * 売変　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatSellString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only sell formatting; it rounds half-even, so results can differ from
    		// sellFormat near a half.
    		DecimalFormat format = new DecimalFormat(getFormatSell());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * param value
     * 売変合計　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatSellTotalString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only sell-total formatting; the total length and mode properties are
    		// ignored.
    		DecimalFormat format = new DecimalFormat(getFormatSellTotal());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * param value
     * 原単価　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatCostUnitString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only cost-unit formatting, sharing the pattern that costUnitFormat uses.
    		DecimalFormat format = new DecimalFormat(getFormatCostUnit());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * param value
     * 原価　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatCostString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only cost formatting, using the same pattern key as costFormat.
    		DecimalFormat format = new DecimalFormat(getFormatCost());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * param value
     * 原価合計　書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatCostTotalString(Object value) {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only cost-total formatting, with half-even rounding to the pattern's own
    		// fraction digits.
    		DecimalFormat format = new DecimalFormat(getFormatCostTotal());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * param value
     * ユーザー定義通貨の書式変換
     *
     * @param Object value
     * @return 文字列パラメタ
     */
    public static String formatCommonCurrencyString(Object value)   {
    	if (value == null || value == ""){
    		return "";
    	}

    	try {
    		value = Double.parseDouble(removeFormatMoney(value.toString()));
    		// Pattern-only common-currency formatting; getFractionCommonCurrencyLen and the mode
    		// are not consulted.
    		DecimalFormat format = new DecimalFormat(getFormatCommonCurrency());
            return format.format(value);
		} catch (Exception e) {
			return value.toString();
		}
    }

    /**
     * String　→　String　char ','削除
     *
     * @param src
     * @return
     */
    public static String removeFormatMoney(String src)  {
    	String result = "";
    	// Null or whitespace-only input returns "", which makes Double.parseDouble throw in the
    	// formatters and sends them to their fallback.
    	if (src == null ||
    			src.trim().length() == 0){
    		return result;
    	}

    	// Every comma is removed wherever it sits: "1,234,567" becomes "1234567" and "1,2" becomes
    	// "12". Spaces, currency signs and locale-specific separators stay.
    	result = src.replaceAll(STR_COMMA, "");

        return result;
    }


    /**
     * param interalLen
     * param fractionLen
     * 最大数を取得
     */
    public static String getMoneyMaxValue(int interalLen, int fractionLen)  {

        String result = "";

        // With fractionLen of 0 or less, only integer nines are built: (5, 0) gives "99999".
        // Otherwise it builds nines, a dot, then nines: (3, 2) gives "999.99" and (0, 2) gives
        // ".99". A non-positive interalLen adds no integer digits.
        if (fractionLen <= 0){
        	for (int i = 0; i < interalLen ; i++){
        		// Each append wraps result in a new StringBuffer. The output is the same as
        		// building the whole string in one buffer.
        		result = new StringBuffer(result).append(REPLACE_SUM_VL).toString();
        	}
        }
        else {
        	for (int i = 0; i < interalLen ; i++){
        		result = new StringBuffer(result).append(REPLACE_SUM_VL).toString();
        	}

        	result = new StringBuffer(result).append(DOT_MARK).toString();

        	for (int i = 0; i < fractionLen ; i++){
        		result = new StringBuffer(result).append(REPLACE_SUM_VL).toString();
        	}
        }

        return result;
    }


  /*--------------------------以下はプロパティファイルから定数を読み込む関数--------------------------*/

    /**
     * 売変単価の小数点以下有効桁
     *
     */
    public static String getFractionSellUnitLen(){
    	// The length keys come from FractionDigitDic. The value must parse as an int, or the
    	// calling formatter drops to its catch block.
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_UNIT_LEN.getCode());
    }

    /**
     * 売変単価の小数点以下桁数の処理
     *
     */
    public static String getFractionSellUnitMode(){
    	// The mode value is compared with the KIRISUTE and SISUAGONYU codes from MoneyDigitDic.
    	// Any other value means CEILING.
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_UNIT_MODE.getCode());
    }

    /**
     * 売変の小数点以下有効桁
     *
     */
    public static String getFractionSellLen(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_LEN.getCode());
    }

    /**
     * 売変の小数点以下桁数の処理
     *
     */
    public static String getFractionSellMode(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_MODE.getCode());
    }

    /**
     * 売変合計の小数点以下有効桁
     *
     */
    public static String getFractionSellTotalLen(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_TOTAL_LEN.getCode());
    }

    /**
     * 売変合計の小数点以下桁数の処理
     *
     */
    public static String getFractionSellTotalMode(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_SELL_TOTAL_MODE.getCode());
    }

    /**
     * 原単価の小数点以下有効桁
     *
     */
    public static String getFractionCostUnitLen(){
    	// Cost-unit fraction length, read by costUnitFormat only.
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_UNIT_LEN.getCode());
    }

    /**
     * 原単価の小数点以下桁数の処理
     *
     */
    public static String getFractionCostUnitMode(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_UNIT_MODE.getCode());
    }

    /**
     * 原価の小数点以下有効桁
     *
     */
    public static String getFractionCostLen(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_LEN.getCode());
    }

    /**
     * 原価の小数点以下桁数の処理
     *
     */
    public static String getFractionCostMode(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_MODE.getCode());
    }

    /**
     * 原価合計の小数点以下有効桁
     *
     */
    public static String getFractionCostTotalLen(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_TOTAL_LEN.getCode());
    }

    /**
     * 原価合計の小数点以下桁数の処理
     *
     */
    public static String getFractionCostTotalMode(){
    	// Cost-total rounding mode code, read by costTotalFormat.
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COST_TOTAL_MODE.getCode());
    }

    /**
     * ユーザー定義通貨の小数点以下有効桁
     *
     */
    public static String getFractionCommonCurrencyLen(){
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COMMON_CURRENCY_LEN.getCode());
    }

    /**
     * ユーザー定義通貨の小数点以下桁数の処理
     *
     */
    public static String getFractionCommonCurrencyMode(){
    	// Common-currency rounding mode code, read by commonCurrencyFormat.
    	return ResorceUtil.getInstance().getPropertie(FractionDigitDic.FRACTION_COMMON_CURRENCY_MODE.getCode());
    }

    /**
     * 売変単価　書式変換
     * @return
     */
    public static String getFormatSellUnit(){
    	// Pattern strings go straight to new DecimalFormat. Each category's rounding formatter and
    	// its format*String counterpart share one pattern, so changing the property alters both
    	// outputs.
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_SELL_UNIT_STRING.getCode());
    }

    /**
     * 売変　書式変換
     * @return
     */
    public static String getFormatSell(){
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_SELL_STRING.getCode());
    }

    /**
     * 売変合計　書式変換
     * @return
     */
    public static String getFormatSellTotal(){
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_SELL_TOTAL_STRING.getCode());
    }

    /**
     * 原単価　書式変換
     * @return
     */
    public static String getFormatCostUnit(){
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_COST_UNIT_STRING.getCode());
    }

    /**
     * 原価　書式変換
     * @return
     */
    public static String getFormatCost(){
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_COST_STRING.getCode());
    }

    /**
     * 原価合計　書式変換
     * @return
     */
    public static String getFormatCostTotal(){
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_COST_TOTAL_STRING.getCode());
    }

    /**
     * ユーザ定義通貨　書式変換
     * @return
     */
    public static String getFormatCommonCurrency(){
    	// Common-currency pattern, read by commonCurrencyFormat and formatCommonCurrencyString.
    	return ResorceUtil.getInstance().getPropertie(MoneyDigitDic.FORMAT_COMMON_CURRENCY_STRING.getCode());
    }
}
