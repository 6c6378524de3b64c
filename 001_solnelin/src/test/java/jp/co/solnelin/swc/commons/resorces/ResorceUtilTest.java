/*
 * Checks how ResorceUtil loads properties, dictionaries and messages from SYSTEM_CONTROL,
 * R_DICTIONARY_CONTROL and R_MESSAGE. load seeds rows for MDWARE, COMMON and OTHER and then calls
 * getData once, so the singleton holds them before any test runs. Tests check which row wins for a
 * key, the file overrides, the error messages and the no-cache entries added later. The last test
 * captures System.out to compare ServerTimeDao's printed time with getDBServerTime.
 */
package jp.co.solnelin.swc.commons.resorces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResorceUtilTest {

	@BeforeClass
	public static void load() throws Exception {
		// p inserts property rows and m inserts message rows.
		String p = "INSERT INTO SYSTEM_CONTROL (SUBSYSTEM_ID, PARAMETER_ID, PARAMETER_TX) VALUES ";
		String m = "INSERT INTO R_MESSAGE VALUES ";
		StandInDb.execute(p + "('COMMON', 'T_KEY', 'common')", p + "('MDWARE', 'T_KEY', 'mine')",
				p + "('COMMON', 'T_COMMON', 'common only')", p + "('OTHER', 'T_OTHER', 'other')",
				p + "('MDWARE', 'DB_NAME', 'from db')", p + "('MDWARE', 'T_DIC', NULL)",
				"INSERT INTO R_DICTIONARY_CONTROL VALUES ('MDWARE', 'T_DIC', 'A', 'a')",
				"INSERT INTO R_DICTIONARY_CONTROL VALUES ('MDWARE', 'T_DIC', 'B', 'b')",
				m + "('MDWARE', 'T_MSG', 'mine {0}')", m + "('COMMON', 'T_MSG', '{0} common')",
				m + "('COMMON', 'COMMON_LIB_00019', 'db')");
		ResorceUtil.getInstance().getData();
	}

	@Test
	public void loadsSubsystemAndCommonRowsAndTheFilesOverrideTheDatabase() {
		ResorceUtil util = ResorceUtil.getInstance();
		// Both MDWARE and COMMON define T_KEY, and the MDWARE value "mine" is returned.
		assertEquals("mine", util.getPropertie("T_KEY"));
		// T_COMMON exists only under COMMON, so the lookup falls back to it.
		assertEquals("common only", util.getPropertie("T_COMMON"));
		// The database says "from db" but "db1" is expected, so the value from the settings files
		// overrides the database.
		assertEquals("db1", util.getPropertie("DB_NAME"));
		// T_MSG exists for both subsystems; the COMMON text is used here, with {0} replaced by
		// "3".
		assertEquals("3 common", util.getMessage("T_MSG", new String[] {"3"}));
		// The database text "db" is overridden by the text from the message files.
		assertEquals("選択", util.getMessage("COMMON_LIB_00019"));
	}

	@Test
	public void dictionaryPropertyIsAMapAndNotAString() {
		Map expected = new HashMap();
		expected.put("A", "a");
		expected.put("B", "b");
		// A dictionary property is only readable as a map, and getPropertie rejects it with a
		// message naming the key.
		assertEquals(expected, ResorceUtil.getInstance().getPropertieMap("T_DIC"));
		try {
			ResorceUtil.getInstance().getPropertie("T_DIC");
			fail();
		}
		catch (RuntimeException e) {
			assertEquals("T_DICは文字列型のプロパティではありません", e.getMessage());
		}
	}

	@Test
	public void noCacheDictionaryOfTheSubsystemReplacesCommons() throws Exception {
		// Entries flagged NO_CHACHE_FG '1' are read when asked for. MDWARE's dictionary, holding
		// only A, replaces COMMON's A and C instead of merging with them.
		String p = "INSERT INTO SYSTEM_CONTROL (SUBSYSTEM_ID, PARAMETER_ID, NO_CHACHE_FG) VALUES ";
		String d = "INSERT INTO R_DICTIONARY_CONTROL VALUES ";
		StandInDb.execute(p + "('COMMON', 'T_NDIC', '1')", p + "('MDWARE', 'T_NDIC', '1')",
				d + "('COMMON', 'T_NDIC', 'A', 'common a')", d + "('COMMON', 'T_NDIC', 'C', 'common c')",
				d + "('MDWARE', 'T_NDIC', 'A', 'a')");
		Map expected = new HashMap();
		expected.put("A", "a");
		assertEquals(expected, ResorceUtil.getInstance().getPropertieMap("T_NDIC"));
	}

	@Test
	public void noCachePropertyIsReadFromTheDatabaseAndUpdated() throws Exception {
		ResorceUtil util = ResorceUtil.getInstance();
		// updatePropertie writes the value to the database and records "ResorceUtil" as the
		// updating user.
		util.updatePropertie("ONLINE_DT", "20261231");
		assertEquals("20261231", util.getPropertie("ONLINE_DT"));
		Map row = (Map) StandInDb.query("SELECT UPDATE_USER_ID FROM SYSTEM_CONTROL WHERE PARAMETER_ID = 'ONLINE_DT'").get(0);
		assertEquals("ResorceUtil", row.get("UPDATE_USER_ID"));
	}

	@Test
	public void unknownKeysThrow() {
		try {
			// Rows of subsystem OTHER are not loaded, so T_OTHER counts as unknown.
			ResorceUtil.getInstance().getPropertie("T_OTHER");
			fail();
		}
		catch (RuntimeException e) {
			assertEquals("システムプロパティ取得に失敗しました", e.getMessage());
		}
		try {
			ResorceUtil.getInstance().getMessage("NO_SUCH");
			fail();
		}
		catch (RuntimeException e) {
			assertEquals("メッセージ名NO_SUCHが存在しません。", e.getMessage());
		}
	}

	@Test
	public void serverTimeDaoPrintsTheDatabaseTimeAndResorceUtilFollowsIt() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// stdout is redirected to capture main's output and is restored in finally even if main
		// throws.
		System.setOut(new PrintStream(printed));
		try {
			ServerTimeDao.main(new String[0]);
		}
		finally {
			System.setOut(out);
		}
		// The printed database time is parsed as yyyyMMddHHmmss and must be within 5 seconds of
		// the local clock and of getDBServerTime.
		long db = new SimpleDateFormat("yyyyMMddHHmmss").parse(printed.toString()).getTime();
		assertTrue(Math.abs(db - System.currentTimeMillis()) < 5000);
		long util = new SimpleDateFormat("yyyyMMddHHmmss").parse(ResorceUtil.getInstance().getDBServerTime()).getTime();
		assertTrue(Math.abs(db - util) < 5000);
	}
}
