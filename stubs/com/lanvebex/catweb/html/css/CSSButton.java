// Stand-in of the portal host: a button, an input whose value is its label.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlInput;

public class CSSButton extends HtmlInput {

	public CSSButton(String name, String label, String type) {
		super(type, name, label);
	}
}
