/*
 * Logs through TableLog and reads DT_TABLE_LOG back via StandInDb. The first test checks each
 * row's level, class name, SEQ_NUM and message. The second checks that repeated logging keeps the
 * count of entries in /proc/self/fd unchanged.
 */
package jp.co.solnelin.mdware.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.Test;

public class TableLogTest {

	@Test
	public void everyLevelInBothFormsInsertsARow() throws Exception {
		// Emptied first so that the row positions, ordered by SEQ_NUM, match the order of the ten
		// calls.
		StandInDb.execute("DELETE FROM DT_TABLE_LOG");
		TableLog.CategoryForTableLog log = TableLog.getInstance().getLog();
		log.info("i");
		log.debug("d");
		log.error("e");
		log.fatal("f");
		log.warn("w");
		log.info("L01", "T1", "insert", "OK", "0");
		log.debug("L01", "T1", "insert", "OK", "0");
		log.error("L01", "T1", "insert", "OK", "0");
		log.fatal("L01", "T1", "insert", "OK", "0");
		log.warn("L01", "T1", "insert", "OK", "0");
		List rows = StandInDb.query("SELECT SEQ_NUM, ERROR_LEVEL, LOG_MESSAGE, FQCN, TO_CHAR(SYSDATE, 'YYYYMMDD') TODAY"
				+ " FROM DT_TABLE_LOG ORDER BY SEQ_NUM");
		String[] levels = {"INFO", "DEBUG", "ERROR", "FATAL", "WARN"};
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			// The index is taken modulo 5 because the one-argument and five-argument groups use
			// the same level order.
			assertEquals(levels[i % 5], row.get("ERROR_LEVEL"));
			assertEquals(TableLog.class.getName(), row.get("FQCN"));
			String seq = (String) row.get("SEQ_NUM");
			// SEQ_NUM must be the database's own SYSDATE as YYYYMMDD followed by exactly 12
			// digits, so the JVM clock plays no part.
			assertTrue(seq, seq.matches(row.get("TODAY") + "\\d{12}"));
		}
		assertEquals(10, rows.size());
		assertEquals("e", ((Map) rows.get(2)).get("LOG_MESSAGE"));
		// The five arguments join as first,second, then a space, third, a full-width colon, and
		// fourth,fifth.
		assertEquals("L01,T1 insert：OK,0", ((Map) rows.get(9)).get("LOG_MESSAGE"));
	}

	@Test
	public void loggingLeavesNoFileOpen() throws Exception {
		StandInDb.create();
		TableLog.CategoryForTableLog log = TableLog.getInstance().getLog();
		// One call is made before counting, so descriptors opened once on first use are already in
		// the baseline.
		log.info("first");
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			log.info("again");
		}
		assertEquals(open, new File("/proc/self/fd").list().length);
	}
}
