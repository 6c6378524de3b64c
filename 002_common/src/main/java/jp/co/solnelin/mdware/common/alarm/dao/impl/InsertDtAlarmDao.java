/*
 * Writes one DT_ALARM row from a DtAlarmBean. Nineteen columns are listed: seventeen are bound
 * from the bean, and INSERT_TS and UPDATE_TS come from the database's SYSDATE. The insert must
 * affect exactly one row, or an exception is raised. setInputObject must come before
 * executeDataAccess. The output bean is returned but never filled.
 */
package jp.co.solnelin.mdware.common.alarm.dao.impl;

import jp.co.solnelin.mdware.common.alarm.bean.DtAlarmBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * アラーム登録データアクセスクラス
 *
 *  DT_ALARMにアラーム情報を登録します。
 *
 *  登録テーブル：DT_ALARM
 */
public class InsertDtAlarmDao implements DaoIf {

	private DtAlarmBean inputBean = null;

	/**
	 * Created empty and never written by executeDataAccess, so callers get no data back through
	 * getOutputObject.
	 */
	private DtAlarmBean outputBean = null;

	public InsertDtAlarmDao(){
		outputBean = new DtAlarmBean();
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	@Override
	public void executeDataAccess(DaoInvokerIf dbAccess) throws Exception {

		int insertCount = 0;
		/** アラーム情報をDT_ALARMテーブルに登録する。	 */
		StringBuffer insertSql = new StringBuffer();
		insertSql.append("INSERT INTO ");
		insertSql.append("DT_ALARM (");
		insertSql.append(" ALARM_NB");
		insertSql.append(",ALARM_ID");
		insertSql.append(",ALARM_TYPE_NA");
		insertSql.append(",CONTENT_TX");
		insertSql.append(",YUKO_SYURYO_DT");
		insertSql.append(",ALARM_KB");
		insertSql.append(",DESTINATION_USER_ID");
		insertSql.append(",DESTINATION_BUMON_CD");
		insertSql.append(",URL_TX");
		insertSql.append(",PARAMETER_TX");
		insertSql.append(",DEL_KEY_TX");
		insertSql.append(",DEL_FG");
		insertSql.append(",INSERT_TS");
		insertSql.append(",INSERT_USER_ID");
		insertSql.append(",UPDATE_TS");
		insertSql.append(",UPDATE_USER_ID");
		insertSql.append(",COLOR_TX");
		insertSql.append(",DESTINATION_BUSYO_CD");
		insertSql.append(",DESTINATION_TENPO_CD");
		insertSql.append(") ");
		insertSql.append("VALUES( ");
		insertSql.append(" ?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		// The SYSDATE expressions take no placeholder index. Any column added to the list needs a
		// matching value entry here and a matching shift in the parameter indexes below.
		insertSql.append(",TO_CHAR( SYSDATE,'YYYYMMDDHH24MISS' )");
		insertSql.append(",?");
		insertSql.append(",TO_CHAR( SYSDATE,'YYYYMMDDHH24MISS' )");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(",?");
		insertSql.append(") ");

		// Parameter indexes 1–12 match the first twelve columns. Because of the two SYSDATE
		// values, index 13 maps to INSERT_USER_ID, and 14–17 map to UPDATE_USER_ID, COLOR_TX,
		// DESTINATION_BUSYO_CD and DESTINATION_TENPO_CD.
		PreparedStatementEx updateStatement = dbAccess.getDataBase().prepareStatement(insertSql.toString());
		// Binds 0 if the caller never set an alarm number, for example when AlarmSeqDao's result
		// was not copied in.
		updateStatement.setLong(1, inputBean.getAlarmNb());
		updateStatement.setString(2, inputBean.getAlarmId());
		updateStatement.setString(3, inputBean.getAlarmTypeNa());
		updateStatement.setString(4, inputBean.getContentTx());
		updateStatement.setString(5, inputBean.getYukoSyuryoDt());
		updateStatement.setString(6, inputBean.getAlarmKb());
		updateStatement.setString(7, inputBean.getDestinationUserId());
		updateStatement.setString(8, inputBean.getDestinationBumonCd());
		updateStatement.setString(9, inputBean.getUrlTx());
		updateStatement.setString(10, inputBean.getParameterTx());
		updateStatement.setString(11, inputBean.getDelKeyTx());
		updateStatement.setString(12, inputBean.getDelFg());
		updateStatement.setString(13, inputBean.getInsertUserId());
		// UPDATE_USER_ID receives insertUserId, so a new row has the same inserting and updating
		// user.
		updateStatement.setString(14, inputBean.getInsertUserId());
		updateStatement.setString(15, inputBean.getColorTx());
		updateStatement.setString(16, inputBean.getDestinationBusyoCd());
		updateStatement.setString(17, inputBean.getDestinationTenpoCd());

		insertCount = updateStatement.executeUpdate();

		// Any count other than exactly 1 counts as a failure and throws.
		if(insertCount != 1) {
			throw new Exception("DT_ALARM登録処理に失敗しました。");
		}

		/** 共通アラーム用バッチ判定 */
		if (dbAccess.getClass().toString().indexOf("BatchDaoInvoker") != -1) {
			dbAccess.infoLog("InsertDtAlarmDao 共通アラーム出力DAO：ALARM_NB=" + inputBean.getAlarmNb() + "で" + insertCount + "件アラームを登録しました。");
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
