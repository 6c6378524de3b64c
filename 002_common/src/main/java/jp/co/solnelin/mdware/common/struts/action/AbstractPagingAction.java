/*
 * Serves as a Struts action base class that moves a paged, day-shifted result view whose state is
 * kept in the HTTP session. Each public Link/Button handler hands off to one private step. Unless
 * isEdit returns true, that step reads the PagingManager stored under pagingManagerSessionName and
 * changes its page number or day offset. It then calls the subclass's fillRows to load rows, and
 * finally editPagingForm, which sets the existence, enablement and labels of the pager controls on
 * an AbstractPagingForm. The manager must already be in the session before any handler runs, and
 * subclasses must override fillRows.
 */
package jp.co.solnelin.mdware.common.struts.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.mdware.common.struts.form.AbstractPagingForm;
import jp.co.solnelin.mdware.common.util.PagingManager;
import jp.co.solnelin.swc.commons.struts.AbstractAction;
import jp.co.solnelin.swc.commons.struts.MethodIndexMap;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * ページング処理を行うクラス
 */
public abstract class AbstractPagingAction
    extends AbstractAction {

    // セッション上のページャ識別用
    private String pagingManagerSessionName = "PAGING_MANAGER";

    // コンストラクタ
    public AbstractPagingAction() {
    }

    /* ページャ管理のセッション保存名を取得 */
    public String getPagingManagerSessionName() {
        // Returns the session attribute key that every navigation step uses to look up the
        // PagingManager; the key is "PAGING_MANAGER" unless the setter is called.
        return pagingManagerSessionName;
    }

    /**
     * The new key must match the attribute name under which the PagingManager was put into the
     * session; otherwise the lookup in each step yields null and the first call on pm throws a
     * NullPointerException.
     */
    public void setPagingManagerSessionName(String pagingManagerSessionName) {
        this.pagingManagerSessionName = pagingManagerSessionName;
    }

    /* [前日へ]リンクまたはボタンを押した時の処理 */
    public final String prevDayLink(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest req, HttpServletResponse res,
                                    HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        // The link and button variants share one private step, so both pager styles move the view
        // the same way; the empty string is returned on every path, including when isEdit blocks
        // the move.
        this.prevDay(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String prevDayButton(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest req, HttpServletResponse res,
                                      HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.prevDay(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Shifts the displayed day back by one. The offset changes before fillRows so the rows are
     * loaded for the new day, and editPagingForm runs last so the control states read the updated
     * offset. This step checks no bound itself; editPagingForm disables the control once the
     * offset reaches getDayOffsetMin.
     */
    private final void prevDay(ActionMapping mapping, ActionForm form,
                               HttpServletRequest req, HttpServletResponse res,
                               HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        // When isEdit returns true, the whole step is skipped, so neither the manager nor the form
        // is changed by this request.
        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 表示日設定を変更
            pm.addDayOffset(-1);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /* [先頭へ]リンクまたはボタンを押した時の処理 */
    public final String headPageLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.headPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String headPageButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.headPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Jumps to page 1 whatever the current page is; the day offset is left unchanged.
     */
    private final void headPage(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // ページ番号を設定
            pm.setPageNo(1);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /* [前ページへ]リンクまたはボタンを押した時の処理 */
    public final String prevPageLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.prevPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String prevPageButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.prevPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Moves one page back through addPageNo(-1). The step does not test for page 1 itself;
     * editPagingForm is what disables this control on page 1.
     */
    private final void prevPage(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 現在ページ -1
            pm.addPageNo(-1);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /* [次へ]リンクまたはボタンを押した時の処理 */
    public final String nextPageLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.nextPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String nextPageButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.nextPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Moves one page forward. As with the previous-page step, the upper limit is kept only by
     * editPagingForm disabling the control once the page reaches calcLastPageNo.
     */
    private final void nextPage(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 現在ページ＋1
            pm.addPageNo(1);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /* [最後へ]リンクまたはボタンを押した時の処理 */
    public final String lastPageLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.lastPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String lastPageButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.lastPage(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Sets the page to the value calcLastPageNo returns at this moment, which is computed from the
     * manager's state before fillRows runs.
     */
    private final void lastPage(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // ページ番号を設定(最終ページの計算をして表示ページ設定)
            pm.setPageNo(pm.calcLastPageNo());
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /* [次日へ]リンクまたはボタンを押した時の処理 */
    public final String nextDayLink(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest req, HttpServletResponse res,
                                    HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.nextDay(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String nextDayButton(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest req, HttpServletResponse res,
                                      HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.nextDay(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /**
     * Shifts the displayed day forward by one. The control is enabled only while the offset is
     * below getDayOffsetMax.
     */
    private final void nextDay(ActionMapping mapping, ActionForm form,
                               HttpServletRequest req, HttpServletResponse res,
                               HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {

            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 表示日設定を変更
            pm.addDayOffset(1);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }
    /* [次週へ]リンクまたはボタンを押した時の処理 */
    public final String nextWeekLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        // The week handlers follow the same link/button pairing as the page and day handlers, each
        // pair sharing one private step.
        this.nextWeek(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    /* [前週へ]リンクまたはボタンを押した時の処理 */
    public final String prevWeekLink(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req, HttpServletResponse res,
                                     HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.prevWeek(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String nextWeekButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.nextWeek(mapping, form, req, res, session, methodIndexMap);
        return "";
    }

    public final String prevWeekButton(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req, HttpServletResponse res,
                                       HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        this.prevWeek(mapping, form, req, res, session, methodIndexMap);
        return "";
    }
    /**
     * Moves the day offset forward by seven in one call. editPagingForm enables this control only
     * while a full seven-day step still fits below getDayOffsetMax.
     */
    private final void nextWeek(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {
            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 表示日設定を変更
            pm.addDayOffset(7);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

    /**
     * Moves the day offset back by seven in one call. It is enabled only while a full seven-day
     * step still stays above getDayOffsetMin.
     */
    private final void prevWeek(ActionMapping mapping, ActionForm form,
                                HttpServletRequest req, HttpServletResponse res,
                                HttpSession session, MethodIndexMap methodIndexMap) throws Exception {
        String local = null;
        PagingManager pm = null;

        if (!isEdit(session, form)) {
            // 国際化対応文字列
            local = (String)session.getAttribute("userLocal");
            // セッションよりページャ管理用クラスを取得
            pm = (PagingManager)session.getAttribute(this.pagingManagerSessionName);
            // 表示日設定を変更
            pm.addDayOffset(-7);
            // 表示内容を設定
            fillRows(session, form);
            // ページに関わる表示を設定
            this.editPagingForm(pm, form, local);
        }
    }

   

    /* フォーム表示項目のBeanに表示データを格納する。*/
    public final void editPagingForm(PagingManager pm, ActionForm form, String local) {

        // The cast requires every form passed to the handlers to extend AbstractPagingForm; any
        // other ActionForm type throws ClassCastException here.
        AbstractPagingForm xfm = (AbstractPagingForm)form;

        // Only one pager style is updated per call: this branch hides the button pager block with
        // an inline CSS style, and the other branch hides the link pager. A mode matching neither
        // constant leaves all controls untouched and only sets the paging info below.
        if (pm.getPagerMode() == PagingManager.LINK_PAGER) {
            // リンクを表示
            xfm.getButtonPager().setStyle("display: none;");

            // Each control exists only when there is at least one record, while its enable flag
            // depends on position; with zero records the controls are absent whatever the enable
            // flag says.
            xfm.getHeadPageLink().setExist(pm.getTotalRecords() > 0);
            // Head and previous are disabled exactly on page 1: pageNo 1 gives enable false,
            // pageNo 2 gives true.
            xfm.getHeadPageLink().setEnable(pm.getPageNo() != 1);

            xfm.getPrevPageLink().setExist(pm.getTotalRecords() > 0);
            xfm.getPrevPageLink().setEnable(pm.getPageNo() != 1);
            // Only the link pager gets text for previous and next, built from the locale string
            // read from "userLocal"; the button branch sets no labels.
            xfm.getPrevPageLink().setTxt(pm.makePrevPageTx(local));

            xfm.getNextPageLink().setExist(pm.getTotalRecords() > 0);
            // Next and last are enabled while the page is below the last page: with calcLastPageNo
            // 5, page 4 enables them and page 5 disables them.
            xfm.getNextPageLink().setEnable(pm.getPageNo() < pm.calcLastPageNo());
            xfm.getNextPageLink().setTxt(pm.makeNextPageTx(local));

            xfm.getLastPageLink().setExist(pm.getTotalRecords() > 0);
            xfm.getLastPageLink().setEnable(pm.getPageNo() < pm.calcLastPageNo());

            // Day and week controls also require isDayOffset to be true, so a view without day
            // shifting shows only the page controls.
            xfm.getPrevDayLink().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            // Previous day is enabled while the offset is strictly above the minimum: with min -3,
            // offset -2 enables it and offset -3 disables it.
            xfm.getPrevDayLink().setEnable(pm.getDayOffsetMin() < pm.getDayOffset());

            xfm.getNextDayLink().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            xfm.getNextDayLink().setEnable(pm.getDayOffset() < pm.getDayOffsetMax());
            
            xfm.getNextWeekLink().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            // offset < max - 6 is the same as offset + 7 <= max, so a week step never passes the
            // maximum. With max 10, offset 3 enables the control (3 < 4) and offset 4 does not.
            xfm.getNextWeekLink().setEnable(pm.getDayOffset() < (pm.getDayOffsetMax() - 6));
            
            xfm.getPrevWeekLink().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            // Mirrors next week: min < offset - 6 is the same as offset - 7 >= min. With min 0,
            // offset 7 enables the control and offset 6 does not.
            xfm.getPrevWeekLink().setEnable(pm.getDayOffsetMin() < (pm.getDayOffset() - 6));

        } else if (pm.getPagerMode() == PagingManager.BUTTON_PAGER) {
            // ボタンを表示
            xfm.getLinkPager().setStyle("display: none;");

            // The same existence and enablement rules as the link branch apply to the button
            // controls, including the isDayOffset requirement and the six-day margins for the week
            // buttons.
            xfm.getHeadPageButton().setExist(pm.getTotalRecords() > 0);
            xfm.getHeadPageButton().setEnable(pm.getPageNo() != 1);

            xfm.getPrevPageButton().setExist(pm.getTotalRecords() > 0);
            xfm.getPrevPageButton().setEnable(pm.getPageNo() != 1);

            xfm.getNextPageButton().setExist(pm.getTotalRecords() > 0);
            xfm.getNextPageButton().setEnable(pm.getPageNo() < pm.calcLastPageNo());

            xfm.getLastPageButton().setExist(pm.getTotalRecords() > 0);
            xfm.getLastPageButton().setEnable(pm.getPageNo() < pm.calcLastPageNo());

            xfm.getPrevDayButton().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            xfm.getPrevDayButton().setEnable(pm.getDayOffsetMin() < pm.getDayOffset());

            xfm.getNextDayButton().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            xfm.getNextDayButton().setEnable(pm.getDayOffset() < pm.getDayOffsetMax());
            
            xfm.getNextWeekButton().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            xfm.getNextWeekButton().setEnable(pm.getDayOffset() < (pm.getDayOffsetMax() - 6));
            
            xfm.getPrevWeekButton().setExist(pm.getTotalRecords() > 0 && pm.isDayOffset());
            xfm.getPrevWeekButton().setEnable(pm.getDayOffsetMin() < (pm.getDayOffset() - 6));
        }
        // 情報を表示
        xfm.getPagingInfo().setExist(pm.getTotalRecords() > 0);
        // PageNo＞最終ページNo の場合は　所在情報を表示させない
        if (pm.getPageNo() > pm.calcLastPageNo()) {
            // Overwrites the info text with a single full-width space, for example when pageNo is
            // 6 and calcLastPageNo is 5.
            xfm.getPagingInfo().setTxt("　");
        } else {
            // Otherwise the summary comes from makeResultInfoTx, using the same locale string as
            // the link labels.
            xfm.getPagingInfo().setTxt(pm.makeResultInfoTx(local));
        }
    }


    /**
     * The default returns false, so every navigation step runs; a subclass returning true makes
     * all handlers leave the manager and form unchanged.
     */
    protected boolean isEdit(HttpSession session, ActionForm form) throws Exception {
        return false;
    }
    /* 表示項目をセットする。子クラスでオーバーライドして使う */
    // 本メソッドはページ移動・日付移動の各処理から、ページャ更新後に呼び出される
    protected void fillRows(HttpSession session, ActionForm form) throws Exception {
        // Thrown on every call unless a subclass overrides this method. Because fillRows runs
        // after the manager has been moved, the page or day change is already stored in the
        // session when this exception leaves the step, and editPagingForm is never reached.
        throw new Exception("Actionクラスで、fillRowsメソッドをオーバライドしてください。");
    }
}
