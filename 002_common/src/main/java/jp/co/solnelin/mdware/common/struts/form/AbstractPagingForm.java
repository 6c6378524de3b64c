/*
 * Holds the UI elements a paging screen uses: eight navigation actions (previous and next day,
 * previous and next week, first, previous, next and last page), each kept both as a Link and as a
 * Submit button, plus Span elements for the page-position text and for two separate pager areas,
 * one for buttons and one for links. Every element is created with the form, so each getter
 * returns an object until a setter replaces it. The accessors are plain field reads and writes
 * with no checks or side effects. Callers configure the returned objects in place or swap in new
 * ones.
 */
package jp.co.solnelin.mdware.common.struts.form;

import jp.co.solnelin.swc.commons.struts.AbstractActionForm;
import jp.co.solnelin.swc.commons.struts.ui.Link;
import jp.co.solnelin.swc.commons.struts.ui.Span;
import jp.co.solnelin.swc.commons.struts.ui.Submit;

/**
 * ページングの機能を持つ帳票クラスです。
 */
public class AbstractPagingForm extends AbstractActionForm {

    /**
     * The four date-step links and four page-step links are created eagerly, so a screen that
     * never configures one still gets an object rather than null from its getter.
     */
    private Link     prevDayLink = new Link();            //  前日
    private Link     prevWeekLink = new Link();           //  前週（１週間前）
    private Link     nextWeekLink = new Link();           //  翌週（１週間後）
    private Link     headPageLink = new Link();           //  先頭ページ
    private Link     prevPageLink = new Link();           //  前ページ
    private Link     nextPageLink = new Link();           //  次ページ
    private Link     lastPageLink = new Link();           //  最終ページ
    private Link     nextDayLink = new Link();            //  翌日

    /**
     * Each Submit mirrors the Link of the same name above, giving every navigation action a button
     * form as well; the two sets are separate objects, so changing one does not change the other.
     */
    private Submit   prevDayButton = new Submit();            //  前日
    private Submit   prevWeekButton = new Submit();           //  前週（１週間前）
    private Submit   nextWeekButton = new Submit();           //  翌週（１週間後）
    private Submit   headPageButton = new Submit();           //  先頭ページ
    private Submit   prevPageButton = new Submit();           //  前ページ
    private Submit   nextPageButton = new Submit();           //  次ページ
    private Submit   lastPageButton = new Submit();           //  最終ページ
    private Submit   nextDayButton = new Submit();            //  翌日

    /**
     * Span for the current-page over total-pages text, kept apart from the pager spans so it can
     * be set on its own.
     */
    private Span     pagingInfo = new Span();             //  ページング情報（○／○ｐ）

    //  ボタン制御のためにタグを分ける
    private Span     buttonPager = new Span();            //  ページャ（ボタンのみ）
    /**
     * buttonPager and linkPager are separate Span objects, so a screen can fill or change the
     * button pager and the link pager independently of each other.
     */
    private Span     linkPager = new Span();              //  ページャ（リンクのみ）

    /**
     *  先頭ページボタン を返します。
     */
    public Submit getHeadPageButton() {
        // Returns the held instance itself, so settings made on the returned Submit change what
        // this form holds.
        return headPageButton;
    }

    /**
     *  先頭ページボタン を設定します。
     */
    public void setHeadPageButton(Submit button) {
        // Replaces the held instance outright; null is accepted and makes the getter return null
        // afterwards.
        this.headPageButton = button;
    }


    /**
     *  先頭ページリンク を返します。
     */
    public Link getHeadPageLink() {
        // Same pattern as every accessor pair here: the getter hands back the live Link and the
        // setter swaps it; no other member of this class reads these fields.
        return headPageLink;
    }

    /**
     *  先頭ページリンク を設定します。
     */
    public void setHeadPageLink(Link link) {
        this.headPageLink = link;
    }


    /**
     *  最終ページボタン を返します。
     */
    public Submit getLastPageButton() {
        return lastPageButton;
    }

    /**
     *  最終ページボタン を設定します。
     */
    public void setLastPageButton(Submit button) {
        this.lastPageButton = button;
    }


    /**
     *  最終ページリンク を返します。
     */
    public Link getLastPageLink() {
        return lastPageLink;
    }

    /**
     *  最終ページリンク を設定します。
     */
    public void setLastPageLink(Link link) {
        this.lastPageLink = link;
    }


    /**
     *  翌日ボタン を返します。
     */
    public Submit getNextDayButton() {
        return nextDayButton;
    }

    /**
     *  翌日ボタン を設定します。
     */
    public void setNextDayButton(Submit button) {
        this.nextDayButton = button;
    }


    /**
     *  翌日リンク を返します。
     */
    public Link getNextDayLink() {
        return nextDayLink;
    }

    /**
     *  翌日リンク を設定します。
     */
    public void setNextDayLink(Link link) {
        this.nextDayLink = link;
    }


    /**
     *  翌週（１週間後）ボタン を返します。
     */
    public Submit getNextWeekButton() {
        return nextWeekButton;
    }

    /**
     *  翌週（１週間後）ボタン を設定します。
     */
    public void setNextWeekButton(Submit button) {
        this.nextWeekButton = button;
    }


    /**
     *  翌週（１週間後）リンク を返します。
     */
    public Link getNextWeekLink() {
        return nextWeekLink;
    }

    /**
     *  翌週（１週間後）リンク を設定します。
     */
    public void setNextWeekLink(Link link) {
        this.nextWeekLink = link;
    }


    /**
     *  前週（１週間前）ボタン を返します。
     */
    public Submit getPrevWeekButton() {
        return prevWeekButton;
    }

    /**
     *  前週（１週間前）ボタン を設定します。
     */
    public void setPrevWeekButton(Submit button) {
        this.prevWeekButton = button;
    }


    /**
     *  前週（１週間前）リンク を返します。
     */
    public Link getPrevWeekLink() {
        return prevWeekLink;
    }

    /**
     *  前週（１週間前）リンク を設定します。
     */
    public void setPrevWeekLink(Link link) {
        this.prevWeekLink = link;
    }


    /**
     *  次ページボタン を返します。
     */
    public Submit getNextPageButton() {
        return nextPageButton;
    }

    /**
     *  次ページボタン を設定します。
     */
    public void setNextPageButton(Submit button) {
        this.nextPageButton = button;
    }


    /**
     *  次ページリンク を返します。
     */
    public Link getNextPageLink() {
        return nextPageLink;
    }

    /**
     *  次ページリンク を設定します。
     */
    public void setNextPageLink(Link link) {
        this.nextPageLink = link;
    }


    /**
     *  ページング情報（○／○ｐ） を返します。
     */
    public Span getPagingInfo() {
        return pagingInfo;
    }

    /**
     *  ページング情報（○／○ｐ） を設定します。
     */
    public void setPagingInfo(Span span) {
        this.pagingInfo = span;
    }


    /**
     *  前日ボタン を返します。
     */
    public Submit getPrevDayButton() {
        return prevDayButton;
    }

    /**
     *  前日ボタン を設定します。
     */
    public void setPrevDayButton(Submit button) {
        this.prevDayButton = button;
    }


    /**
     *  前日リンク を返します。
     */
    public Link getPrevDayLink() {
        return prevDayLink;
    }

    /**
     *  前日リンク を設定します。
     */
    public void setPrevDayLink(Link link) {
        this.prevDayLink = link;
    }


    /**
     *  前ページボタン を返します。
     */
    public Submit getPrevPageButton() {
        return prevPageButton;
    }

    /**
     *  前ページボタン を設定します。
     */
    public void setPrevPageButton(Submit button) {
        this.prevPageButton = button;
    }


    /**
     *  前ページリンク を返します。
     */
    public Link getPrevPageLink() {
        return prevPageLink;
    }

    /**
     *  前ページリンク を設定します。
     */
    public void setPrevPageLink(Link link) {
        this.prevPageLink = link;
    }



    /**
     *  ページャ（ボタンのみ） を返します。
     */
    public Span getButtonPager() {
        return buttonPager;
    }

    /**
     *  ページャ（ボタンのみ） を設定します。
     */
    public void setButtonPager(Span span) {
        this.buttonPager = span;
    }


    /**
     *  ページャ（リンクのみ） を返します。
     */
    public Span getLinkPager() {
        return linkPager;
    }

    /**
     *  ページャ（リンクのみ） を設定します。
     */
    public void setLinkPager(Span span) {
        this.linkPager = span;
    }

}
