/*
 * Writes a ZIP archive that holds one entry, the source file. setSrcFilename must be called before
 * encodeZip, and the entry takes only the file's bare name, without its directories.
 */
package jp.co.solnelin.mdware.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ファイル１つをZIP圧縮するクラス
 */
public class Zip {

	/**
	 * 圧縮するファイル
	 */
	private String srcFilename;

	public void setSrcFilename(String srcFilename) {
		this.srcFilename = srcFilename;
	}

	/**
	 * 圧縮するファイルだけを持つZIPファイルを作ります。
	 * @param zipPath ZIPファイルのパス
	 */
	public void encodeZip(String zipPath) throws Exception {
		File src = new File(srcFilename);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
		try {
			// getName drops the directory part, so the archive lists only the file name.
			zos.putNextEntry(new ZipEntry(src.getName()));
			Files.copy(src.toPath(), zos);
			zos.closeEntry();
		}
		finally {
			// Closing finishes the archive and closes the file stream, even when the copy fails.
			zos.close();
		}
	}
}
