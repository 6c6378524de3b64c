/*
 * Routes a Struts request to a handler method chosen by the request's parameter names. execute
 * strips a trailing [n] from each name to get an index and looks up a public method of that name
 * with the six-argument signature. It invokes the method and turns the returned name into a
 * forward. Names without a matching method are skipped, the first match decides, and when nothing
 * matches the input page is shown.
 */
package jp.co.solnelin.swc.commons.struts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * アクションの基底クラス
 *
 * 押されたリンクやボタンのリクエストパラメータ名（nextPageLink、添字付きなら name[3]）と同じ名前の
 * public メソッド (ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse, HttpSession,
 * MethodIndexMap) を呼び出します。戻り値が "" なら入力画面へ、それ以外はその名前のフォワードへ進みます。
 */
public abstract class AbstractAction extends Action {

	/**
	 * 処理メソッドの引数
	 */
	private static final Class[] HANDLER_PARAMS = {ActionMapping.class, ActionForm.class,
			HttpServletRequest.class, HttpServletResponse.class, HttpSession.class, MethodIndexMap.class};

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// When several parameters match handlers, the one that runs depends on the order
		// getParameterNames returns.
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			int index = -1;
			// For example, "row[3]" gives index 3 and name "row"; a name without brackets keeps
			// -1.
			if (name.matches(".+\\[\\d+\\]")) {
				index = Integer.parseInt(name.substring(name.lastIndexOf('[') + 1, name.length() - 1));
				name = name.substring(0, name.lastIndexOf('['));
			}
			Method handler;
			try {
				// getMethod finds only public methods, inherited ones included, with exactly these
				// parameter types.
				handler = getClass().getMethod(name, HANDLER_PARAMS);
			}
			catch (NoSuchMethodException e) {
				continue;
			}
			String result;
			try {
				result = (String) handler.invoke(this, new Object[] {mapping, form, request, response,
						request.getSession(), new MethodIndexMap(index)});
			}
			catch (InvocationTargetException e) {
				// Rethrows the handler's own exception rather than the reflection wrapper.
				throw (Exception) e.getCause();
			}
			if ("".equals(result)) {
				return mapping.getInputForward();
			}
			return mapping.findForward(result);
		}
		return mapping.getInputForward();
	}
}
