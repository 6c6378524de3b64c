/*
 * Checks the HTML that CommonPopupUtils draws, using FakeWeb's request and its capturing writer.
 * One test fills a text input from a session bean path and expects the quote and angle bracket
 * escaped. The other draws a list with a masked column, a column mapped to two keys and a column
 * with an empty mapping.
 */
package jp.co.solnelin.mdware.popup.util;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.mdware.common.etc.UserSessionBean;
import jp.co.solnelin.mdware.common.util.FakeWeb;
import jp.co.solnelin.mdware.popup.session.CommonColumnBean;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;

import org.junit.Test;

public class CommonPopupUtilsTest {

	private static CommonColumnBean column(String mapping, String mask) {
		CommonColumnBean column = new CommonColumnBean();
		column.setMapping(mapping);
		column.setMask(mask);
		return column;
	}

	/**
	 * Rows are raw Maps keyed by the names that the column mappings use.
	 */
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
		// The path reads the session attribute "user" and then its bumonCd, here a'b<c, which must
		// be escaped in the value attribute.
		input.setSource("user.bumonCd");
		CommonPanelBean panel = new CommonPanelBean();
		panel.getInputPool().add(input);
		FakeWeb.Out out = new FakeWeb.Out();
		CommonPopupUtils.drawPanel(FakeWeb.request(new HashMap(), session), out, panel);
		assertTrue(out.text.toString(), out.text.toString().contains("value='a&#39;b&lt;c'"));
	}

	@Test
	public void maskTakesTheRawValueAndAMissingKeyIsEmpty() throws Exception {
		CommonListBean list = new CommonListBean();
		list.getColumnPool().add(column("CODE", "##-##"));
		// Mapping "NOTE|NO_SUCH" yields two doSelect fields, and the absent key gives an empty
		// one. With the empty mapping added, each row's doSelect value has four parts.
		list.getColumnPool().add(column("NOTE|NO_SUCH", ""));
		list.getColumnPool().add(column("", ""));
		List rows = new ArrayList();
		rows.add(row("1&23", "x"));
		rows.add(row("", "y"));
		FakeWeb.Out out = new FakeWeb.Out();
		CommonPopupUtils.drawList(rows, out, list);
		String page = out.text.toString();
		// The mask ##-## is applied to the raw "1&23", giving "1&-23", and only then escaped;
		// doSelect gets the unmasked value.
		assertTrue(page, page.contains("style=''>1&amp;-23</td>") && page.contains("doSelect('1&amp;23|x||')"));
		// An empty CODE prints &nbsp; in its cell and an empty first part in doSelect.
		assertTrue(page, page.contains("<tr><td width='' style=''>&nbsp;</td>") && page.contains("doSelect('|y||')"));
	}
}
