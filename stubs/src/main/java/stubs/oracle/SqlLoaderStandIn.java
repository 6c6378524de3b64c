/*
 * 代替品（stand-in）: Oracle の SQL*Loader (sqlldr) ではありません。
 * sqlldr はここでは用意できないため、stubs/sqlldr から起動されてその代わりをします。
 *   sqlldr userid=USER/PASSWORD@SERVICE control=CTL data=DATA log=LOG
 * 制御ファイルから INTO TABLE の表、FIELDS TERMINATED BY の区切り文字（と OPTIONALLY ENCLOSED BY の
 * 囲み文字）、列の並びを読み、データファイルの各行を SERVICE（Oracle の代替品の H2 データベースのパス）の
 * 表に INSERT します。取り込めなかった行と理由はログファイルに書きます。
 * 終了コードは sqlldr と同じく、全行取り込めば 0、取り込めない行があれば 2、実行できなければ 3 です。
 */
package stubs.oracle;

import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlLoaderStandIn {

	public static void main(String[] args) {
		System.exit(run(args));
	}

	static int run(String[] args) {
		Map params = new HashMap();
		for (int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0) {
				// Only keyword=value arguments are read, whereas sqlldr also accepts arguments by
				// position, such as userid first.
				params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
			}
		}
		PrintWriter log = null;
		try {
			log = new PrintWriter(Files.newBufferedWriter(Paths.get((String) params.get("log")), StandardCharsets.UTF_8));
			String userid = (String) params.get("userid");
			String user = userid.substring(0, userid.indexOf('/'));
			String password = userid.substring(userid.indexOf('/') + 1, userid.lastIndexOf('@'));
			String service = userid.substring(userid.lastIndexOf('@') + 1);

			String control = new String(Files.readAllBytes(Paths.get((String) params.get("control"))), StandardCharsets.UTF_8);
			String table = find(control, "INTO\\s+TABLE\\s+(\\S+)");
			String terminator = find(control, "TERMINATED\\s+BY\\s+'([^']+)'");
			String enclosure = find(control, "ENCLOSED\\s+BY\\s+'([^']+)'");
			// Only bare column names are taken, from a final parenthesised group with no nested
			// parentheses. Field types, masks and positions that sqlldr honours are not read, and
			// every value is bound as a string.
			String[] columns = find(control, "\\(([^()]*)\\)\\s*$").split(",");
			StringBuffer sql = new StringBuffer("INSERT INTO ").append(table).append(" (");
			for (int i = 0; i < columns.length; i++) {
				columns[i] = columns[i].trim();
				sql.append(i == 0 ? "" : ", ").append(columns[i]);
			}
			sql.append(") VALUES (");
			for (int i = 0; i < columns.length; i++) {
				sql.append(i == 0 ? "?" : ", ?");
			}
			sql.append(")");

			List lines = Files.readAllLines(Paths.get((String) params.get("data")), StandardCharsets.UTF_8);
			Connection con = DriverManager.getConnection(OracleStandInDriver.PREFIX + service, user, password);
			int loaded = 0;
			int rejected = 0;
			try {
				PreparedStatement ps = con.prepareStatement(sql.toString());
				for (int i = 0; i < lines.size(); i++) {
					String line = (String) lines.get(i);
					if (line.length() == 0) {
						continue;
					}
					try {
						List fields = split(line, terminator, enclosure);
						if (fields.size() != columns.length) {
							throw new SQLException("項目数 " + fields.size() + " が列数 " + columns.length + " と違います");
						}
						for (int j = 0; j < fields.size(); j++) {
							ps.setString(j + 1, (String) fields.get(j));
						}
						ps.executeUpdate();
						loaded++;
					}
					catch (SQLException e) {
						// Rejected rows never stop the load, whereas sqlldr stops after 50 errors
						// by default.
						rejected++;
						log.println("Record " + (i + 1) + ": Rejected - " + e.getMessage());
						log.println(line);
					}
				}
			}
			finally {
				con.close();
			}
			log.println(loaded + " Rows successfully loaded.");
			log.println(rejected + " Rows not loaded due to data errors.");
			return rejected == 0 ? 0 : 2;
		}
		catch (Exception e) {
			System.err.println("sqlldr: " + e);
			if (log != null) {
				log.println("SQL*Loader stand-in could not run: " + e);
			}
			// Any failure to run gives 3, whereas sqlldr returns 1 for errors such as a bad
			// command line.
			return 3;
		}
		finally {
			if (log != null) {
				log.close();
			}
		}
	}

	/**
	 * 制御ファイルから正規表現の最初のグループを取り出します。ENCLOSED BY 以外は必須です。
	 */
	private static String find(String control, String regex) {
		Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(control);
		if (m.find()) {
			return m.group(1);
		}
		if (regex.startsWith("ENCLOSED")) {
			return null;
		}
		throw new IllegalArgumentException("制御ファイルに " + regex + " がありません");
	}

	/**
	 * 行を区切り文字で分けます。囲み文字で始まる項目は次の囲み文字まで（２つ続けば１つの文字）です。
	 */
	private static List split(String line, String terminator, String enclosure) throws SQLException {
		List fields = new ArrayList();
		int pos = 0;
		while (true) {
			StringBuffer field = new StringBuffer();
			if (enclosure != null && line.startsWith(enclosure, pos)) {
				pos += enclosure.length();
				while (true) {
					int end = line.indexOf(enclosure, pos);
					if (end < 0) {
						throw new SQLException("囲み文字が閉じていません");
					}
					field.append(line, pos, end);
					pos = end + enclosure.length();
					if (!line.startsWith(enclosure, pos)) {
						break;
					}
					field.append(enclosure);
					pos += enclosure.length();
				}
				if (pos < line.length() && !line.startsWith(terminator, pos)) {
					throw new SQLException("囲み文字の後に区切り文字がありません");
				}
			}
			else {
				int end = line.indexOf(terminator, pos);
				field.append(line, pos, end < 0 ? line.length() : end);
				pos = end < 0 ? line.length() : end;
			}
			fields.add(field.toString());
			if (pos >= line.length()) {
				return fields;
			}
			pos += terminator.length();
		}
	}
}
