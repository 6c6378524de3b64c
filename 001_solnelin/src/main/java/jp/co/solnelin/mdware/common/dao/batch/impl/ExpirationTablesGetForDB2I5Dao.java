/*
 * Picks the DB2 for i backup tables whose retention has run out. It lists catalog tables matching
 * BK_%, keeps those whose name ends in an underscore and eight digits, and takes the source name
 * from between the first and last underscores. It then looks up a deadline for that source name
 * and the table's schema in the condition list. Tables dated on or before their deadline collect
 * as schema-qualified names in the set that getOutputObject returns. setInputObject must supply
 * the list first.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnelin.mdware.common.dao.batch.input.ExpirationTableListINputRowBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

public class ExpirationTablesGetForDB2I5Dao  implements DaoIf {
	private  List conditions = null;
	/**
	 * A set, so each name is held once; it is not cleared between runs of executeDataAccess.
	 */
	private Set expirationTables = new HashSet();
	
	
	/*
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	public void executeDataAccess(DaoInvokerIf baseinvoker) throws Exception {
		List results = DaoUtils.getListFromRs(baseinvoker.getDataBase().executeQuery("select TABLE_NAME, TABLE_SCHEMA  from qsys2.systables where table_name like 'BK_%'"));
		Iterator i = results.iterator();
		while(i.hasNext()){
			Map  map = (Map)i.next();
			String backUpTableName = (String) map.get("TABLE_NAME");
			String backupschemaname = (String) map.get("TABLE_SCHEMA");
			String dateStr = getDateStrFromTableName(backUpTableName);
			// Tables without a valid date suffix are never selected.
			if(dateStr==null || dateStr.length()<=0){
				continue;
			}

			Date expireDate = getExpirationDate(getOriginalTableNameFromTableName(backUpTableName),backupschemaname);

			if(expireDate==null){
				continue;
			}
			
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date createTableDate =   sdf.parse(dateStr); 
			
			// compareTo >= 0 means the backup date is on or before the deadline; with a deadline
			// seven days before the batch day, backups from that day or earlier are selected.
			if(expireDate.compareTo(createTableDate)>=0){

				StringBuffer retname = new StringBuffer("");
				if(backupschemaname.length()>0){
					retname.append(backupschemaname);
					retname.append(".");
				}
				retname.append(backUpTableName);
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
	
	private String getDateStrFromTableName(String tablename){
		String dateStr = null;
		// index > 0 requires an underscore after the first character; for BK_ITEM_MASTER_ plus
		// eight digits this returns those digits, while a tail of another length or with
		// non-digits gives null.
		int index = tablename.lastIndexOf("_");
		if(index > 0){
			dateStr = tablename.substring(index+1);
			if(dateStr.length() != 8){
				dateStr = null;
			}else { 
				try{ 
					Integer.parseInt(dateStr);
				} catch ( NumberFormatException e ) {
					dateStr = null;
				}
			}

		}
		return dateStr;
		
	}

	private String getOriginalTableNameFromTableName(String tablename){

		int postindex =  tablename.lastIndexOf("_");
		int preindex =  tablename.indexOf("_");
		// For BK_ITEM_MASTER_ followed by the date this gives ITEM_MASTER.
		return tablename.substring(preindex + 1 , postindex);	
	}
	
	private Date getExpirationDate(String tablename, String schemaname){
		Date date = null;
		Iterator it = conditions.iterator();
		while(it.hasNext()){
			ExpirationTableListINputRowBean bean = (ExpirationTableListINputRowBean)it.next();
			// Matching ignores case, and if several rows match, the last one's deadline wins; null
			// means no condition applies, so the table is kept.
			if(bean.getTablename().equalsIgnoreCase(tablename) && bean.getSchemaname().equalsIgnoreCase(schemaname)){
				date = bean.getDeadline();
			}
		}
		return date;
	}


}
