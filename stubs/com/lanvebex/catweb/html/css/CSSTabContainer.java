// Stand-in of the portal host: a bar of tabs, links to their pages, the selected one marked.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlContainer;

public class CSSTabContainer extends HtmlContainer {

	public CSSTabContainer(String[] labels, String[] urls, int selected) {
		super("DIV");
		addAttribute("CLASS", "tabs");
		for (int i = 0; i < labels.length; i++) {
			HtmlContainer tab = new HtmlContainer("A");
			tab.addAttribute("HREF", urls[i]);
			tab.addAttribute("CLASS", i == selected ? "tabSelected" : "tab");
			tab.add(labels[i]);
			add(tab);
		}
	}
}
