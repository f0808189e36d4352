// Stand-in of the portal host: a page with its title and, when given, a stylesheet.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlPage;

public class CSSPage extends HtmlPage {

	public CSSPage(String title) {
		title(title);
	}

	public CSSPage(String title, String stylesheet) {
		this(title);
		HtmlComponent link = new HtmlComponent("LINK");
		link.addAttribute("REL", "stylesheet");
		link.addAttribute("HREF", stylesheet);
		add(link);
	}
}
