/*
 * Holds one shared instance that caches the system properties, messages and category items read
 * from the database for the subsystem named in a properties file, and answers lookups from that
 * cache. The constructor chooses a servlet or standalone DAO invoker, reads the subsystem ID,
 * loads the cache and records the offset between database time and local time. Each getInstance
 * call on an existing instance reloads the cache when more than one interval has passed since the
 * last load. A property missing from the cache falls back to a single-key DAO query, while a
 * message must already be cached.
 */
package jp.co.solnelin.swc.commons.resorces;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.DbPropertieAccsessor;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;

/**
 * 国際化対応リソースの基本ユーティリティ
 */

public class ResorceUtil {

	//必要なプロパティキー
	final String PROPERTIEFILENAME = "properties.resorce";

	/**
	 * インタンス
	 */
	private static ResorceUtil instance = null;

	/**
	 * キャッシュマップ
	 */
	private HashMap propMap = new HashMap();

	/**
	 * メッセージマップ
	 */
	private HashMap mesMap = new HashMap();

	/**
	 * 分類項目マップ
	 */
	private HashMap categoryItemMap = new HashMap();

	/**
	 * データベースサーバー時刻とサーバー時刻との差分
	 */
	private Long diff = new Long(-50000);

	/**
	 * 時刻をうけとるダオ
	 */
	private final String timeDaoname = "jp.co.solnelin.swc.commons.resorces.ServerTimeDao";

	/**
	 * プロパティ更新ダオ
	 */
	private final String updatePropertieDao = "jp.co.solnelin.swc.commons.resorces.UpdateSystemPropertieDao";

	/**
	 * システムＩＤ
	 */
	private String mySubsystemId = "";

	/**
	 * デフォルトの分類項目コード
	 */
	private String categoryitemdefaultcode = "0000";


	/**
	 * プロパティディレクトリ定義ファイル名
	 */
	private final String PROPERTIE_DIR_DEFINE_FILENAME = "propertie.location";

	/**
	 * サーブレットアプリか単アプリかのフラグ 1:サーブレット　2:単
	 */
	private int isServerAppFg = 0;

	/**
	 * プロパティチェックインターバル
	 */
	private final long INTERVAL = 60000L;

	/**
	 * 最終プロパティ取得時刻
	 */
	private long getDateTime = 0L;

	/**
	 * イニシャルメソッドです
	 * 
	 */
	static {
		// The instance is built when the class loads, so the constructor's file reads and database
		// queries run at that point. Any exception they throw surfaces as a class initialization
		// error.
		instance = new ResorceUtil();
	}

	/**
	 * コンストラクタ
	 *
	 */
	private ResorceUtil() {

		// Order matters here: the invoker flag must be set before getData and getServerTimeDiff
		// call getInvoker.
		if (isServletApp()) {
			isServerAppFg = 1;
		}
		else {
			isServerAppFg = 2;
		}

		// The subsystem ID must be read before getData, because getData passes it to the DAO as
		// its input.
		mySubsystemId = getMySystemId();


		//データの読み込み
		getData();
		// The load time is stamped even when getData failed and only logged, so the next reload
		// attempt waits a full interval.
		getDateTime = GregorianCalendar.getInstance().getTimeInMillis();

		//サーバーとの時刻差分取得
		getServerTimeDiff();

	}

	/**
	 * インボーカを取得します。
	 * @return インボーカー
	 */
	private DaoInvokerIf getInvoker() {

		// Flag 1 selects the servlet invoker and any other value selects the standalone one. Both
		// use the default database name and the label ResorceUtil, and each call builds a new
		// invoker.
		if (this.isServerAppFg == 1) {
			return new ServletDaoInvoker(
				DbPropertieAccsessor.getInstance().getDefaultDatabaseName(),
				"ResorceUtil");
		}
		else {
			return new StandAloneDaoInvoker(DbPropertieAccsessor.getInstance().getDefaultDatabaseName(), "ResorceUtil");
		}
	}

	/**
	 * インタンスを取得するです。
	 * @return メッセージユーティリティ
	 */
	public static ResorceUtil getInstance() {
		// The static initializer has already set instance, so calls normally take the else branch,
		// which may reload the cache before returning it.
		if (instance == null) {
			instance = new ResorceUtil();
		}
		else {
			instance.checkModify();
		}
		return instance;
	}


	/**
	 * 前回の取得からインターバルが経過していれば、
	 * リソースを再取得します。同時に呼ばれても再取得は一度に一つです。
	 */
	private synchronized void checkModify() {

		/**
		 * インターバルが経過していれば再取得します。
		 */
		if (this.getDateTime + INTERVAL < GregorianCalendar.getInstance().getTimeInMillis()) {

			//リソースの取得
			StcLog.getInstance().getLog().info("リソース取得を開始します。");
			// For example, if the last load was at 1,000,000 ms, a reload runs only once the clock
			// passes 1,060,000 ms. The method is synchronized on the instance, so threads that
			// arrive together wait in turn, and each one after the first sees the new stamp and
			// skips the reload.
			getData();
			getDateTime = GregorianCalendar.getInstance().getTimeInMillis();
			StcLog.getInstance().getLog().info("リソース取得を終了します。");
		}

	}

	/**
	 * システムプロパティを取得します。
	 * @param key
	 * @return システムプロパティ
	 */
	public String getPropertie(final String key) {

		//キーチェック
		if (propMap.containsKey(key)) {
			// A cached value that is not a String, such as a Map served by getPropertieMap, is
			// rejected.
			if (!(propMap.get(key) instanceof String)) {
				throw new java.lang.RuntimeException(key + "は文字列型のプロパティではありません");
			}
			else {
				return (String) propMap.get(key);
			}

		}
		else {
			//テーブルアクセス
			try {
				// A key absent from the cache is read with a one-key query for this subsystem or
				// COMMON. The result is returned but not added to the cache.
				DaoIf dao = new SystemPropertieDao();
				UpdateSystemResorceDaoInputPutBean bean = new UpdateSystemResorceDaoInputPutBean();

				bean.setKeyName(key);
				bean.setSubsystemName(mySubsystemId);

				dao.setInputObject(bean);
				getInvoker().InvokeDao(dao);
				Object out = dao.getOutputObject();

				if (!(out instanceof String)) {
					throw new java.lang.RuntimeException(key + "は文字列型のプロパティではありません");
				}
				else {
					return (String) out;
				}

			}
			catch (Exception e) {
				// Every failure in the try, including the type check just above, is rethrown as a
				// new RuntimeException with a generic message and the original as its cause.
				e.printStackTrace();
				throw new java.lang.RuntimeException("システムプロパティ取得に失敗しました", e);
			}

		}

	}

	/**
	 * リソースからマップをシステムプロパティとして取得します。
	 * @param key
	 * @return マップ
	 */
	public Map getPropertieMap(final String key) {

		//キーチェック
		if (propMap.containsKey(key)) {
			// This mirrors getPropertie for dictionary properties: a cached or queried value must
			// be a Map, and a String value raises an exception.
			if (!(propMap.get(key) instanceof java.util.Map)) {
				throw new java.lang.RuntimeException(key + "は辞書型のプロパティではありません");
			}
			else {
				return (Map) propMap.get(key);
			}

		}
		else {
			//テーブルアクセス
			try {
				DaoIf dao = new SystemPropertieDao();
				UpdateSystemResorceDaoInputPutBean bean = new UpdateSystemResorceDaoInputPutBean();

				bean.setKeyName(key);
				bean.setSubsystemName(mySubsystemId);

				dao.setInputObject(bean);
				getInvoker().InvokeDao(dao);
				Object out = dao.getOutputObject();

				if (!(out instanceof java.util.Map)) {
					throw new java.lang.RuntimeException(key + "は辞書型のプロパティではありません");
				}
				else {
					return (Map) out;
				}

			}
			catch (Exception e) {
				e.printStackTrace();
				throw new java.lang.RuntimeException("システムプロパティ取得に失敗しました", e);
			}

		}

	}

	/**
	 * 自サブシステムのプロパティを更新します。
	 * @param key
	 * @param value
	 */
	public void updatePropertie(final String key, final String value) {
		// The write goes to the subsystem read at startup. The in-memory cache is not changed
		// here, so cached reads keep the old value at least until a reload.
		updatePropertie(key, value, mySubsystemId);

	}

	/**
	 * 指定サブシステムのプロパティを更新します。
	 * @param key
	 * @param value
	 * @param subSystemId
	 */
	public void updatePropertie(final String key, final String value, final String subSystemId) {

		try {
			// The update DAO is loaded by class name through reflection. A missing class or a
			// failed instantiation lands in the catch and is rethrown as a RuntimeException.
			DaoIf dao = (DaoIf) Class.forName(updatePropertieDao).newInstance();
			UpdateSystemResorceDaoInputPutBean bean = new UpdateSystemResorceDaoInputPutBean();

			bean.setKeyName(key);
			bean.setValue(value);
			bean.setSubsystemName(subSystemId);

			dao.setInputObject(bean);
			getInvoker().InvokeDao(dao);

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new java.lang.RuntimeException("システムプロパティ更新に失敗しました", e);

		}
	}

	/**
	 * メッセージを取得します。
	 * @param key
	 * @param params
	 * @return メッセージ
	 */
	public String getMessage(final String key, final String[] params) {
		String msge;

		if (mesMap.containsKey(key)) {

			// The cached text is a MessageFormat pattern: the pattern "{0} is required" with
			// params {"Name"} gives "Name is required". A new MessageFormat is built on each call.
			MessageFormat format = new MessageFormat((String) mesMap.get(key));
			msge = format.format(params);
			return msge;
		}
		else {
			throw new java.lang.RuntimeException(
				"メッセージ名" + key + "が存在しません。");
		}

	}

	/**
	 * メッセージを取得します。
	 * @param key メッセージキー
	 * @return メッセージ
	 */
	public String getMessage(final String key) {
		String msge;

		// This returns the raw pattern with no placeholder substitution, and an unknown key throws
		// rather than returning null.
		if (mesMap.containsKey(key)) {
			msge = (String) mesMap.get(key);
			return msge;
		}
		else {
			throw new java.lang.RuntimeException(
				"メッセージ名" + key + "が存在しません。");
		}

	}

	/**
	 * 自サブシステムのプロパティ、メッセージ、分類項目を取得します。
	 */
	protected void getData() {

		// All three maps are loaded in one DAO call, and each field is switched to the map from
		// the output bean rather than edited in place.
		try {

			//テーブルアクセス
			DaoIf dao = new ResorceDao();

			//システム名の設定
			dao.setInputObject(mySubsystemId);
			getInvoker().InvokeDao(dao);

			//プロパティの読み込み
			ResorceDaoOutPutBean out = (ResorceDaoOutPutBean) dao.getOutputObject();

			synchronized (propMap) {
				propMap = out.getProperieMap();
			}

			synchronized (mesMap) {
				mesMap = out.getMessageMap();
			}

			synchronized (categoryItemMap) {
				categoryItemMap = out.getCategoryItemMap();
			}

		}
		catch (Throwable e) {
			//出力とログに出して処理は続ける。
			e.printStackTrace();

			// Any Throwable, including a failed cast of the output, is logged as fatal and
			// swallowed. Maps not yet replaced keep their previous contents, and the constructor
			// still completes.
			StcLog.getInstance().getLog().fatal("データベース/ファイルからのpropertie取得に失敗しました" + e.getMessage(), e);

		}

	}

	/**
	 * プロパティ定義ファイルからの自システムＩＤの取の取得
	 * 
	 * 
	 * @return 自システムＩＤ
	 */
	protected String getMySystemId() {

		List ls;

		//ファイルリード
		try {
			// The file is read as a list of lines from the properties directory. A read failure
			// aborts with a message saying where to put the file and which key to define.
			ls = DaoUtils.readFile(StcLibProperty.propertiesDir + "/" + PROPERTIEFILENAME);
		}
		catch (Exception e) {
			throw new java.lang.RuntimeException(
				"ファイルからプロパティ情報取得に失敗しました /propertieディレクトリに "
					+ PROPERTIEFILENAME
					+ "を置いてサブシステム名を"
					+ "SUBSYSTEM_IDとして定義してください",
                e);
		}

		for (int i = 0; i < ls.size(); i++) {
			String line = (String) ls.get(i);

			// Each line must split on '=' into exactly two tokens, so SUBSYSTEM_ID=ABC yields key
			// SUBSYSTEM_ID and value ABC. Blank lines, lines with no value and values containing
			// '=' all throw, even before the wanted key is found.
			StringTokenizer tknzr = new StringTokenizer(line, "=");
			if (tknzr.countTokens() != 2) {
                throw new java.lang.IllegalStateException("プロパティファイルが不正です");
			}
			String key = tknzr.nextToken();
			String val = tknzr.nextToken();

			// The first SUBSYSTEM_ID line wins, and reaching the end without one throws.
			if (key.equals("SUBSYSTEM_ID")) {
				return val;
			}

		} //for


		throw new java.lang.RuntimeException(
			"ファイルからプロパティ情報取得に失敗しました /propertieディレクトリに "
				+ PROPERTIEFILENAME
				+ "を置いてサブシステム名を"
				+ "SUBSYSTEM_IDとして定義してください");


	}

	/**
	 * プロパティディレクトリ定義ファイルの存在チェックによる実行アプリのタイプ判定
	 * 
	 * @return スーブレットアプリケーションならばtrue、サブレットアプリケーションでなければ、false
	 */
	private boolean isServletApp() {

			/**
			 * カレントディレクトリの判定
			 */
		String location = System.getProperty("user.dir");

		// Servlet mode is chosen when the location file cannot be read from the working directory,
		// and a readable file means standalone mode. Backslashes become slashes first, so C:\app
		// is read as C:/app/propertie.location.
		try {
			DaoUtils.readFile(DaoUtils.replace(location, "\\", "/") + "/" + PROPERTIE_DIR_DEFINE_FILENAME);
		}

		catch (Exception e) {

			StcLog.getInstance().getLog().info("リソース管理はアプリケーションをサーブレットアプリケーションとして処理します。");
			return true;

		}

		StcLog.getInstance().getLog().info("リソース管理はアプリケーションを単体アプリケーションとして処理します。");
		return false;

	}

	/**
	 * サーバー時刻との差分を取得し、自クラスの差分変数に保持します。
	 */
	private void getServerTimeDiff() {

		String dbtime = "";

		//リクエストの実行
		try {

			// The time DAO is created by reflection. Checked exceptions are wrapped in a
			// RuntimeException and runtime ones are rethrown as they are, which stops
			// construction.
			DaoIf dao = (DaoIf) Class.forName(timeDaoname).newInstance();
			getInvoker().InvokeDao(dao);
			dbtime = (String) dao.getOutputObject();

		}
		catch (Exception e) {

			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		//日付の表現から長整数を生成します。

		int year = Integer.parseInt(dbtime.substring(0, 4));
		// The DAO result is read by position as yyyyMMddHHmmss. Characters 4–6 give the month
		// minus one because Calendar months start at 0, so "03" becomes 2. A string shorter than
		// 14 characters throws StringIndexOutOfBoundsException.
		int month = Integer.parseInt(dbtime.substring(4, 6)) - 1;
		int day = Integer.parseInt(dbtime.substring(6, 8));
		int hour = Integer.parseInt(dbtime.substring(8, 10));
		int minute = Integer.parseInt(dbtime.substring(10, 12));
		int second = Integer.parseInt(dbtime.substring(12, 14));

		// Milliseconds are not set, so the calendar keeps the current millisecond value, and the
		// local default time zone applies.
		Calendar dbcal = new GregorianCalendar();
		dbcal.set(year, month, day, hour, minute, second);
		long dbtimelong = dbcal.getTimeInMillis();

		//サーバー時刻を取得します。
		Calendar appcal = Calendar.getInstance();
		long apptimelong = appcal.getTimeInMillis();

		// A positive difference means the database clock is ahead of this server; a database
		// reading 90 seconds later than local time gives 90000.
		Long df = new java.lang.Long(dbtimelong - apptimelong);

		StcLog.getInstance().getLog().info("データベースサーバーとの差分は=" + df);
		synchronized (diff) {

			diff = df;

		}
	}

	/**
	 * サーバー時刻を読み出します。
	 * @return サーバー時刻の文字列表現
	 */
	public String getDBServerTime() {

		StringBuffer b = new StringBuffer();
		Calendar appcal = Calendar.getInstance();

		long lngApptime = appcal.getTimeInMillis();
		// The local clock is shifted by the stored difference, so with a diff of 90000 the result
		// reads 90 seconds later than getServerTime. Month gets plus one to undo Calendar's zero
		// base before each part is passed to DaoUtils.modInt with 4 or 2.
		appcal.setTimeInMillis(lngApptime + diff.longValue());

		//日付作成
		b.append(DaoUtils.modInt(appcal.get(Calendar.YEAR), 4));
		b.append(DaoUtils.modInt((appcal.get(Calendar.MONTH) + 1), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.DAY_OF_MONTH), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.HOUR_OF_DAY), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.MINUTE), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.SECOND), 2));

		return b.toString();
	}

	/**
	 * アプリケーションサーバー時刻文字列を取得します。
	 * 
	 * @return アプリケーションサーバー時刻の文字列表現
	 */
	public String getServerTime() {

		// This uses the same layout as getDBServerTime, but reads the local clock with no offset.
		StringBuffer b = new StringBuffer();
		Calendar appcal = Calendar.getInstance();

		//日付作成
		b.append(DaoUtils.modInt(appcal.get(Calendar.YEAR), 4));
		b.append(DaoUtils.modInt((appcal.get(Calendar.MONTH) + 1), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.DAY_OF_MONTH), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.HOUR_OF_DAY), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.MINUTE), 2));
		b.append(DaoUtils.modInt(appcal.get(Calendar.SECOND), 2));

		return b.toString();
	}

	protected void finalize() {
		System.out.println("finalize");
	}

}
