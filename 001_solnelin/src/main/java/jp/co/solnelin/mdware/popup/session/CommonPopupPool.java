package jp.co.solnelin.mdware.popup.session;

import java.util.HashMap;
import java.util.Map;

/**
 * 全体のPopupをプールするクラス
 * Class Name        : CommonPopupPool
 * スーパークラス    : Object
 * インターフェース: なし
 * 子クラス          : なし
 */
public class CommonPopupPool {

	/** インスタンス */
	private static CommonPopupPool instance = new CommonPopupPool();

	/** 共通名変換ポップアップ項目Map */
	private static Map popups = new HashMap();

	/**
	 * コンストラクタ
	 */
	private CommonPopupPool() {
		super();
	}

	/**
	 * シングルトン
	 * 
	 * @return インスタンス
	 */
	public static CommonPopupPool getInstance() {
		if (instance == null) {
			instance = new CommonPopupPool();
		}

		return instance;
	}

	/**
	 * 共通名変換ポップアップ項目Beanを取得する
	 * 
	 * @return 共通名変換ポップアップ項目Bean
	 */
	public CommonPopupFormBean getPopup(String popupId) {
		// Returns null for an id that was never registered; ids match exactly.
		return (CommonPopupFormBean) popups.get(popupId);
	}

	/**
	 * 共通名変換ポップアップ項目Beanを設定する
	 */
	public void setPopup(String popupId, CommonPopupFormBean popupBean) {
		// The map is static and shared; registering an existing id replaces the earlier bean.
		popups.put(popupId, popupBean);
	}
}
