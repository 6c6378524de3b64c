/*
 * Runs AbstractPagingAction end to end. A Jetty server built from src/test/resources/paging serves
 * list.do and bare.do, and get() sends every request with one shared session cookie. ListAction's
 * search puts a PagingManager for 45 records at 20 per page into the session, and fillRows reads
 * it back to write start-end@dayOffset into the form for the page. Each test begins with a search
 * so it does not depend on session state left by another test.
 */
package jp.co.solnelin.mdware.common.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.mdware.common.struts.form.AbstractPagingForm;
import jp.co.solnelin.mdware.common.util.PagingManager;
import jp.co.solnelin.swc.commons.dao.TestServer;
import jp.co.solnelin.swc.commons.struts.MethodIndexMap;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AbstractPagingActionTest {

	/** 一覧画面の帳票 */
	public static class ListForm extends AbstractPagingForm {
		private int pagerMode;
		private String rows;

		public int getPagerMode() {
			return pagerMode;
		}

		public void setPagerMode(int pagerMode) {
			this.pagerMode = pagerMode;
		}

		public String getRows() {
			return rows;
		}

		public void setRows(String rows) {
			this.rows = rows;
		}
	}

	/** 一覧画面のアクション：search= で45件を検索し、20件ずつ表示する */
	public static class ListAction extends AbstractPagingAction {
		public String search(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res,
				HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
			PagingManager pm = new PagingManager(((ListForm) form).getPagerMode(), 20, 1, 0, -7, 7);
			pm.setTotalRecords(45);
			// Stored under the base class's session name because fillRows reads the manager back
			// from the session under that same name, not from this local.
			session.setAttribute(getPagingManagerSessionName(), pm);
			fillRows(session, form);
			editPagingForm(pm, form, null);
			return "";
		}

		protected void fillRows(HttpSession session, ActionForm form) {
			PagingManager pm = (PagingManager) session.getAttribute(getPagingManagerSessionName());
			((ListForm) form).setRows(pm.calcStartRecordNo() + "-" + pm.calcLastPageRecordNo() + "@" + pm.getDayOffset());
		}
	}

	/** fillRows のないアクション */
	public static class BareAction extends AbstractPagingAction {
	}

	private static Server server;

	/**
	 * Holds only the name=value part of the last Set-Cookie header. It is static, so one session
	 * spans every test in this class.
	 */
	private static String cookie;

	@BeforeClass
	public static void start() throws Exception {
		server = TestServer.start("src/test/resources/paging");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** 同じセッションで要求し、応答（エラーならエラーページ）を返す */
	private static String get(String path) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(TestServer.url(server, path)).openConnection();
		con.setRequestProperty("Accept-Charset", "UTF-8");
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
		// A status of 400 or above is read from the error stream, so a failing action's error page
		// can still be checked as text.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		if (con.getHeaderField("Set-Cookie") != null) {
			cookie = con.getHeaderField("Set-Cookie").split(";")[0];
		}
		String page = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return page.trim();
	}

	@Test
	public void nextPageLinkMovesTheListPageByPage() throws Exception {
		// With 45 records at 20 per page, the pages hold 1-20, 21-40 and 41-45, and next turns
		// false only on page 3. Mode 0 shows the links and hides the day buttons.
		assertEquals("page=1 rows=1-20@0 info=45件中 1～20件 prev=前の20件 next=true links= buttons=display: none; week=true/true",
				get("list.do?search=&pagerMode=0"));
		assertEquals("page=2 rows=21-40@0 info=45件中 21～40件 prev=前の20件 next=true links= buttons=display: none; week=true/true",
				get("list.do?nextPageLink="));
		assertEquals("page=3 rows=41-45@0 info=45件中 41～45件 prev=前の20件 next=false links= buttons=display: none; week=true/true",
				get("list.do?nextPageLink="));
	}

	@Test
	public void dayButtonsMoveTheDayWithinItsBounds() throws Exception {
		get("list.do?search=&pagerMode=1");
		// Mode 1 hides the links and shows the buttons. One day back moves the offset from 0 to
		// -1, and the next-week button then adds 7 to give 6, while the page stays at 1.
		assertEquals("page=1 rows=1-20@-1 info=45件中 1～20件 prev= next=true links=display: none; buttons= week=false/true",
				get("list.do?prevDayButton=prev"));
		assertEquals("page=1 rows=1-20@6 info=45件中 1～20件 prev= next=true links=display: none; buttons= week=true/false",
				get("list.do?nextWeekButton=next"));
	}

	@Test
	public void anActionWithoutFillRowsFailsWithTheCodesMessage() throws Exception {
		get("list.do?search=&pagerMode=0");
		// BareAction has no fillRows while the search just made is still in the session, so the
		// error page must carry the message asking to override fillRows.
		String error = get("bare.do?nextPageLink=");
		assertTrue(error, error.contains("Actionクラスで、fillRowsメソッドをオーバライドしてください。"));
	}
}
