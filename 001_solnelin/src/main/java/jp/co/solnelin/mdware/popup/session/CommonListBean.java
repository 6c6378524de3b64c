package jp.co.solnelin.mdware.popup.session;

import java.util.ArrayList;
import java.util.List;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonListBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonListBean {
	
	/**　html:table 要素に対してwidth　属性　*/
	private String width = "";
	/**　集計対象となるtdタグの数（colspan）　*/
	private String cols = "";
	/**　list項目Bean*/
	private List   columnPool = new ArrayList();
	
	/**
	 * @return Returns the width.
	 */
	public final String getWidth() {
		// width and cols default to empty strings, not null.
		return this.width;
	}

	/**
	 * @param width
	 *            The width to set.
	 */
	public final void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return Returns the cols.
	 */
	public final String getCols() {
		return this.cols;
	}

	/**
	 * @param cols
	 *            The cols to set.
	 */
	public final void setCols(String cols) {
		this.cols = cols;
	}

	/**
	 * @return Returns the columnPool.
	 */
	public final List getColumnPool() {
		// Returns the live list, not a copy; caller changes alter this bean.
		return this.columnPool;
	}

	/**
	 * @param columnPool
	 *            The columnPool to set.
	 */
	public final void setColumnPool(List columnPool) {
		// The list is stored as given, without copying.
		this.columnPool = columnPool;
	}

}
