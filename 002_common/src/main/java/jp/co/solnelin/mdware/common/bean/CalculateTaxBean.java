package jp.co.solnelin.mdware.common.bean;

import java.math.BigDecimal;

/**
 * 消費税を算出するのBeanクラス
 */
public class CalculateTaxBean {
	
	/** 金額 */
	private BigDecimal kingaku;
	
	/** 端数処理 */
	private String fractionDigit;
	
	/** 税計算区分 */
	private String taxKb;
	
	/** 消費税率 */
	private BigDecimal taxRt;
	
	/** 丸め区分 */
	private String marumeKb;
	
	/** 外税 */
	private BigDecimal taxOut;
	
	/** 内税 */
	private BigDecimal taxIn;
	
	/** 消費税金額 */
	private BigDecimal tax;

	/**
	 * プロパティfractionDigitへのゲッターです。
	 * @return fractionDigit
	 */
	public String getFractionDigit() {
		// This bean holds inputs and results only and computes nothing. taxOut, taxIn and tax stay
		// null until a caller sets them, and the string codes fractionDigit, taxKb and marumeKb
		// are passed through as given.
		return fractionDigit;
	}

	/**
	 * プロパティfractionDigitへのセッターです。
	 * @param fractionDigit セットする fractionDigit
	 */
	public void setFractionDigit(String fractionDigit) {
		this.fractionDigit = fractionDigit;
	}

	/**
	 * プロパティkingakuへのゲッターです。
	 * @return kingaku
	 */
	public BigDecimal getKingaku() {
		return kingaku;
	}

	/**
	 * プロパティkingakuへのセッターです。
	 * @param kingaku セットする kingaku
	 */
	public void setKingaku(BigDecimal kingaku) {
		this.kingaku = kingaku;
	}

	/**
	 * プロパティmarumeKbへのゲッターです。
	 * @return marumeKb
	 */
	public String getMarumeKb() {
		return marumeKb;
	}

	/**
	 * プロパティmarumeKbへのセッターです。
	 * @param marumeKb セットする marumeKb
	 */
	public void setMarumeKb(String marumeKb) {
		this.marumeKb = marumeKb;
	}

	/**
	 * プロパティtaxへのゲッターです。
	 * @return tax
	 */
	public BigDecimal getTax() {
		return tax;
	}

	/**
	 * プロパティtaxへのセッターです。
	 * @param tax セットする tax
	 */
	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	/**
	 * プロパティtaxInへのゲッターです。
	 * @return taxIn
	 */
	public BigDecimal getTaxIn() {
		return taxIn;
	}

	/**
	 * プロパティtaxInへのセッターです。
	 * @param taxIn セットする taxIn
	 */
	public void setTaxIn(BigDecimal taxIn) {
		this.taxIn = taxIn;
	}

	/**
	 * プロパティtaxKbへのゲッターです。
	 * @return taxKb
	 */
	public String getTaxKb() {
		return taxKb;
	}

	/**
	 * プロパティtaxKbへのセッターです。
	 * @param taxKb セットする taxKb
	 */
	public void setTaxKb(String taxKb) {
		this.taxKb = taxKb;
	}

	/**
	 * プロパティtaxOutへのゲッターです。
	 * @return taxOut
	 */
	public BigDecimal getTaxOut() {
		return taxOut;
	}

	/**
	 * プロパティtaxOutへのセッターです。
	 * @param taxOut セットする taxOut
	 */
	public void setTaxOut(BigDecimal taxOut) {
		this.taxOut = taxOut;
	}

	/**
	 * プロパティtaxRtへのゲッターです。
	 * @return taxRt
	 */
	public BigDecimal getTaxRt() {
		return taxRt;
	}

	/**
	 * プロパティtaxRtへのセッターです。
	 * @param taxRt セットする taxRt
	 */
	public void setTaxRt(BigDecimal taxRt) {
		this.taxRt = taxRt;
	}

}
