// Stand-in of the portal host: a table whose first row is the title row.
package com.lanvebex.catweb.html.css;

import com.lanvebex.catweb.html.HtmlTable;

public class CSSTable extends HtmlTable {

	public void addToTitleColumns(String[] titles) {
		for (int i = 0; i < titles.length; i++) cell(children.firstElement(), i).add(titles[i]);
	}
}
