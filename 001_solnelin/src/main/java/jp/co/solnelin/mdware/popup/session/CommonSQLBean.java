package jp.co.solnelin.mdware.popup.session;

import java.util.ArrayList;
import java.util.List;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonSQLBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonSQLBean {
	
	/**　SQL id */
	private String id = "";
	/**　QUERY本体　*/
	private String queryBody = "";
	/**　パラメータ設定Bean　*/
	private List   wherePool = new ArrayList();
	/**　ORDER BY句設定　*/
	private String queryOrderby = "";
	
	/**
	 * @return Returns the queryBody.
	 */
	public final String getQueryBody() {
		// All fields default to empty strings or an empty list, so unset parts read as empty
		// rather than null.
		return this.queryBody;
	}

	/**
	 * @param queryBody
	 *            The queryBody to set.
	 */
	public final void setQueryBody(String queryBody) {
		this.queryBody = queryBody;
	}

	/**
	 * @return Returns the wherePool.
	 */
	public final List getWherePool() {
		// Returns the live list, not a copy; the servlet passes this whole bean to the DAO input.
		return this.wherePool;
	}

	/**
	 * @param wherePool
	 *            The wherePool to set.
	 */
	public final void setWherePool(List wherePool) {
		// The list is stored as given; later changes to it by the caller are seen here.
		this.wherePool = wherePool;
	}

	/**
	 * @return Returns the queryOrderby.
	 */
	public final String getQueryOrderby() {
		return this.queryOrderby;
	}

	/**
	 * @param queryOrderby
	 *            The queryOrderby to set.
	 */
	public final void setQueryOrderby(String queryOrderby) {
		this.queryOrderby = queryOrderby;
	}

	/**
	 * @return Returns the id.
	 */
	public final String getId() {
		return this.id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public final void setId(String id) {
		this.id = id;
	}

}
