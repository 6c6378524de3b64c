/*
 * Carries the two inputs CommonPopupDAO reads: the SQL definition and the search values keyed by
 * bind name. Both start as empty instances, so the getters return null only after a setter is
 * given null.
 */
package jp.co.solnelin.mdware.popup.dao.web.input;

import java.util.HashMap;
import java.util.Map;

import jp.co.solnelin.mdware.popup.session.CommonSQLBean;

public class CommonPopupDAOInputBean {
	
	CommonSQLBean sqlBean = new CommonSQLBean();
	
	
	Map searchKey = new HashMap();

	/**
	 * @return searchKeyを戻します。
	 */
	public final Map getSearchKey() {
		return this.searchKey;
	}
	/**
	 * @param searchKeyを設定します。
	 */
	public final void setSearchKey(Map searchKey) {
		this.searchKey = searchKey;
	}
	/**
	 * @return sqlBeanを戻します。
	 */
	public final CommonSQLBean getSqlBean() {
		return this.sqlBean;
	}
	/**
	 * @param sqlBeanを設定します。
	 */
	public final void setSqlBean(CommonSQLBean sqlBean) {
		this.sqlBean = sqlBean;
	}
	
	
	
	
}
