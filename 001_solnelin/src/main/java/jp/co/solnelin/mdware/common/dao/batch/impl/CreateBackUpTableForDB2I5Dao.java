/*
 * Copies a source table with all its rows into a new DB2 for i table named BK_, the source name,
 * an underscore and the first eight characters of BATCH_DT, in the target schema when one is
 * given. setInputObject must supply the bean before executeDataAccess runs, and no output is
 * returned.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import jp.co.solnelin.mdware.common.dao.batch.input.TableBackUpDaoInputBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

class CreateBackUpTableForDB2I5Dao implements DaoIf {

	TableBackUpDaoInputBean bean ;

	public void executeDataAccess(DaoInvokerIf baseinvoker) throws Exception {

		StringBuffer createtableSql = new StringBuffer("CREATE TABLE ");
		
		StringBuffer createTableName = new StringBuffer("");
		// An empty target schema leaves the new name unqualified, so the connection's default
		// schema receives the table.
		if(bean.getToSchemaName().length()>0){
			createTableName.append(bean.getToSchemaName());
			createTableName.append(".");
		}
		createTableName.append("BK_");		
		createTableName.append(bean.getFromTableName());
		// substring(0,8) throws if BATCH_DT is shorter than eight characters; the expiration
		// lookups later parse this suffix as yyyyMMdd.
		String batchDate = ResorceUtil.getInstance().getPropertie("BATCH_DT").substring(0,8);
		createTableName.append("_");
		createTableName.append(batchDate);

		createtableSql.append(createTableName.toString());
		createtableSql.append(" AS ( SELECT * FROM ");
		if(bean.getFromSchemaName().length()>0){
			createtableSql.append(bean.getFromSchemaName());
			createtableSql.append(".");
		}
		createtableSql.append(bean.getFromTableName());
		createtableSql.append(" ) WITH DATA");
		baseinvoker.getDataBase().executeUpdate(createtableSql.toString());

	}

	public Object getOutputObject() throws Exception {
		return null;
	}

	public void setInputObject(Object input) throws Exception {
		bean = (TableBackUpDaoInputBean) input;
	}

	
	public static void main(String[] arg) {


	}

}
