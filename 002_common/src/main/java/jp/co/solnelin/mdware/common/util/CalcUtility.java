package jp.co.solnelin.mdware.common.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 四則演算を計量するUtilityです。
 */
public class CalcUtility {
    /** 数値のデータ = null の場合のデフォルト値 　*/
    private static String NUM_ERROR_RET = "0";
    /**
     * Percent methods multiply by this value after dividing with two extra decimal places.
     */
    private static String PARSENT_VAL = "100";

    /**
     * 足し算を計量します。
     * @param val1 被加数
     * @param val2 加数
     * @return 足し算の結果
     */
    public static String plus(String val1, String val2) {

        String ret = "";

        // Null or blank operands count as "0"; any parse error yields "0", so plus("x", "1")
        // returns "0".
        try {
            //オブジェクトを構成する
            BigDecimal b1 = new BigDecimal(isNumNull(val1));
            BigDecimal b2 = new BigDecimal(isNumNull(val2));

            ret = b1.add(b2).toString();
        } catch (Exception e) {
            ret = NUM_ERROR_RET;
        }

        return ret;
    }

    /**
     * 引き算を計量します。
     * @param val1 被減数
     * @param val2 減数
     * @return 引き算の結果
     */
    public static String minus(String val1, String val2) {

        String ret = "";

        try {
            //オブジェクトを構成する
            BigDecimal b1 = new BigDecimal(isNumNull(val1));
            BigDecimal b2 = new BigDecimal(isNumNull(val2));

            ret = b1.subtract(b2).toString();
        } catch (Exception e) {
            ret = NUM_ERROR_RET;
        }

        return ret;
    }

    /**
     * 掛け算を計量します。
     * @param val1 被乗数
     * @param val2 乗数
     * @return 掛け算の結果
     */
    public static String multiply(String val1, String val2) {
        // With ROUND_UNNECESSARY no setScale is applied, so the result scale is the sum of the
        // operand scales: "1.5" x "2.25" gives "3.375".
        return calcMultiply(val1, val2, 0, BigDecimal.ROUND_UNNECESSARY);
    }

    /**
     * 掛け算を計量します（四捨五入）。
     *
     * @param val1 被乗数
     * @param val2 乗数
     * @param scale 小数点（精度）
     * @return 掛け算の結果
     */
    public static String multiplyRound(String val1, String val2, int scale) {
        // HALF_UP: 1.25 at scale 1 becomes 1.3, and -1.25 becomes -1.3.
        return calcMultiply(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 掛け算を計量します。
     * @param val1 被乗数
     * @param val2 乗数
     * @param scale 小数点（精度）
     * @return 掛け算の結果
     */
    public static String multiplyRoundUp(String val1, String val2, int scale) {
        // ROUND_UP rounds away from zero, so 1.21 at scale 1 becomes 1.3 and -1.21 becomes -1.3.
        return calcMultiply(val1, val2, scale, BigDecimal.ROUND_UP);
    }

    /**
     * 掛け算を計量します。
     * @param val1 被乗数
     * @param val2 乗数
     * @param scale 小数点（精度）
     * @return 掛け算の結果
     */
    public static String multiplyRoundDown(String val1, String val2, int scale) {
        // ROUND_DOWN rounds toward zero, so 1.29 at scale 1 becomes 1.2.
        return calcMultiply(val1, val2, scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * 割り算を計量します（四捨五入）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return 割り算の結果
     */
    public static String divideRound(String val1, String val2, int scale) {
        // divideRound("1", "3", 2) gives "0.33"; a zero or blank divisor throws
        // ArithmeticException inside calcDivide and returns "0.00".
        return calcDivide(val1, val2, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 割り算を計量します（切り上げ）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return 割り算の結果
     */
    public static String divideRoundUp(String val1, String val2, int scale) {
        return calcDivide(val1, val2, scale, BigDecimal.ROUND_UP);
    }

    /**
     * 割り算を計量します（切り捨て）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return 割り算の結果
     */
    public static String divideRoundDown(String val1, String val2, int scale) {
        return calcDivide(val1, val2, scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * パーセントを計量します（四捨五入）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return パーセント
     */
    public static String parsentRound(String val1, String val2, int scale) {
        // Dividing at scale+2 and then multiplying by 100 leaves exactly scale+2 decimals with two
        // trailing zeros: ("1", "3", 1) gives 0.333, then 33.300, then "33.3".
        String ret = "";

        // 二桁上の精度で割り算する
        ret = calcDivide(val1, val2,
                            scale + 2, BigDecimal.ROUND_HALF_UP);

        // 100を乗算する
        ret = calcMultiply(ret, PARSENT_VAL, 0, BigDecimal.ROUND_UNNECESSARY);

        // 限界値チェック
        ret = checkLimitValue(ret, scale);

        return ret;
    }

    /**
     * パーセントを計量します（切り上げ）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return パーセント
     */
    public static String parsentRoundUp(String val1, String val2, int scale) {
        String ret = "";

        // 二桁上の精度で割り算する
        ret = calcDivide(val1, val2,
                            scale + 2, BigDecimal.ROUND_UP);

        // 100を乗算する
        ret = calcMultiply(ret, PARSENT_VAL, 0, BigDecimal.ROUND_UNNECESSARY);

        // 限界値チェック
        ret = checkLimitValue(ret, scale);

        return ret;
    }

    /**
     * パーセントを計量します（切り捨て）。
     *
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @return パーセント
     */
    public static String parsentRoundDown(String val1, String val2, int scale) {
        String ret = "";

        // 二桁上の精度で割り算する
        ret = calcDivide(val1, val2,
                            scale + 2, BigDecimal.ROUND_DOWN);

        // 100を乗算する
        ret = calcMultiply(ret, PARSENT_VAL, 0, BigDecimal.ROUND_UNNECESSARY);

        // 限界値チェック
        ret = checkLimitValue(ret, scale);

        return ret;
    }

    /**
     * データがnullまたは空の場合はデフォルトの値を返します。
     */
    private static String isNumNull(String val) {
        // Only null or whitespace-only text becomes "0"; any other text goes to BigDecimal
        // unchanged.
        if (val == null || val.trim().length() == 0) {
            val = NUM_ERROR_RET;
        }
        return val;
    }

    /**
     * 掛け算処理を計量します。
     * @param val1 被乗数
     * @param val2 乗数
     * @param scale 小数点（精度）
     * @param method 丸め処理
     * @return 掛け算の結果
     */
    private static String calcMultiply(String val1, String val2, int scale, int method) {

        String ret = "";

        try {
            //オブジェクトを構成する
            BigDecimal b1 = new BigDecimal(isNumNull(val1));
            BigDecimal b2 = new BigDecimal(isNumNull(val2));

            // 丸め指定なしの場合はスケールを変更しない
            if (method == BigDecimal.ROUND_UNNECESSARY) {
                ret = b1.multiply(b2).toString();
            } else {
                ret = b1.multiply(b2).setScale(scale, method).toString();
            }
        } catch (Exception e) {
            // On any failure the result is zero at the requested scale, for example "0.00" for
            // scale 2 and "0" for scale 0.
            ret = new BigDecimal(new BigInteger(NUM_ERROR_RET), scale).toString();
        }

        return ret;
    }

    /**
     * 割り算を計量します。
     * @param val1 被除数
     * @param val2 除数
     * @param scale 小数点（精度）
     * @param method 割り算の処理
     * @return 割り算の結果
     */
    private static String calcDivide(String val1, String val2, int scale, int method) {

        String ret = "";

        try {
            //オブジェクトを構成する
            BigDecimal b1 = new BigDecimal(isNumNull(val1));
            BigDecimal b2 = new BigDecimal(isNumNull(val2));

            ret = b1.divide(b2, scale, method).toString();
        } catch (Exception e) {
            // Division by zero also lands here through ArithmeticException and returns a scaled
            // zero.
            ret = new BigDecimal(new BigInteger(NUM_ERROR_RET), scale).toString();
        }

        return ret;
    }

    /**
     * パーセントの値の限界値超え処理です。
     * @param val1 算出した値
     * @param scale 小数点（精度）
     * @return 値
     */
    private static String checkLimitValue(String val1, int scale) {

        String ret = "";

        try {
            //オブジェクトを構成する
            BigDecimal b1 = new BigDecimal(isNumNull(val1));

            //1000以上の場合
            if (b1.compareTo(new BigDecimal(1000)) >= 0) {
                String val = "";
                if (scale > 0) { val += "."; }
                for (int i = 0; i < scale; i++) {
                    val += "9";
                }
                b1 = new BigDecimal("999" + val);

             // -1000以下の場合
            } else if (b1.compareTo(new BigDecimal(-1000)) <= 0) {
                String val = "";
                if (scale > 0) { val += "."; }
                for (int i = 0; i < scale; i++) {
                    val += "9";
                }
                b1 = new BigDecimal("-999" + val);
            } else {
                b1.setScale(scale);
            }
            // setScale without a rounding mode throws if nonzero digits would be lost; the input
            // then falls back to zero. The percent methods always pass values whose extra digits
            // are zeros.
            ret = b1.setScale(scale).toString();
        } catch (Exception e) {
            ret = new BigDecimal(new BigInteger(NUM_ERROR_RET), scale).toString();
        }

        return ret;
    }
}
