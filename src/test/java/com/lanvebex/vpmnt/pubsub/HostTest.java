package com.lanvebex.vpmnt.pubsub;

import com.lanvebex.catweb.casta.CastaServer;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.RequestPerform;
import com.lanvebex.catweb.casta.Session;

import org.junit.Before;

/** Sets the host up as CastaServer does, and performs requests as its engine does. */
public abstract class HostTest {

	Session session;

	@Before
	public void setUpHost() throws Exception {
		// This runs before each test, so each test starts from a new model built from the data
		// file; the path is relative to the working directory.
		session = CastaServer.setUp("stubs/casta.data", "http://127.0.0.1:8080/");
	}

	String perform(RequestPerform page, String query) {
		// The output is always text/html, so perform always renders.
		return page.perform(new RequestObject(query, "text/html", session)).getHTML();
	}
}
