// Stand-in of the portal host: an HTML element holding children (components, or text as it is).
package com.lanvebex.catweb.html;

import java.util.Vector;

public class HtmlContainer extends HtmlComponent {

	protected Vector children = new Vector();

	public HtmlContainer(String tag) {
		super(tag);
	}

	public void add(Object child) {
		children.addElement(child);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		for (int i = 0; i < children.size(); i++) sb.append(children.elementAt(i));
		return sb.append("</").append(tag).append(">\n").toString();
	}
}
