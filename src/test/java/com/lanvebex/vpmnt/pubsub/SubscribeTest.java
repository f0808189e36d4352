/*
 * Drives Subscribe through the test host and checks its page and the PubSubIF model behind it. It
 * covers the table of events with a subscribe box and a mail box per event, and how a submit
 * subscribes, changes mail and unsubscribes. It also covers the ShowStatus start page and which
 * user a subscription is filed under for a given session.
 */
package com.lanvebex.vpmnt.pubsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.casta.CastaServer;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.Session;
import com.lanvebex.catweb.databackend.dataType.PubSubIF;
import com.lanvebex.catweb.servletservices.utils.StartPage;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class SubscribeTest extends HostTest {

	static final String SUBSCRIBE = "_portalButton%20Subscribe=Subscribe";

	/**
	 * Takes a session, so a test can submit as another user or with no session.
	 */
	String subscribe(String query, Session session) {
		return new Subscribe().perform(new RequestObject(query, "text/html", session)).getHTML();
	}

	/** The model as the session's user sees it. */
	PubSubIF model() {
		return Subscribe.getPubSubModel(new Hashtable(), new RequestObject("", "text/html", session));
	}

	static boolean checked(String html, String name) {
		// Takes the text from the named input up to its closing '>', so CHECKED on a later input
		// is not counted. It throws if no input has that name.
		String input = html.substring(html.indexOf("NAME=\"" + name + "\""));
		return input.substring(0, input.indexOf('>')).contains("CHECKED");
	}

	@Test
	public void listsTheEventsWithAndWithoutObject() {
		// Subscribes event 2 with mail and no object, directly in the model.
		model().subscribe("Released", true, null);
		String html = subscribe("_portalObject=PRD-0001", session);
		assertTrue(html.contains("<H1>Bracket</H1>"));
		// split yields one more piece than there are '<TR', so this counts five table rows.
		assertEquals(5, html.split("<TR").length - 1);
		assertTrue(checked(html, "checkSubscribe_2") && checked(html, "checkMail_2"));
		assertFalse(checked(html, "checkSubscribe_0") || checked(html, "checkMail_0"));
		assertTrue(html.contains("NAME=\"_portalButton Refresh\"") && html.contains("NAME=\"_portalButton Subscribe\""));
		assertTrue(html.contains("NAME=\"_portalObject\" VALUE=\"PRD-0001\""));

		html = subscribe("", session);
		// Without _portalObject, the heading is empty and the hidden _portalObject field has no
		// VALUE.
		assertTrue(html.contains("<H1></H1>") && html.contains("NAME=\"_portalObject\">"));
		assertTrue(html.contains("<TD>Deleted</TD>") && checked(html, "checkMail_2"));
	}

	@Test
	public void submitSubscribesChangesMailAndUnsubscribes() {
		// Ticks events 0 and 1 on PRD-0002, with mail only for event 1.
		String html = subscribe(SUBSCRIBE + "&checkSubscribe_0=subscribe&checkSubscribe_1=subscribe&checkMail_1=mail&_portalObject=PRD-0002", session);
		assertTrue(checked(html, "checkSubscribe_0") && !checked(html, "checkMail_0"));
		assertTrue(checked(html, "checkSubscribe_1") && checked(html, "checkMail_1"));
		assertTrue(html.contains("<TD>Subscribed on Shaft</TD>"));

		// mail off for event 1, event 0 no longer ticked
		subscribe(SUBSCRIBE + "&checkSubscribe_1=subscribe", session);
		html = subscribe("", session);
		assertFalse(checked(html, "checkSubscribe_0"));
		assertTrue(checked(html, "checkSubscribe_1") && !checked(html, "checkMail_1"));
		assertFalse(model().isAlreadySubscribed(0));
		assertFalse(model().isAlreadySubscribedWithMail(1));
	}

	@Test
	public void showStatusShowsTheStartPageInThePortalBrowser() throws Exception {
		// ShowStatus with an instance name is expected to write the start page and set that
		// instance's document name, while the event table is still rendered.
		String html = subscribe("ShowStatus=true&InstanceName=portal%201", session);
		StartPage startPage = StartPage.getInstance();
		assertEquals(startPage.getTitle(), CommonSupport.getCurrentDocumentNameOfCATlet("portal 1"));
		// Reads the written start page from its destination folder as UTF-8.
		String page = new String(Files.readAllBytes(new File(startPage.getDestination(), startPage.getWebPageName()).toPath()), "UTF-8");
		assertTrue(page.contains("100%"));
		assertTrue(html.contains("NAME=\"checkSubscribe_3\""));
	}

	@Test
	public void rulesOfTheUserAndOfMail() {
		// A fresh session whose driver user is set under the UnixUser key rather than ServerUser.
		Session unixUser = new Session();
		unixUser.getDataSession().setValueForKey(CastaServer.DRIVER, "EnoviaVPM.UnixUser", "unixbob");
		subscribe(SUBSCRIBE + "&checkSubscribe_0=subscribe", unixUser);
		// Submits with no session at all.
		subscribe(SUBSCRIBE + "&checkSubscribe_1=subscribe", null);
		subscribe(SUBSCRIBE + "&checkSubscribe_2=subscribe", session);
		PubSubIF model = model();
		// Each of the three submits went to a different user. The host session sees only event 2,
		// unixbob sees only event 0, and the upper-cased system user name, used for the null
		// session, sees only event 1.
		assertEquals("[2]", java.util.Arrays.toString(model.getSubscribedEvent()));
		model.setUserId("unixbob");
		assertEquals("[0]", java.util.Arrays.toString(model.getSubscribedEvent()));
		model.setUserId(System.getProperty("user.name").toUpperCase());
		assertEquals("[1]", java.util.Arrays.toString(model.getSubscribedEvent()));

		// a mail box on an event already subscribed with mail makes no second subscription
		subscribe(SUBSCRIBE + "&checkSubscribe_2=subscribe&checkMail_2=mail&_portalObject=PRD-0001", session);
		subscribe(SUBSCRIBE + "&checkSubscribe_2=subscribe&checkMail_2=mail&_portalObject=PRD-0003", session);
		// The first row still names Bracket, the object of the first submit, so the second submit
		// on PRD-0003 left that subscription in place.
		assertEquals("Bracket", ((Vector) model().getSubscriptions().elementAt(0)).elementAt(0));
	}
}
