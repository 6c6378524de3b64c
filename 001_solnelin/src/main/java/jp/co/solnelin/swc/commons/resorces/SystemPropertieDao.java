/*
 * Looks up one system property by key for a given subsystem and for COMMON. Dictionary rows are
 * joined in, so a property with dictionary items comes back as a Map of dictionary ID to text, and
 * a plain one comes back as its text. Rows are sorted by subsystem and key and grouped in a single
 * pass. When both the subsystem and COMMON define the key, the subsystem's entry replaces COMMON's
 * whatever the row order. Only rows whose NO_CHACHE_FG is '1' are read, and anything other than
 * exactly one resulting key throws a RuntimeException.
 */
package jp.co.solnelin.swc.commons.resorces;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.mdware.common.etc.CommonUtil;
import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoTimeOutException;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;

/**
 * システムプロパティを１件取得するＤＡＯクラス
 * 
 * 自サブシステムと COMMON の両方に定義があれば自サブシステムのものを採用する。
 * 辞書（分類項目）を持つプロパティはマップとして返す。
 */


class SystemPropertieDao implements DaoIf {

	/**
	 * テーブル定数
	 */
	final String PROPERTIETABLENAME = "SYSTEM_CONTROL";

	/**
	 * テーブルカラム定数
	 */
	final String KEYCOLUMNNAME = "PARAMETER_ID";

	/**
	 * テーブルカラム定数
	 */
	final String VALUECOLMNNAME = "PARAMETER_TX";

	/**
	 * テーブルカラム定数
	 */
	final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	/**
	 * キャッシュフラグ
	 */
	final String CHACHE_FG = "NO_CHACHE_FG";

	/**
	 * 入力
	 */
	UpdateSystemResorceDaoInputPutBean bean;

	/**
	 * 出力
	 */
	Object  value;



	/**
	 * 実行メソッドです。 SQLを実行してレスポンスをJavaのオブジェクトで返します。
	 * 
	 *  @param invoker コネクタンタフェース
	 */
	public void executeDataAccess(final DaoInvokerIf invoker) throws Exception {

		//SQL発行
		StringBuffer bf = new StringBuffer(
				"SELECT DISTINCT p.SUBSYSTEM_ID SUBSYSTEM_ID, p.PARAMETER_ID PARAMETER_ID, p.PARAMETER_TX PARAMETER_TX, d.DICTIONARY_ID DICTIONARY_ID, d.PARAMETER_TX CPARAMETER_TX ");
		bf.append(" FROM ");
		bf.append(PROPERTIETABLENAME + " p LEFT OUTER JOIN ");
		bf.append(" R_DICTIONARY_CONTROL d ON ( ");
		bf.append("p." + SUBSYSTEM_ID + "=d.SUBSYSTEM_ID  ");
		bf.append("AND p." + KEYCOLUMNNAME + "=d." + KEYCOLUMNNAME + "  ");
		bf.append(") ");
		bf.append(" WHERE p." + KEYCOLUMNNAME + " = ? ");
		// Parameter 2 is the caller's subsystem, and COMMON rows are always included as the
		// fallback.
		bf.append("AND p." + SUBSYSTEM_ID + " IN (?, 'COMMON') ");
		bf.append("AND (p." + CHACHE_FG + " = '1' ) ");
		// The ORDER BY keeps all dictionary rows of one subsystem and key next to each other, and
		// the grouping loop below relies on that.
		bf.append("order by SUBSYSTEM_ID, PARAMETER_ID");
		
		if(CommonUtil.isDb2(invoker)){
			bf.append(" FOR READ ONLY ");		
		}

		PreparedStatementEx ps = invoker.getDataBase().prepareStatement(bf.toString());
		ps.setString(1, bean.getKeyName());
		ps.setString(2, bean.getSubsystemName());

		ResultSet rs = ps.executeQuery();

		//出力の変換
		List ls = DaoUtils.getListFromRs(rs);

		Map outMap = new HashMap();


		//あとからセットするもので2度以上発見したら自サブシステムのものを採用する。
		for(int i = 0 ; i<ls.size();i++){
			Map mp = (Map)ls.get(i);

			//分類無しの場合
			if((String)mp.get("DICTIONARY_ID") == null || ( (String)mp.get("DICTIONARY_ID")).length() == 0){

				// A row without a dictionary ID is a plain value: the first row for a key is
				// stored, and a later row replaces it only if it is not from COMMON.
				String resultkeyname = (String)mp.get("PARAMETER_ID");

				//複数キーが含まれていた場合
				if(outMap.containsKey(resultkeyname)){
					//自システムキーだった場合
					if(!(((String)mp.get("SUBSYSTEM_ID")).equals("COMMON"))){
						outMap.put(resultkeyname, mp.get("PARAMETER_TX"));
					}
				}
				//あたらしいキーだった場合
				else{
					outMap.put(resultkeyname, mp.get("PARAMETER_TX"));
				}

			}

			//分類の場合
			else{

				String mapname = (String)mp.get("PARAMETER_ID");

				// For example, rows COMMON (K, A, x), COMMON (K, B, y) and then SYS1 (K, A, z) are
				// handled in two passes. The first builds {A=x, B=y} and the second builds {A=z},
				// which replaces it.
				HashMap dicMap = new HashMap();

				//同じキーの分類項目すべて　１件以上
				do{

					Map cMap = (Map)ls.get(i);

					// This collects consecutive rows until the SUBSYSTEM_ID or PARAMETER_ID changes
					// or a row has no DICTIONARY_ID. At least the current row is taken.
					if(mapname.equals(((String)cMap.get("PARAMETER_ID"))) && 
							mp.get("SUBSYSTEM_ID").equals(cMap.get("SUBSYSTEM_ID")) && 
							cMap.get("DICTIONARY_ID") != null	&& 
							((String)cMap.get("DICTIONARY_ID")).length() != 0){

						dicMap.put(cMap.get("DICTIONARY_ID"), cMap.get("CPARAMETER_TX"));

						//カウントを進めて次のレコードへ
						i++;

					}else{
						break;
					}

				}while(i<ls.size());

				//ループで次のレコードへ進めているので、１つ戻す。
				i--;

				//複数キーが含まれていた場合
				if(outMap.containsKey(mapname)){
					//自システムキーだった場合
					if(!(((String)mp.get("SUBSYSTEM_ID")).equals("COMMON"))){
						// The subsystem's map replaces COMMON's whole map, so dictionary items are
						// not merged across the two.
						outMap.put(mapname, dicMap);
					}
				}
				//あたらしいキーだった場合
				else{
					outMap.put(mapname, dicMap);
				}

			}
		}

		//値チェック
		if (outMap.size() <= 0) {

			// An empty map means no row with NO_CHACHE_FG '1' matched the key for either the
			// subsystem or COMMON.
			throw new java.lang.RuntimeException(
				"システムプロパティ" + bean.getKeyName() + "が存在しない。");

		}
		else if (outMap.size() > 1) {
			throw new java.lang.RuntimeException(
				"システムプロパティ" + bean.getKeyName() + "が複数存在します。");
		}

		// The value is either a String or a HashMap, and the ResorceUtil lookups check which type
		// they received.
		value =  outMap.get(bean.getKeyName());

	}

	/**
	 * データアクセスオブジェクトの呼び出し元にデータを返すときに使用します。
	 * @return 出力情報 Object型
	 */
	public Object getOutputObject() throws Exception {

		return value;
	}

	/**
	 * データアクセスオブジェクトの呼び出し元からデータを引き受けるときに使用します。
	 * @param input 入力情報
	 */
	public void setInputObject(final Object input) throws Exception {

		// The input must be a UpdateSystemResorceDaoInputPutBean, and any other type fails the cast.
		this.bean = (UpdateSystemResorceDaoInputPutBean) input;
	}

	/**
	 * メインメソッド
	 *
	 */
	public static void main(final String[] arg) {

		// This runs a lookup for key2 against db1 without setting a subsystem name on the bean.
		try {
			//Daoの生成
			DaoIf dao = new SystemPropertieDao();

			UpdateSystemResorceDaoInputPutBean bean = new UpdateSystemResorceDaoInputPutBean();
			bean.setKeyName("key2");
			dao.setInputObject(bean);


			DaoInvokerIf invoker = new StandAloneDaoInvoker("db1");
			invoker.InvokeDao(dao);
			System.out.println(dao.getOutputObject());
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
