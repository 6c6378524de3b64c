/*
 * Tests DataImportDao loading CSV lines into R_MESSAGE through the r_message.ctl format file,
 * working under target/import. input writes the data file and sets every path, run invokes the DAO
 * and returns its output bean, and count reads the table's total rows. emptyBackups clears the
 * backup folder once, so that the one-zip check sees only this run's archive.
 */
package jp.co.solnelin.mdware.common.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.co.solnelin.mdware.common.dao.input.DataImportDaoInputBean;
import jp.co.solnelin.mdware.common.dao.output.DataImportDaoOutputBean;
import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;
import jp.co.solnelin.swc.commons.dao.StandInDb;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataImportDaoTest {

	private static final File DIR = new File("target/import");

	@BeforeClass
	public static void emptyBackups() throws Exception {
		// Makes sure the schema exists, because the DAO reaches the database through
		// ServletDaoInvoker rather than StandInDb.
		StandInDb.create();
		File[] old = new File(DIR, "backup").listFiles();
		// listFiles returns null when the folder does not exist yet, which the loop condition
		// allows for.
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
	}

	private static DataImportDaoInputBean input(String name, String lines) throws Exception {
		// The backup folder must exist beforehand; the DAO throws without it.
		new File(DIR, "backup").mkdirs();
		Files.write(new File(DIR, name).toPath(), lines.getBytes("UTF-8"));
		DataImportDaoInputBean in = new DataImportDaoInputBean();
		in.setTableName("R_MESSAGE");
		in.setDataFileDirPath(DIR.getPath());
		in.setDataFileName(name);
		in.setFormatFileDirPath("../settings");
		in.setFormatFileName("r_message.ctl");
		in.setLogFileDirPath(DIR.getPath());
		in.setLogFileName(name + ".log");
		in.setBackupFileDirPath(DIR.getPath() + "/backup");
		// The yyyyMMddhhmmss part is expected to come out as 14 digits in the archive name.
		in.setBackupFileName("yyyyMMddhhmmss_" + name + ".zip");
		return in;
	}

	private static DataImportDaoOutputBean run(DataImportDaoInputBean in) throws Exception {
		DataImportDao dao = new DataImportDao();
		dao.setInputObject(in);
		new ServletDaoInvoker("db1").InvokeDao(dao);
		return (DataImportDaoOutputBean) dao.getOutputObject();
	}

	private static long count() throws Exception {
		return Long.parseLong((String) ((Map) StandInDb.query("SELECT COUNT(*) C FROM R_MESSAGE").get(0)).get("C"));
	}

	@Test
	public void importsEveryLineKeepsAZipAndRemovesTheFile() throws Exception {
		String lines = "MDWARE,IMP00001,登録完了\nMDWARE,IMP00002,x\nMDWARE,IMP00003,y\n";
		DataImportDaoOutputBean out = run(input("good.csv", lines));
		// Result code 0 means every line loaded, and the reported count equals the table's total
		// rows after the import.
		assertEquals(0, out.getResultCd());
		assertEquals(count(), out.getResultCount());
		// After success the data file is removed, and the archive keeps its original bytes under
		// its own name.
		assertFalse(new File(DIR, "good.csv").exists());
		File[] zips = new File(DIR, "backup").listFiles((d, n) -> n.matches("\\d{14}_good\\.csv\\.zip"));
		assertEquals(1, zips.length);
		ZipInputStream zip = new ZipInputStream(Files.newInputStream(zips[0].toPath()));
		ZipEntry entry = zip.getNextEntry();
		assertEquals("good.csv", entry.getName());
		assertEquals(lines, new String(zip.readAllBytes(), "UTF-8"));
		zip.close();
	}

	@Test
	public void aBadLineIsAWarningAndMissingFilesThrow() throws Exception {
		long before = count();
		// The second line lacks a field, so the result code is 1, and only the other two lines add
		// to the count.
		DataImportDaoOutputBean out = run(input("bad.csv", "MDWARE,IMP00011,a\nMDWARE,IMP00012\nMDWARE,IMP00013,c\n"));
		assertEquals(1, out.getResultCd());
		assertEquals(before + 2, out.getResultCount());

		// Each case writes x.csv and then breaks one path: the data file, the format file or the
		// backup folder. Each must throw a DaoException with its own message.
		DataImportDaoInputBean noData = input("x.csv", "");
		noData.setDataFileName("none.csv");
		DataImportDaoInputBean noFormat = input("x.csv", "");
		noFormat.setFormatFileName("none.ctl");
		DataImportDaoInputBean noBackup = input("x.csv", "");
		noBackup.setBackupFileDirPath(DIR.getPath() + "/none");
		DataImportDaoInputBean[] ins = {noData, noFormat, noBackup};
		String[] messages = {"インポート対象ファイルが存在しません。", "フォーマットファイルが存在しません。",
				"バックアップ保管用ディレクトリが存在しません。"};
		for (int i = 0; i < ins.length; i++) {
			try {
				run(ins[i]);
				fail();
			}
			catch (DaoException e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}
}
