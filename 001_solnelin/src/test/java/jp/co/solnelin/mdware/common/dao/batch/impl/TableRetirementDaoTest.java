/*
 * Checks that the retirement batch deletes rows of a table listed in SYSTEM_RETIREMENT_CONTROL
 * whose date column falls at or before a cut-off derived from the batch date.
 */
package jp.co.solnelin.mdware.common.dao.batch.impl;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.Test;

public class TableRetirementDaoTest {

	@Test
	public void deletesRowsAtOrBeforeTheCutOff() throws Exception {
		StandInDb.execute("CREATE TABLE T_RET (DT VARCHAR2(14))",
				"INSERT INTO T_RET VALUES ('20261209235959')", "INSERT INTO T_RET VALUES ('20261210')",
				"INSERT INTO T_RET VALUES ('20261211')",
				"INSERT INTO SYSTEM_RETIREMENT_CONTROL VALUES ('PUBLIC', 'T_RET', 'DT', 10)",
				"UPDATE SYSTEM_CONTROL SET PARAMETER_TX = '20261220' WHERE PARAMETER_ID = 'BATCH_DT'");
		// With batch date 20261220 the rows up to 20261210, including the longer 20261209235959
		// value, are deleted and only 20261211 stays.
		TableRetirementDao.main(new String[0]);
		java.util.List ls = StandInDb.query("SELECT DT FROM T_RET");
		assertEquals(1, ls.size());
		assertEquals("20261211", ((Map) ls.get(0)).get("DT"));
	}
}
