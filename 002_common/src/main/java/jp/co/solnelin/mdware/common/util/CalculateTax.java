/*
 * Computes consumption tax from a CalculateTaxBean. getTaxBeanByJava checks that the amount, tax
 * category, rate, digit count and rounding code are all set, maps the rounding code to a
 * BigDecimal rounding mode, and works on the absolute amount. For internal tax ("1") and external
 * tax ("2") it asks calcTax for the tax and derives the other two amounts; for non-taxable ("3")
 * or any other category the tax is zero. It then reapplies the sign and fills a new bean rather
 * than the one passed in. calcTax is public and is also called by CalculateTaxUtility.
 */
package jp.co.solnelin.mdware.common.util;

import java.math.BigDecimal;

import jp.co.solnelin.mdware.common.bean.CalculateTaxBean;

public class CalculateTax {

    // 消費税区分
    public static final String STR_UTIZEI =			"1";
    public static final String STR_SOTOZEI =		"2";
    public static final String STR_HIKAZEI =		"3";

    // 端数処理区分
    public static final String STR_MIMANKIRISUTE =	"0";
    public static final String STR_MIMANSISYAGONYU ="1";
    public static final String STR_MIMANKIRIAGE =	"2";



    /**
     * 税額を計算する
     * @param calculateTaxBean 税計算データのセットされたBean
     * @return 税計算したデータのセットされたBean
     * @throws Exception
     */
    public static CalculateTaxBean getTaxBeanByJava(CalculateTaxBean calculateTaxBean)
            throws Exception {

        CalculateTaxBean ret_taxBean = new CalculateTaxBean();

        BigDecimal bdTax = new BigDecimal(0);				//  税額
        BigDecimal bdTaxIn = new BigDecimal(0);				//  税込み額
        BigDecimal bdTaxOut = new BigDecimal(0);				//  税抜き額
        String buf = "";

        ///////////////////////////////////////////////////
        //  引数のチェック
        ///////////////////////////////////////////////////
        if (calculateTaxBean.getKingaku() == null) {
            // Each required field is checked before any use; a missing one raises a plain
            // Exception naming it, and nothing is computed.
            throw new Exception("税計算エラー。基準となる金額がnullです。");
        }
        if (calculateTaxBean.getTaxKb() == null) {
            throw new Exception("税計算エラー。税区分がnullです。");
        }
        if (calculateTaxBean.getTaxRt() == null) {
            throw new Exception("税計算エラー。税率がnullです。");
        }
        if (calculateTaxBean.getFractionDigit() == null) {
            throw new Exception("税計算エラー。算出桁のＩＤがnullです。");
        }
        if (calculateTaxBean.getMarumeKb() == null) {
            throw new Exception("税計算エラー。丸め区分がnullです。");
        }

        ///////////////////////////////////////////////////
        //  各値をレコードより取り出す
        ///////////////////////////////////////////////////
        String s_marumeKb = calculateTaxBean.getMarumeKb();
            // 丸め区分
        BigDecimal bdKingaku = calculateTaxBean.getKingaku();
            // 金額
        String s_taxKb = calculateTaxBean.getTaxKb();
            // 税区分：１の時は内税 ２の時は外税 ３の時は非課税
        BigDecimal bdTaxRit = calculateTaxBean.getTaxRt();
            // 税率
        int iketaNum = Integer.parseInt(calculateTaxBean.getFractionDigit());
            // 算出桁

        ///////////////////////////////////////////////////////
        //// 丸め区分を取得（該当なしの場合は切り上げ）
        ///////////////////////////////////////////////////////
        int maruemod = BigDecimal.ROUND_UP;
        // Codes "0", "1" and "2" select round down, half up and up, and any other code leaves
        // ROUND_UP. This mode only rounds the amounts scaled in this method; calcTax maps an
        // unknown code to ROUND_DOWN for the tax itself.
        if(s_marumeKb.equals(STR_MIMANKIRISUTE))
            maruemod = BigDecimal.ROUND_DOWN;
        else if(s_marumeKb.equals(STR_MIMANSISYAGONYU))
            maruemod = BigDecimal.ROUND_HALF_UP;
        else if(s_marumeKb.equals(STR_MIMANKIRIAGE))
            maruemod = BigDecimal.ROUND_UP;

        ///////////////////////////////////////////////////////
        ////  基準となる値がマイナスの場合はアブソリュートした値で計算し、んで符号だけ付ける
        ///////////////////////////////////////////////////////
        // マイナスがかかるフラグ
        int minus_flg = 1;
        // Example: -1080 becomes 1080 with the flag -1, so calcTax and setScale see a non-negative
        // amount; for internal tax at rate 8 with zero digits the results 80, 1080 and 1000 are
        // returned as -80, -1080 and -1000.
        if(bdKingaku.compareTo(BigDecimal.valueOf(0))<0){
            minus_flg = -1;
            bdKingaku = bdKingaku.abs();
        }

        ////////////////////////////////////////////////////
        //内税の場合(1)：	税込み額は金額 税額は計算 税抜き額は金額−税額
        //外税の場合(2)：	税抜き額は金額 税額は計算 税込み額は金額＋税額
        //非課税の場合(3)：	税込み額、税抜き額とも金額で 税額はゼロ
        ////////////////////////////////////////////////////
        if(s_taxKb.equals(STR_UTIZEI)){
        // 内税の場合
            //  税額計算
            bdTax = calcTax(bdKingaku,iketaNum,s_taxKb,bdTaxRit,s_marumeKb);

            //  税込み額・・・基準となる金額
            bdTaxIn = bdKingaku.setScale(iketaNum,maruemod);

            //  税抜き額・・・基準となる金額−税額
            bdTaxOut = bdKingaku.subtract(bdTax).setScale(iketaNum,maruemod);
        }else if(s_taxKb.equals(STR_SOTOZEI)){
        // 外税の場合
            //  税額計算
            bdTax = calcTax(bdKingaku,iketaNum,s_taxKb,bdTaxRit,s_marumeKb);

            //  税込み額・・・基準となる金額＋税額
            bdTaxIn = bdKingaku.add(bdTax).setScale(iketaNum,maruemod);

            //  税抜き額・・・結局元の金額のままだが、一応表示のため代入
            bdTaxOut = bdKingaku.setScale(iketaNum,maruemod);
        }
        else if(s_taxKb.equals(STR_HIKAZEI)){
        // 非課税の場合
            //  税額・・・ゼロ
            bdTax = BigDecimal.valueOf(0);
            //  税込み額・・・非課税だからそのまま基準となる金額をセット
            bdTaxIn = bdKingaku.setScale(iketaNum,maruemod);

            //  税抜き額・・・非課税だからそのまま基準となる金額をセット
            bdTaxOut = bdKingaku.setScale(iketaNum,maruemod);

        }else{
        //   不明な税区分の場合
            bdTax = BigDecimal.valueOf(0);
            //  税込み額・・・基準となる金額
            bdTaxIn = bdKingaku.setScale(iketaNum,maruemod);

            //  税抜き額・・・基準となる金額
            bdTaxOut = bdKingaku.setScale(iketaNum,maruemod);
            //      エラーの時は非課税
            s_taxKb = STR_HIKAZEI;
        }
        //セットしていた符号を戻す
        bdTax = bdTax.multiply(BigDecimal.valueOf(minus_flg));
        // Only the tax and the tax-included amount are signed here; the tax-excluded amount gets
        // the flag as it is stored, so all three returned values share the input's sign.
        bdTaxIn = bdTaxIn.multiply(BigDecimal.valueOf(minus_flg));

        ///////////////////////////////////////////////////////////////////////////
        //// 返すときにセット
        ///////////////////////////////////////////////////////////////////////////
        ret_taxBean.setTaxOut(bdTaxOut.multiply(BigDecimal.valueOf(minus_flg)));
        ret_taxBean.setTaxIn(bdTaxIn);
        ret_taxBean.setTax(bdTax);
        // The amount stored back is the absolute value computed above, not the signed input.
        ret_taxBean.setKingaku(bdKingaku);
        // For an unrecognised category this is "3", because that branch rewrote s_taxKb to
        // non-taxable.
        ret_taxBean.setTaxKb(s_taxKb);
        ret_taxBean.setTaxRt(bdTaxRit);
        // The returned rounding code is normalised: "1" and "2" are kept, while "0" and any
        // unknown code come back as "0".
        if(s_marumeKb.equals(STR_MIMANSISYAGONYU) || s_marumeKb.equals(STR_MIMANKIRIAGE)){
        // 四捨五入または切り上げの場合
            ret_taxBean.setMarumeKb(s_marumeKb);
        }else{
        // 切り捨ての場合・・・切り捨て設定か、謎の設定の場合
            ret_taxBean.setMarumeKb(STR_MIMANKIRISUTE);
        }
        return ret_taxBean;
    }



    /**********************************
     *
     * 税計算をする・・・javaで
     *
     *********************************/
     public static BigDecimal calcTax(BigDecimal bdKingaku,
                            int iketa,
                            String s_tax,
                            BigDecimal bdTaxRit,
                            String s_marumeKb)throws Exception
    {
        BigDecimal bdTax = new BigDecimal(0);				//  税額

        ///////////////////////////////////////////////////////
        ////// 丸め区分を取得
        ///////////////////////////////////////////////////////
        int maruemod;
        // An unknown rounding code falls back to ROUND_DOWN here, unlike the ROUND_UP fallback in
        // getTaxBeanByJava and in CalculateTaxUtility.
        if(s_marumeKb.equals(STR_MIMANKIRISUTE))
            maruemod = BigDecimal.ROUND_DOWN;
        else if(s_marumeKb.equals(STR_MIMANSISYAGONYU))
            maruemod = BigDecimal.ROUND_HALF_UP;
        else if(s_marumeKb.equals(STR_MIMANKIRIAGE))
            maruemod = BigDecimal.ROUND_UP;
        else
            // デフォルトは切り捨て
            maruemod = BigDecimal.ROUND_DOWN;

        ///////////////////////////////////////////////////////
        ////// 税額を算出桁で丸めて取得
        ///////////////////////////////////////////////////////
        BigDecimal bdRitsu = null;
        // For internal tax the amount already includes the tax, so the tax share is amount × rate
        // / (100 + rate); otherwise it is amount × rate / 100.
        if (s_tax.equals(STR_UTIZEI)){
        // 内税の場合は税込み金額に含まれる税額なので税率を足す
            bdRitsu = BigDecimal.valueOf(100).add(bdTaxRit);
        }else{
            bdRitsu = BigDecimal.valueOf(100);
        }
        // The quotient is rounded to iketa fraction digits with the chosen mode. Example: external
        // tax on 1234 at rate 8, zero digits, half up gives 9872 / 100 = 98.72, so 99; internal
        // tax on 1080 gives 8640 / 108 = 80.
        bdTax = bdKingaku.multiply(bdTaxRit).divide(bdRitsu,iketa,maruemod);
        return bdTax;
    }
}
