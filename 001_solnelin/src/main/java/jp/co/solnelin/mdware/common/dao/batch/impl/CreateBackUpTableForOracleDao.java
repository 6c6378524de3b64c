/*
 * Copies a source table with its rows into an Oracle table named BK_, the source name shortened to
 * 18 characters, an underscore and the first eight characters of BATCH_DT. It then writes a table
 * comment holding the full source name, the source schema, the backup schema and that date. The
 * comment statement runs only after the create succeeds, since it targets the new table.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnelin.mdware.common.dao.batch.input.TableBackUpDaoInputBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

/**
 * Oracle variant. The source name is shortened by create18String, so the source table and schema,
 * the backup's schema and the batch date are also stored in the table comment, where the
 * expiration lookup reads them.
 */
class CreateBackUpTableForOracleDao implements DaoIf {

	TableBackUpDaoInputBean bean ;

	public void executeDataAccess(DaoInvokerIf baseinvoker) throws Exception {

		StringBuffer createtableSql = new StringBuffer("CREATE TABLE ");
		
		StringBuffer createTableName = new StringBuffer("");
		if(bean.getToSchemaName().length()>0){
			createTableName.append(bean.getToSchemaName());
			createTableName.append(".");
		}
		createTableName.append("BK_");		
		// 3 + 18 + 1 + 8 keeps the generated name at 30 characters at most.
		createTableName.append(create18String(bean.getFromTableName()));
		String batchDate = ResorceUtil.getInstance().getPropertie("BATCH_DT").substring(0,8);
		createTableName.append("_");
		createTableName.append(batchDate);

		createtableSql.append(createTableName.toString());
		createtableSql.append(" AS SELECT * FROM ");
		if(bean.getFromSchemaName().length()>0){
			createtableSql.append(bean.getFromSchemaName());
			createtableSql.append(".");
		}
		// The SELECT reads the full, unshortened source name.
		createtableSql.append(bean.getFromTableName());
		baseinvoker.getDataBase().executeUpdate(createtableSql.toString());
		
		StringBuffer commentSql = new StringBuffer("COMMENT ON TABLE ");
		commentSql.append(createTableName.toString());
		// Produces comma-separated KEY=VALUE pairs, with an empty schema stored as an empty value;
		// the Oracle expiration lookup splits this text on commas and then on the first equals
		// sign of each pair.
		commentSql.append(" is '");
		commentSql.append("ORIGINALTABLENAME=");
		commentSql.append(bean.getFromTableName());
		commentSql.append(",");
		
		commentSql.append("ORIGINALSCHEMANAME=");
		commentSql.append(bean.getFromSchemaName());
		commentSql.append(",");
		
		commentSql.append("BACKUPSCHEMANAME=");
		commentSql.append(bean.getToSchemaName());
		commentSql.append(",");
		
		commentSql.append("BACKUPBATCHDT=");
		commentSql.append(batchDate);
		commentSql.append("'");
		baseinvoker.getDataBase().executeUpdate(commentSql.toString());


	}

	public Object getOutputObject() throws Exception {
		return null;
	}

	public void setInputObject(Object input) throws Exception {
		bean = (TableBackUpDaoInputBean) input;
	}

	
	// Shortens the name to 18 characters: removes underscores first, then vowels, then truncates
	public static String create18String(String arg) {
		Pattern p = Pattern.compile(".*[aiueoAIUEO].*");
		StringBuffer bf = new StringBuffer(arg);
		while(bf.length()>18){
			Matcher mt = p.matcher(bf.toString());
			if(bf.indexOf("_")>=0) {
				int index = bf.lastIndexOf("_");
				bf.delete(index,index+1);
				continue;
			}
			if(mt.matches()){
				Pattern p2 = Pattern.compile("[aiueoAIUEO]");
				mt = p2.matcher(bf.toString());
				bf = new StringBuffer (mt.replaceFirst(""));
				continue;
			}
			// Reached only when no underscore or vowel is left, and cutting to 18 ends the loop;
			// names of 18 or fewer characters come back unchanged.
			bf.delete(18,bf.length());
		}
		return bf.toString();
		
	}
	
	public static void main(String[] arg) {


	}

}
