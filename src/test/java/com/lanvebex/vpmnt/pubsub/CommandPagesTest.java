/*
 * Checks the HTML that PubSubXML and SubscribeXML produce through the host that HostTest sets up.
 * It covers which object-type tab is marked selected, and how the page title, subtitle and command
 * name fill the title, headings and hidden fields. It also checks the form's action URL, and how
 * the command engine's result, mask, parameters and commands objects appear when handed straight
 * to the renderer.
 */
package com.lanvebex.vpmnt.pubsub;

import static org.junit.Assert.assertTrue;

import com.lanvebex.catweb.accessmodel.data.PACommandsIF;
import com.lanvebex.catweb.accessmodel.data.PAMaskIF;
import com.lanvebex.catweb.accessmodel.data.PAResult;
import com.lanvebex.catweb.casta.HTMLStyleClass;
import com.lanvebex.catweb.casta.RequestObject;

import java.util.Hashtable;

import org.junit.Test;

public class CommandPagesTest extends HostTest {

	static final String TYPE = "http://127.0.0.1:8080/casta/type.com.lanvebex.vpmnt.pubsub.";

	/**
	 * True when the tab link for objectType carries the tabSelected class. This depends on the
	 * exact attribute order and quoting the renderer writes.
	 */
	static boolean selected(String html, String objectType) {
		return html.contains("PubSubXML?_ObjectType=" + objectType + "\" CLASS=\"tabSelected\"");
	}

	@Test
	public void pubSubXMLSelectsTheTabAndTitles() {
		String html = perform(new PubSubXML(), "_ObjectType=Cluster&_portalPageTitle=Mine&_portalPageSubTitle=Sub&_portalCommandName=List");
		assertTrue(selected(html, "Cluster") && html.contains("<TITLE>Mine</TITLE>") && html.contains("<H1>Mine</H1>"));
		assertTrue(html.contains("<H2>Sub</H2>") && html.contains("NAME=\"_portalCommandName\" VALUE=\"List\""));
		assertTrue(html.contains("ACTION=\"" + TYPE + "PubSubXML\""));
		assertTrue(selected(perform(new PubSubXML(), "_ObjectType=Events"), "Events"));
		// An unknown type, like a missing one below, selects the ALL tab.
		assertTrue(selected(perform(new PubSubXML(), "_ObjectType=Other"), "ALL"));
		html = perform(new PubSubXML(), "_portalPageSubTitle=Sub");
		// With no page title, the subtitle becomes the TITLE and the H1 holds a single space.
		assertTrue(selected(html, "ALL") && html.contains("<TITLE>Sub</TITLE>") && html.contains("<H1> </H1>"));
	}

	@Test
	public void subscribeXMLShowsTheObject() {
		String html = perform(new SubscribeXML(), "_portalObject=PRD-0001&_portalCommandName=Subscribe");
		// With no page title, H1 is expected to show the object's name, Bracket.
		assertTrue(html.contains("<H1>Bracket</H1>") && html.contains("<TITLE>Command</TITLE>"));
		assertTrue(html.contains("NAME=\"_portalObject\" VALUE=\"PRD-0001\"") && html.contains("NAME=\"_portalCommandName\" VALUE=\"Subscribe\""));
		assertTrue(html.contains("ACTION=\"" + TYPE + "SubscribeXML\""));
		html = perform(new SubscribeXML(), "_portalObject=PRD-0001&_portalPageTitle=Mine");
		// A page title takes over H1, and the object name moves to H2 after a space.
		assertTrue(html.contains("<H1>Mine</H1>") && html.contains("<H2> Bracket</H2>"));
	}

	@Test
	public void theCommandEngineObjectsAreShown() {
		for (Object page : new Object[] { new PubSubXML(), new SubscribeXML() }) {
			Hashtable inputs = new Hashtable();
			// Each object gets a toString so that the assertions can find its text in the page.
			inputs.put("_portalResult", new PAResult() { public String toString() { return "Subscribed."; } });
			inputs.put("_portalMaskOnObject", new PAMaskIF() { public String toString() { return "Mask"; } });
			inputs.put("_portalParameters", "a=b");
			inputs.put("_portalCommandsOnObject", new PACommandsIF() { public String toString() { return "Commands"; } });
			// Calls the renderer directly, skipping perform, so these objects reach it without any
			// query parsing.
			String html = HTMLStyleClass.getHTMLRenderHelper(page).render(inputs, new RequestObject("", "text/html", session)).getHTML();
			assertTrue(html.contains("<DIV CLASS=\"identityCard\"><P CLASS=\"message\">Subscribed.</P>\n<P CLASS=\"mask\">Mask a=b</P>"));
			assertTrue(html.contains("<DIV ALIGN=\"RIGHT\">Commands</DIV>"));
		}
	}
}
