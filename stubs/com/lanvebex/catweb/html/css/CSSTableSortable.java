// Stand-in of the portal host: a table whose titles link to the action to sort by their column.
package com.lanvebex.catweb.html.css;

import java.util.Collections;
import java.util.List;

public class CSSTableSortable extends CSSTable {

	private String action;
	private int sortedColumn = -1;
	private boolean ascending = true;

	public void setAction(String action) {
		this.action = action;
	}

	/** Each title links to action?SortedColumn=i&Ascending=..., the sorted column's link flipping the order. */
	public void setTitlesColumn(String[] titles) {
		for (int i = 0; i < titles.length; i++) {
			final int column = i;
			final String title = titles[i];
			cell(children.firstElement(), i).add(new Object() {
				public String toString() {
					boolean next = column != sortedColumn || !ascending;
					return "<A HREF=\"" + action + "?SortedColumn=" + column + "&amp;Ascending=" + next + "\">" + title + "</A>";
				}
			});
		}
	}

	/** Reorders the rows below the title row by the text of that column's cells. */
	public void sort(final int column, final boolean ascending) {
		sortedColumn = column;
		this.ascending = ascending;
		List rows = children.subList(1, children.size());
		Collections.sort(rows, (a, b) -> {
			int order = text(a, column).compareTo(text(b, column));
			return ascending ? order : -order;
		});
	}

	private String text(Object row, int column) {
		String html = cell(row, column).toString();
		return html.replaceAll("<[^>]*>", "");
	}
}
