// Stand-in of the portal host: a form input.
package com.lanvebex.catweb.html;

public class HtmlInput extends HtmlComponent {

	public HtmlInput(String type, String name) {
		super("INPUT");
		addAttribute("TYPE", type);
		addAttribute("NAME", name);
	}

	public HtmlInput(String type, String name, String value) {
		this(type, name);
		if (value != null) setValue(value);
	}

	public void setValue(String value) {
		addAttribute("VALUE", value);
	}

	public void setEvent(String event, String code) {
		addAttribute(event, code);
	}
}
