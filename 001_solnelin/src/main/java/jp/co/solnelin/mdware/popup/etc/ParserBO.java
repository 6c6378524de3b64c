package jp.co.solnelin.mdware.popup.etc;

import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;
import jp.co.solnelin.mdware.popup.session.CommonPopupFormBean;
import jp.co.solnelin.mdware.popup.session.CommonSQLBean;

public interface ParserBO { 
	
	/** 
	 *共通ポップアップの設定ファイルを読み込むメソッドです。
	 * 
	 * @param title　タイトル
	 */
	public void getConfiguration( String title );
	
	/** 
	 *共通ポップアップの設定を戻すメソッドです。
	 * 
	 * @param title　タイトル
	 * @return CommonPopupFormBean
	 */
	public CommonPopupFormBean getPopup( String title);
	
	/**
	 * パネルの設定を配置とセットで読み込むメソッドです。
	 *
	 * @param 配置
	 * @return CommonPanelBean
	 */
	public CommonPanelBean getPanel( Object layoutObject );
	
	/**
	 * リストの設定セットで読み込むメソッドです。
	 *
	 * @param 名称
	 * @return CommonListBean
	 */
	public CommonListBean getList( Object list );
	
	/**
	 * SQLの設定をつかまえてくるメソッドです。
	 *
	 * @param 名称
	 * @return CommonSQLBean
	 */
	public CommonSQLBean getSQL( Object sql );	
	
	
}
