/*
 * Empty serializable base for user beans, with a fixed serialVersionUID.
 */
package jp.co.solnelin.mdware.sso.common;

import java.io.Serializable;

/**
 * ユーザ情報保持用BEANの基底クラス
 */
public class FoundationUserBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
