package jp.co.solnelin.swc.commons.dao;

import java.net.InetSocketAddress;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * テスト用：見本設定のデータベースを作り、webapp を Jetty で localhost の空きポートに動かす
 */
public class TestServer {

	/**
	 * resourceBase の webapp（WEB-INF/web.xml、JSP）を動かします。
	 */
	public static Server start(String resourceBase) throws Exception {
		StandInDb.create();
		Server server = new Server(new InetSocketAddress("localhost", 0));
		WebAppContext context = new WebAppContext(resourceBase, "/");
		// Classes are looked up on the test class path before the webapp's own.
		context.setParentLoaderPriority(true);
		// Needed for the JSPs in the webapp to compile and run.
		context.addServletContainerInitializer(new JettyJasperInitializer());
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * 動いている webapp の path の URL を返します。
	 */
	public static String url(Server server, String path) {
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/" + path;
	}
}
