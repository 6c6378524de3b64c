/*
 * Checks that importData still ends with RESULT_SUCCESS when the command it runs floods standard
 * error; the subclass replaces the command with dd copying a file to /dev/stderr and passes the
 * exit code through unchanged.
 */
package jp.co.solnelin.mdware.common.importer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DataImporterTest {

	@Test(timeout = 30000)
	public void aToolThatWritesMuchToItsErrorStreamIsWaitedFor() throws Exception {
		File big = new File("target/stderr.txt");
		// 70000 bytes exceed the default 65536-byte Linux pipe buffer, so dd blocks unless its
		// error stream is drained, and the timeout turns that hang into a failure.
		Files.write(big.toPath(), "x".repeat(70000).getBytes("UTF-8"));
		DataImporter importer = new DataImporter() {
			protected String createCommand(String userName, String password, String serverName,
					String formatFilePath, String dataFilePath, String logFilePath) {
				return "dd if=" + big.getPath() + " of=/dev/stderr";
			}

			protected int checkReturnCode(int code) {
				return code;
			}
		};
		importer.setDbName("db1");
		importer.importData();
		assertEquals(DataImporter.RESULT_SUCCESS, importer.getResultCd());
	}
}
