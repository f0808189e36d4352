// Stand-in of the portal host: a bar of command buttons.
package com.lanvebex.catweb.htmlRender;

import com.lanvebex.catweb.accessmodel.data.PACommandsIF;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlInput;

public class CATOSMHtmlCommand extends HtmlContainer {

	public CATOSMHtmlCommand() {
		super("SPAN");
		addAttribute("CLASS", "commands");
	}

	public void setCommand(HtmlInput button) {
		add(button);
	}

	/** Shows the commands that the portal's command engine handed in, at that position. */
	public void setCommandsAt(PACommandsIF commands, String position) {
		HtmlContainer div = new HtmlContainer("DIV");
		div.addAttribute("ALIGN", position);
		div.add(commands);
		add(div);
	}
}
