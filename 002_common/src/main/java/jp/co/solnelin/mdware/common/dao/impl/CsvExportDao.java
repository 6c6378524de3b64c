/*
 * Runs the input SQL and writes every result row to the export file as one CSV line, counting the
 * rows written. setInputObject must supply the query and file path before the invoker calls
 * executeDataAccess; getOutputObject then returns the row count as a string.
 */
package jp.co.solnelin.mdware.common.dao.impl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import jp.co.solnelin.mdware.common.dao.input.CsvExportDaoInputBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;

/**
 * SQL文の実行結果をCSV形式に
 * エクスポートする処理を実現するクラス
 */
public class CsvExportDao implements DaoIf {

	/** 区切り文字 */
	private static final String DELIMITER = ",";

	/** 囲い文字 */
	private static final String ENCLOSE_CHAR = "\"";

	/** 改行文字 */
	private static final String LINE_FEED_CHAR = "\r\n";

	/** DBのキャラクタセット */
	private static final String DB_CHAR_SET = "Cp943C";

	/** 出力するキャラクタセット */
	private static final String OUTPUT_CHAR_SET = "MS932";

	CsvExportDaoInputBean input_ = new CsvExportDaoInputBean();

	/**
	 * Rows written so far; never reset, so reusing one instance adds to the previous count.
	 */
	int count_ = 0;

	/**
	 * データアクセス（SQL文の実行）処理を行います。
	 *
	 * @param invoker	呼び出し元DaoInvoker
	 */
	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {

		ResultSet rs = invoker.getDataBase().executeQuery(
				input_.getSqlStatement());

		ResultSetMetaData rsmd = rs.getMetaData();

		// CSVファイルの出力用のバッファークラスを生成
		BufferedWriter bw = null;

		File file = new File(input_.getExportFilePath());

		try {

			// The file is opened before any row is read, so an empty result still leaves an empty,
			// truncated file.
			OutputStreamWriter osw = 
				new OutputStreamWriter(new FileOutputStream(file),OUTPUT_CHAR_SET);
			bw = new BufferedWriter(osw);

			// SQL文の結果をレコード単位でCSV形式に変換し
			// バッファーに追加
			while (rs.next()) {

				// Each column becomes a quoted field with embedded double quotes removed and null
				// giving an empty field; a row a, null, b"c is written as "a","","bc" followed by
				// CRLF.
				StringBuffer sb = new StringBuffer();

				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					sb.append(ENCLOSE_CHAR);

					//カラムの値を取得しnullの場合は空とする
					if(rs.getString(i) != null){
						// The value is encoded as Cp943C and those bytes decoded as MS932 before
						// being written through the MS932 writer.
						sb.append(
							new String(rs.getString(i).getBytes(DB_CHAR_SET), OUTPUT_CHAR_SET)
								.replaceAll(ENCLOSE_CHAR, ""));	// 値に含まれる囲い文字を除去
					}

					sb.append(ENCLOSE_CHAR);

					// 区切文字を追加（最終列の区切文字は後で削除）
					sb.append(DELIMITER);
				}

				// 末尾の区切文字を削除
	             sb.deleteCharAt(sb.length() - 1);

				// 最終列の処理が終わった後に改行文字を入れる
				sb.append(LINE_FEED_CHAR);

				bw.write(sb.toString());
				count_ ++;
			}

		} catch (Exception e) {
			throw e;

		} finally {
			try{
			if (bw != null) {
				bw.flush();
				bw.close();
			}
			} catch(Exception e) {
				throw e;
			}
		}

	}

	/**
	 * @return the Output Object
	 */
	public Object getOutputObject() {

		return Integer.toString(count_);

	}

	/**
	 * @param inputObject
	 */
	public void setInputObject(Object inputObject) {

		input_ = (CsvExportDaoInputBean) inputObject;

	}

}
