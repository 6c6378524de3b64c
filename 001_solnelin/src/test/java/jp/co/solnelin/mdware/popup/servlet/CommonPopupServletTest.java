package jp.co.solnelin.mdware.popup.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.co.solnelin.mdware.popup.etc.ParserFactory;
import jp.co.solnelin.mdware.popup.session.CommonPopupPool;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.StandInDb;
import jp.co.solnelin.swc.commons.dao.TestServer;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommonPopupServletTest {

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// This row has no message text, so its list cell is &nbsp; and its doSelect value ends
		// with an empty text part.
		StandInDb.execute("INSERT INTO R_MESSAGE (SUBSYSTEM_ID, MESSAGE_ID) VALUES ('MDWARE', 'MDW00003')");
		server = TestServer.start("src/main/webapp");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static String get(String query) throws Exception {
		// TestServer.url supplies the port Jetty chose, and the query must start with & because
		// popup_id is already present.
		InputStream in = new URL(TestServer.url(server, "popup?popup_id=message" + query)).openStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		in.transferTo(page);
		in.close();
		// The page is decoded as UTF-8 so that the Japanese text in the assertions can match.
		return page.toString("UTF-8");
	}

	@Test
	public void showsTheListAndSearchesWithTheInputsRule() throws Exception {
		String first = get("");
		assertTrue(first, first.contains("doSelect('ERR00001|") && first.contains("doSelect('MDW00002|"));

		// A search for MDW must list the MDW rows, leave out ERR00001 and echo search=true back
		// into the form.
		String found = get("&search=1&message_id=MDW");
		assertTrue(found, found.contains("doSelect('MDW00001|登録しました。|')") && found.contains("doSelect('MDW00002|"));
		assertTrue(found, found.contains("MDW00003</td><td width='350' style=''>&nbsp;</td>") && found.contains("doSelect('MDW00003||')"));
		assertTrue(found, !found.contains("ERR00001") && found.contains("name=\"search\" value=\"true\""));
		// Searching with no message_id lists every row, ERR00001 included.
		String unsent = get("&search=1");
		assertTrue(unsent, unsent.contains("doSelect('ERR00001|") && unsent.contains("name=\"search\" value=\"true\""));

		// A message_id that is not half-width alphanumeric is refused: search comes back false, no
		// rows are drawn and the alert text is printed.
		String refused = get("&search=1&message_id=%E3%83%A1");
		assertTrue(refused, refused.contains("name=\"search\" value=\"false\"") && !refused.contains("doSelect('"));
		assertTrue(refused, refused.contains("alert('メッセージIDは半角英数字で入力してください');"));
	}

	@Test
	public void aFailedSearchIsAnErrorAndNotAnEmptyList() throws Exception {
		// The search query then fails, and openStream reports the HTTP 500 as an IOException whose
		// message holds the status; finally restores the table for the other tests.
		StandInDb.execute("ALTER TABLE R_MESSAGE RENAME TO R_MESSAGE_AWAY");
		try {
			get("&search=1&message_id=MDW");
			fail();
		}
		catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(" 500 "));
		}
		finally {
			StandInDb.execute("ALTER TABLE R_MESSAGE_AWAY RENAME TO R_MESSAGE");
		}
	}

	@Test
	public void missingDefinitionsFileFailsWithItsCause() {
		try {
			// A definitions file that cannot be read must surface as IllegalStateException that
			// keeps the underlying cause.
			ParserFactory.getInstance().getParserBO(ParserFactory.PARSE_JDOM).getConfiguration("no-such-popup.xml");
			fail();
		}
		catch (IllegalStateException e) {
			assertNotNull(e.getCause());
		}
	}

	@Test
	public void jaxpParserGivesTheSameScreenAsJdom() throws Exception {
		String jdom = get("&search=1&message_id=MDW");
		// Clears the pooled "message" definition and parses popup.xml again with JAXP, so the next
		// request must render exactly the page JDOM produced.
		CommonPopupPool.getInstance().setPopup("message", null);
		ParserFactory.getInstance().getParserBO(ParserFactory.PARSE_JAXP).getConfiguration(StcLibProperty.propertiesDir + "/popup.xml");
		assertEquals(jdom, get("&search=1&message_id=MDW"));
	}
}
