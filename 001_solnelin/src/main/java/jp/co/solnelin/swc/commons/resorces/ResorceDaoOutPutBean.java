package jp.co.solnelin.swc.commons.resorces;

import java.util.HashMap;

/**
 * Holds the maps filled by ResorceDao. The getters return the live maps, not copies.
 */
class ResorceDaoOutPutBean{

	// プロパティーを格納するためのもの
	/**
	 * properieMapを返します。
	 * @return properieMap
	 */
	public HashMap getProperieMap() {
		return properieMap;
	}
	/**
	 * properieMapを設定します。
	 * @param properieMap properieMap
	 */
	public void setProperieMap(HashMap properieMap) {
		this.properieMap = properieMap;
	}

	// 出力メッセージを格納するためのもの	
	/**
	 * messageMapを返します。
	 * @return messageMap
	 */
	public HashMap getMessageMap() {
		return messageMap;
	}
	/**
	 * messageMapを設定します。
	 * @param messageMap messageMap
	 */
	public void setMessageMap(HashMap messageMap) {
		this.messageMap = messageMap;
	}
	
	// カテゴリーアイテム情報を格納するためのもの	
	/**
	 * categoryItemMapを返します。
	 * @return categoryItemMap
	 */
	public HashMap getCategoryItemMap() {
		return categoryItemMap;
	}
	/**
	 * categoryItemMapを設定します。
	 * @param categoryItemMap categoryItemMap
	 */
	public void setCategoryItemMap(HashMap categoryItemMap) {
		this.categoryItemMap = categoryItemMap;
	}
	/**
	 * A value here is either a String or, for keys with dictionary rows, a HashMap from
	 * DICTIONARY_ID to that entry's value.
	 */
	HashMap properieMap = new HashMap();                                                                      
	HashMap messageMap = new HashMap();             
	HashMap categoryItemMap = new HashMap();                         
}
