/*
 * Computes the tax, tax-excluded and tax-included amounts once, in the constructor, and keeps them
 * in three fields that the getters return. init makes the amount non-negative, picks a rounding
 * mode for scaling, gets the tax from CalculateTax.calcTax for internal or external tax, derives
 * the other two amounts, and then restores the sign. Unlike CalculateTax.getTaxBeanByJava, it
 * takes the tax category as an int and rejects unknown categories with IllegalArgumentException
 * instead of treating them as non-taxable.
 */
package jp.co.solnelin.mdware.common.util;

import java.math.BigDecimal;

/**
 * 消費税計算をするUtilityです。
 */
public class CalculateTaxUtility {
    // 消費税区分
    public static final int INT_UTIZEI =        1;
    public static final int INT_SOTOZEI  =      2;
    public static final int INT_HIKAZEI =       3;

    // 端数処理区分
    public static final String STR_MIMANKIRISUTE =      "0";
    public static final String STR_MIMANSISYAGONYU =    "1";
    public static final String STR_MIMANKIRIAGE =       "2";

    // 端数処理区分を円向けに変更
    private static final String STR_YENKIRISUTE     = "3";
    private static final String STR_YENSISYAGONYU   = "4";
    private static final String STR_YENKIRIAGE      = "5";


    /** 税額　*/
    protected BigDecimal bdTax_ = new BigDecimal("0");
    /**  税抜き額　*/
    protected BigDecimal bdZeiNuki_ = new BigDecimal("0");
    /** 税込み額 　*/
    protected BigDecimal bdZeikomi_ = new BigDecimal("0");

    /**
     * インスタンスを構築し計算を実行します。
     *
     * @param bdKingaku 基準となる金額
     * @param s_iketa 計算する小数点位置
     * @param iTaxKb 消費税区分
     * @param bdTaxRit 消費税率
     * @param s_marumedKb 消費税率端数処理区分
     * @exception  IllegalArgumentException 金額がnullの場合、または税区分が不正な場合
     */
      public CalculateTaxUtility(BigDecimal bdKingaku, String s_iketa, int iTaxKb, BigDecimal bdTaxRit,
            String s_marumedKb )
                throws IllegalArgumentException, Exception
    {
        // All the work happens here, so a bad argument makes construction fail and no instance is
        // returned.
        init(bdKingaku,s_iketa, iTaxKb, bdTaxRit, s_marumedKb );
    }


    // 内部メソッド
    /**
     * パラメータを設定し計算を実行します。
     *
     * @param bdKingaku 基準となる金額
     * @param s_iketa 計算する小数点位置
     * @param i_tax 消費税区分
     * @param bd_taxrit 消費税率
     * @param s_marumedKb 消費税率端数処理区分
     * @throws IllegalArgumentException 金額がnullの場合、または税区分が不正な場合
     */
    private void init(BigDecimal bdKingaku, String s_iketa, int i_tax, BigDecimal bd_taxrit,
                    String s_marumedKb )
                throws IllegalArgumentException, Exception
    {

        // ROUND_UP stays when the rounding code is not "0", "1" or "2". It only affects the scaled
        // amounts, since calcTax receives the raw code and applies its own mapping.
        int maruemod = BigDecimal.ROUND_UP;

        ///////////////////////////////////////////////////
        //  引数のチェック
        ///////////////////////////////////////////////////
        if (bdKingaku ==null)
            throw new IllegalArgumentException("CalculateTaxUtility init 例外発生 基準となる金額がNULLです。");

        ///////////////////////////////////////////////////////
        ////  基準となる値がマイナスの場合はアブソリュートした値で計算し、んで符号だけ付ける
        ///////////////////////////////////////////////////////
        // マイナスがかかるフラグ
        int minus_flg = 1;
        if(bdKingaku.compareTo(ChangeDecimal.changeBigDecimal(0))<0)
        {
            minus_flg = -1;
            bdKingaku = bdKingaku.abs();
        }

        ///////////////////////////////////////////////////////
        ////// 丸め区分を取得（該当なしの場合は切り上げ）
        ///////////////////////////////////////////////////////
        int marumedKb = Integer.parseInt(s_marumedKb);
        // The digit count must be an integer string, or Integer.parseInt throws
        // NumberFormatException.
        int iKeta = Integer.parseInt(s_iketa);

        if(s_marumedKb.equals(STR_MIMANKIRISUTE))
            maruemod = BigDecimal.ROUND_DOWN;
        else if(s_marumedKb.equals(STR_MIMANSISYAGONYU))
            maruemod = BigDecimal.ROUND_HALF_UP;
        else if(s_marumedKb.equals(STR_MIMANKIRIAGE))
            maruemod = BigDecimal.ROUND_UP;

        switch(i_tax)
        {
            case INT_UTIZEI :   // 内税の場合
                    // The category is passed as a string ("1"), so calcTax selects the 100 + rate
                    // divisor.
                    bdTax_ = CalculateTax.calcTax(bdKingaku,iKeta,String.valueOf(i_tax), bd_taxrit,s_marumedKb);
                    bdZeikomi_ = bdKingaku.setScale(iKeta,maruemod);
                    bdZeiNuki_ =  bdKingaku.subtract(bdTax_).setScale(iKeta,maruemod);
                    break;

            case INT_SOTOZEI :    // 外税の場合
                    bdTax_ = CalculateTax.calcTax(bdKingaku,iKeta,String.valueOf(i_tax), bd_taxrit,s_marumedKb);
                    bdZeiNuki_ = bdKingaku.setScale(iKeta,maruemod);
                    // The tax-included amount is the tax plus the already scaled amount; for
                    // example, 1000 at rate 8 with zero digits gives 80 + 1000 = 1080.
                    bdZeikomi_ = bdTax_.add(bdZeiNuki_).setScale(iKeta,maruemod);
                    break;

            case INT_HIKAZEI :   // 非課税の場合
                    bdTax_ = ChangeDecimal.changeBigDecimal(0);
                    bdZeiNuki_ = bdKingaku.setScale(iKeta,maruemod);
                    bdZeikomi_ = bdKingaku.setScale(iKeta,maruemod);
                    break;

            default:
                    // There is no fallback: any category other than 1, 2 or 3 aborts construction.
                    throw new IllegalArgumentException("CalculateTaxUtility init 例外発生 税区分に不正な値がセットされました。税区分=" + i_tax);
        }

            // マイナスを付け直す
            bdTax_ = bdTax_.multiply(ChangeDecimal.changeBigDecimal(minus_flg));
            bdZeiNuki_ = bdZeiNuki_.multiply(ChangeDecimal.changeBigDecimal(minus_flg));
            bdZeikomi_ = bdZeikomi_.multiply(ChangeDecimal.changeBigDecimal(minus_flg));
    }


    /**
     * 税込み額を返します。
     *
     * @return 税込み額
     *
     */
    public BigDecimal getTaxIn()
    {
        // The values are fixed once the constructor finishes, though a subclass can still change
        // the protected fields.
        return bdZeikomi_;
    }


    /**
     * 税抜き額を返します。
     *
     * @return 税抜き額
     *
     */
    public BigDecimal getTaxOut()
    {
        return bdZeiNuki_;
    }


    /**
     * 税額を返します。
     *
     * @return 税額
     */
    public BigDecimal getTax()
    {
        return bdTax_;
    }
}
