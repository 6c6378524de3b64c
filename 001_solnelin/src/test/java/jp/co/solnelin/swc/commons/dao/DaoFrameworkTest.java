package jp.co.solnelin.swc.commons.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DaoFrameworkTest {

	/** SQLを１つ実行するDao。inner があれば同じインボーカで続けて実行する */
	static class UpdateDao implements DaoIf {
		String sql;
		DaoIf inner;
		DataBaseEx innerDb;

		UpdateDao(String sql, DaoIf inner) {
			this.sql = sql;
			this.inner = inner;
		}

		public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
			invoker.getDataBase().executeUpdate(sql);
			// Kept so the test can compare the DataBaseEx seen by the outer and inner DAO.
			innerDb = invoker.getDataBase();
			if (inner != null) {
				// Nesting through the same invoker is what puts both statements in one unit of
				// work.
				invoker.InvokeDao(inner);
			}
		}

		public Object getOutputObject() {
			return null;
		}

		public void setInputObject(Object input) {
		}
	}

	@BeforeClass
	public static void createTable() throws Exception {
		StandInDb.execute("CREATE TABLE T_DAO (ID NUMBER(5), NA VARCHAR2(20), TS DATE)");
	}

	@Test
	public void nestedInvokeSharesTheConnectionAndCommitsOrRollsBackOnce() throws Exception {
		StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("db1");
		UpdateDao inner = new UpdateDao("INSERT INTO T_DAO (ID) VALUES (2)", null);
		UpdateDao outer = new UpdateDao("INSERT INTO T_DAO (ID) VALUES (1)", inner);
		invoker.InvokeDao(outer);
		// The same DataBaseEx object proves that the inner call reused the outer connection.
		assertSame(outer.innerDb, inner.innerDb);
		assertEquals(2, StandInDb.query("SELECT * FROM T_DAO WHERE ID < 10").size());

		// The inner insert fails, so the outer insert of ID 3 must roll back with it. The count
		// stays 2 and the invoker holds no database afterwards.
		UpdateDao failing = new UpdateDao("INSERT INTO NO_SUCH_TABLE (ID) VALUES (4)", null);
		try {
			invoker.InvokeDao(new UpdateDao("INSERT INTO T_DAO (ID) VALUES (3)", failing));
			fail();
		}
		catch (java.sql.SQLException e) {
			assertNull(invoker.getDataBase());
		}
		assertEquals(2, StandInDb.query("SELECT * FROM T_DAO WHERE ID < 10").size());
	}

	@Test
	public void rowValuesAreTextWithEmptyForNullAndDatesAsYyyyMMddHHmmss() throws Exception {
		// A DATE of 08:04:05 on that day is expected back as the 14 digits yyyyMMddHHmmss, and
		// NULLs as "".
		StandInDb.execute("INSERT INTO T_DAO VALUES (12, 'abc', TIMESTAMP '2026-12-17 08:04:05')",
				"INSERT INTO T_DAO VALUES (13, NULL, NULL)");
		// The row key is the column label, so the alias DT is used, not TS.
		java.util.List ls = StandInDb.query("SELECT ID, NA, TS DT FROM T_DAO WHERE ID > 10 ORDER BY ID");
		Map row = (Map) ls.get(0);
		// Numbers come back as strings, so 12 becomes "12".
		assertEquals("12", row.get("ID"));
		assertEquals("abc", row.get("NA"));
		assertEquals("20261217080405", row.get("DT"));
		assertEquals("", ((Map) ls.get(1)).get("NA"));
		assertEquals("", ((Map) ls.get(1)).get("DT"));
	}
}
