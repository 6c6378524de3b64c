/*
 * Reads the database's current time with a vendor-specific query and keeps the TIME column of the
 * first row as a String for the caller. The vendor is found by uppercasing the connection's
 * product name and testing for ORACLE or DB2, and any other vendor raises a DaoException. Input is
 * ignored, and main runs the query once against db1 and prints the result.
 */
package jp.co.solnelin.swc.commons.resorces;

import java.sql.ResultSet;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoTimeOutException;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;

/**
 * サーバー時刻を取得するクラス
 * オラクル、DB2双方に対応
 */
class ServerTimeDao implements  DaoIf {

	/**
	 * Holds the result between executeDataAccess and getOutputObject, and stays null until a query
	 * succeeds.
	 */
	String out; 

	/**
	 * 実行メソッドです。 
	 * データベースの現在時刻を取得します。
	 *
	 *  @param invoker Daoインボーカインタフェース
	 */
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {

		//vadnderは大文字に変換して受け取る
		String dbvander = invoker.getDataBase().getDatabaseProductName().toUpperCase();


		//オラクルの場合の処理　
		if (dbvander.indexOf("ORACLE") >= 0){
		       ResultSet rs = invoker.getDataBase().executeQuery("SELECT SYSDATE TIME FROM DUAL ");

			//出力の変換
			java.util.List ls = DaoUtils.getListFromRs(rs);
			// An empty result list makes get(0) throw, and a TIME value that is not a String fails
			// the cast. ResorceUtil parses this text by position as yyyyMMddHHmmss.
			out = (String) ((Map) ls.get(0)).get("TIME");

		//DB2の場合の処理
	 	}else if(dbvander.indexOf("DB2") >= 0){

		       ResultSet rs = invoker.getDataBase().executeQuery("SELECT CURRENT TIMESTAMP TIME FROM DUAL FOR READ ONLY");

			//出力の変換
			java.util.List ls = DaoUtils.getListFromRs(rs);
			out = (String) ((Map) ls.get(0)).get("TIME");
	 	//準備したデータベースベンダ以外の場合はエラーとする	
		}else{
			throw new DaoException("不明なベンダです 未対応です"+dbvander);
		}


	}

	/**
	 * データアクセスオブジェクトの呼び出し元にデータを返すときに使用します。
	 * @return 出力情報 Object型
	 */
	public Object getOutputObject() throws Exception {

		return out;
	}

	/**
	 * データアクセスオブジェクトの呼び出し元からデータを引き受けるときに使用します。
	 * @param input 入力情報
	 */
	public void setInputObject(final Object input) throws Exception {
	}

	/**
	 * メインメソッド
	 *
	 */
	public static void main(final String[] arg) {

		try {
			//Daoの生成
			DaoIf dao = new ServerTimeDao();

			DaoInvokerIf invoker = new StandAloneDaoInvoker("db1");
			invoker.InvokeDao(dao);
			System.out.print(dao.getOutputObject());

		}
		catch (DaoTimeOutException e) {
			e.printStackTrace();
		}
		catch (DaoException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
