package jp.co.solnelin.mdware.popup.session;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonWhereBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonWhereBean {
	
	/**　パラメータ位置　*/
	private String order = "";
	/**　フォームからのパラメータ　*/
	private String bind = "";
	/**　QUERYの条件句　*/
	private String queryString = "";

	/**
	 * @return Returns the bind.
	 */
	public final String getBind() {
		// All three fields are strings that default to empty, never null unless set so.
		return this.bind;
	}

	/**
	 * @param bind
	 *            The bind to set.
	 */
	public final void setBind(String bind) {
		this.bind = bind;
	}
	
	/**
	 * @return Returns the order.
	 */
	public final String getOrder() {
		// The position is kept as text; any numeric use must parse it.
		return this.order;
	}

	/**
	 * @param order
	 *            The order to set.
	 */
	public final void setOrder(String order) {
		this.order = order;
	}
	
	/**
	 * @return Returns the queryString.
	 */
	public final String getQueryString() {
		return this.queryString;
	}

	/**
	 * @param queryString
	 *            The queryString to set.
	 */
	public final void setQueryString(String queryString) {
		this.queryString = queryString;
	}
}
