/*
 * Selects expired Oracle backup tables using their table comments. For each BK_% entry in
 * ALL_TAB_COMMENTS whose comment parses, it looks up the condition list by the stored source table
 * name and backup schema. The comment's batch date is then compared with the matching deadline.
 * Selected names, prefixed with the backup schema when it is not empty, accumulate in the set that
 * getOutputObject returns.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.co.solnelin.mdware.common.dao.batch.input.ExpirationTableListINputRowBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

/**
 * Same selection as the DB2 variant, but source table, backup schema and batch date come from the
 * comment written by CreateBackUpTableForOracleDao. The stored table name may be shortened and can't be
 * parsed back.
 */
public class ExpirationTablesGetForOracleDao  implements DaoIf {
	private  List conditions = null;
	private Set expirationTables = new HashSet();
	
	
	/*
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	public void executeDataAccess(DaoInvokerIf baseinvoker) throws Exception {
		List results = DaoUtils.getListFromRs(baseinvoker.getDataBase().executeQuery("select * from ALL_TAB_COMMENTS where table_name like 'BK_%'"));
		Iterator i = results.iterator();
		while(i.hasNext()){
			Map  map = (Map)i.next();
			String backUpTablename = (String) map.get("TABLE_NAME");
			String comment = (String)map.get("COMMENTS");
			// Backup tables with no comment, or with a comment that fails to parse, are skipped
			// and never selected.
			if(comment==null || comment.trim().length()<=0)continue;
			Map metadata = createMap(comment);
			if(metadata.isEmpty())continue;
			String originaltablename = (String)metadata.get("ORIGINALTABLENAME");
			String originalschemaname = (String)metadata.get("ORIGINALSCHEMANAME");
			// The conditions are keyed by the schema the backup lives in. A comment written
			// without BACKUPSCHEMANAME had the source schema in its place.
			String backupschemaname = metadata.containsKey("BACKUPSCHEMANAME") ? (String)metadata.get("BACKUPSCHEMANAME") : originalschemaname;
			Date expireDate = getExpirationDate(originaltablename, backupschemaname);
			if(expireDate==null)continue;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Once a condition matches, the comment must carry BACKUPBATCHDT; a missing or
            // non-date value makes parse throw, which ends the whole run.
            Date createTableDate =   sdf.parse((String)metadata.get("BACKUPBATCHDT")); 
			// As in the DB2 variant, a backup dated on or before the deadline is selected.
			if(expireDate.compareTo(createTableDate)>=0){

				StringBuffer retname = new StringBuffer("");
				if(backupschemaname.length()>0){
					retname.append(backupschemaname);
					retname.append(".");
				}
				// The catalog name is the shortened one that was actually created, so it is the
				// name that must be dropped.
				retname.append(backUpTablename);
				expirationTables.add(retname.toString());
			}
			
		}

	}

	/*
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#getOutputObject()
	 */
	public Object getOutputObject() throws Exception {
		return expirationTables;
	}

	/*
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#setInputObject(java.lang.Object)
	 */
	public void setInputObject(Object input) throws Exception {
		conditions = (List)input;
	}
	
	private Map createMap(String comment){
		Map map = new HashMap();
		try{
			// ORIGINALTABLENAME=ITEM,ORIGINALSCHEMANAME=,BACKUPSCHEMANAME=BK,BACKUPBATCHDT=
			// followed by the date gives four entries, with the source schema as an empty string.
			StringTokenizer tknzr = new StringTokenizer(comment, ",");
			while(tknzr.hasMoreTokens()){
				String tkn = tknzr.nextToken();
				// A token without an equals sign makes substring throw; the catch then discards
				// everything parsed so far and returns an empty map.
				String key = tkn.substring(0,tkn.indexOf("="));
				String value = tkn.substring(tkn.indexOf("=")+1);
				map.put(key, value);
			}
		return map;
		} catch(Exception e){
			map = new HashMap();
		}
		return map;
	}

	private Date getExpirationDate(String tablename, String schemaname){
		Date date = null;
		Iterator it = conditions.iterator();
		while(it.hasNext()){
			ExpirationTableListINputRowBean bean = (ExpirationTableListINputRowBean)it.next();
			// Case is ignored and the last matching row wins; null leaves the table in place.
			if(bean.getTablename().equalsIgnoreCase(tablename) && bean.getSchemaname().equalsIgnoreCase(schemaname)){
				date = bean.getDeadline();
			}
		}
		return date;
	}


}
