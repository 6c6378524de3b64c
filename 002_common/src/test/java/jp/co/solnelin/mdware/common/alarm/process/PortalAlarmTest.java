package jp.co.solnelin.mdware.common.alarm.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import jp.co.solnelin.mdware.common.alarm.bean.DtAlarmBean;
import jp.co.solnelin.mdware.common.alarm.dictionary.AlarmProcessKbDic;
import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.BeforeClass;
import org.junit.Test;

public class PortalAlarmTest {

	@BeforeClass
	public static void master() throws Exception {
		// With PERIOD 3, the end date is the batch or online date plus 3 days.
		StandInDb.execute("INSERT INTO MA_ALARM (ALARM_ID, ALARM_TYPE_NA, CONTENT_TX, URL_TX, PERIOD, COLOR_TX)"
				+ " VALUES ('A1', 'notice', 'from master', '/a1', 3, 'red')",
				"UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261201' WHERE PARAMETER_ID = 'BATCH_DT'",
				"UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261210' WHERE PARAMETER_ID = 'ONLINE_DT'");
	}

	/**
	 * CUR_CNT is the number the next alarm receives; after an insert it must be one higher.
	 */
	private static long nextNb() throws Exception {
		Map row = (Map) StandInDb.query("SELECT CUR_CNT FROM R_PORTAL_SEQ WHERE SAIBAN_ID = 'alarm_nb'").get(0);
		return Long.parseLong((String) row.get("CUR_CNT"));
	}

	private static DtAlarmBean bean(String alarmId, String delKey) {
		DtAlarmBean bean = new DtAlarmBean();
		bean.setAlarmId(alarmId);
		bean.setContentTx("given");
		bean.setInsertUserId("user1");
		bean.setDelKeyTx(delKey);
		bean.setDestinationUserId("dest");
		bean.setDestinationTenpoCd("T1");
		return bean;
	}

	@Test
	public void batchAlarmIsFilledFromTheMasterAndInserted() throws Exception {
		long nb = nextNb();
		DtAlarmBean bean = new PortalAlarm().setAlarmMessage(bean("A1", "K1"), AlarmProcessKbDic.BATCH.getCode());
		assertEquals(nb, bean.getAlarmNb());
		assertEquals(nb + 1, nextNb());
		Map row = (Map) StandInDb.query("SELECT * FROM DT_ALARM WHERE ALARM_NB = " + nb).get(0);
		assertEquals("A1", row.get("ALARM_ID"));
		assertEquals("notice", row.get("ALARM_TYPE_NA"));
		assertEquals("given", row.get("CONTENT_TX"));
		// Batch code "1" counts from BATCH_DT: 20261201 plus 3 days gives 20261204.
		assertEquals("20261204", row.get("YUKO_SYURYO_DT"));
		assertEquals("/a1", row.get("URL_TX"));
		assertEquals("red", row.get("COLOR_TX"));
		assertEquals("0", row.get("DEL_FG"));
		assertEquals("0", row.get("ALARM_KB"));
		assertEquals("", row.get("DESTINATION_TENPO_CD"));
	}

	@Test
	public void onlineAlarmUsesOnlineDateAndAnUnknownIdIsFiledAsOthers() throws Exception {
		DtAlarmBean known = new PortalAlarm().setAlarmMessage(bean("A1", "K2"), "0");
		// Code "0" counts from ONLINE_DT instead: 20261210 plus 3 days gives 20261213.
		assertEquals("20261213", known.getYukoSyuryoDt());
		DtAlarmBean unknown = new PortalAlarm().setAlarmMessage(bean("NO_SUCH", "K2"), "0");
		// An alarm ID missing from the master is stored under DB_ALARM_ID_OTHERS, and only this
		// test inserts one.
		assertEquals(PortalAlarm.DB_ALARM_ID_OTHERS, unknown.getAlarmId());
		assertEquals(1, StandInDb.query("SELECT * FROM DT_ALARM WHERE ALARM_ID = '999999999999999999'").size());
	}

	@Test
	public void removeFlagsEveryRowOfTheKeyAndAnUnknownKeyFails() throws Exception {
		PortalAlarm alarm = new PortalAlarm();
		alarm.setAlarmMessage(bean("A1", "K3"), "0");
		alarm.setAlarmMessage(bean("A1", "K3"), "0");
		// Every row with delete key K3, here two, gets DEL_FG "1" and the given update user.
		alarm.removeAlarmMessage("K3", "user2", AlarmProcessKbDic.BATCH.getCode());
		List rows = StandInDb.query("SELECT DEL_FG, UPDATE_USER_ID FROM DT_ALARM WHERE DEL_KEY_TX = 'K3'");
		assertEquals(2, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			assertEquals("1", ((Map) rows.get(i)).get("DEL_FG"));
			assertEquals("user2", ((Map) rows.get(i)).get("UPDATE_USER_ID"));
		}
		try {
			// A key that matches no rows is an error, not a silent no-op.
			alarm.removeAlarmMessage("NO_KEY", "user2", "0");
			fail();
		}
		catch (Exception e) {
			assertEquals("一件も更新できませんでした。削除キー[NO_KEY]を確認してください。", e.getMessage());
		}
	}
}
