/*
 * Fills in and stores one alarm record, and marks alarms as deleted by key. setAlarmMessage looks
 * the alarm ID up in the alarm master, copies master values only into blank fields, takes the next
 * alarm number from AlarmSeqDao, sets the flag and destination fields, then inserts the row
 * through InsertDtAlarmDao. Each DAO is loaded by class name and run through an invoker that
 * getDaoInvoker builds anew on every call, batch or servlet depending on processKb.
 */
package jp.co.solnelin.mdware.common.alarm.process;

import java.util.Calendar;

import jp.co.solnelin.mdware.common.alarm.bean.DtAlarmBean;
import jp.co.solnelin.mdware.common.alarm.bean.MaAlarmBean;
import jp.co.solnelin.mdware.common.alarm.dao.input.AlarmSeqDaoInputBean;
import jp.co.solnelin.mdware.common.alarm.dao.output.AlarmSeqDaoOutputBean;
import jp.co.solnelin.mdware.common.alarm.dictionary.AlarmProcessKbDic;
import jp.co.solnelin.mdware.common.alarm.dictionary.DtAlarmDelFgDic;
import jp.co.solnelin.mdware.common.alarm.dictionary.PortalAlarmKbDic;
import jp.co.solnelin.mdware.common.util.DateChanger;
import jp.co.solnelin.swc.commons.dao.BatchDaoInvoker;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

/**
 * アラーム処理（フロント系）
 */
public class PortalAlarm {

	/**
	 * アラームID：「その他」の設定
	 */
	public static final String DB_ALARM_ID_OTHERS = "999999999999999999";

	/** アラーム通番　採番用のキー */
	private static final String ALARM_NB_KEY = "alarm_nb";

	/**
	 * アラームメッセージを設定します。
	 *
	 * @param dtAlarmBean
	 * @param processKb
	 * @return
	 * @throws Exception
	 */
	public DtAlarmBean setAlarmMessage(DtAlarmBean dtAlarmBean, String processKb)
			throws Exception {

		// Reused for each DAO step below; each step replaces it before use.
		DaoIf dao = null;

		// アラームIDが指定されている場合
		if (dtAlarmBean.getAlarmId() != null
				&& !dtAlarmBean.getAlarmId().trim().equals("")) {

			MaAlarmBean inputBean = new MaAlarmBean();
			inputBean.setAlarmId(dtAlarmBean.getAlarmId());
			// Loaded by name through reflection, so a missing or renamed class fails only at run
			// time with a class-loading exception.
			dao = (DaoIf) Class.forName(
					"jp.co.solnelin.mdware.common.alarm.dao.impl.SelectMaAlarmDao")
					.newInstance();
			dao.setInputObject(inputBean);
			getDaoInvoker(processKb).InvokeDao(dao);

			// A blank alarm ID in the returned bean means the master has no row; the record is
			// then relabelled with DB_ALARM_ID_OTHERS and none of the master defaults below are
			// copied.
			MaAlarmBean maAlarmBean = (MaAlarmBean) dao.getOutputObject();

			// 表示種別などを取得できた場合
			if (maAlarmBean.getAlarmId() != null
					&& maAlarmBean.getAlarmId().trim().length() != 0) {

				/* 表示種別【必須】 */
				if (dtAlarmBean.getAlarmTypeNa() == null
						|| dtAlarmBean.getAlarmTypeNa().trim().equals("")) {
					// Master values fill only fields the caller left null or blank; a value the
					// caller supplied always wins.
					dtAlarmBean.setAlarmTypeNa(maAlarmBean.getAlarmTypeNa());
				}

				/* メッセージ内容【必須】 */
				if (dtAlarmBean.getContentTx() == null
						|| dtAlarmBean.getContentTx().trim().equals("")) {
					dtAlarmBean.setContentTx(maAlarmBean.getContentTx());
				}

				/* 有効終了日【必須】 */
				if (dtAlarmBean.getYukoSyuryoDt() == null
						|| dtAlarmBean.getYukoSyuryoDt().trim().equals("")) {

					// バッチ処理の場合
					// システム日付（バッチ）に有効期間から計算した日付を設定
					if (AlarmProcessKbDic.BATCH.getCode().equals(processKb)) {
						String systemDate = ResorceUtil.getInstance().getPropertie(
								"BATCH_DT");
						// The master period is cast to int and added as calendar days; a period of
						// 7 gives the date seven days after BATCH_DT.
						dtAlarmBean.setYukoSyuryoDt(DateChanger.add(systemDate,
								Calendar.DATE, (int) maAlarmBean.getPeriod()));
					} else {
						// システム日付（オンライン）に有効期間から計算した日付を設定
						String systemDate = ResorceUtil.getInstance().getPropertie(
								"ONLINE_DT");
						dtAlarmBean.setYukoSyuryoDt(DateChanger.add(systemDate,
								Calendar.DATE, (int) maAlarmBean.getPeriod()));
					}
				}

				/* URL */
				if (dtAlarmBean.getUrlTx() == null
						|| dtAlarmBean.getUrlTx().trim().equals("")) {
					dtAlarmBean.setUrlTx(maAlarmBean.getUrlTx());
				}

				/* 色 */
				if (dtAlarmBean.getColorTx() == null
						|| dtAlarmBean.getColorTx().trim().equals("")) {
					dtAlarmBean.setColorTx(maAlarmBean.getColorTx());
				}

			} else {
				// アラームマスタにデータがないときは"その他"を設定
				dtAlarmBean.setAlarmId(DB_ALARM_ID_OTHERS);
			}
		} else {
			// アラームIDにNULLが設定されている場合、「その他」の設定
			dtAlarmBean.setAlarmId(DB_ALARM_ID_OTHERS);
		}

		// アラーム通番についての設定
		{
			// アラーム通番の取得
			dao = (DaoIf) Class.forName(
					"jp.co.solnelin.mdware.common.alarm.dao.impl.AlarmSeqDao")
					.newInstance();
			AlarmSeqDaoInputBean inputBean = new AlarmSeqDaoInputBean();

			/* キーID(”alarm_nb”を設定) */
			inputBean.setKeyId(ALARM_NB_KEY);

			/* ユーザID */
			inputBean.setUserId(dtAlarmBean.getInsertUserId());

			dao.setInputObject(inputBean);
			getDaoInvoker(processKb).InvokeDao(dao);
			// The next number arrives as a BigDecimal and is parsed from its string form, so a
			// fractional value or one outside the long range makes parseLong throw.
			AlarmSeqDaoOutputBean aso = (AlarmSeqDaoOutputBean) dao.getOutputObject();

			/* アラーム通番 */
			dtAlarmBean.setAlarmNb(Long.parseLong(aso.getNextNb().toString()));
		}

		// 削除フラグに"未削除"を設定
		dtAlarmBean.setDelFg(DtAlarmDelFgDic.MISAKUJO.getCode());

		// 宛先ユーザまたは宛先部門が指定されているときは部署・店舗をクリア
		if ((dtAlarmBean.getDestinationUserId() != null
				&& dtAlarmBean.getDestinationUserId().trim().length() != 0)
				|| (dtAlarmBean.getDestinationBumonCd() != null
				&& dtAlarmBean.getDestinationBumonCd().trim().length() != 0)) {
			// Addressing by user or department takes precedence: the section and store codes are
			// dropped so the stored row carries only one kind of destination.
			dtAlarmBean.setDestinationBusyoCd(null);
			dtAlarmBean.setDestinationTenpoCd(null);
		}

		// アラーム区分に未指定が設定
		if (dtAlarmBean.getAlarmKb() == null
				|| dtAlarmBean.getAlarmKb().trim().length() == 0) {
			// A null or blank category becomes the NONE code before insert.
			dtAlarmBean.setAlarmKb(PortalAlarmKbDic.NONE.getCode());
		}

		// 値を登録
		dao = (DaoIf) Class.forName(
				"jp.co.solnelin.mdware.common.alarm.dao.impl.InsertDtAlarmDao")
				.newInstance();
		dao.setInputObject(dtAlarmBean);
		getDaoInvoker(processKb).InvokeDao(dao);

		// The bean passed in is returned, now holding the defaults, alarm number and delete flag
		// that were inserted.
		return dtAlarmBean;
	}

	/**
	 * 指定された削除キーに該当するメッセージの削除フラグを削除済みに更新します。
	 *
	 * @param delKeyTx
	 * @param updateUserId
	 * @param processKb
	 * @throws Exception
	 */
	public void removeAlarmMessage(String delKeyTx, String updateUserId,
			String processKb) throws Exception {

		// Only the delete key, the deleted flag and the updating user are set;
		// UpdateDelFgDtAlarmDao receives this otherwise empty bean.
		DtAlarmBean dtAlarmBean = new DtAlarmBean();

		// 削除キーの設定
		dtAlarmBean.setDelKeyTx(delKeyTx);

		// 削除フラグ
		dtAlarmBean.setDelFg(DtAlarmDelFgDic.SAKUJOZUMI.getCode());

		// 更新ユーザ
		dtAlarmBean.setUpdateUserId(updateUserId);

		DaoIf deleteDao = (DaoIf) Class.forName(
				"jp.co.solnelin.mdware.common.alarm.dao.impl.UpdateDelFgDtAlarmDao")
				.newInstance();
		deleteDao.setInputObject(dtAlarmBean);

		DaoInvokerIf invoker = getDaoInvoker(processKb);
		invoker.InvokeDao(deleteDao);
	}

	/**
	 * 実行区分に合ったDaoInvokerを作成します。
	 *
	 * @param processKb
	 * @return
	 */
	private DaoInvokerIf getDaoInvoker(String processKb) {
		DaoInvokerIf ret = null;

		// データベース名の取得
		String dbName = ResorceUtil.getInstance().getPropertie("DB_NAME");

		// バッチの情報を取得
		if (AlarmProcessKbDic.BATCH.getCode().equals(processKb)) {
			// Only the BATCH code selects the batch invoker; null or any other value yields a
			// servlet invoker, both bound to the DB_NAME property.
			ret = new BatchDaoInvoker(dbName);
		} else {
			ret = new ServletDaoInvoker(dbName);
		}

		return ret;
	}
}
