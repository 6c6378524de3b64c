/*
 * Loads the property and message maps for one subsystem into a ResorceDaoOutPutBean, from the
 * database and then from two files in StcLibProperty.propertiesDir. The caller sets the subsystem
 * ID with setInputObject, runs executeDataAccess with an invoker that supplies the connection and
 * logging, and then reads the filled bean from getOutputObject. The four loading steps each sit in
 * their own try block, so a failure in one is logged as a warning and the later steps still run.
 * The file steps run after the database steps, so any key found in a file replaces the database
 * value. Rows of the given subsystem and of the shared 'COMMON' subsystem are both read.
 */
package jp.co.solnelin.swc.commons.resorces;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jp.co.solnelin.mdware.common.etc.CommonUtil;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

 class ResorceDao implements DaoIf{

	// プロパティーのテーブル名
	final String PROPERTIETABLENAME ="SYSTEM_CONTROL";
	
	//メッセージのテーブル名
	final String MESSAGETABLENAME ="R_MESSAGE";
	
	//プロパティーのファイル名
	 final String PROPERTIEFILENAME ="properties.resorce";
	
	// メッセージファイルの名前
	final String MESSAGEFILENAME="messages.resorce";
	
	// 「プロパティテーブル」のキーのカラム名
	final String PROPERTIEKEYCOLUMNNAME="PARAMETER_ID";
	
	// 「プロパティテーブル」の値のカラム名
	final String PROPERTIEVALUECOLMNNAME="PARAMETER_TX";
	
	// 「メッセージテーブル」のキーのカラム名
	final String MESSAGEKEYCOLUMNNAME="MESSAGE_ID";
	
	// 「メッセージテーブル」の値のカラム名
	final String MESSAGEVALUECOLMNNAME="MESSAGE_TX";
	
	// サブシステムIDカラム名
	 final String SUBSYSTEM_ID ="SUBSYSTEM_ID";
	
	// キャッシュフラグのカラム名
	final String CHACHE_FG ="NO_CHACHE_FG";
	
	// Rテーブルの名前
	final String R_NAME ="R_NAME";
	
	//　種別一覧:種別カラム名
	final String SYUBETSU_KB ="SYUBETSU_KB";
	
	// 種別一覧:種別コードカラム名
	final String SYUBETSU_CD ="SYUBETSU_CD";
	
	//　種別一覧:種別名カラム名
	final String SYUBETSU_NA ="SYUBETSU_NA";
	
	// 種別一覧:種別略称カラム名
	final String SYUBETSU_KA ="SYUBETSU_KA";
	
	/**
	 * Created once per instance and never cleared, so running executeDataAccess twice on the same
	 * instance merges the results into the same maps.
	 */
	private ResorceDaoOutPutBean out = new ResorceDaoOutPutBean();
	
	// 実行したいSQL文の入力パラメーター
	private String MySystemID = "";
	
	/**
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
		// Each property row is outer-joined to its dictionary rows; rows with NO_CHACHE_FG = '1'
		// are left out, while a null flag is kept. Ordering by subsystem and key keeps all
		// dictionary rows of one key next to each other, which the grouping loop below relies on.
		try {
		    StringBuffer bf = new StringBuffer();

			// プロパティ(辞書)
			bf.append("SELECT p.");
			bf.append(SUBSYSTEM_ID);
			bf.append(" ");
			bf.append(SUBSYSTEM_ID);
			bf.append(", p.");
			bf.append(PROPERTIEKEYCOLUMNNAME);
			bf.append(" ");
			bf.append(PROPERTIEKEYCOLUMNNAME);
			bf.append(", p.");
			bf.append(PROPERTIEVALUECOLMNNAME);
			bf.append(" ");
			bf.append(PROPERTIEVALUECOLMNNAME);
			bf.append(", d.DICTIONARY_ID DICTIONARY_ID");
			bf.append(", d.");
			bf.append(PROPERTIEVALUECOLMNNAME);
			// The dictionary value is aliased CPARAMETER_TX so that it does not clash with the
			// property's own PARAMETER_TX column.
			bf.append(" C");
			bf.append(PROPERTIEVALUECOLMNNAME);
			bf.append(" ");
			bf.append(" FROM ");
			bf.append(PROPERTIETABLENAME);
			bf.append(" p");
			bf.append(" LEFT OUTER JOIN  ");
			bf.append("R_DICTIONARY_CONTROL d");
			bf.append(" ON ( p.");
			bf.append(SUBSYSTEM_ID);
			bf.append("=d.");
			bf.append(SUBSYSTEM_ID);
			bf.append(" ");
			bf.append(" AND p.");
			bf.append(PROPERTIEKEYCOLUMNNAME);
			bf.append("=d.");
			bf.append(PROPERTIEKEYCOLUMNNAME);
			bf.append(" ");
			bf.append(" ) ");
			bf.append(" WHERE p.");
			bf.append(SUBSYSTEM_ID);
 			bf.append(" IN ");
			bf.append("(?, 'COMMON')");
			bf.append(" AND (p.");
			bf.append(CHACHE_FG);
			bf.append(" != '1' ");
			bf.append("OR ");
			bf.append("p.");
			bf.append(CHACHE_FG);
			bf.append(" IS NULL) order by SUBSYSTEM_ID, ");
			bf.append(PROPERTIEKEYCOLUMNNAME);

			if (CommonUtil.isDb2(invoker)){
				bf.append(" FOR READ ONLY ");
			}

			PreparedStatementEx ps = invoker.getDataBase().prepareStatement(bf.toString());

			// システムIDをインデックス1のVARCHARとして入力パラメ－タにセットする 
		    ps.setString(1, MySystemID);
		    ResultSet rs = ps.executeQuery();

		    List ls = DaoUtils.getListFromRs(rs);
    		for (int i = 0; i < ls.size(); i++){
    			Map mp = (Map)ls.get(i);
    			if ( (String)mp.get("DICTIONARY_ID") == null ||
    				 "".equals((String)mp.get("DICTIONARY_ID")) ){
    				// テーブルレイアウトDICTIONARY_IDが設定されていない場合
    				String resultkeyname = (String)mp.get(PROPERTIEKEYCOLUMNNAME);
    				// A subsystem row replaces an existing entry, while a COMMON row only fills a
    				// missing key, so the subsystem value wins whatever the row order: COMMON K=a
    				// and subsystem K=b give b.
    				if (out.getProperieMap().containsKey(resultkeyname)){
    					if (!((String)mp.get(SUBSYSTEM_ID)).equals("COMMON")){
	    					out.getProperieMap().put(resultkeyname,mp.get(PROPERTIEVALUECOLMNNAME));
    					}
    				}else{
    					out.getProperieMap().put(resultkeyname,mp.get(PROPERTIEVALUECOLMNNAME));
    				}
    			} else {
    				// テーブルレイアウトDICTIONARY_IDが入っている場合
    				String mapname = (String)mp.get(PROPERTIEKEYCOLUMNNAME);
    				HashMap dicMap = new HashMap();
    				// Collects the following rows with the same subsystem, key and a dictionary ID
    				// into DICTIONARY_ID -> dictionary value. On the first other row i steps back one
    				// so the outer loop reads it next. Rows (K,D1),(K,D2),(L,none) give K -> {D1,
    				// D2} and then L as a plain value.
    				for (; i < ls.size(); i++) {
    					// On the first pass cMap is the outer row mp itself, so that row always
    					// passes both checks and goes into dicMap.
    					Map cMap = (Map)ls.get(i);
	    				if (!mapname.equals((String)cMap.get(PROPERTIEKEYCOLUMNNAME))
	    						|| !mp.get(SUBSYSTEM_ID).equals(cMap.get(SUBSYSTEM_ID))){
	    					i--;
	    					 break;
	    				}
    					if ( cMap.get("DICTIONARY_ID") == null ||
    						 "".equals((String)cMap.get("DICTIONARY_ID")) ){
    						i--;
    						break;
    					}
    					dicMap.put(cMap.get("DICTIONARY_ID"),
    							   cMap.get("C" + PROPERTIEVALUECOLMNNAME));
    				}
    				// Dictionary maps follow the same precedence as plain values: a COMMON map is
    				// dropped when the key is already present.
    				if (out.getProperieMap().containsKey(mapname)){
    					if (!((String)mp.get(SUBSYSTEM_ID)).equals("COMMON")){
    						out.getProperieMap().put(mapname, dicMap);
    					}
    				}else{
    					out.getProperieMap().put(mapname, dicMap);
    				}
    			}
            }
		} catch (Exception e) {
			// On failure, the entries added before the error stay in the map and the file step
			// still runs.
			e.printStackTrace();
			invoker.warnLog(new StringBuffer("データベースのプロパティ情報取得に失敗しました。").append(e.getMessage()).toString());
		}
		
		try {
			// Each non-empty line must split on "=" into exactly two tokens; "a=" or "a=b=c"
			// throws, which ends this step while keeping the entries already put. The line number
			// in the message counts from zero.
			List ls = DaoUtils.readFile(StcLibProperty.propertiesDir + "/" + PROPERTIEFILENAME);
    		for (int i = 0; i < ls.size(); i++){
    			String line =  (String)ls.get(i);
			if(line.length()>0){
						StringTokenizer tknzr = new StringTokenizer(line,"=");
    					if(tknzr.countTokens() != 2){
    						throw new IllegalStateException(new StringBuffer("プロパティファイルが不正です")
    							.append(" 行=").append(i)
    							.append("トークン数=").append(tknzr.countTokens()).toString());
    					}
    					String key = tknzr.nextToken();
    					String val = tknzr.nextToken();
    					if(out.getProperieMap().containsKey(key)){
    						invoker.infoLog(new StringBuffer("キー").append(key).append("はファイルの内容が使用されます。").toString());
    					}
    					// The file value replaces any database entry for the key, including a
    					// dictionary map.
    					out.getProperieMap().put(key,val);
    				}
            }
		} catch (Exception e) {
			e.printStackTrace();
			invoker.warnLog(new StringBuffer("ファイルからプロパティ情報取得に失敗しました").append(e.getMessage()).toString());
		}
	
		try {
			
			// メッセージ
			StringBuffer bf = new StringBuffer();
			bf.append("SELECT ");
			bf.append(MESSAGEKEYCOLUMNNAME);
			bf.append(",");
			bf.append(MESSAGEVALUECOLMNNAME);
			bf.append(",");
			bf.append(SUBSYSTEM_ID);
			bf.append(" FROM ");
			bf.append(MESSAGETABLENAME);
			bf.append(" WHERE ");
			bf.append(SUBSYSTEM_ID);
			bf.append(" IN (?, 'COMMON') ");
			if (CommonUtil.isDb2(invoker)){
				bf.append(" FOR READ ONLY ");
			}
		    PreparedStatementEx ps = invoker.getDataBase().prepareStatement(bf.toString());
		    ps.setString(1, MySystemID);	
			ResultSet rs = ps.executeQuery();
    		while (rs.next()) {
				Map mp = DaoUtils.getMapFromRs(rs);
				String resultkeyname = (String)mp.get(MESSAGEKEYCOLUMNNAME);
				// For messages the precedence is the reverse of the properties: a COMMON row
				// replaces an existing entry, while a subsystem row only fills a missing key, so
				// subsystem M=x and COMMON M=y give y in either order.
				if (out.getMessageMap().containsKey(resultkeyname)){
					if (((String)mp.get(SUBSYSTEM_ID)).equals("COMMON")){
						out.getMessageMap().put(resultkeyname,mp.get(MESSAGEVALUECOLMNNAME));
					}
				}else{
					out.getMessageMap().put(resultkeyname,mp.get(MESSAGEVALUECOLMNNAME));
				}
            }
		} catch (Exception e) {
			e.printStackTrace();
			invoker.warnLog(new StringBuffer("データベースのメッセージ情報取得に失敗しました。").append(e.getMessage()).toString());
		}
		
		try {
    		// The message file follows the same one "=" per line rule, but its error text carries
    		// no line number.
    		List ls = DaoUtils.readFile(StcLibProperty.propertiesDir + "/" + MESSAGEFILENAME);
    		for (int i = 0; i < ls.size(); i++){
    			
    			String line =  (String)ls.get(i);
    			if(line.length()>0){
    					StringTokenizer tknzr = new StringTokenizer(line,"=");
						if(tknzr.countTokens() != 2){
    						throw new IllegalStateException("メッセージファイルが不正です");
						}
						String key = tknzr.nextToken();
						String val = tknzr.nextToken();
						if(out.getMessageMap().containsKey(key)){
    						invoker.infoLog(new StringBuffer("キー").append(key).append("はファイルの内容が使用されます。").toString());
						}
						// As with properties, the file value replaces the database value.
						out.getMessageMap().put(key,val);
    			}
            }
		} catch (Exception e) {
			e.printStackTrace();
			invoker.warnLog(new StringBuffer("ファイルからメッセージ情報取得に失敗しました").append(e.getMessage()).toString());
		}
	}

	/**
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#getOutputObject()
	 */
	public Object getOutputObject() throws Exception {
		// Returns the same bean instance that executeDataAccess fills in place.
		return out;
	}

	/**
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#setInputObject(java.lang.Object)
	 */
	public void setInputObject(Object input) throws Exception {
		// The input must be a String or this throws ClassCastException; it is bound to the single
		// placeholder of both queries.
		MySystemID = (String) input;
	}

	
}
