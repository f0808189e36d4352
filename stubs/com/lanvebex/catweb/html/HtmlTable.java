// Stand-in of the portal host: a table built row by row, cell by cell.
package com.lanvebex.catweb.html;

public class HtmlTable extends HtmlContainer {

	public HtmlTable() {
		super("TABLE");
	}

	/** Starts a row; the cells added next go into it. */
	public HtmlComponent addRow() {
		HtmlContainer row = new HtmlContainer("TR");
		add(row);
		return row;
	}

	public HtmlComponent addColumn() {
		return addColumn("");
	}

	public HtmlComponent addColumn(Object content) {
		HtmlContainer cell = new HtmlContainer("TD");
		cell.add(content);
		((HtmlContainer) children.lastElement()).add(cell);
		return cell;
	}

	/** The cell of that row and column. */
	protected HtmlContainer cell(Object row, int column) {
		return (HtmlContainer) ((HtmlContainer) row).children.elementAt(column);
	}
}
