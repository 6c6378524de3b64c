/*
 * Updates one SYSTEM_CONTROL row, picked by subsystem id and parameter id, through the DaoIf
 * contract. setInputObject stores the input bean, and an invoker then calls executeDataAccess,
 * which runs both statements on the invoker's database connection. setInputObject must come first,
 * or bean is still null when its getters are called. The row is first selected FOR UPDATE to lock
 * it, then its value, updating user and timestamp are overwritten.
 */
package jp.co.solnelin.swc.commons.resorces;

import jp.co.solnelin.mdware.common.etc.CommonUtil;
import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoTimeOutException;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;

class UpdateSystemPropertieDao implements DaoIf{

    final   String  PROPERTIETABLENAME = "SYSTEM_CONTROL";

    final   String  KEYCOLUMNNAME = "PARAMETER_ID";

    final   String  VALUECOLMNNAME = "PARAMETER_TX";
    
	final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	final String CHACHE_FG = "NO_CHACHE_FG";
	
    UpdateSystemResorceDaoInputPutBean bean;
    
    String value;
    
	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
	    StringBuffer bff = new StringBuffer();
	    bff.append("SELECT * FROM ")
	    .append(PROPERTIETABLENAME)
	    .append(" WHERE ")
	    .append(SUBSYSTEM_ID)
	    .append(" = ")
	    .append(" ? ")
	    .append(" AND ")
	    .append(KEYCOLUMNNAME)
	    .append(" =  ")
	    .append(" ?  FOR UPDATE ");
	    // On DB2 the WITH RS clause requests read-stability isolation for the locking select.
	    if(CommonUtil.isDb2(invoker)){
		    bff.append("WITH RS ");
	    }

	    
	    PreparedStatementEx pss = invoker.getDataBase().prepareStatement(bff.toString());
		pss.setString(1 , bean.getSubsystemName());
		pss.setString(2 , bean.getKeyName());
		// The result set is not read: the query runs only to take the row lock before the update.
		pss.executeQuery();
	    StringBuffer bf = new StringBuffer();
	    bf.append("UPDATE  ")
	    .append(PROPERTIETABLENAME)
	    .append(" SET ")
	    .append(VALUECOLMNNAME)
	    .append(" = ")
	    .append(" ? ")
	    .append(", UPDATE_USER_ID = ")
	    .append(" ? ")
	    .append(", UPDATE_TS = ")
	    .append(" ? ")
	    .append(" WHERE ")
	    .append(SUBSYSTEM_ID)
	    .append(" = ")
	    .append(" ? ")
	    .append(" AND ")
	    .append(KEYCOLUMNNAME)
	    .append(" =  ")
	    .append(" ? ");

		PreparedStatementEx ps = invoker.getDataBase().prepareStatement(bf.toString());
		ps.setString(1 , bean.getValue());
	    ps.setString(2 , invoker.getUserId());
	    // The timestamp comes from ResorceUtil as a string and is bound as text to UPDATE_TS.
	    String currentTimeStr = ResorceUtil.getInstance().getDBServerTime();
	    ps.setString(3,currentTimeStr);
		ps.setString(4 , bean.getSubsystemName());
		ps.setString(5 , bean.getKeyName());
		int ret = ps.executeUpdate();
		// Zero rows means no row matches the subsystem and key pair, and more than one means
		// duplicates. Either way it throws, naming the key.
		if(ret!=1){
		    throw new RuntimeException("システムプロパティ" + bean.getKeyName() + "の更新に失敗しました。");
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#getOutputObject()
	 */
	public Object getOutputObject() throws Exception {
		return value;
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#setInputObject(java.lang.Object)
	 */
	public void setInputObject(Object in) throws Exception {
		// Any input that is not this bean type fails here with a ClassCastException.
		bean=(UpdateSystemResorceDaoInputPutBean) in;

	}

    /**
     * Standalone run against the "db1" invoker. Only the key is set, so subsystem and value bind
     * as the bean's empty-string defaults.
     */
    public static void main(String[] arg){
        try {
            DaoIf dao = new UpdateSystemPropertieDao();
            
            UpdateSystemResorceDaoInputPutBean bean = new UpdateSystemResorceDaoInputPutBean();
            bean.setKeyName("key2");
            dao.setInputObject(bean);
          StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("db1");
          invoker.InvokeDao(dao);
          System.out.println(dao.getOutputObject());
        } catch (DaoTimeOutException e) {
            e.printStackTrace();
        } catch (DaoException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }
}
