package jp.co.solnelin.mdware.common.util;

import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

/**
 * メッセージを取得するクラス
 */
public class MessageUtil {

	/**
	 * メッセージを取得し、パラメータを埋め込みます。
	 * @param messageId メッセージID
	 * @param locale ユーザのロケール（メッセージはロケールごとに分かれていないため使わない）
	 * @param params パラメータ
	 * @return メッセージ
	 */
	public static String getMessage(String messageId, String locale, String[] params) {
		return ResorceUtil.getInstance().getMessage(messageId, params);
	}
}
