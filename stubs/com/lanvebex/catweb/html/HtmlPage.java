// Stand-in of the portal host: an HTML page; what is added before body() goes to HEAD, after it to BODY.
package com.lanvebex.catweb.html;

public class HtmlPage extends HtmlContainer {

	private HtmlContainer title = new HtmlContainer("TITLE");
	private HtmlContainer head = new HtmlContainer("HEAD");
	private HtmlContainer body = new HtmlContainer("BODY");
	private HtmlContainer current = head;

	public HtmlPage() {
		super("HTML");
		head.add(title);
		children.addElement(head);
		children.addElement(body);
	}

	public void title(String text) {
		title.children.removeAllElements();
		title.add(text);
	}

	public void body() {
		current = body;
	}

	public void add(Object child) {
		current.add(child);
	}
}
