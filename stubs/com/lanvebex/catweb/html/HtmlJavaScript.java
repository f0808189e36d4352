// Stand-in of the portal host: a SCRIPT element.
package com.lanvebex.catweb.html;

public class HtmlJavaScript extends HtmlContainer {

	public HtmlJavaScript() {
		super("SCRIPT");
	}

	/** Writes the function fn, which alerts message when no box of the form is ticked. */
	public void addCheckSelectionFunction(String fn, String form, String message) {
		add("function " + fn + "(){\nvar e=document.forms[\"" + form + "\"].elements;\n"
			+ "for(var i=0;i<e.length;i++) if(e[i].type==\"checkbox\" && e[i].checked) return true;\n"
			+ "window.alert(\"" + message + "\");\nreturn false;\n}\n");
	}
}
