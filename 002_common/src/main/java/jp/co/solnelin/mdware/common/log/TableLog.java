package jp.co.solnelin.mdware.common.log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import jp.co.solnelin.mdware.common.dao.input.InsertTableLogDaoInputBean;
import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;

/**
 * <H3>
 * テーブルログを出力する</H3>
 * <p>
 * <b>Description: </b> <br>
 * 本アプリケーションでのテーブルログを担当する<br>
 */
public class TableLog {
	
	/**
	 * The constructor is private, so every caller shares INSTANCE and its single
	 * CategoryForTableLog.
	 */
	private TableLog(){
	}

	private final static String LEVEL_INFO	= "INFO";
	private final static String LEVEL_DEBUG	= "DEBUG";
	private final static String LEVEL_ERROR	= "ERROR";
	private final static String LEVEL_FATAL	= "FATAL";
	private final static String LEVEL_WARN	= "WARN";
	
	/**
	 * INSTANCE must stay declared before appLog. Static fields initialise in textual order, and
	 * appLog's initialiser calls getInstance(), which would otherwise return null and fail with a
	 * NullPointerException.
	 */
	private final static TableLog INSTANCE = new TableLog();
	
	private static CategoryForTableLog appLog = TableLog.getInstance().new CategoryForTableLog();
	
	
	/**
	 * <p>
	 * <b>[Instruction] </b> テーブルログのインスタンスを返す<br>
	 * <p>
	 * @return テーブルログインスタンス
	 */
	public static TableLog getInstance(){
		
		return INSTANCE;
	}
	
	
	/**
	 * <p>
	 * <b>[Instruction] </b> カテゴリを取得する<br>
	 * <p>
	 * @return カテゴリ
	 */
	public CategoryForTableLog getLog(){
		
		// appLog is static, so the same category object is returned on every call.
		return this.appLog;
	}
	
	
	/**
	 * <p>
	 * <b>[Instruction] </b> ログを出力する<br>
	 * <p>
	 * @param level ログレベル
	 * @param message メッセージ
	 * @throws Exception
	 */
	private void insertLog(String level, String message) throws Exception{

		// The log database name is read from the properties file again on every log call.
		String dbName =  getDBName();
		
		InsertTableLogDaoInputBean daoInputBean = new InsertTableLogDaoInputBean();
		// this is the enclosing TableLog, so the recorded class name is always TableLog, not the
		// class that asked for the log.
		daoInputBean.setFqcn(this.getClass().getName());
		daoInputBean.setLevel(level);
		daoInputBean.setMessage(message);

		// The DAO is loaded by name at run time, so its class only has to be present when an entry
		// is written.
		DaoIf di = (DaoIf)Class.forName("jp.co.solnelin.mdware.common.dao.impl.InsertTableLogDao").newInstance();
		di.setInputObject(daoInputBean);
		DaoInvokerIf invoker = new ServletDaoInvoker(dbName);
		invoker.InvokeDao(di);
	}


	/**
	 * <p>
	 * <b>[Instruction] </b> ログDB名を取得する<br>
	 * （該当プロパティ定義がなければエラー）
	 * <p>
	 * @return ログDB名
	 */
	private String getDBName(){
		
		// Returns the value on the first line whose key is database_name, compared
		// case-insensitively; later matches are ignored. Blank lines and lines starting with "#"
		// are skipped, and a key with no value is passed over. Any failure, including the key not
		// being found, comes out as a RuntimeException carrying the read-error message with the
		// original message appended.
		try{
			FileInputStream fis = null;
			InputStreamReader isr = null;
			BufferedReader br = null;
			String line = null;
			String dbName = "";
			
			fis = new FileInputStream(StcLibProperty.propertiesDir + "/database.properties");
			isr = new InputStreamReader(fis, StcLibProperty.propertyFilesEncoding);
			br = new BufferedReader(isr);
			
			while ((line = br.readLine()) != null) {
				if(line == null || line.trim().length() == 0 || line.trim().indexOf("#")==0) continue;
				
				// For example, "database_name, ORCL" gives the key "database_name" and the value
				// "ORCL". Only the first two tokens are used, and empty fields between commas are
				// skipped by the tokenizer.
				StringTokenizer strTok = new StringTokenizer(line.trim(), ",", false);
				String key = "";
				String value = "";
				if(strTok.hasMoreElements()){
					key = strTok.nextToken().trim().toLowerCase();
					if(strTok.hasMoreElements()){
						value = strTok.nextToken().trim();
						
						if(key.equals("database_name")){
							dbName = value;
							StcLog.getInstance().getLog().info("テーブルログ出力はデフォルトデータベース設定を " + dbName + " と扱います。設定ファイルの最上部の設定に該当します。");
							br.close();
							return dbName;
						}
					}
				}
			}
			
			//ここに来てしまった場合はthrow
			br.close();
			throw new RuntimeException("データベース設定ファイルにdatabase_nameの設定が存在しません。");
		}catch(Exception ex){
			throw new RuntimeException("データベース設定ファイル読み込み時にエラーが発生しました。" + ex.getMessage());
		}
	}


	/**
	 * <p>
	 * <b>[Description] </b> Category for Table Log<br>
	 * </p>
	 */
	public class CategoryForTableLog {
		
		/**
		 * Package-private, so callers obtain the category through TableLog.getInstance().getLog().
		 */
		CategoryForTableLog(){
		}
		
		
		/**
		 * <p>
		 * <b>[Instruction] </b> INFOログ出力<br>
		 * <p>
		 * @param printStr かくレベルの出力
		 * @throws Exception
		 */
		public void info(Object printStr) throws Exception{
			// toString() is called on printStr, so a null argument throws a NullPointerException
			// here and in the other single-argument methods.
			TableLog.this.insertLog(LEVEL_INFO
									,printStr.toString());
		}
		
		
		/**
		 * <p>
		 * <b>[Instruction] </b> DEBUGログ出力<br>
		 * <p>
		 * @param printStr かくレベルの出力
		 * @throws Exception
		 */
		public void debug(Object printStr) throws Exception{
			TableLog.this.insertLog(LEVEL_DEBUG
									,printStr.toString());
		}
		
		
		/**
		 * <p>
		 * <b>[Instruction] </b> ERRORログ出力<br>
		 * <p>
		 * @param printStr かくレベルの出力
		 * @throws Exception
		 */
		public void error(Object printStr) throws Exception{
			TableLog.this.insertLog(LEVEL_ERROR
									,printStr.toString());
		}
		
		
		/**
		 * <p>
		 * <b>[Instruction] </b> FATALログ出力<br>
		 * <p>
		 * @param printStr かくレベルの出力
		 * @throws Exception
		 */
		public void fatal(Object printStr) throws Exception{
			TableLog.this.insertLog(LEVEL_FATAL
									,printStr.toString());
		}


		/**
		 * <p>
		 * <b>[Instruction] </b> WARNログ出力<br>
		 * <p>
		 * @param printStr かくレベルの出力
		 * @throws Exception
		 */
		public void warn(Object printStr) throws Exception{
			TableLog.this.insertLog(LEVEL_WARN
									,printStr.toString());
		}
		
		
		/**
		 * <p>
		 * INFOログ出力
		 * </p>
		 * @param logId ログID
		 * @param tableName テーブル名
		 * @param operationName 処理名
		 * @param operationResult 処理結果（正常/異常）
		 * @param errorCode エラーコード
		 */
		public void info(String logId
						, String tableName
						, String operationName
						, String operationResult
						, String errorCode
				) throws Exception{
			
			// For example, ("L01", "T1", "insert", "OK", "0") gives "L01,T1 insert：OK,0", with a
			// full-width colon before the result. Null arguments appear as "null". The other
			// four-field overloads build the same format.
			String msg = logId + "," + tableName + " " + operationName + "：" + operationResult + "," + errorCode;
			TableLog.this.insertLog(LEVEL_INFO, msg);
		}
		
		
		/**
		 * <p>
		 * DEBUGログ出力
		 * </p>
		 * @param logId ログID
		 * @param tableName テーブル名
		 * @param operationName 処理名
		 * @param operationResult 処理結果（正常/異常）
		 * @param errorCode エラーコード
		 */
		public void debug(String logId
						, String tableName
						, String operationName
						, String operationResult
						, String errorCode
				) throws Exception{
			
			String msg = logId + "," + tableName + " " + operationName + "：" + operationResult + "," + errorCode;
			TableLog.this.insertLog(LEVEL_DEBUG, msg);
		}
		
		
		/**
		 * <p>
		 * ERRORログ出力
		 * </p>
		 * @param logId ログID
		 * @param tableName テーブル名
		 * @param operationName 処理名
		 * @param operationResult 処理結果（正常/異常）
		 * @param errorCode エラーコード
		 */
		public void error(String logId
						, String tableName
						, String operationName
						, String operationResult
						, String errorCode
				) throws Exception{
			
			String msg = logId + "," + tableName + " " + operationName + "：" + operationResult + "," + errorCode;
			TableLog.this.insertLog(LEVEL_ERROR, msg);
		}
		
		
		/**
		 * <p>
		 * FATALログ出力
		 * </p>
		 * @param logId ログID
		 * @param tableName テーブル名
		 * @param operationName 処理名
		 * @param operationResult 処理結果（正常/異常）
		 * @param errorCode エラーコード
		 */
		public void fatal(String logId
						, String tableName
						, String operationName
						, String operationResult
						, String errorCode
				) throws Exception{
			
			String msg = logId + "," + tableName + " " + operationName + "：" + operationResult + "," + errorCode;
			TableLog.this.insertLog(LEVEL_FATAL, msg);
		}
		
		
		/**
		 * <p>
		 * WARNログ出力
		 * </p>
		 * @param logId ログID
		 * @param tableName テーブル名
		 * @param operationName 処理名
		 * @param operationResult 処理結果（正常/異常）
		 * @param errorCode エラーコード
		 */
		public void warn(String logId
						, String tableName
						, String operationName
						, String operationResult
						, String errorCode
				) throws Exception{
			
			String msg = logId + "," + tableName + " " + operationName + "：" + operationResult + "," + errorCode;
			TableLog.this.insertLog(LEVEL_WARN, msg);
		}
	}
}
