// Stand-in of the portal host: the engine's session, holding its data session.
package com.lanvebex.catweb.casta;

import com.lanvebex.catweb.databackend.session.DataSession;

public class Session {

	private DataSession dataSession = new DataSession();

	public DataSession getDataSession() {
		return dataSession;
	}
}
