/*
 * Serves the list page of subscriptions, or of publications when mode is Pub. It parses the query
 * into a Hashtable and gets the PubSubIF model through Subscribe.getPubSubModel. It runs the
 * selected command on each row named in _UUID. It then adds the sort flags and the rows, read
 * after the commands, to the same Hashtable and hands it to the HTML renderer for this object, so
 * the page shows the commands' effect.
 */
package com.lanvebex.vpmnt.pubsub;

import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLStyleClass;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.RequestPerform;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.dataType.PubSubIF;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;
import com.lanvebex.catweb.servletservices.utils.RequestHelpers;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Lists the user's subscriptions, or with mode=Pub the publications, and acts on the rows
 * selected in _UUID.
 */
public class PubSub extends RequestHelpers
    implements RequestPerform {

	private static Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");

    /** Called by the engine. */
    public ResultObject perform(RequestObject request) {

        String fullParameters = request.getParameters();
        vpmTrace.println(" PubSub Perform : PARAMETERS "+fullParameters);
		Hashtable ht = getParametersAsHashtable( fullParameters );

		PubSubIF modelPubSubIF = Subscribe.getPubSubModel(ht, request);
		// Any other mode, absent or empty included, means subscriptions.
		boolean publications = "Pub".equals(ht.get( "mode" ));

		String command = (String)ht.get( "_commandKey" );
		String selected = (String)ht.get( "_UUID" );
		vpmTrace.println( " PubSub Perform : commandKey = " + command + " _UUID = " + selected );

		// A command with no _UUID, or a _UUID with no command, changes nothing.
		if (command != null && selected != null) {
			String ident = getIdentFromCommandKey(command);
			// _UUID holds the selected row numbers of the list as it was shown, joined by '#'
			Vector rows = publications ? modelPubSubIF.getPublications() : modelPubSubIF.getSubscriptions();
			StringTokenizer numbers = new StringTokenizer(selected, "#");
			while (numbers.hasMoreTokens()) {
				// rows is read once, before any command runs, so every token indexes that same
				// Vector. A token that is not a number, or is out of range, throws out of perform.
				Vector row = (Vector) rows.elementAt(Integer.parseInt(numbers.nextToken()));
				// Element 1 is passed on as the event name, and the last element is the key looked
				// up in dataObjectStore.
				String eventName = (String) row.elementAt(1);
				PELeaf object = (PELeaf) dataObjectStore.get((String) row.lastElement());
				boolean ok = false;
				// An ident matching none of the four branches leaves ok false, and the row is only
				// traced.
				if ("Unsubscribe".equals(ident)) ok = modelPubSubIF.unsubscribe(eventName, object);
				else if ("Resubscribe".equals(ident)) ok = modelPubSubIF.subscribe(eventName, false, object);
				else if ("ResubscribeWithMail".equals(ident)) ok = modelPubSubIF.subscribe(eventName, true, object);
				else if ("Remove".equals(ident)) ok = modelPubSubIF.removePublication(eventName, object);
				vpmTrace.println( " PubSub Perform : " + ident + " " + eventName + " ok: " + ok );
			}
		}

		// A title's sort link re-sorts the cached page; any other request rebuilds it, sorted on
		// the first column.
		String sortedColumn = (String)ht.get( "SortedColumn" );
		// Example: with no SortedColumn, RefreshAll and Ascending are both true and SortedColumn
		// is set to 0. SortedColumn=1&Ascending=false gives RefreshAll false and Ascending false.
		// Any Ascending value other than true counts as false.
		ht.put("RefreshAll", Boolean.valueOf(sortedColumn == null));
		ht.put("Ascending", Boolean.valueOf(sortedColumn == null || "true".equals(ht.get( "Ascending" ))));
		if (sortedColumn == null) ht.put("SortedColumn", "0");

		ht.put("AllSubscriptions", publications ? modelPubSubIF.getPublications() : modelPubSubIF.getSubscriptions());

        // For any output but text/html, the result is this empty page, yet the commands above have
        // already run.
        ResultObject resultObject = new ResultObject(null, "");
        if (request.getOutput().equals("text/html")) {
            resultObject = HTMLStyleClass.getHTMLRenderHelper(this).render(ht, request);
        }

        return resultObject;
    }
}
