/*
 * Runs CsvExportDao through a ServletDaoInvoker and checks both the file and the returned count.
 * Every value is expected in double quotes, each line ends with CRLF, and the file is in MS932. A
 * NULL is written as "" and the count comes back as the string "2".
 */
package jp.co.solnelin.mdware.common.dao.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import jp.co.solnelin.mdware.common.dao.input.CsvExportDaoInputBean;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;
import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.Test;

public class CsvExportDaoTest {

	@Test
	public void writesQuotedMs932LinesAndCountsThem() throws Exception {
		StandInDb.execute("CREATE TABLE T_CSV (ID NUMBER(3), NA VARCHAR2(20))",
				"INSERT INTO T_CSV VALUES (1, '商品\"A\"')", "INSERT INTO T_CSV VALUES (2, NULL)");
		File file = new File("target/export.csv");
		CsvExportDaoInputBean in = new CsvExportDaoInputBean();
		in.setSqlStatement("SELECT ID, NA FROM T_CSV ORDER BY ID");
		in.setExportFilePath(file.getPath());
		CsvExportDao dao = new CsvExportDao();
		dao.setInputObject(in);
		new ServletDaoInvoker("db1").InvokeDao(dao);
		assertEquals("2", dao.getOutputObject());
		// The double quotes inside the value are dropped, so it is written as "商品A".
		assertEquals("\"1\",\"商品A\"\r\n\"2\",\"\"\r\n", new String(Files.readAllBytes(file.toPath()), "MS932"));
	}
}
