/*
 * Pins several string helpers: check digits, date and number comparison, zero padding, CSV
 * splitting and joining, BigDecimal conversion, and content types by file name.
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Enumeration;

import org.junit.Test;

public class TextUtilitiesTest {

	@Test
	public void checkDigitAndComparisons() {
		assertEquals("5", StringUtility.getCheckDigit("12345678"));
		// A seven-digit code and a code containing a non-digit both give "0".
		assertEquals("0", StringUtility.getCheckDigit("1234567"));
		assertEquals("0", StringUtility.getCheckDigit("1234567a"));
		assertTrue(StringUtility.dateCompare("20261231", "20261201") > 0);
		assertEquals(-1, StringUtility.dateCompare("", "20261201"));
		// The values are compared as numbers, so 10 beats 9, unlike a string comparison.
		assertEquals(1, StringUtility.numberCompare("10", "9"));
		assertEquals(10, DateDiff.getDiffDays("20261201", "20261211"));
		// Spaces are trimmed before padding to five digits.
		assertEquals("00042", StringUtility.formatZero(" 42 ", 5));
		assertEquals("a-b-c", StringUtility.substitute("a,b,c", ",", "-"));
		// Two units are counted per character here, so the first two of the three characters fill
		// the length of 6.
		assertEquals("日本", StringUtility.cutString("日本語", 0, 6));
	}

	@Test
	public void csvTokensAndLines() {
		CSVTokenizer tokens = new CSVTokenizer("a,\"b,c\",\"x\"\"y\",");
		// The trailing comma yields a fourth, empty token.
		assertEquals(4, tokens.countTokens());
		CSVLine line = new CSVLine();
		line.addItem(tokens);
		assertEquals(4, line.size());
		assertEquals("b,c", line.getItem(1));
		assertEquals("x\"y", line.getItem(2));
		assertEquals("", line.getItem(3));
		line.removeItem(3);
		Enumeration e = line.elements();
		e.nextElement();
		assertEquals("b,c", e.nextElement());
		// Once the empty item is removed, only items holding a comma or a quote are quoted, with
		// their inner quotes doubled.
		assertEquals("a,\"b,c\",\"x\"\"y\"", line.getLine());
		assertEquals("\"a\"\"b,c\"", CSVLine.enquote("a\"b,c"));
		CSVTokenizer empty = new CSVTokenizer("\n");
		assertEquals(1, empty.countTokens());
		assertEquals("", empty.nextToken());
	}

	@Test
	public void decimalsAndContentTypes() {
		// BigDecimal.equals also compares scale, so the double 0.1 must become exactly 0.1 at
		// scale 1, not its binary expansion.
		assertEquals(new BigDecimal("0.1"), ChangeDecimal.changeBigDecimal(0.1));
		try {
			ChangeDecimal.changeBigDecimal("1,000");
			fail();
		}
		catch (IllegalArgumentException e) {
		}
		// The extension is matched regardless of case; an unknown one gives
		// application/octet-stream.
		assertEquals("image/pjpeg", DownLoadUtility.getContentType("PHOTO.JPG"));
		assertEquals("application/octet-stream", DownLoadUtility.getContentType("a.tar.gz"));
	}
}
