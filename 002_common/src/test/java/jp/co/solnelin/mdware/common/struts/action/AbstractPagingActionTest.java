package jp.co.solnelin.mdware.common.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import jp.co.solnelin.mdware.common.struts.form.AbstractPagingForm;
import jp.co.solnelin.mdware.common.util.FakeWeb;
import jp.co.solnelin.mdware.common.util.PagingManager;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;

public class AbstractPagingActionTest {

	/** 利用者のアクション */
	static class ListAction extends AbstractPagingAction {
		int filled = 0;

		protected void fillRows(HttpSession session, ActionForm form) {
			filled++;
		}
	}

	private static ActionForward press(ListAction action, AbstractPagingForm form, PagingManager pm, String control)
			throws Exception {
		ActionMapping mapping = new ActionMapping();
		mapping.setInput("/list.jsp");
		mapping.setModuleConfig(new ModuleConfigImpl(""));
		Map session = new HashMap();
		session.put("PAGING_MANAGER", pm);
		Map params = new HashMap();
		params.put("keyword", "x");
		params.put(control, "");
		return action.execute(mapping, form, FakeWeb.request(params, session), null);
	}

	@Test
	public void nextPageLinkMovesThePagerAndSetsTheLinks() throws Exception {
		PagingManager pm = new PagingManager(PagingManager.LINK_PAGER, 20, 1);
		pm.setTotalRecords(45);
		ListAction action = new ListAction();
		AbstractPagingForm form = new AbstractPagingForm();
		assertEquals("/list.jsp", press(action, form, pm, "nextPageLink").getPath());
		assertEquals(2, pm.getPageNo());
		assertEquals(1, action.filled);
		assertEquals("display: none;", form.getButtonPager().getStyle());
		assertTrue(form.getHeadPageLink().isEnable());
		assertTrue(form.getLastPageLink().isEnable());
		assertFalse(form.getNextDayLink().isExist());
		assertEquals("前の20件", form.getPrevPageLink().getTxt());
		assertEquals("次の20件", form.getNextPageLink().getTxt());
		assertEquals("45件中 21～40件", form.getPagingInfo().getTxt());

		press(action, form, pm, "lastPageLink");
		assertEquals(3, pm.getPageNo());
		assertFalse(form.getNextPageLink().isEnable());
		assertEquals("45件中 41～45件", form.getPagingInfo().getTxt());
	}

	@Test
	public void dayButtonsMoveTheOffsetWithinItsBounds() throws Exception {
		PagingManager pm = new PagingManager(PagingManager.BUTTON_PAGER, 20, 1, 0, -7, 3);
		pm.setTotalRecords(5);
		AbstractPagingForm form = new AbstractPagingForm();
		press(new ListAction(), form, pm, "prevDayButton");
		assertEquals(-1, pm.getDayOffset());
		assertEquals("display: none;", form.getLinkPager().getStyle());
		assertFalse(form.getHeadPageButton().isEnable());
		assertTrue(form.getNextWeekButton().isExist());
		assertFalse(form.getNextWeekButton().isEnable());
		assertFalse(form.getPrevWeekButton().isEnable());
		press(new ListAction(), form, pm, "nextWeekButton");
		assertEquals(6, pm.getDayOffset());
		assertFalse(form.getNextDayButton().isEnable());
		assertTrue(form.getPrevWeekButton().isEnable());
	}
}
