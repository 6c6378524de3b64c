/*
 * Deletes old rows from the tables listed in SYSTEM_RETIREMENT_CONTROL. For each row it computes a
 * cutoff of the batch day minus the retention days, built from year, month and day digits. It then
 * deletes rows whose named column begins with a value on or before that cutoff, and logs how many
 * were removed. No input is taken and no output is returned.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.solnelin.mdware.common.etc.CommonUtil;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

public class TableRetirementDao implements DaoIf {
	
	final String SYSTEM_RETIREMENT = "SYSTEM_RETIREMENT_CONTROL";

	final String SCHEMA_NA = "SCHEMA_NA";

	final String TABLE_PHYSICAL_NA = "TABLE_PHYSICAL_NA";

	final String DEL_USE_COL_NA = "DEL_USE_COL_NA";
	
	final String DATA_HOJI_KIKAN_QT = "DATA_HOJI_KIKAN_QT";
	
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
			StringBuffer bff = new StringBuffer(
					"SELECT SCHEMA_NA , TABLE_PHYSICAL_NA , DEL_USE_COL_NA, DATA_HOJI_KIKAN_QT FROM SYSTEM_RETIREMENT_CONTROL ");
		    if (CommonUtil.isDb2(invoker)) {
		    	bff.append("FOR READ ONLY ");
		    }
																										
			PreparedStatementEx ps = invoker.getDataBase().prepareStatement(
							bff.toString());
			List ls = DaoUtils.getListFromRs(ps.executeQuery());
			Iterator it = ls.iterator();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String batchDate = ResorceUtil.getInstance().getPropertie("BATCH_DT").substring(0,8);
			while (it.hasNext()) {
				HashMap mp = (HashMap) it.next();
				String schemaName = (String)mp.get(SCHEMA_NA);
				String tableName = (String) mp.get(TABLE_PHYSICAL_NA);
				String colmnName = (String) mp.get(DEL_USE_COL_NA);
				String interval = (String) mp.get(DATA_HOJI_KIKAN_QT);
				Date mydate =   sdf.parse(batchDate); 
				Calendar cal = new GregorianCalendar();
				cal.setTime(mydate);
				// A retention of 30 gives a cutoff thirty days before the batch day; rows dated on
				// the cutoff are deleted, and rows one day later are kept.
				cal.add(Calendar.DATE, - Integer.parseInt(interval));
				StringBuffer b = new StringBuffer();
				b.append(DaoUtils.modInt(cal.get(Calendar.YEAR),4));
				// Calendar months start at zero, hence the +1.
				b.append(DaoUtils.modInt(cal.get(Calendar.MONTH) + 1 ,2));
				b.append(DaoUtils.modInt(cal.get(Calendar.DAY_OF_MONTH),2));
				
				StringBuffer bf = new StringBuffer();
				bf.append("DELETE FROM ");
				// A null or empty schema leaves the table unqualified, so the connection's default
				// schema applies.
				if(schemaName != null && schemaName.length() > 0){
					bf.append(schemaName);
					bf.append(".");
				}
				bf.append(tableName);
	 			bf.append(" WHERE ");
	 			String dbvander = invoker.getDataBase().getDatabaseProductName().toUpperCase();
	 			// Only the first eight characters of the column are compared, using SUBSTR on
	 			// Oracle and LEFT on DB2; the product is found anywhere in the upper-cased product
	 			// name, unlike the exact match in TableBackUpControlDao.
	 			if(dbvander.indexOf("ORACLE") >= 0){
		 			bf.append("SUBSTR( ");
		 			bf.append(colmnName);
		 			bf.append(" , 1, 8)");
	 			} else if(dbvander.indexOf("DB2") >= 0){
		 			bf.append("LEFT( ");
		 			bf.append(colmnName);
		 			bf.append(" , 8)");
	 			}
	 			
	 			bf.append(" <= ");
	 			bf.append(b.toString());
				
				// The count returned by executeUpdate is the number of deleted rows written to the
				// log.
				int ret = invoker.getDataBase().executeUpdate(
						bf.toString());
				invoker.infoLog(new StringBuffer("退役処理は").append(
						tableName).append("から").append(ret).append(
						"件削除しました。").toString());
			}

	}

	public Object getOutputObject() throws Exception {
		return null;
	}

	public void setInputObject(Object input) throws Exception {
	}
	
	/**
	 * Standalone entry point using StandAloneDaoInvoker with "db1"; exceptions are printed, not
	 * rethrown.
	 */
	public static void main(String[] arg) {

		try {
			
			TableRetirementDao t = new TableRetirementDao();
			StandAloneDaoInvoker inv = new StandAloneDaoInvoker("db1");
			inv.InvokeDao(t);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
