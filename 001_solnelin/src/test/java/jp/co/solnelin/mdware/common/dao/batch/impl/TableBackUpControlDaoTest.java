/*
 * Checks the table backup batch against the StandInDb test database: each run copies tables listed
 * in SYSTEM_BACKUP_CONTROL into BK_<table>_<batch date> and drops expired backups. Tests set the
 * batch date in SYSTEM_CONTROL, run the batch's main, then list what remains.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.Test;

public class TableBackUpControlDaoTest {

	/**
	 * Lists backup tables of one source table, sorted and space-separated, through
	 * ALL_TAB_COMMENTS; an empty result gives an empty string.
	 */
	private static String backups(String table) throws Exception {
		StringBuffer names = new StringBuffer();
		java.util.List ls = StandInDb.query("SELECT TABLE_NAME FROM ALL_TAB_COMMENTS WHERE TABLE_NAME LIKE 'BK_" + table + "_%' ORDER BY TABLE_NAME");
		for (int i = 0; i < ls.size(); i++) {
			names.append(((Map) ls.get(i)).get("TABLE_NAME")).append(" ");
		}
		return names.toString().trim();
	}

	@Test
	public void backsUpListedTablesAndDropsExpiredBackups() throws Exception {
		StandInDb.execute("CREATE TABLE T_SRC (ID NUMBER(5))", "INSERT INTO T_SRC VALUES (1)",
				"INSERT INTO T_SRC VALUES (2)",
				"INSERT INTO SYSTEM_BACKUP_CONTROL VALUES ('G1', NULL, 'T_SRC', NULL, 3)",
				"UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261201' WHERE PARAMETER_ID = 'BATCH_DT'");
		TableBackUpControlDao.main(new String[0]);
		assertEquals("BK_T_SRC_20261201", backups("T_SRC"));
		assertEquals(2, StandInDb.query("SELECT * FROM BK_T_SRC_20261201").size());

		// Moving the date to 20261204 makes the first backup expire, so only the new one is left.
		StandInDb.execute("UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261204' WHERE PARAMETER_ID = 'BATCH_DT'");
		TableBackUpControlDao.main(new String[0]);
		assertEquals("BK_T_SRC_20261204", backups("T_SRC"));
	}

	@Test
	public void backupInItsOwnSchemaIsDroppedWhenExpired() throws Exception {
		StandInDb.execute("CREATE SCHEMA BK", "CREATE TABLE T_MOVED (ID NUMBER(5))", "INSERT INTO T_MOVED VALUES (1)",
				"INSERT INTO SYSTEM_BACKUP_CONTROL VALUES ('G1', 'PUBLIC', 'T_MOVED', 'BK', 3)",
				"UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261101' WHERE PARAMETER_ID = 'BATCH_DT'");
		TableBackUpControlDao.main(new String[0]);
		StandInDb.execute("UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261104' WHERE PARAMETER_ID = 'BATCH_DT'");
		TableBackUpControlDao.main(new String[0]);
		assertEquals("BK_T_MOVED_20261104", backups("T_MOVED"));
		assertEquals(1, StandInDb.query("SELECT * FROM BK.BK_T_MOVED_20261104").size());
	}

	@Test
	public void create18StringDropsUnderscoresThenVowelsThenCuts() {
		// Example: ORDER_DETAIL_HISTORY_TBL loses its underscores to 21 characters, then its first
		// three vowels (O, E, E) to reach 18; SHORT_NAME keeps its underscore since it already
		// fits, and a 21-consonant name is cut to its first 18.
		assertEquals("RDRDTAILHISTORYTBL", CreateBackUpTableForOracleDao.create18String("ORDER_DETAIL_HISTORY_TBL"));
		assertEquals("SHORT_NAME", CreateBackUpTableForOracleDao.create18String("SHORT_NAME"));
		assertEquals("BCDFGHJKLMNPQRSTVW", CreateBackUpTableForOracleDao.create18String("BCDFGHJKLMNPQRSTVWXYZ"));
	}
}
