// Stand-in of the portal host: the identity card of a command page, its messages and its mask.
package com.lanvebex.catweb.htmlRender;

import com.lanvebex.catweb.accessmodel.data.PAMaskIF;
import com.lanvebex.catweb.accessmodel.data.PAResult;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlForm;
import com.lanvebex.catweb.html.HtmlPage;

public class CATOSMHtmlIdentityCard extends HtmlContainer {

	public CATOSMHtmlIdentityCard(HtmlPage page, HtmlForm form) {
		super("DIV");
		addAttribute("CLASS", "identityCard");
	}

	public void addMessage(PAResult result) {
		add("<P CLASS=\"message\">" + result + "</P>\n");
	}

	public void setMask(PAMaskIF mask, String parameters) {
		add("<P CLASS=\"mask\">" + mask + (parameters == null ? "" : " " + parameters) + "</P>\n");
	}
}
