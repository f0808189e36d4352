// Stand-in of the portal host: a form sent with GET to its action.
package com.lanvebex.catweb.html;

public class HtmlForm extends HtmlContainer {

	public HtmlForm(String name, String action) {
		super("FORM");
		addAttribute("NAME", name);
		addAttribute("ACTION", action);
		addAttribute("METHOD", "GET");
	}
}
