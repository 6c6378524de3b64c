/*
 * Runs the backup batch. It reads rows of SYSTEM_BACKUP_CONTROL, optionally for one group, and for
 * each row runs the database-specific DAO that copies the table into a dated BK_ table. For each
 * row it also records a deadline of the batch day minus that row's retention days. After all rows
 * it runs the matching expiration DAO once with those deadlines, then drops and logs each table
 * that DAO returns. Both DAOs are chosen by the connection's product name, and an unsupported
 * product stops the run with an exception.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.solnelin.mdware.common.dao.batch.input.ExpirationTableListINputRowBean;
import jp.co.solnelin.mdware.common.dao.batch.input.TableBackUpDaoInputBean;
import jp.co.solnelin.mdware.common.etc.CommonUtil;
import jp.co.solnelin.swc.commons.dao.BatchDaoInvoker;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

public class TableBackUpControlDao implements DaoIf {

	/**
	 * Group id set through setInputObject; when it is empty, as when started through main, every
	 * control row is selected.
	 */
	String groupid = "";

	final String SELECT_SCHEMA_NA = "SELECT_SCHEMA_NA";

	final String TABLE_PHYSICAL_NA = "TABLE_PHYSICAL_NA";

	final String CREATE_SCHEMA_NA = "CREATE_SCHEMA_NA";

	final String GROUP_ID = "GROUP_ID";

	final String BACKUP_HOJI_QT = "BACKUP_HOJI_QT";

	
	final String daoName = "jp.co.solnelin.mdware.common.dao.batch.impl.CreateBackUpTableDao";
	
	// DB product name -> backup table creation DAO
	final String[][] createtabledaodefines = {
			{ "ORACLE",
					"jp.co.solnelin.mdware.common.dao.batch.impl.CreateBackUpTableForOracleDao"},
			// db2 <-- for as/400
			{ "DB2 UDB FOR AS/400",
					"jp.co.solnelin.mdware.common.dao.batch.impl.CreateBackUpTableForDB2I5Dao"} };
	
	final String[][] expiredtablegetdaodefines = {
			{ "ORACLE",
					"jp.co.solnelin.mdware.common.dao.batch.impl.ExpirationTablesGetForOracleDao"},
			// db2 <-- for as/400
			{ "DB2 UDB FOR AS/400",
					"jp.co.solnelin.mdware.common.dao.batch.impl.ExpirationTablesGetForDB2I5Dao"} };
	

	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
		StringBuffer baf = new StringBuffer(
				"SELECT SELECT_SCHEMA_NA , TABLE_PHYSICAL_NA , CREATE_SCHEMA_NA, BACKUP_HOJI_QT FROM SYSTEM_BACKUP_CONTROL");
		if (groupid.length() > 0) {
			baf.append(" WHERE GROUP_ID='");
			// Quotes are doubled so the id stays a single SQL literal: A'B becomes 'A''B'.
			baf.append(groupid.replace("'", "''"));
			baf.append("'");
		}
		if (CommonUtil.isDb2(invoker)) {
			baf.append(" FOR READ ONLY ");
		}
		PreparedStatementEx ps = invoker.getDataBase().prepareStatement(
				baf.toString());
		List ls = DaoUtils.getListFromRs(ps.executeQuery());
		Iterator it = ls.iterator();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        
		// Read once for all rows; BATCH_DT must have at least eight characters.
		String batchDate = ResorceUtil.getInstance().getPropertie("BATCH_DT").substring(0,8);
		List expiretablelist = new ArrayList();
		
		while (it.hasNext()) {
			HashMap mp = (HashMap) it.next();
			String fromSchemaName = (String) mp.get(SELECT_SCHEMA_NA);
			String tableName = (String) mp.get(TABLE_PHYSICAL_NA);
			String toSchemaName = (String) mp.get(CREATE_SCHEMA_NA);
			String interval = (String) mp.get(BACKUP_HOJI_QT);
			TableBackUpDaoInputBean inBean = new TableBackUpDaoInputBean();
			inBean.setFromSchemaName(fromSchemaName);
			inBean.setFromTableName(tableName);
			inBean.setToSchemaName(toSchemaName);
			// A new DAO is created for each row, since each one holds its own input bean.
			DaoIf dao = (DaoIf) Class.forName(getBackupDaoClassName(createtabledaodefines, invoker))
							.newInstance();
			dao.setInputObject(inBean);
			invoker.InvokeDao(dao);
			invoker.infoLog(new StringBuffer("バックアップ処理は").append(tableName).append("のバックアップを完了しました。").toString());

            Date batchDay =   sdf.parse(batchDate); 
            Calendar cal = new GregorianCalendar();
            cal.setTime(batchDay);
            // With a retention of 7 the deadline is seven days before the batch day. A retention
            // of 0 makes the deadline the batch day itself, so the backup made in this run is
            // selected too. A null or non-numeric retention makes parseInt throw.
            cal.add(Calendar.DATE, -Integer.parseInt(interval));
            
            ExpirationTableListINputRowBean bean = new ExpirationTableListINputRowBean();
            bean.setDeadline(cal.getTime());
            // Keyed by the backup schema and the unshortened source name, which is how both
            // expiration DAOs look conditions up.
            bean.setSchemaname(toSchemaName);
            bean.setTablename(tableName);
            expiretablelist.add(bean);
		}
		// メタから保存 期間の過ぎたテーブルを選び取って削除
		DaoIf dao = (DaoIf) Class.forName(getBackupDaoClassName(expiredtablegetdaodefines, invoker))
				.newInstance();
		dao.setInputObject(expiretablelist);
		invoker.InvokeDao(dao);
		Set droptables = (Set)dao.getOutputObject();		
		Iterator iterator = droptables.iterator();
		while(iterator.hasNext()){
			String tableName = (String)iterator.next();
			StringBuffer bf = new StringBuffer();
			bf.append("DROP TABLE ");
			bf.append(tableName);
			invoker.getDataBase().executeUpdate(bf.toString());
			invoker.infoLog(new StringBuffer("バックアップ処理は").append(tableName).append("のバックアップテーブルを削除しました。").toString());
		}

	}

	public Object getOutputObject() throws Exception {
		return null;
	}

	public void setInputObject(Object input) throws Exception {
		groupid = (String) input;
	}

	// batchにより起動されるときのメインメソッド
	public static void main(String[] arg) {

		try {
			TableBackUpControlDao t = new TableBackUpControlDao();
			BatchDaoInvoker inv = new BatchDaoInvoker("db1");
			inv.InvokeDao(t);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Compares the product name with each entry's first column, ignoring case; the last match
	 * wins, and no match throws IllegalArgumentException.
	 */
	private String getBackupDaoClassName(String[][] define, DaoInvokerIf invoker){
		String dbvander = invoker.getDataBase().getDatabaseProductName().toUpperCase();
		String ClassName = "";
		for(int i=0;i<define.length;i++){
			if(dbvander.equalsIgnoreCase(define[i][0])){
				ClassName = define[i][1];
			}
		}
		if (ClassName.length()==0) {
			throw new IllegalArgumentException(new StringBuffer("不明なRDBMSです　サポートされません")
					.append(dbvander).toString());
		}
		return ClassName;
	}

}
