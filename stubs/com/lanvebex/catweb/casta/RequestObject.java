// Stand-in of the portal host: a request to a perform class, its parameters, output type and session.
package com.lanvebex.catweb.casta;

import com.lanvebex.catweb.databackend.session.DataSession;

public class RequestObject {

	private String parameters;
	private String output;
	private Session session;

	public RequestObject(String parameters, String output, Session session) {
		this.parameters = parameters;
		this.output = output;
		this.session = session;
	}

	public String getParameters() {
		return parameters;
	}

	public String getOutput() {
		return output;
	}

	public Session getSession() {
		return session;
	}

	public DataSession getDataSession() {
		return session == null ? null : session.getDataSession();
	}
}
