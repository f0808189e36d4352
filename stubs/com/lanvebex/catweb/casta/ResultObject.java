// Stand-in of the portal host: what a perform returns, a state and the page.
package com.lanvebex.catweb.casta;

public class ResultObject {

	private String html;

	public ResultObject(objectStore state, String html) {
		this.html = html;
	}

	public String getHTML() {
		return html;
	}
}
