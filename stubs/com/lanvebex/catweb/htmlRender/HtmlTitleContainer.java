// Stand-in of the portal host: the header of a page, its title (or object) and subtitle.
package com.lanvebex.catweb.htmlRender;

import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.html.HtmlContainer;

public class HtmlTitleContainer extends HtmlContainer {

	private HtmlContainer title = new HtmlContainer("H1");
	private HtmlContainer subTitle = new HtmlContainer("H2");

	public HtmlTitleContainer() {
		super("DIV");
		addAttribute("CLASS", "title");
		add(title);
		add(subTitle);
	}

	public void setTitle(String text) {
		title.add(text);
	}

	public void setPELeaf(PELeaf leaf) {
		title.add(leaf);
	}

	public void setSubTitle(String text) {
		subTitle.add(text);
	}

	public void addToSubTitle(PELeaf leaf) {
		subTitle.add(" " + leaf);
	}
}
