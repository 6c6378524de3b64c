/*
 * Pins CalcUtility's string arithmetic. A blank operand counts as zero and a non-numeric one makes
 * the result "0". At one decimal, the three rounding kinds give 1.25 to 1.3, -1.21 to -1.3 and
 * 1.29 to 1.2.
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcUtilityTest {

	@Test
	public void arithmeticWithBlankAndBadOperands() {
		assertEquals("1.5", CalcUtility.plus("1.5", " "));
		assertEquals("0", CalcUtility.plus("x", "1"));
		assertEquals("-0.5", CalcUtility.minus("1", "1.5"));
		assertEquals("3.375", CalcUtility.multiply("1.5", "2.25"));
		assertEquals("1.3", CalcUtility.multiplyRound("1.25", "1", 1));
		assertEquals("-1.3", CalcUtility.multiplyRoundUp("-1.21", "1", 1));
		assertEquals("1.2", CalcUtility.multiplyRoundDown("1.29", "1", 1));
	}

	@Test
	public void divisionAndPercentWithLimits() {
		assertEquals("0.33", CalcUtility.divideRound("1", "3", 2));
		assertEquals("0.34", CalcUtility.divideRoundUp("1", "3", 2));
		assertEquals("0.66", CalcUtility.divideRoundDown("2", "3", 2));
		// A zero divisor gives zero at the requested scale rather than an exception.
		assertEquals("0.00", CalcUtility.divideRound("1", "0", 2));
		assertEquals("33.3", CalcUtility.parsentRound("1", "3", 1));
		assertEquals("33.4", CalcUtility.parsentRoundUp("1", "3", 1));
		// 20 over 1 is 2000 percent, which comes back as 999.9 at one decimal; -20 over 1 comes
		// back as -999 at none.
		assertEquals("999.9", CalcUtility.parsentRound("20", "1", 1));
		assertEquals("-999", CalcUtility.parsentRoundDown("-20", "1", 0));
	}
}
