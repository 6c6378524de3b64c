package jp.co.solnelin.swc.commons.dao;

/**
 * Daoインボーカインタフェース
 */
public interface DaoInvokerIf {

	/**
	 * Daoを実行します。
	 * @param dao 実行するDao
	 */
	public void InvokeDao(DaoIf dao) throws Exception;

	/**
	 * 実行中のデータベースを取得します。
	 * @return データベース
	 */
	public DataBaseEx getDataBase();

	/**
	 * ユーザIDを取得します。
	 * @return ユーザID
	 */
	public String getUserId();

	/**
	 * INFOログを出力します。
	 * @param msg メッセージ
	 */
	public void infoLog(String msg);

	/**
	 * WARNログを出力します。
	 * @param msg メッセージ
	 */
	public void warnLog(String msg);
}
