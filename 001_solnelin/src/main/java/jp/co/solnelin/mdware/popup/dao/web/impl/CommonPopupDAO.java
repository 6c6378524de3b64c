/*
 * Runs a configurable popup search as a DAO. setInputObject stores the input bean, then
 * executeDataAccess calls makeQuery to assemble SQL from the bean's body, where-clause pool and
 * order-by. It then binds the collected search values by name through getResultSet and keeps the
 * rows as a List for getOutputObject. makeQuery fills the filteredKey field and getResultSet binds
 * from it, so makeQuery must run first on the same instance.
 */
package jp.co.solnelin.mdware.popup.dao.web.impl;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.co.solnelin.mdware.popup.dao.web.input.CommonPopupDAOInputBean;
import jp.co.solnelin.mdware.popup.session.CommonSQLBean;
import jp.co.solnelin.mdware.popup.session.CommonWhereBean;
import jp.co.solnelin.mdware.popup.util.CommonPopupUtils;
import jp.co.solnelin.mdware.popup.util.NamedParameterStatement;
import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

public class CommonPopupDAO implements DaoIf {

	/**** 定数定義 *************************************************************/
	private static String space     = " ";
		
	/**** 変数定義 *************************************************************/
	List searchKeyList = new ArrayList();
	
	/**
	 * Maps bind names to search values; the first value stored for a name is kept.
	 */
	Map filteredKey = new HashMap();
	
	
	List output = new ArrayList();
	
	CommonPopupDAOInputBean inputBean;
	
	StcLog log = StcLog.getInstance();
	
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception{
		
		String query = makeQuery(inputBean.getSqlBean(),inputBean.getSearchKey());
		
		// makeQuery returns an empty string only when the query body is blank; output then keeps
		// its previous value, an empty list on a fresh instance.
		if(!"".equals(query)){
		
			output = DaoUtils.getListFromRs(this.getResultSet(invoker,query,this.filteredKey));
		}else{
			log.getLog().fatal("Queryが正しくないため、データアクセスに失敗しました。");			
		}
		
	}
	
	public Object getOutputObject() throws Exception{
		
		return this.output;
		
	}
	
	public void setInputObject(Object input) throws Exception{
		
		this.inputBean = (CommonPopupDAOInputBean)input;
		
	}
	
	
	public String makeQuery(CommonSQLBean sqlBean,Map searchKey) {
		String queryString="";
		
		if("".equals(sqlBean.getQueryBody().trim())){
			
			log.getLog().fatal("SQL本体がありません。処理を終了します。");
			return "";
			
		}
		
		queryString += sqlBean.getQueryBody().trim() + space;
		
		
		// Where clauses are taken in the order sortList returns, which fixes the order of the
		// conditions in the SQL.
		List sortedWhereList = CommonPopupUtils.sortList(sqlBean.getWherePool());
		
		int whereCount = 0;
		
		
		for(int i=0;i < sortedWhereList.size();i++){
			
			CommonWhereBean where = (CommonWhereBean)sortedWhereList.get(i);
			
			
			// The bind setting is a pipe-separated list of search-key names, such as code|!name.
			StringTokenizer token = new StringTokenizer(where.getBind() , "|");
			
			boolean bindQuery = true;
			
			
			while(token.hasMoreTokens()){
				String bindKey = token.nextToken();
				// A name prefixed with ! keeps the clause only while that key is absent or empty;
				// for example, with search values {code=A1}, code|!name is included, but adding
				// name=X drops it.
				if(bindKey.startsWith("!")){
					bindKey = bindKey.substring(1);
					if(searchKey.containsKey(bindKey) && "".equals(CommonPopupUtils.nvl(searchKey.get(bindKey).toString(),""))){
						 //処理なし(意味が無い)
					}else if(searchKey.containsKey(bindKey) == false ){
						//処理なし(意味が無い)
					}else{
						bindQuery = false;
						break;
					}
				}else{
					// A plain name needs a present, non-empty value, and that value is recorded
					// for binding.
					if(!searchKey.containsKey(bindKey) || "".equals(CommonPopupUtils.nvl(searchKey.get(bindKey).toString(),""))){
						bindQuery = false;
						break;
					}else{
						if(!this.filteredKey.containsKey(bindKey)){
							this.filteredKey.put(bindKey,searchKey.get(bindKey));
						}				
					}
				}
			}			
		
			if(bindQuery){
				
				// The first included clause opens with WHERE and later ones with AND, giving, for
				// example, body WHERE c1 AND c2 ORDER BY o.
				if(whereCount != 0){
					queryString += "AND" + space;
				}else{
					queryString += "WHERE" + space;
				}
				
				queryString += where.getQueryString().trim() + space;
				
				whereCount++;
				
			}
		
		}
		
		
		// ORDER BY is appended in every case, so the query always ends with the bean's order-by
		// text.
		queryString += "ORDER BY" + space + sqlBean.getQueryOrderby().trim();
		
		
		return queryString;
	}
	
	public ResultSet getResultSet(DaoInvokerIf invoker,String queryString,Map filteredKey){
			
		ResultSet rs = null;
		
		NamedParameterStatement nstmt = null;
			
		try{
			
			nstmt = new NamedParameterStatement(invoker, queryString) ;
			
			Set s = filteredKey.keySet();
			
			Iterator iter = s.iterator();
			
			while(iter.hasNext()){
				
				String key = (String)iter.next();
				
			
					// Each non-empty key name is bound as a named parameter, with its value passed
					// as a string.
					if(!"".equals(CommonPopupUtils.nvl(key,""))){
						nstmt.setString(key,""+filteredKey.get(key));
					}				
				
				
			}
			
			rs = nstmt.executeQuery();
			
			
			return rs;			
			
			
		}catch(Exception e){
			
			// On any exception the error is logged and null is returned to the caller.
			log.getLog().fatal("ResultSet取得に失敗しました。");			
			e.printStackTrace();
			
		}
		
		return rs;
		
	}
	
	
	
}
