/*
 * 代替品（stand-in）: Oracle ではありません。
 * Oracle サーバーはここでは用意できないため、その代わりをする JDBC ドライバです。
 * URL "jdbc:standin:oracle:<H2 のデータベースパス>" を H2 のファイルデータベースとして
 * Oracle 互換モードで開き（AUTO_SERVER なので sqlldr の代替品など別プロセスも同時に開ける）、
 * データベース製品名に "Oracle" を返し、辞書ビュー ALL_TAB_COMMENTS
 * （TABLE_NAME, COMMENTS は H2 のテーブル注釈）を提供します。
 */
package stubs.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleStandInDriver implements Driver {

	/** URLの接頭辞 */
	public static final String PREFIX = "jdbc:standin:oracle:";

	static {
		try {
			DriverManager.registerDriver(new OracleStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * URLの残りの部分を H2 のパスとして Oracle 互換モードで開きます。
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection h2 = new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIX.length())
				+ ";MODE=Oracle;AUTO_SERVER=TRUE;DB_CLOSE_DELAY=-1", info);
		Statement st = h2.createStatement();
		try {
			st.execute("CREATE VIEW IF NOT EXISTS ALL_TAB_COMMENTS AS SELECT TABLE_SCHEMA OWNER,"
					+ " TABLE_NAME, TABLE_TYPE, REMARKS COMMENTS FROM INFORMATION_SCHEMA.TABLES");
		} finally {
			st.close();
		}
		return (Connection) wrap(h2, Connection.class);
	}

	/**
	 * getMetaData の結果を包み、getDatabaseProductName に "Oracle" を返します。
	 */
	private static Object wrap(final Object target, Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if ("getDatabaseProductName".equals(method.getName())) {
					return "Oracle";
				}
				try {
					Object result = method.invoke(target, args);
					// Only the connection and its metadata are proxied. Statements and result sets
					// are H2's own, so their getConnection().getMetaData() reports H2, whereas
					// Oracle's driver reports Oracle throughout.
					if ("getMetaData".equals(method.getName()) && type == Connection.class) {
						return wrap(result, DatabaseMetaData.class);
					}
					return result;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		// Reports false, whereas Oracle's driver reports itself JDBC compliant.
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
