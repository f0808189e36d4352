/*
 * Builds a command page for a portal object and fills it from the request's parameter table.
 * initCSSPage creates a new page with a title header, a form holding an identity-card attribute
 * table, a command bar and two hidden inputs, and stores these components in instance fields.
 * render calls it first, so each call starts from new components. render then sets the hidden
 * inputs, the header title and subtitle, the browser title, result messages, the attribute mask
 * and the commands. The fields hold state for one render only and are replaced on the next call.
 */
package com.lanvebex.vpmnt.pubsub.HTMLStyle;

import com.lanvebex.FeatureModeler.CATSpecObjectModule.CATISpecObject;
import com.lanvebex.catweb.accessmodel.data.PACommandsIF;
import com.lanvebex.catweb.accessmodel.data.PAMaskIF;
import com.lanvebex.catweb.accessmodel.data.PAResult;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLrenderHelper;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.casta.objectStore;
import com.lanvebex.catweb.classicVPM1.utils.ClassicVPM1Stylesheet;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.resourcemanager.DataGlobalDirectoryServer;
import com.lanvebex.catweb.databackend.resourcemanager.DataSettingManager;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;
import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlForm;
import com.lanvebex.catweb.html.HtmlInput;
import com.lanvebex.catweb.html.css.CSSPage;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlCommand;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlIdentityCard;
import com.lanvebex.catweb.htmlRender.HtmlTitleContainer;

import java.util.Hashtable;

public class HTMLStyleSubscribeXML implements HTMLrenderHelper
{
 	private Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");

	/**
	 * Browser title used unless a page title or subtitle is supplied.
	 */
	private String str_BrowserTitle = "Command";
	private CSSPage page = null;
    private HtmlTitleContainer header ;
    private CATOSMHtmlIdentityCard attrTable;
    private CATOSMHtmlCommand button;
    private HtmlInput portalObjectInput;
	private HtmlInput commandNameInput;
    
    
	/**
     * constructeur
     */
	public HTMLStyleSubscribeXML() {
		vpmTrace.println(" creation of HTMLStyleSubscribeXML ");

	}

	public ResultObject render(Hashtable hashtable, RequestObject requestobject) {

		// Must run first: every field written below is created there.
		initCSSPage();

		objectStore objectstore = new objectStore();

		/*
	 * Read the request parameters
	 */
		CATISpecObject specObject =
			(CATISpecObject) hashtable.get("_portalSpecObject");
		PAMaskIF mask = (PAMaskIF) hashtable.get("_portalMaskOnObject");
		PACommandsIF commandsOnObject = (PACommandsIF) hashtable.get("_portalCommandsOnObject");
		vpmTrace.println("commandsOnObject = " + commandsOnObject);
		PELeaf feature = null;
		// The object key fills the hidden input and is resolved to the leaf used by the header.
		String objVal = (String) hashtable.get("_portalObject");
		if (objVal != null) {
			portalObjectInput.setValue(objVal);
			feature = (PELeaf) dataObjectStore.get(objVal);
		}

		String cmdVal = (String) hashtable.get("_portalCommandName");
		if (cmdVal != null) {
			commandNameInput.setValue(cmdVal);
		}

		// Header title precedence: explicit page title, else the resolved leaf, else a blank.
		// Example: no title, subtitle "S" and a resolved leaf give a header from the leaf,
		// subtitle "S" and browser title "S".
		String pageTitle = (String) hashtable.get("_portalPageTitle");
		boolean hasSubtitle = false;
		if (pageTitle != null) {
			header.setTitle(pageTitle);
			page.title(pageTitle);
		}
		else if (feature != null) {
			header.setPELeaf(feature);
			hasSubtitle = true;
		}
		else {
			header.setTitle(" ");
		}
		String pageSubTitle = (String) hashtable.get("_portalPageSubTitle");
		if (pageSubTitle != null) {
			header.setSubTitle(pageSubTitle);
		}

		// When the header title did not come from the leaf, the leaf is appended to the subtitle
		// instead.
		if (!hasSubtitle && feature != null) {
			header.addToSubTitle(feature);
		}
		if (pageTitle == null && pageSubTitle != null) {
			page.title(pageSubTitle);
		}


		// A result adds messages to the attribute table; a mask is applied with the parameters
		// string, which may be null.
		PAResult result = (PAResult) hashtable.get("_portalResult");
		vpmTrace.println("result = " + result);
		if (result != null) attrTable.addMessage(result);
		if (mask != null) {
			String parameters = (String) hashtable.get("_portalParameters");
			attrTable.setMask(mask, parameters);
		}
		if (commandsOnObject != null) {
			vpmTrace.println("button.setCommands");
			// The commands are placed at the "RIGHT" position of the command bar.
			button.setCommandsAt(commandsOnObject, "RIGHT");
		}
		return new ResultObject(objectstore, page.toString());
	}

	private void initCSSPage() {
		CommonSupport.getServerHost();
		DataSettingManager dataSetting = (DataSettingManager) DataGlobalDirectoryServer.get("DataSettingManager");
		String protocol = dataSetting.get("protocol");

		//loads the HTMLStyleSheet
		ClassicVPM1Stylesheet.loadCssFile();
		// Creation of the page
		vpmTrace.println(" HTMLStyleSubscribeXML : Html Page Creation ");
		// getLocation is read after loadCssFile, so the page links the loaded stylesheet.
		page = new CSSPage( str_BrowserTitle, ClassicVPM1Stylesheet.getLocation());
		page.body();

		header = new HtmlTitleContainer();
		page.add(header);

	
		// Creation of the form
		HtmlForm form =
				new HtmlForm(
						"SubscribeForm",
						protocol + "casta/type.com.lanvebex.vpmnt.pubsub.SubscribeXML");
		page.add(form);
	
		// ---- START TABLE -----------------------
		HtmlContainer p = new HtmlContainer("P");
		// The identity card receives both the page and the form it renders into.
		this.attrTable = new CATOSMHtmlIdentityCard(this.page, form);
		p.add(attrTable);
		form.add(p);
		
		button = new CATOSMHtmlCommand();
		form.add(button);

		HtmlComponent p3 = new HtmlContainer("P");
		p3.addAttribute("ALIGN", "CENTER");
		form.add(p3);

		// Hidden inputs start without a value; render sets them only when the matching keys are
		// present.
		portalObjectInput = new HtmlInput("HIDDEN", "_portalObject");
		form.add(portalObjectInput);
		commandNameInput = new HtmlInput("HIDDEN","_portalCommandName");
		form.add(commandNameInput);
	
		// ---- END TABLE -------------------------

	   }

}
