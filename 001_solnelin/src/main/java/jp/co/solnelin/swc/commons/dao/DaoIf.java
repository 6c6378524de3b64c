package jp.co.solnelin.swc.commons.dao;

/**
 * データアクセスオブジェクトのインタフェース
 */
public interface DaoIf {

	/**
	 * 実行メソッドです。 SQLを実行します。
	 * @param invoker Daoインボーカインタフェース
	 */
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception;

	/**
	 * データアクセスオブジェクトの呼び出し元にデータを返すときに使用します。
	 * @return 出力情報
	 */
	public Object getOutputObject() throws Exception;

	/**
	 * データアクセスオブジェクトの呼び出し元からデータを引き受けるときに使用します。
	 * @param input 入力情報
	 */
	public void setInputObject(Object input) throws Exception;
}
