package jp.co.solnelin.mdware.common.util;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * テスト用：パラメータとセッション属性だけを持つリクエストと、書いた文字列を持つ JspWriter
 */
public class FakeWeb {

	public static HttpServletRequest request(final Map params, final Map session) {
		final HttpSession s = (HttpSession) Proxy.newProxyInstance(FakeWeb.class.getClassLoader(),
				new Class[] {HttpSession.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) {
						return session.get(a[0]);
					}
				});
		return (HttpServletRequest) Proxy.newProxyInstance(FakeWeb.class.getClassLoader(),
				new Class[] {HttpServletRequest.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] a) {
						// getSession is tested first because it may take no argument, while every
						// other call is answered from params by its first argument, e.g.
						// getParameter("id") returns params.get("id").
						if (m.getName().equals("getSession")) {
							return s;
						}
						return params.get(a[0]);
					}
				});
	}

	public static class Out extends JspWriter {
		public StringBuffer text = new StringBuffer();

		public Out() {
			// No buffer and no autoflush: output goes straight into text.
			super(0, false);
		}

		public void write(char[] c, int off, int len) {
			text.append(c, off, len);
		}

		public void print(String s) {
			text.append(s);
		}

		public void print(Object o) {
			text.append(o);
		}

		public void print(boolean b) {
			text.append(b);
		}

		public void print(char c) {
			text.append(c);
		}

		public void print(int i) {
			text.append(i);
		}

		public void print(long l) {
			text.append(l);
		}

		public void print(float f) {
			text.append(f);
		}

		public void print(double d) {
			text.append(d);
		}

		public void print(char[] c) {
			text.append(c);
		}

		public void newLine() {
			text.append('\n');
		}

		public void println() {
			newLine();
		}

		public void println(boolean x) {
			print(x);
			newLine();
		}

		public void println(char x) {
			print(x);
			newLine();
		}

		public void println(int x) {
			print(x);
			newLine();
		}

		public void println(long x) {
			print(x);
			newLine();
		}

		public void println(float x) {
			print(x);
			newLine();
		}

		public void println(double x) {
			print(x);
			newLine();
		}

		public void println(char[] x) {
			print(x);
			newLine();
		}

		public void println(String x) {
			print(x);
			newLine();
		}

		public void println(Object x) {
			print(x);
			newLine();
		}

		/**
		 * Empties the captured text, so a test can reset between renders; flush and close do
		 * nothing.
		 */
		public void clear() {
			text.setLength(0);
		}

		public void clearBuffer() {
			clear();
		}

		public void flush() {
		}

		public void close() throws IOException {
		}

		/**
		 * Reports no remaining buffer space, matching the zero buffer size given to the
		 * superclass.
		 */
		public int getRemaining() {
			return 0;
		}
	}
}
