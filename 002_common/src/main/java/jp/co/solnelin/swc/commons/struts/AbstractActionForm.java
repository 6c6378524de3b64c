package jp.co.solnelin.swc.commons.struts;

import org.apache.struts.action.ActionForm;

/**
 * 帳票クラスの基底クラス
 */
public abstract class AbstractActionForm extends ActionForm {

	private static final long serialVersionUID = 1L;
}
