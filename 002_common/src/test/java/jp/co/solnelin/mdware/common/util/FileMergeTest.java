/*
 * Runs FileMerge on directories built under target/merge, merging files whose names match
 * in_.+\.dat into out.dat. Each case expects executeMarge to throw, then checks the message and
 * which files remain.
 */
package jp.co.solnelin.mdware.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class FileMergeTest {

	private static File dir(String name, String... files) throws Exception {
		File dir = new File("target/merge/" + name);
		dir.mkdirs();
		for (int i = 0; i < files.length; i++) {
			Files.write(new File(dir, files[i]).toPath(), "1\n".getBytes());
		}
		return dir;
	}

	private static void merge(File dir, String backup, String[] required, String message) throws Exception {
		FileMerge merge = new FileMerge(dir.getPath(), "in_.+\\.dat", "out.dat", backup, "MS932");
		if (required != null) {
			merge.setRequireFileNames(Arrays.asList(required));
		}
		try {
			merge.executeMarge();
			// fail() throws an AssertionError, which is an Error and not an Exception, so it
			// passes the catch below and fails the test when nothing was thrown.
			fail();
		}
		catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void failuresLeaveNoOutputAndKeepOrDropInputsAsWritten() throws Exception {
		File noBackup = dir("noBackup", "in_1.dat");
		// A missing backup directory fails with in_1.dat left in place.
		merge(noBackup, "target/merge/none", null, "バックアップ保管用ディレクトリが存在しません。");
		assertTrue(new File(noBackup, "in_1.dat").exists());

		File missing = dir("missing", "in_1.dat");
		// A missing required file fails, and in_1.dat no longer exists afterwards.
		merge(missing, "target", new String[] {"in_1.dat", "in_2.dat"}, "必須ファイルが存在しません。");
		assertFalse(new File(missing, "in_1.dat").exists());

		File noMatch = dir("noMatch", "other.dat");
		// With no matching file, no out.dat is created and the non-matching file stays.
		merge(noMatch, "target", null, "マージ対象ファイルが存在しません。");
		assertFalse(new File(noMatch, "out.dat").exists());
		assertTrue(new File(noMatch, "other.dat").exists());
	}
}
