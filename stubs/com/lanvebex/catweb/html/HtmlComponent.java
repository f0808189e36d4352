// Stand-in of the portal host: an HTML element of the engine's HTML library, a tag with attributes.
package com.lanvebex.catweb.html;

import java.util.Hashtable;
import java.util.Vector;

public class HtmlComponent {

	protected String tag;
	private Vector names = new Vector();
	private Hashtable values = new Hashtable();

	public HtmlComponent(String tag) {
		this.tag = tag;
	}

	public void addAttribute(String name, String value) {
		if (!names.contains(name)) names.addElement(name);
		values.put(name, value);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("<").append(tag);
		for (int i = 0; i < names.size(); i++) {
			String value = (String) values.get(names.elementAt(i));
			sb.append(' ').append(names.elementAt(i)).append("=\"")
				.append(value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"');
		}
		return sb.append('>').toString();
	}
}
