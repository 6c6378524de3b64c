/*
 * Checks tax splitting both through CalculateTax.getTaxBeanByJava, driven by a bean, and through
 * the CalculateTaxUtility constructor. Each case is read back as the tax, tax-included and
 * tax-excluded amounts.
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import jp.co.solnelin.mdware.common.bean.CalculateTaxBean;

import org.junit.Test;

public class TaxTest {

	private static CalculateTaxBean tax(String kingaku, String taxKb, String rate, String marumeKb) throws Exception {
		CalculateTaxBean bean = new CalculateTaxBean();
		bean.setKingaku(kingaku == null ? null : new BigDecimal(kingaku));
		bean.setTaxKb(taxKb);
		bean.setTaxRt(new BigDecimal(rate));
		// Zero fraction digits, so every amount below is a whole number.
		bean.setFractionDigit("0");
		bean.setMarumeKb(marumeKb);
		return CalculateTax.getTaxBeanByJava(bean);
	}

	private static String amounts(CalculateTaxBean b) {
		return b.getTax() + " " + b.getTaxIn() + " " + b.getTaxOut();
	}

	@Test
	public void calculateTaxByKindAndRounding() throws Exception {
		// Kind 2 adds 8% to 1000, giving 80 and 1080. Kind 3 adds nothing. Kind 1 takes the tax
		// out of 1080, leaving 1000.
		assertEquals("80 1080 1000", amounts(tax("1000", "2", "8", "0")));
		assertEquals("0 1000 1000", amounts(tax("1000", "3", "8", "0")));
		assertEquals("-80 -1080 -1000", amounts(tax("-1080", "1", "8", "0")));
		// 1000 holds 90.909… of tax at 10%. Rounding kind 0 cuts this to 90 and kind 1 makes it
		// 91, while kind 2 turns 80.4 on 1005 into 81.
		assertEquals("90 1000 910", amounts(tax("1000", "1", "10", "0")));
		assertEquals("91 1000 909", amounts(tax("1000", "1", "10", "1")));
		assertEquals("81 1086 1005", amounts(tax("1005", "2", "8", "2")));
		CalculateTaxBean unknown = tax("1000", "9", "8", "7");
		// The unknown kinds 9 and 7 come back as 3 and 0, with no tax.
		assertEquals("0 1000 1000 3 0", amounts(unknown) + " " + unknown.getTaxKb() + " " + unknown.getMarumeKb());
		try {
			tax(null, "1", "8", "0");
			fail();
		}
		catch (Exception e) {
			assertEquals("税計算エラー。基準となる金額がnullです。", e.getMessage());
		}
	}

	@Test
	public void calculateTaxUtilityByKind() throws Exception {
		// Here the tax kind is an int. 2 adds tax to -1000, 1 takes it out of 1000, and 4 is
		// rejected with IllegalArgumentException.
		CalculateTaxUtility out = new CalculateTaxUtility(new BigDecimal("-1000"), "0", 2, new BigDecimal("8"), "1");
		assertEquals("-80 -1080 -1000", out.getTax() + " " + out.getTaxIn() + " " + out.getTaxOut());
		CalculateTaxUtility in = new CalculateTaxUtility(new BigDecimal("1000"), "0", 1, new BigDecimal("10"), "0");
		assertEquals("90 1000 910", in.getTax() + " " + in.getTaxIn() + " " + in.getTaxOut());
		try {
			new CalculateTaxUtility(new BigDecimal("1000"), "0", 4, new BigDecimal("8"), "0");
			fail();
		}
		catch (IllegalArgumentException e) {
		}
	}
}
