/*
 * Converts and compares strings for codes, amounts and dates, and computes and verifies a
 * modulus-11 check digit. Every method is static and keeps no state apart from the constant weight
 * table, which getCheckDigit reads and checkM11 reaches through getCheckDigit. Most methods answer
 * null or blank input with "" or -1 instead of throwing. The array form of substitute hands each
 * pair to the single-pair form, and dateCompare relies on DateChanger.getCalendar to turn yyyymmdd
 * strings into calendars.
 */
package jp.co.solnelin.mdware.common.util;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * 文字列加工ユーティリティー
 */
public class StringUtility {
	
	//チェックデジット加重
	private static final int M11 = 11;
	/**
	 * Weights for the eight code digits, applied position by position in getCheckDigit with M11 as
	 * the modulus; the array length ties the code length to exactly 8.
	 */
	private static final int[] W11 = {3, 2, 7, 6, 5, 4, 3, 2};
	
	/**
	 * 四捨五入する。
	 * @param value 四捨五入前の数値文字列
	 * @return 四捨五入後の数値文字列。変換に失敗する場合はnullを返す。
	 */
	public static String roundDown(String value) {
		String result = null;
		try {
			// Math.round rounds half up and returns a long, so "2.5" gives "3" and "-2.5" gives
			// "-2"; a null or non-numeric value makes parseDouble throw, and the method returns
			// null.
			result = Long.toString(Math.round(Double.parseDouble(value)));
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	/**
	 * 文字列のバイト数分取り出して返す。
	 * 動作条件：バイト数<=パラメータ文字列バイト数
	 * @param strSource 取り出し前の文字列
	 * @param lngCount 取り出し開始位置
	 * @param intLen バイト数
	 * @return 取り出した文字列
	 */
	public static synchronized String cutString(String strSource, int lngCount, int intLen) {
		String strResult = "";
		if (strSource == null) {
			return strResult;
		}

		// Offsets and lengths count UTF-8 bytes, not characters, and the bytes taken are decoded
		// as UTF-8.
		byte[] bytname = strSource.getBytes(StandardCharsets.UTF_8);
		byte[] mybyt = null;
		try {

			// A negative intLen throws here and a negative lngCount throws inside the loop; both
			// are caught and yield "".
			mybyt = new byte[intLen];
			int icnt = 0;

			// Copies at most intLen bytes starting at byte lngCount and stops early at the end of
			// the source, so "abcde" with offset 1 and length 3 gives "bcd", while offset 4 and
			// length 3 gives "e".
			for (int ilen = lngCount; ilen < bytname.length; ilen++) {
				if (icnt >= intLen) {
					break;
				}
				mybyt[icnt] = bytname[ilen];
				icnt++;
			}
			// Shrinks to the bytes actually copied so the decoded string gets no trailing zero
			// characters.
			byte[] mybyt2 = new byte[icnt];
			for (int xx = 0; xx < icnt; xx++) {
				mybyt2[xx] = mybyt[xx];
			}

			// A cut that splits a multi-byte character leaves a partial sequence, which the
			// decoder replaces instead of rejecting.
			strResult += new String(mybyt2, "UTF-8");

		} catch (Exception e) {
		}

		return strResult;
	}

	/**
	 * 文字列の長さを満たないところを半角スペースで埋める。
	 * @param paramString 加工対象となる文字列
	 * @param max 完成後の文字列の長さ
	 * @return 半角スペースで埋められた文字列
	 */
	public static String spaceFormat(String paramString, int max) {
		String str = paramString;

		if (str == null) {
			str = "";
		}

		int size = str.length();
		// Pads on the right only when shorter, so "ab" with max 4 gives "ab  "; a string at or
		// beyond max comes back unchanged, not truncated.
		if((size != max) && (size < max)) {
			for(int i=0; ((max-size) > i); i++) {
				str += " ";
			}
		}

		return str;
	}

	/**
	 * nullを""に置き換える。
	 * @param data 置き換え対照
	 * @return 基の文字列がnullでない場合は、基文字列、nullの場合は、""
	 */
	public static String cnvNullToBlank(String data) {
		String rtnStr = "";
		if (data == null) {
			return rtnStr;
		} else {
			return data;
		}
	}

	 /**
     * 文字列に含まれるコンマ(",")を網羅的に半角スペースに置換する。
     * 
     * @param strSource 置換対象文字列
     * @return 置換後文字列
     */
    public static String replaceComma(String strSource) {
        if (strSource == null) {
            return "";
        }
        return strSource.replaceAll(",", " ");
    }

	/**
	 * 文字列の長さを満たないところをゼロで埋める。
	 * @param data 加工対象となる文字列
	 * @param len 完成後の文字列の長さ
	 * @return ゼロで埋められた文字列
	 */
	public static String formatZero(String data, int len) {
		if( null == data )return ("");
		// Trimming happens before measuring, so " 12 " with len 5 becomes "00012".
		data = data.trim();
		String rtnStr = "";
		String str = data;
		int size = str.length();

		// Blank input stays "" rather than becoming all zeros, and input longer than len is not
		// truncated.
		if (0 != size){
			for (int i=0; ((len-size) > i); i++) {
				rtnStr = rtnStr.concat("0");
			}
		}
		str = rtnStr.concat(str);
		return str;
	}


	/**
	 * 文字列中の置換前文字列をすべて置換後文字列に置き換える。
	 * 置換前・置換後文字列が空の場合は元の文字列をそのまま返す。
	 */
	public static String substitute(String strStringtoSubstitute, String oldsubstring, String newSubstring) {
	    String strResult;

	    if ((strStringtoSubstitute == null) ||
	        (strStringtoSubstitute != null && strStringtoSubstitute.trim().length() == 0)) {
	        return "";
	    }

	    // A blank or whitespace-only search string, or the same kind of replacement below, returns
	    // the source unchanged, so this method never deletes text.
	    if ((oldsubstring == null) ||
	        (oldsubstring.trim().length() == 0)) {
	        return strStringtoSubstitute;
	    }

	    if ((newSubstring == null) ||
	        (newSubstring.trim().length() == 0)) {
	        return strStringtoSubstitute;
	    }

	    strResult = strStringtoSubstitute;

	    if (strStringtoSubstitute.indexOf(oldsubstring) != -1) {
	        int endIndex  = strStringtoSubstitute.length();
	        StringBuffer strBuffer = new StringBuffer(strStringtoSubstitute);

	        // Walks matches from right to left and edits the buffer at the same index, so each
	        // edit leaves the positions of matches further left intact; searching the original
	        // string means inserted text is never rescanned. "a,b,c" with "," to "-" edits index 3
	        // then 1, giving "a-b-c".
	        while ((endIndex = strStringtoSubstitute.lastIndexOf(oldsubstring, endIndex - 1)) != -1) {
	            strBuffer.delete(endIndex, endIndex + oldsubstring.length());
	            strBuffer.insert(endIndex, newSubstring);
	        }
	        strResult = strBuffer.toString();
	    }

	    return strResult;
	}

	/**
	 * 置換前・置換後文字列の組を順に適用して置き換える。
	 */
	public static String substitute(String strStringtoSubstitute, String[] oldsubstring, String[] newSubstring) {
	    String strResult;

	    if (strStringtoSubstitute == null ||
	        (strStringtoSubstitute != null && strStringtoSubstitute.trim().length() == 0)) {
	        return "";
	    }

	    if (oldsubstring == null ||
	        newSubstring == null) {
	        return strStringtoSubstitute;
	    }

	    strResult = strStringtoSubstitute;

	    // Pairs apply in order against the running result, so a later pair can act on text that an
	    // earlier pair inserted.
	    for (int i = 0; i < oldsubstring.length; i++) {
	        if (strResult.indexOf(oldsubstring[i]) != -1) {
	            strResult = substitute(strResult, oldsubstring[i], newSubstring[i]);
	        }
	    }

	    return strResult;
	}

	/**
	 * チェックデジットを算出する
	 * @param strCode チェックデジットを付与する対象文字列
	 * @return チェックデジットを算出した文字列
	 */
	public static String getCheckDigit(String strCode) {

		// "0" is also the answer for blank, wrong-length or non-numeric input, so a rejected input
		// and a real digit 0 look the same.
		String result = String.valueOf(0);

		if(strCode == null || strCode.trim().length() == 0) {
			return result;
		}

		int intCount = 0; //文字毎のカウンタ
		int intlen = strCode.trim().length();//チェックデジット部分を含まない文字列長さとする
		int intsum = 0; //加重計算対象文字と加重の積を加算

		int strWeight = 0; //処理中の加重数値
		String strdig = ""; //処理中の1文字

		if(intlen != 8) {
			return result;
		}

		try {
			// Eight decimal digits always fit in an int, so parseInt only serves to reject
			// non-numeric codes.
			Integer.parseInt(strCode);
		} catch(NumberFormatException nfe){
			return result;
		}

		int checkDigit = 0; //チェックデジット

		intCount = 0;
		while (true) {
			//文字列長さを越えたら判定終了
			if(intCount >= intlen) break;

			strdig = strCode.substring(intCount, intCount + 1); //チェック対象文字(1文字ずつ取り出し)

			strWeight = W11[intCount];	//加重(対比文字)数値を取り出し

			intsum = intsum+(Character.digit(strdig.charAt(0), 10) * strWeight);
			intCount++; //処理対象文字数更新
		}

		// For "12345678" the products are 3, 4, 21, 24, 25, 24, 21 and 16, summing to 138; 138 mod
		// 11 is 6, giving check digit 11 - 6 = 5.
		int mod = intsum % M11;

		// Remainders 0 and 1 both map to 0, because 11 - 0 and 11 - 1 would not fit in one digit;
		// the result is therefore always 0 to 9.
		if (mod == 0 || mod == 1) {
			checkDigit = 0;
		} else {
			checkDigit = M11 - mod;
		}

		result = String.valueOf(checkDigit);

		return result;
	}

	/**
	 * 2つの文字列を比較する。
	 * @param str1 比較する文字列１
	 * @param str2 比較する文字列２
	 * @return str1がstr2より大きい場合：整数
	 * 			str1がstr2と等しい場合：0
	 * 			str1がstr2より小さい場合：負の整数
	 */
	public static int stringCompare(String str1, String str2) {

		if(str1 == null || str1.trim().length() == 0
				|| str2 == null || str2.trim().length() == 0) {
			// Two blank strings also give -1, not 0.
			return -1;
		}

		// Compares UTF-16 code units lexicographically, so "10" sorts before "9".
		return  str1.compareTo(str2);

	}

	/**
	 * 2つの日付を比較する。
	 * @param str1 (yyyymmdd形式)比較する日付１
	 * @param str2 (yyyymmdd形式)比較する日付２
	 * @return str1がstr2より大きい場合：整数
	 * 			str1がstr2と等しい場合：0
	 * 			str1がstr2より小さい場合：負の整数
	 */
	public static int dateCompare(String str1, String str2) {

		if(str1 == null || str1.trim().length() == 0
				|| str2 == null || str2.trim().length() == 0) {
			return -1;
		}

		// Calendar.compareTo orders the two converted dates by their point in time.
		Calendar cal1 = DateChanger.getCalendar(str1);
		Calendar cal2 = DateChanger.getCalendar(str2);

		return  cal1.compareTo(cal2);

	}

	/**
	 * 2つの数値を比較する。
	 * @param str1 比較する数値１
	 * @param str2 比較する数値２
	 * @return str1がstr2より大きい場合：整数
	 * 			str1がstr2と等しい場合：0
	 * 			str1がstr2より小さい場合：負の整数
	 */
	public static int numberCompare(String str1, String str2) {

		int result = 0;

		if(str1 == null || str1.trim().length() == 0
				|| str2 == null || str2.trim().length() == 0) {

			return -1;
		}

		long lng1 = 0;
		long lng2 = 0;

		try {

			// parseLong takes the whole untrimmed string, so surrounding spaces or a decimal point
			// make it fail, and the method returns -1, the same value as "less than".
			lng1 = Long.parseLong(str1);
			lng2 = Long.parseLong(str2);

		} catch(NumberFormatException nfe){
			return -1;
		}

		// The result is reduced to exactly 1, 0 or -1.
		if(lng1 > lng2) {
			result = 1;
		} else if(lng1 < lng2) {
			result = -1;
		}

		return result;

	}

	/**
	 * 2つの数値を比較する。
	 * @param str1 比較する数値１
	 * @param str2 比較する数値２
	 * @return str1がstr2より大きい場合：整数
	 * 			str1がstr2と等しい場合：0
	 * 			str1がstr2より小さい場合：負の整数
	 */
	public static int decimalCompare(String str1, String str2) {

		if(str1 == null || str1.trim().length() == 0
				|| str2 == null || str2.trim().length() == 0) {

			return -1;
		}

		BigDecimal big1 = null;
		BigDecimal big2 = null;

		try {

			big1 = new BigDecimal(str1);
			big2 = new BigDecimal(str2);

		} catch(Exception e){
			return -1;
		}

		// BigDecimal.compareTo ignores scale, so "1.0" and "1.00" compare as 0.
		return big1.compareTo(big2);
	}

	/**
	 * M11チェックデジットの確認を行う。
	 * @param strCode チェックデジットを付与された対象文字列（チェックデジットを含む）
	 * @return M11チェックデジットの場合 true、それ以外は false
	 */
	public static boolean checkM11(String strCode) {

		boolean result = false;

		if(strCode == null || strCode.trim().length() == 0) {
			return result;
		}

		// Requires eight code digits plus one check digit after trimming.
		if(strCode.trim().length() != 9) {
			return result;
		}

		// Recomputes the digit from the first eight characters and compares it as a string with
		// the ninth, so "123456785" passes because "12345678" yields "5".
		if(getCheckDigit(strCode.substring(0, 8)).equals(strCode.substring(8, 9))) {
			result = true;
		}
		return result;
	}


}
