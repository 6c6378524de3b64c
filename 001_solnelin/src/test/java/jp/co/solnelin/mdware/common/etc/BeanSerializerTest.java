/*
 * Checks that BeanSerializer turns a bean or text into a Base64 string and back without losing
 * non-ASCII characters.
 */
package jp.co.solnelin.mdware.common.etc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BeanSerializerTest {

	@Test
	public void userSessionBeanRoundTripsThroughBase64Xml() throws Exception {
		UserSessionBean bean = new UserSessionBean();
		bean.setBumonCd("表示されたらOK");
		String text = BeanSerializer.convertObjectToMimeString(bean);
		assertEquals("表示されたらOK", ((UserSessionBean) BeanSerializer.convertMimeStringToObject(text)).getBumonCd());
	}

	@Test
	public void textRoundTripsThroughBase64WhateverTheDefaultCharset() throws Exception {
		// Decoding must undo encoding exactly for Japanese text, whatever the platform's default
		// charset.
		assertEquals("表示", BeanSerializer.decodeBase64(BeanSerializer.encodeBase64("表示")));
	}
}
