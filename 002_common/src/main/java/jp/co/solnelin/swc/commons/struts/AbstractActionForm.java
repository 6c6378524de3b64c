package jp.co.solnelin.swc.commons.struts;

import jp.co.solnelin.swc.commons.struts.ui.Link;
import jp.co.solnelin.swc.commons.struts.ui.Submit;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.struts.action.ActionForm;

/**
 * 帳票クラスの基底クラス
 */
public abstract class AbstractActionForm extends ActionForm {

	private static final long serialVersionUID = 1L;

	/**
	 * 押されたリンクやボタンのリクエストパラメータ（nextPageLink= など）を Struts が帳票へ詰める時の変換。
	 * 新しい Link / Submit にします。その状態は処理メソッドが設定します。
	 */
	private static final Converter PRESSED_CONTROL = new Converter() {
		// The submitted value is ignored: a Link type gets a fresh Link, and any other type gets a
		// fresh Submit.
		public Object convert(Class type, Object value) {
			return type == Link.class ? new Link() : new Submit();
		}
	};

	/**
	 * 帳票は Struts がリクエストの処理中に作るので、そのアプリケーションの変換として登録します。
	 */
	public AbstractActionForm() {
		// The registration is global to beanutils, so each new form registers the same converter
		// again.
		ConvertUtils.register(PRESSED_CONTROL, Link.class);
		ConvertUtils.register(PRESSED_CONTROL, Submit.class);
	}
}
