package jp.co.solnelin.mdware.popup.util;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.mdware.common.etc.UserSessionBean;
import jp.co.solnelin.mdware.popup.session.CommonColumnBean;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;

import org.apache.jasper.runtime.BodyContentImpl;
import org.junit.Test;

public class CommonPopupUtilsTest {

	/** セッション属性だけを持ち、パラメータのないリクエスト（自身がセッションも兼ねる） */
	private static HttpServletRequest request(final Map session) {
		return (HttpServletRequest) Proxy.newProxyInstance(CommonPopupUtilsTest.class.getClassLoader(),
				new Class[] {HttpServletRequest.class, HttpSession.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getSession".equals(method.getName())) {
							return proxy;
						}
						return "getAttribute".equals(method.getName()) ? session.get(args[0]) : null;
					}
				});
	}

	private static CommonColumnBean column(String mapping, String mask) {
		CommonColumnBean column = new CommonColumnBean();
		column.setMapping(mapping);
		column.setMask(mask);
		return column;
	}

	private static Map row(String code, String note) {
		Map row = new HashMap();
		row.put("CODE", code);
		row.put("NOTE", note);
		return row;
	}

	@Test
	public void inputFromTheSessionIsEscaped() throws Exception {
		UserSessionBean user = new UserSessionBean();
		user.setBumonCd("a'b<c");
		Map session = new HashMap();
		session.put("user", user);
		CommonInputBean input = new CommonInputBean();
		input.setId("bumon");
		input.setType("text");
		input.setSource("user.bumonCd");
		CommonPanelBean panel = new CommonPanelBean();
		panel.getInputPool().add(input);
		BodyContentImpl out = new BodyContentImpl(null);
		CommonPopupUtils.drawPanel(request(session), out, panel);
		assertTrue(out.getString(), out.getString().contains("value='a&#39;b&lt;c'"));
	}

	@Test
	public void maskTakesTheRawValueAndAMissingKeyIsEmpty() throws Exception {
		CommonListBean list = new CommonListBean();
		list.getColumnPool().add(column("CODE", "##-##"));
		list.getColumnPool().add(column("NOTE|NO_SUCH", ""));
		list.getColumnPool().add(column("", ""));
		List rows = new ArrayList();
		rows.add(row("1&23", "x"));
		rows.add(row("", "y"));
		BodyContentImpl out = new BodyContentImpl(null);
		CommonPopupUtils.drawList(rows, out, list);
		String page = out.getString();
		assertTrue(page, page.contains("style=''>1&amp;-23</td>") && page.contains("doSelect('1&amp;23|x||')"));
		assertTrue(page, page.contains("<tr><td width='' style=''>&nbsp;</td>") && page.contains("doSelect('|y||')"));
	}
}
