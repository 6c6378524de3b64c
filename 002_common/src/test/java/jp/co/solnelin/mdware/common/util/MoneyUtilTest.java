/*
 * Pins MoneyUtil's formats. 1,234.125 rounds to 1,234.13, 1234.9 is cut to 1,234 and 1234.1 is
 * raised to 1,235. Text comes back unchanged, and null gives "".
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

	@Test
	public void formatsFollowTheFormatFractionAndModeProperties() {
		assertEquals("1,234.13", MoneyUtil.sellUnitFormat("1,234.125"));
		assertEquals("1,234", MoneyUtil.sellFormat("1234.9"));
		assertEquals("1,235", MoneyUtil.costFormat("1234.1"));
		assertEquals("2", MoneyUtil.formatSellString("2.5"));
		assertEquals("abc", MoneyUtil.sellUnitFormat("abc"));
		assertEquals("", MoneyUtil.costTotalFormat(null));
	}

	@Test
	public void currencyUnitAndMaxValue() {
		assertEquals("通貨単位：円", MoneyUtil.getCurrentUnit(null));
		// Five integer nines followed by two decimal nines.
		assertEquals("99999.99", MoneyUtil.getMoneyMaxValue(5, 2));
		assertEquals("999", MoneyUtil.getMoneyMaxValue(3, 0));
	}
}
