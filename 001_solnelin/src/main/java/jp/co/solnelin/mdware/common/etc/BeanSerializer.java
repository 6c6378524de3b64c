/*
 * Turns a JavaBean into a text string and back again. The object is written as XML with
 * XMLEncoder, and those bytes are Base64-encoded through JavaMail's MimeUtility. The reverse path
 * decodes the Base64 into a UTF-8 string and feeds its bytes to XMLDecoder. Only objects
 * XMLEncoder can describe (a public no-argument constructor plus property accessors) survive the
 * round trip. main shows this with a UserSessionBean.
 */
package jp.co.solnelin.mdware.common.etc;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

/**
 * UserSessionBeanに対していろいろいじるクラス。
 *
 */
public class BeanSerializer {

	/**
	 * OBJECTを文字列に致します。
	 * XMLに直列化させる方法を使っていますので、XMLとして出力されます。
	 * OBJECTにEncoderをかけるので空のコンストラクタがないと当然つかえません。
	 *
	 * @param obj シリアル化するObjectBean
	 * @return 文字列化されたBean
	 */
	public static String convertObjectToMimeString(Object obj) throws Exception {
		XMLEncoder e = null;
		try {

			ByteArrayOutputStream st = new ByteArrayOutputStream();
			e = new XMLEncoder(st);
			e.writeObject(obj);
			e.flush();
			// Closing the encoder writes the closing java element, so the bytes are read only
			// after close; a ByteArrayOutputStream still returns its contents once closed.
			e.close();
			return encodeBase64(st.toByteArray());
		} finally {
			e.close();
		}
	}

	/**
	 * オブジェクトの文字列化。
	 *
	 * objectを文字列に致します。
	 * XMLに直列化させる方法を使っていますので、XMLとして出力されます。
	 * Objectにできるのは空のコンストラクタがあるオブジェクト。
	 *
	 * このメソッドはオブジェクト直列化されたXMLの文字列を受け取り、オブジェクト化します。
	 *
	 * @param str 文字列化されたオブジェクト
	 * @return オブジェクト化されたオブジェクト
	 * */
	public static Object convertMimeStringToObject(String str) throws Exception {
		XMLDecoder d = null;
		try {
			// The Base64 text is first turned back into the XML string, then re-encoded as UTF-8,
			// which matches the encoding XMLEncoder writes by default.
			str = decodeBase64(str);
			ByteArrayInputStream st = new ByteArrayInputStream(str.getBytes("UTF-8"));
			d = new XMLDecoder(new BufferedInputStream(st));
			// Returns the first object in the XML; convertObjectToMimeString writes exactly one.
			return d.readObject();
		} finally {
			d.close();
		}
	}

	/**
	 * Round-trips a bean with a sample department code and prints the encoded text and the value
	 * read back, so a matching value shows the pair works.
	 */
	public static void main(String[] arg) {
		try {
			UserSessionBean bn = new UserSessionBean();
			bn.setBumonCd("表示されたらOK");

			String data = convertObjectToMimeString(bn);
			System.out.println(data);
			UserSessionBean bn2 = (UserSessionBean) convertMimeStringToObject(data);
			System.out.println(bn2.getBumonCd());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**************************************************************************
	 * BASE64変換（エンコード）
	 *
	 *
	 * @param srcdata エンコード対象データ
	 * @return エンコード後文字列
	 * @exception IOException I/O エラー
	 * @exception MessagingException 変換・固定値エラー
	 **************************************************************************/
	public static String encodeBase64(String srcdata)
		throws IOException, MessagingException
	{
		// Text is encoded from its UTF-8 bytes, the same charset decodeBase64 uses to rebuild the
		// string.
		return encodeBase64(srcdata.getBytes("UTF-8"));
	}

	/**************************************************************************
	 *  BASE64変換（エンコード）
	 *
	 *
	 * @param srcdata エンコード対象データ
	 * @return エンコード後文字列
	 * @exception IOException I/O エラー
	 * @exception MessagingException 変換・固定値エラー
	 **************************************************************************/
	private static String encodeBase64(byte[] srcdata)
		throws IOException, MessagingException
	{
		ByteArrayOutputStream    baoStream  = new ByteArrayOutputStream();
		// The MIME Base64 encoder writes into baoStream, and long output is broken into lines as
		// MIME requires.
		OutputStream             outStream  =
			MimeUtility.encode(baoStream, "base64");

		outStream.write(srcdata);
		// Closing flushes the last partial group of up to two bytes with its padding, so the
		// result is complete only after this call.
		outStream.close();

		// Base64 output is plain ASCII, so reading it as UTF-8 gives the exact characters.
		return baoStream.toString("UTF-8");
	}

	/**************************************************************************
	 * BASE64変換（デコード）
	 *
	 *
	 * @param encdata デコード対象データ
	 * @return デコード後文字列
	 * @exception IOException I/O エラー
	 * @exception MessagingException 変換・固定値エラー
	 **************************************************************************/
	public static String decodeBase64(String encdata)
		throws IOException, MessagingException
	{
		return decodeBase64(encdata.getBytes());
	}
	/**************************************************************************
	 * BASE64変換（デコード）
	 *
	 *
	 * @param encdata デコード対象データ
	 * @return デコード後文字列
	 * @exception IOException I/O エラー
	 * @exception MessagingException 変換・固定値エラー
	 **************************************************************************/
	private static String decodeBase64(byte[] encdata)
		throws IOException, MessagingException
	{
		InputStream  inStream =
			MimeUtility.decode(new ByteArrayInputStream(encdata), "base64");
		byte[]                   byteArray  = new byte[1024];
		ByteArrayOutputStream    baoStream  = new ByteArrayOutputStream();
		int                      length     = 0;

		// Reads decoded bytes in 1024-byte chunks until read returns -1; for example, 2500 decoded
		// bytes take reads of 1024, 1024 and 452.
		while ((length = inStream.read(byteArray)) != -1) {
			baoStream.write(byteArray, 0, length);
		}

		// All bytes are collected before conversion, so a multi-byte UTF-8 character split across
		// two chunks is still decoded whole.
		return new String(baoStream.toByteArray(), "UTF-8");
	}

}
