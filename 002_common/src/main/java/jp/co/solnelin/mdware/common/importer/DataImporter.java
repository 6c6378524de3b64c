package jp.co.solnelin.mdware.common.importer;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import jp.co.solnelin.stc.util.db.CollectConnections;
import jp.co.solnelin.stc.util.db.DBInitialSettingBean;

/**
 * <H3>
 * Import Database Data</H3>
 * <p>
 * <b>Description: </b> <br>
 * This is abstract class for import operation.<br>
 */
public abstract class DataImporter {

	/**
	 * Tool-neutral results. checkReturnCode must map every process exit code onto one of these, so
	 * callers never see tool-specific codes.
	 */
	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_WARN = 1;
	public final static int RESULT_FAIL= 2;
	/* DB Name*/
	private String dbName_;
	/* データファイルパス*/
	private String dataFilePath_;
	/* セパレーター定義ファイルパス */
	private String formatFilePath_;
	/* ログファイルパス */
	private String logFilePath_;
	/* リザルトコード */
	private int resultCd_;
	
	/**
	 * <p>
	 * _[Instruction]_　インポートコマンドを作成します。<br>
	 * <p>
	 * @param userName
	 * @param password
	 * @param serverName
	 * @param formatFilePath
	 * @param dataFilePath
	 * @param logFilePath
	 */
	protected abstract String createCommand(String userName, String password,
			String serverName, String formatFilePath, String dataFilePath,
			String logFilePath);
	
	/**
	 * <p>
	 * _[Instruction]_　リターンコードを解析します <br>
	 * @param code リターンコード
	 * @return 0：成功、1：ワーニング、2：エラー
	 */
	protected abstract int checkReturnCode(int code) throws Exception;
	
	
	/**
	 * Run the import command and store its result code
	 * 
	 * @throws Exception
	 */
	public void importData() throws Exception {

		// The last colon-separated token of the connection URL is used as the service name. For
		// example, "jdbc:oracle:thin:@host:1521:ORCL" gives "ORCL". A URL with no tokens leaves it
		// as "".
		DBInitialSettingBean sqlldrSetBean = CollectConnections.getInstance()
				.getDBSetting(this.dbName_);
		StringTokenizer st = new StringTokenizer(sqlldrSetBean.getUrl(), ":");
		String serviceName = "";
		while (st.hasMoreTokens()) {
			serviceName = st.nextToken();
		}

		String command = createCommand(sqlldrSetBean.getUser(), sqlldrSetBean
				.getPswd(), serviceName,formatFilePath_,dataFilePath_,logFilePath_);

		// resultCd_ is assigned only after the process has finished. If an exception is thrown
		// before that, the previous value is kept.
		resultCd_ = checkReturnCode(executeProcess(command));
	}
	
	/**
	 * <p>
	 * _[Instruction]_　コマンド実行メソッド<br>
	 * <p>
	 * @param command 実行コマンド
	 * 
	 * @return プロセスの終了コード
	 * 
	 * @throws Exception
	 */
	private int executeProcess(String command) throws Exception {
		Process ps = null;

		try {
			// The command is split on whitespace, as Runtime.exec(String) does, so no single
			// argument may contain a space. The error stream is merged into the output read below,
			// so a tool that writes much to it can't block.
			ps = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true).start();
			InputStream is = ps.getInputStream();
			byte[] b = new byte[1024];
			// End of stream only arrives once the child closes its output, so this loop normally
			// waits for the process to end.
			for (int readCount = -1; (readCount = is.read(b)) > -1;) {
				System.out.println(new String(b, 0, readCount));
			}
			is.close();
			ps.getOutputStream().close();
		} catch (IOException e) {
			throw e;
		}

		// Polls every 200 ms until an exit code is available. An interrupted sleep simply polls
		// again, so this loop only returns with an exit code.
		while (true) {
			try {
				return ps.exitValue();
			} catch (IllegalThreadStateException itse) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					// スリープ解除されたら何もしない
				}
			}
		}
	}

	public String getDataFilePath() {
		return dataFilePath_;
	}

	public void setDataFilePath(String dataFilePath_) {
		this.dataFilePath_ = dataFilePath_;
	}

	public String getDbName() {
		return dbName_;
	}

	public void setDbName(String dbName_) {
		this.dbName_ = dbName_;
	}

	public String getFormatFilePath() {
		return formatFilePath_;
	}

	public void setFormatFilePath(String formatFilePath_) {
		this.formatFilePath_ = formatFilePath_;
	}

	public String getLogFilePath_() {
		return logFilePath_;
	}

	public void setLogFilePath_(String logFilePath_) {
		this.logFilePath_ = logFilePath_;
	}

	public int getResultCd() {
		return resultCd_;
	}

	public void setResultCd(int resultCd_) {
		this.resultCd_ = resultCd_;
	}
}
