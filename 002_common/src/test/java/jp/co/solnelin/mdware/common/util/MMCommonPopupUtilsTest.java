/*
 * Draws a popup's search panel and result list into a FakeWeb.Out and compares the HTML. The panel
 * lays out its beans by their order value, not by which pool holds them, and fills the input from
 * the request parameter of the same name, escaped. The list sorts its columns by order and writes
 * a header, then one row per map. The column with an empty mapping, sorted last, comes out as a
 * select button whose doSelect call joins the row's mapped values with |.
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.mdware.popup.session.CommonColumnBean;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonMessageBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;

import org.junit.Test;

public class MMCommonPopupUtilsTest {

	private static CommonColumnBean column(String mapping, String label, String order) {
		CommonColumnBean c = new CommonColumnBean();
		c.setMapping(mapping);
		c.setLabel(label);
		c.setOrder(order);
		// A fixed width, so every cell in the expected HTML carries width='50'.
		c.setWidth("50");
		return c;
	}

	@Test
	public void drawsThePanelInOrderAndTheListWithTheSelectButton() throws Exception {
		CommonInputBean input = new CommonInputBean();
		input.setId("code");
		input.setType("text");
		input.setValue("code");
		input.setOrder("2");
		CommonMessageBean message = new CommonMessageBean();
		message.setValue("コード");
		message.setOrder("1");
		CommonPanelBean panel = new CommonPanelBean();
		panel.setWidth("300");
		panel.getInputPool().add(input);
		panel.getMessagePool().add(message);
		Map params = new HashMap();
		// The angle brackets must come back as &lt; and &gt; inside the value attribute.
		params.put("code", "A<1>");
		FakeWeb.Out out = new FakeWeb.Out();
		MMCommonPopupUtils.mmDrawPanel(FakeWeb.request(params, new HashMap()), out, panel);
		assertEquals("<div style='width:300px;background-color:#555555;padding:5px 5px 5px 5px;text-align:left;'>"
				+ "<div style=''><font color='#FFFFFF'>コード</font></div>"
				+ "<div  valign='absmiddle'><input type='text' name='code' size='' maxlength='' style='' "
				+ "value='A&lt;1&gt;'></div></div>", out.text.toString());

		CommonListBean listBean = new CommonListBean();
		listBean.setWidth("300");
		listBean.getColumnPool().addAll(Arrays.asList(new CommonColumnBean[] {column("", "", "3"),
				column("NA", "名称", "2"), column("CD", "コード", "1")}));
		Map row = new HashMap();
		row.put("CD", "01");
		// The quote is written as &#39; in the cell and as \&#39; inside the doSelect string.
		row.put("NA", "O'k");
		List rows = new ArrayList();
		rows.add(row);
		out = new FakeWeb.Out();
		MMCommonPopupUtils.mmDrawList(rows, out, listBean);
		String html = out.text.toString();
		assertEquals(html, true, html.indexOf("<b>コード</b></font></td><td width='50' style=';text-align:center;'>"
				+ "<font color='#000000'><b>名称</b>") > 0);
		assertEquals(html, true, html.indexOf("<td width='50' style=''>01</td><td width='50' style=''>O&#39;k</td>"
				+ "<td align='center'><input type='button' value=\"選択\" onClick=\"javascript:doSelect('01|O\\&#39;k|');\">") > 0);

		// With mapping CD|NO_SUCH, the cell shows CD through mask #-##, which turns 0&1 into
		// 0-&amp;1. doSelect gets the unmasked 0&amp;1 plus an empty entry for the absent key,
		// hence the doubled |.
		CommonColumnBean masked = column("CD|NO_SUCH", "コード", "1");
		masked.setMask("#-##");
		// Index 2 is the CD column, the third one added.
		listBean.getColumnPool().set(2, masked);
		row.put("CD", "0&1");
		out = new FakeWeb.Out();
		MMCommonPopupUtils.mmDrawList(rows, out, listBean);
		html = out.text.toString();
		assertEquals(html, true, html.indexOf("<td width='50' style=''>0-&amp;1</td>") > 0 && html.indexOf("doSelect('0&amp;1||O") > 0);
	}
}
