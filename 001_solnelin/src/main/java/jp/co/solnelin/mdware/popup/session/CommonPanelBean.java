package jp.co.solnelin.mdware.popup.session;

import java.util.ArrayList;
import java.util.List;

/**
 * JSPタグ処理Bean
 * Class Name        : CommonPanelBean
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonPanelBean {
	
	/**　html:table 要素に対してwidth　属性　*/
	private String width = "";
	/**　集計対象となるtdタグの数（colspan）　*/
	private String cols = "";
	/** テキスト入力フィールドBean */
	private List inputPool = new ArrayList();
	/** ラジオボタン項目Bean */
	private List radioPool = new ArrayList();
	/** メッセージ項目Bean */
	private List messagePool = new ArrayList();
	
	/**
	 * @return Returns the width.
	 */
	public final String getWidth() {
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
	 * @return Returns the inputPool.
	 */
	public final List getInputPool() {
		// Holds CommonInputBean entries; the servlet casts each element to that type and iterates
		// its validate pool.
		return this.inputPool;
	}

	/**
	 * @param inputPool
	 *            The inputPool to set.
	 */
	public final void setInputPool(List inputPool) {
		// Must not be set to null, since the servlet calls size() on this list.
		this.inputPool = inputPool;
	}

	/**
	 * @return Returns the radioPool.
	 */
	public final List getRadioPool() {
		// Returns the live list; edits by the caller change this panel.
		return this.radioPool;
	}

	/**
	 * @param radioPool
	 *            The radioPool to set.
	 */
	public final void setRadioPool(List radioPool) {
		this.radioPool = radioPool;
	}
	
	/**
	 * @return Returns the messagePool.
	 */
	public final List getMessagePool() {
		// Returns the live list; edits by the caller change this panel.
		return this.messagePool;
	}

	/**
	 * @param messagePool
	 *            The messagePool to set.
	 */
	public final void setMessagePool(List messagePool) {
		this.messagePool = messagePool;
	}
}
