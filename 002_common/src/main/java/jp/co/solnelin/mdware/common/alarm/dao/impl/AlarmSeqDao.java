/*
 * Hands out the next number for a key from R_PORTAL_SEQ. It takes a key id and a user id from the
 * input bean, locks the matching row, and writes back CUR_CNT plus one. It then puts the value
 * from before the increment into the output bean. Callers must call setInputObject, then
 * executeDataAccess, then getOutputObject. The row lock lasts as long as the caller's transaction.
 */
package jp.co.solnelin.mdware.common.alarm.dao.impl;

import java.math.BigDecimal;
import java.sql.ResultSet;

import jp.co.solnelin.mdware.common.alarm.dao.input.AlarmSeqDaoInputBean;
import jp.co.solnelin.mdware.common.alarm.dao.output.AlarmSeqDaoOutputBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * アラームSEQデータアクセスクラス 通番マスタ(R_PORTAL_SEQ)から次の番号を取得します。
 *
 * 参照テーブル：R_PORTAL_SEQ 更新テーブル：R_PORTAL_SEQ
 */
public class AlarmSeqDao implements DaoIf {
	/**
	 * Set only through setInputObject; executeDataAccess dereferences it at once, so running it
	 * before that call fails with a NullPointerException.
	 */
	private AlarmSeqDaoInputBean inputBean = null;

	private AlarmSeqDaoOutputBean outputBean = null;

	/**
	 * The output bean is created here, so getOutputObject never returns null, but nextNb is set
	 * only after a successful execution.
	 */
	public AlarmSeqDao() {
		outputBean = new AlarmSeqDaoOutputBean();
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co.solnelin.swc.commons.dao.DaoInvokerIf)
	 */
	@Override
	public void executeDataAccess(DaoInvokerIf dbAccess) throws Exception {
		PreparedStatementEx selectStatement = null;
		PreparedStatementEx updateStatement = null;
		ResultSet resultSet = null;
		BigDecimal curCount = null;

		// A key that is null or only whitespace, such as "  ", is rejected here, before any SQL
		// runs.
		if (inputBean.getKeyId() == null
				|| inputBean.getKeyId().trim().length() == 0) {
			throw new Exception("キーIDがnullもしくは空文字です。");
		}

		StringBuffer selectSqlbuf = new StringBuffer();
		selectSqlbuf.append("SELECT ");
		selectSqlbuf.append("CUR_CNT,");
		selectSqlbuf.append("MIN_CNT,");
		selectSqlbuf.append("MAX_CNT, ");
		selectSqlbuf.append("KETASU ");
		selectSqlbuf.append("FROM ");
		selectSqlbuf.append("R_PORTAL_SEQ ");
		selectSqlbuf.append("WHERE ");
		// Only the stored SAIBAN_ID is trimmed; the bound key is compared exactly as given, so a
		// key with trailing spaces finds no row.
		selectSqlbuf.append("TRIM(SAIBAN_ID) = ? ");
		/** 排他制御のため対象行をロックする */
		selectSqlbuf.append("FOR UPDATE ");
		selectStatement = dbAccess.getDataBase().prepareStatement(
				selectSqlbuf.toString());

		selectStatement.setString(1, inputBean.getKeyId());
		resultSet = selectStatement.executeQuery();

		/** 取得したデータを処理します。 */
		if (resultSet.next()) {
			curCount = resultSet.getBigDecimal("cur_cnt");
			// Example: if CUR_CNT is 41, the UPDATE writes 42 and the caller receives 41.
			BigDecimal nextCount = new BigDecimal("1").add(curCount);

			/** 取得した値を基に更新をかける */
			StringBuffer updateSqlbuf = new StringBuffer();
			updateSqlbuf.append("UPDATE ");
			updateSqlbuf.append(" R_PORTAL_SEQ ");
			updateSqlbuf.append("SET ");
			updateSqlbuf.append(" CUR_CNT = ?, ");
			updateSqlbuf
					.append(" UPDATE_TS = TO_CHAR( SYSDATE,'YYYYMMDDHH24MISS' ), ");
			updateSqlbuf.append(" UPDATE_USER_ID = ? ");
			updateSqlbuf.append("WHERE ");
			// Uses the same TRIM condition as the locking SELECT, so it updates the row that is
			// already locked.
			updateSqlbuf.append("TRIM(SAIBAN_ID) = ? ");

			updateStatement = dbAccess.getDataBase().prepareStatement(
					updateSqlbuf.toString());

			updateStatement.setBigDecimal(1, nextCount);
			updateStatement.setString(2, inputBean.getUserId());
			updateStatement.setString(3, inputBean.getKeyId());
			int updCount = updateStatement.executeUpdate();

			// If zero rows are updated, this throws and outputBean keeps no new number.
			if (updCount < 1) {
				throw new Exception("R_PORTAL_SEQ更新処理に失敗しました。");
			}

			// 更新前の現在値を採番結果として返す
			outputBean.setNextNb(curCount);

			/** 共通アラーム用バッチ判定 */
			if (dbAccess.getClass().toString().indexOf("BatchDaoInvoker") != -1) {
				dbAccess
						.infoLog("AlarmSeqDao 共通アラーム番号採番DAO：R_PORTAL_SEQからalarm_nb="
								+ curCount + "でアラーム番号を採番しました。");
			}
		} else {
			// If the key is missing, this throws: nothing is updated and nothing is returned.
			throw new Exception("R_PORTAL_SEQにキー[" + inputBean.getKeyId()
					+ "]が存在しません。");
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
		// A bean of any other type fails here with a ClassCastException.
		this.inputBean = (AlarmSeqDaoInputBean) inputBean;
	}
}
