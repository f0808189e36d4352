// Stand-in of the portal host: a sortable table whose rows are selected by a click.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlJavaScript;
import com.lanvebex.catweb.html.HtmlPage;

public class CSSTableDblClickMultiSel extends CSSTableSortable {

	private String rowVariable;
	private String clickURL;
	private String dblClickURL;

	/** Declares lastselected<id>Row in the page, the last clicked row, for the page's script. */
	public CSSTableDblClickMultiSel(HtmlPage page, boolean multi, String id) {
		addAttribute("ID", id);
		rowVariable = "lastselected" + id + "Row";
		HtmlJavaScript script = new HtmlJavaScript();
		script.add("var " + rowVariable + "=null;\n");
		page.add(script);
	}

	/** Starts a row whose cells run clickURL on a click and dblClickURL on a double click. */
	public HtmlComponent addRow(String clickURL, String dblClickURL) {
		this.clickURL = clickURL;
		this.dblClickURL = dblClickURL;
		return addRow();
	}

	public HtmlComponent addColumn(Object content) {
		HtmlComponent cell = super.addColumn(content);
		if (clickURL != null) cell.addAttribute("ONCLICK", clickURL + rowVariable + "=this.parentElement;");
		if (dblClickURL != null) cell.addAttribute("ONDBLCLICK", dblClickURL);
		return cell;
	}
}
