/*
 * Drives PubSub through the test host after subscribing the session's user to two events on
 * PRD-0002. It covers commands on selected rows, the publications tab with Remove, re-sorting of
 * the cached page and the error page. It also runs the page's row-selection script in Rhino
 * against a minimal fake document and window.
 */
package com.lanvebex.vpmnt.pubsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;

public class PubSubTest extends HostTest {

	@Before
	public void subscribeTwice() {
		// Ticks events 1 and 3, so each test starts with two subscription rows.
		perform(new Subscribe(), SubscribeTest.SUBSCRIBE + "&checkSubscribe_1=subscribe&checkSubscribe_3=subscribe&_portalObject=PRD-0002");
	}

	String pubSub(String query) {
		return perform(new PubSub(), query);
	}

	/** The text of the cells of the rows below the title row, in page order. */
	static String rows(String html) {
		// Starts at the first row that has an ID, which leaves out the title row.
		String table = html.substring(html.indexOf("<TR ID="), html.indexOf("</TABLE>"));
		// Each row start becomes '|', each cell start becomes a space, and all other tags and
		// newlines are dropped. This gives, for example, '| Shaft Modified Subscribed on Shaft No
		// mail'.
		return table.replaceAll("<TR[^>]*>", "|").replaceAll("<TD[^>]*>", " ").replaceAll("<[^>]*>|\n", "");
	}

	@Test
	public void subscriptionsWithACommandOnASelectedRow() {
		String html = pubSub("");
		assertTrue(html.contains("Subscriptions in the list: 2"));
		assertEquals("| Shaft Modified Subscribed on Shaft No mail| Shaft Deleted Subscribed on Shaft No mail", rows(html));

		// _UUID=1 is the second row as shown, Deleted, and its mail column turns to With mail.
		html = pubSub("_portalButton%20ResubscribeWithMail=x&_UUID=1&mode=");
		assertTrue(rows(html).endsWith("Deleted Subscribed on Shaft With mail"));
		assertTrue(rows(pubSub("_portalButton%20Resubscribe=x&_UUID=0&mode=")).startsWith("| Shaft Modified Subscribed on Shaft No mail"));

		// Unsubscribing row 0 leaves only Deleted, and the Subscribe page then shows event 1
		// unticked.
		html = pubSub("_portalButton%20Unsubscribe=x&_UUID=0&mode=");
		assertEquals("| Shaft Deleted Subscribed on Shaft With mail", rows(html));
		html = perform(new Subscribe(), "");
		assertFalse(SubscribeTest.checked(html, "checkSubscribe_1"));
	}

	@Test
	public void shiftClickOnARowAboveSelectsTheRangeFromIt() {
		String html = pubSub("");
		String script = html.substring(html.indexOf("function changeUuid"), html.indexOf("</SCRIPT>"));
		// Row 2 was the last one clicked and row 1 is now shift-clicked, so _UUID is expected to
		// join both rows' ids as 0#1.
		String clicks = "var rows=[{rowIndex:0},{rowIndex:1,id:'0'},{rowIndex:2,id:'1'}];"
			+ "var document={mainform:{_UUID:{value:''}},all:function(){return {rows:function(i){return rows[i];}};}};"
			+ "var window={event:{shiftKey:true}}; var lastselectedCurrentSubRow=rows[2];"
			+ "changeUuid(rows[1],'0'); document.mainform._UUID.value;";
		Context context = Context.enter();
		try {
			assertEquals("0#1", Context.toString(context.evaluateString(context.initStandardObjects(), script + clicks, "PubSub", 1, null)));
		} finally {
			Context.exit();
		}
	}

	@Test
	public void publicationsWithRemove() {
		String html = pubSub("mode=Pub");
		assertTrue(html.contains("CLASS=\"tabSelected\">Publications") && html.contains("Publications in the list: 3"));
		assertTrue(html.contains("NAME=\"_portalButton Remove\""));
		// %23 decodes to '#', so rows 0 and 2 are both removed, leaving one of the three
		// publications.
		html = pubSub("_portalButton%20Remove=Remove&_UUID=0%232&mode=Pub");
		assertEquals("| Shaft Released Released to production", rows(html));
	}

	@Test
	public void sortLinkResortsTheCachedPage() {
		pubSub("");
		// Sorting on column 1, the event, ascending puts Deleted first, and the sort link offered
		// next flips Ascending to false.
		String html = pubSub("SortedColumn=1&Ascending=true");
		assertTrue(rows(html).startsWith("| Shaft Deleted"));
		assertTrue(html.contains("SortedColumn=1&amp;Ascending=false"));
		assertTrue(rows(pubSub("SortedColumn=1&Ascending=false")).startsWith("| Shaft Modified"));
		// the cached page is re-sorted, not rebuilt from the model
		pubSub("mode=Pub");
		assertTrue(pubSub("SortedColumn=2&Ascending=true").contains("Publications in the list: 3"));
	}

	@Test
	public void bothMessagesShowTheErrorPage() {
		// With both error messages set, the page shows them and has no table at all.
		String html = pubSub("ShortErrorMessage=Failed&LongErrorMessage=No%20answer");
		assertTrue(html.contains("&nbsp;Failed<BR>") && html.contains("<BLOCKQUOTE>No answer</BLOCKQUOTE>"));
		assertFalse(html.contains("<TABLE"));
	}
}
