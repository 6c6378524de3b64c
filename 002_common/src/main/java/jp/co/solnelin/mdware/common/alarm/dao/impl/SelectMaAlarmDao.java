/*
 * Reads one MA_ALARM row by alarm id and copies ten of its columns into a new MaAlarmBean. Only
 * alarmId is read from the input bean. If no row matches, no exception is thrown and the output
 * bean stays as the constructor made it. Callers therefore have to judge a hit or miss from the
 * output bean's contents. setInputObject must come before executeDataAccess.
 */
package jp.co.solnelin.mdware.common.alarm.dao.impl;

import java.sql.ResultSet;

import jp.co.solnelin.mdware.common.alarm.bean.MaAlarmBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * ALARMマスタデータアクセスクラス アラームマスタ(MA_ALARM)からidで一致するレコードを取得します。
 *
 * 参照テーブル：MA_ALARM
 */
public class SelectMaAlarmDao implements DaoIf {

	private MaAlarmBean inputBean = null;

	/**
	 * Created once in the constructor and filled only when a row is found.
	 */
	private MaAlarmBean outputBean = null;

	public SelectMaAlarmDao() {
		outputBean = new MaAlarmBean();
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	@Override
	public void executeDataAccess(DaoInvokerIf dbAccess) throws Exception {
		PreparedStatementEx selectStatement = null;
		ResultSet resultSet = null;

		StringBuffer selectSqlbuf = new StringBuffer();
		selectSqlbuf.append("SELECT ");
		selectSqlbuf.append("ALARM_ID ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("ALARM_TYPE_NA ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("CONTENT_TX ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("URL_TX ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("PERIOD ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("INSERT_TS ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("INSERT_USER_ID ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("UPDATE_TS ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("UPDATE_USER_ID ");
		selectSqlbuf.append(", ");
		selectSqlbuf.append("COLOR_TX ");
		selectSqlbuf.append("FROM MA_ALARM ");
		selectSqlbuf.append("WHERE ");
		// The stored ALARM_ID is trimmed; the bound id is not, so leading or trailing spaces in
		// the input give no match.
		selectSqlbuf.append("TRIM(ALARM_ID) = ? ");

		selectStatement = dbAccess.getDataBase().prepareStatement(
				selectSqlbuf.toString());
		selectStatement.setString(1, inputBean.getAlarmId());

		resultSet = selectStatement.executeQuery();

		// Only the first row is copied; further matches are ignored, and no match leaves the bean
		// untouched.
		if(resultSet.next()) {
			// アラームマスタ取得データをMaAlarmBeanへコピー
            outputBean.setAlarmId(resultSet.getString("ALARM_ID"));	//アラームID
            outputBean.setAlarmTypeNa(resultSet.getString("ALARM_TYPE_NA"));//アラーム種別名称
            outputBean.setContentTx(resultSet.getString("CONTENT_TX"));	//アラーム内容
            outputBean.setUrlTx(resultSet.getString("URL_TX"));	//URL
            // By JDBC rules, getLong returns 0 when PERIOD is SQL NULL, so a null period arrives
            // as 0.
            outputBean.setPeriod(resultSet.getLong("PERIOD"));	//有効期間
            outputBean.setInsertTs(resultSet.getString("INSERT_TS"));	//登録日時
            outputBean.setInsertUserId(resultSet.getString("INSERT_USER_ID"));	//登録ユーザID
            outputBean.setUpdateTs(resultSet.getString("UPDATE_TS"));	//更新日時
            outputBean.setUpdateUserId(resultSet.getString("UPDATE_USER_ID"));	//更新ユーザID
            outputBean.setColorTx(resultSet.getString("COLOR_TX"));	//色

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
		// Input of any other type throws a ClassCastException.
		this.inputBean = (MaAlarmBean) inputBean;
	}

}
