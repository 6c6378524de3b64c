/*
 * Sets DEL_FG on every DT_ALARM row whose DEL_KEY_TX equals the bean's delKeyTx. It also stamps
 * UPDATE_TS from SYSDATE and UPDATE_USER_ID from the bean. More than one row may change, but if
 * none does, an exception is thrown. setInputObject must come before executeDataAccess.
 */
package jp.co.solnelin.mdware.common.alarm.dao.impl;

import jp.co.solnelin.mdware.common.alarm.bean.DtAlarmBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * アラーム論理削除データアクセスクラス
 * 
 *  DT_ALARMのアラーム情報を論理削除します。
 * 
 *  更新テーブル：DT_ALARM
 */
public class UpdateDelFgDtAlarmDao implements DaoIf {

	private DtAlarmBean inputBean = null;

	/**
	 * Returned empty; nothing is ever copied into it.
	 */
	private DtAlarmBean outputBean = null;

	public UpdateDelFgDtAlarmDao(){
		outputBean = new DtAlarmBean();
	}
	
	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	@Override
	public void executeDataAccess(DaoInvokerIf dbAccess) throws Exception {
		
		int deleteCount = 0;
		/** アラートテーブルから論理削除を行う	 */
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append( " UPDATE " );
		deleteSql.append( " DT_ALARM " );
		deleteSql.append( " SET " );
		deleteSql.append( " DEL_FG = ? " );
		deleteSql.append( ",UPDATE_TS = TO_CHAR( SYSDATE,'YYYYMMDDHH24MISS' ) "  );
		deleteSql.append( ",UPDATE_USER_ID = ? " );
		deleteSql.append( " WHERE " );
		// The key is compared exactly, with no TRIM. A null key matches no rows in SQL, so it
		// leads to the exception below.
		deleteSql.append( " DEL_KEY_TX = ? " );
		

		PreparedStatementEx deleteStatement = dbAccess.getDataBase().prepareStatement(deleteSql.toString());
		deleteStatement.setString( 1, inputBean.getDelFg() );
		deleteStatement.setString( 2, inputBean.getUpdateUserId() );
		deleteStatement.setString( 3, inputBean.getDelKeyTx() );
		
		deleteCount = deleteStatement.executeUpdate();
		
		// Zero updated rows throws; any count of one or more is accepted.
		if(deleteCount < 1 ){
			throw new Exception( "一件も更新できませんでした。削除キー[" + inputBean.getDelKeyTx() +"]を確認してください。" );
		}

		/** 共通アラーム用バッチ判定 */
		if (dbAccess.getClass().toString().indexOf("BatchDaoInvoker") != -1) {
			dbAccess
					.infoLog("UpdateDelFgDtAlarmDao 共通アラーム論理削除DAO：削除キー[" + inputBean.getDelKeyTx() + "]で"
							+ deleteCount + "件アラームを論理削除しました。");
		}

	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#getOutputObject()
	 */
	@Override
	public Object getOutputObject() throws Exception {
		return outputBean;
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#setInputObject(java.lang.Object)
	 */
	@Override
	public void setInputObject(Object inputBean) throws Exception {
		this.inputBean = (DtAlarmBean)inputBean;
	}

}
