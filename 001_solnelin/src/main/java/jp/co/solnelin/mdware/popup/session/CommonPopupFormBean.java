/*
 * Holds the whole definition of one popup screen: its ID, title, size, initial-search flag, page
 * and description as strings, plus the panel, list and SQL beans that describe its inputs, result
 * list and query. The three nested beans are created up front, so getPanel, getList and getSql
 * return a usable object unless a setter has been given null.
 */
package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonPopupFormBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonPopupFormBean {

	/** ポップアップID */
	private String id = "";
	/** タイトル */
	private String title = "";
	/** 画面の幅 */
	private String width = "";
	/** 画面の高さ */
	private String height = "";
	/** 初期表示で検索するか（"0"は検索しない） */
	private String init = "";
	/** ページ */
	private String page = "";
	/** 説明 */
	private String description = "";
	/** パネルBean */
	private CommonPanelBean panel = new CommonPanelBean();
	/** リストBean */
	private CommonListBean list = new CommonListBean();
	/** SQLBean */
	private CommonSQLBean sql = new CommonSQLBean();

	public final void setId(String id) {
		this.id = id;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setWidth(String width) {
		this.width = width;
	}

	public final void setHeight(String height) {
		this.height = height;
	}

	/**
	 * The value "0" marks that no search runs when the popup first opens, as the field comment
	 * notes; the bean stores whatever it is given unchecked.
	 */
	public final String getInit() {
		return this.init;
	}

	public final void setInit(String init) {
		this.init = init;
	}

	public final void setPage(String page) {
		this.page = page;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final CommonPanelBean getPanel() {
		return this.panel;
	}

	public final void setPanel(CommonPanelBean panel) {
		this.panel = panel;
	}

	public final CommonListBean getList() {
		return this.list;
	}

	public final void setList(CommonListBean list) {
		this.list = list;
	}

	public final CommonSQLBean getSql() {
		return this.sql;
	}

	public final void setSql(CommonSQLBean sql) {
		this.sql = sql;
	}
}
