// Stand-in of the portal host: an image.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlComponent;

public class CSSImg extends HtmlComponent {

	public CSSImg(String source) {
		super("IMG");
		addAttribute("SRC", source);
	}
}
