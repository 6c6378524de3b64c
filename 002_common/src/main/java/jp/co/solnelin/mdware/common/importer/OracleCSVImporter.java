package jp.co.solnelin.mdware.common.importer;

/**
 * <H3>
 * OracleへのCSVデータIMPORT処理</H3>
 * <p>
 * <b>Description: </b> <br>
 * Oracle csvデータファイルインポートを行う<br>
 */
public class OracleCSVImporter extends DataImporter {

	/**
	 * Exit codes read from sqlldr. 0 maps to success, 2 to a warning and 3 to failure.
	 */
	private static final int RET_CD_SUCCESS	= 0;
	private static final int RET_CD_WARN		= 2;
	private static final int RET_CD_FAIL = 3;

	/**
	 * <p>
	 * _[Instruction]_　リザルトコードを終了コードから判定<br>
	 * <p>
	 * @return リターンコード
	 */
	protected int checkReturnCode(int code){
		switch(code){
		case RET_CD_SUCCESS:
			return DataImporter.RESULT_SUCCESS;
		case RET_CD_WARN:
			return DataImporter.RESULT_WARN;
		case RET_CD_FAIL:
			return DataImporter.RESULT_FAIL;
		}
		// Any other code, including 1 or a negative value, is treated as failure.
		return DataImporter.RESULT_FAIL;
	}
	

	/**
	 * <p>
	 * _[Instruction]_　インポートコマンドを作成します <br>
	 * <p>
	 * @param userName
	 *            Oracleのユーザ名
	 * @param password
	 *            Oracleのパスワード
	 * @param serverName
	 *            　接続先サーバのIPまたは名前
	 * @param formatFilePath
	 *            　フォマット定義ファイルパス
	 * @param dataFilePath
	 *            　Oracle csvデータファイルインポートを行うデータファイルパス
	 * @param logFilePath
	 *            　ログファイルパス
	 * @return 作成したコマンド文字列
	 */
	protected String createCommand(String userName, String password,
			String serverName, String formatFilePath, String dataFilePath,
			String logFilePath) {

		// sqlldr userid=ABC/ABC@ABC control=INSTALL.ctl data=INSTALL.CSV
		// log=INSTALL.LOG
		StringBuffer sb = new StringBuffer();
		// Produces, for example, "sqlldr  userid=u/p@ORCL control=a.ctl data=a.csv log=a.log". The
		// double space after sqlldr does no harm because exec splits on whitespace.
		sb.append("sqlldr ");
		sb.append(" userid=");
		sb.append(userName);
		sb.append("/");
		sb.append(password);
		sb.append("@");
		sb.append(serverName);
		sb.append(" control=");
		sb.append(formatFilePath);
		sb.append(" data=");
		sb.append(dataFilePath);
		sb.append(" log=");
		sb.append(logFilePath);
		return sb.toString();
	}
}
