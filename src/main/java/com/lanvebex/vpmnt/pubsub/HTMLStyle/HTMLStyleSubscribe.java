/*
 * Renders the subscriptions page as HTML: a form with Refresh and Subscribe submit buttons above a
 * four-column table, with one row per subscription holding an event text, an information text, a
 * subscribe checkbox and a mail checkbox. render reads the subscription list from the parameter
 * table and pre-checks each row's boxes from its entries. It also embeds JavaScript that keeps a
 * row's two checkboxes consistent and writes a status text into that row's information cell. The
 * form action is prefixed with a protocol value that the constructor stores in a static field
 * shared by all instances, so an instance must exist before render uses it.
 */
package com.lanvebex.vpmnt.pubsub.HTMLStyle;

import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLrenderHelper;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.casta.objectStore;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.resourcemanager.DataGlobalDirectoryServer;
import com.lanvebex.catweb.databackend.resourcemanager.DataSettingManager;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;
import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlForm;
import com.lanvebex.catweb.html.HtmlInput;
import com.lanvebex.catweb.html.HtmlJavaScript;
import com.lanvebex.catweb.html.HtmlPage;
import com.lanvebex.catweb.html.css.CSSButton;
import com.lanvebex.catweb.html.css.CSSPage;
import com.lanvebex.catweb.html.css.CSSTable;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlCommand;
import com.lanvebex.catweb.htmlRender.HtmlTitleContainer;
import com.lanvebex.vpmnt.pubsub.PubSubLanguage;

import java.util.Hashtable;
import java.util.Vector;

public class HTMLStyleSubscribe implements HTMLrenderHelper {

	private static Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");
	/**
	 * Null until the first constructor call; each new instance overwrites it for every instance.
	 */
	private static String protocol = null;

	/**
	 * Looked up once at class load; str_resubscribe, str_unsubscribe and str_resubscribeWithMail
	 * end up inside double-quoted JavaScript string literals in render.
	 */
	private static String str_refresh = PubSubLanguage
			.getWidgetsString("pubsub.refreshcmd.MenuItem");
	private static String str_resubscribe = PubSubLanguage
			.getWidgetsString("subscribe.resubscribe.ContextItem");
	private static String str_unsubscribe = PubSubLanguage
			.getWidgetsString("subscribe.unsubscribe.ContextItem");
	private static String str_resubscribeWithMail = PubSubLanguage
			.getWidgetsString("subscribe.resubscribe_mail.ContextItem");
	private static String str_subscribe = PubSubLanguage.getWidgetsString("subscribe.subscribe.ContextItem");
	
	private static String str_evtRas = PubSubLanguage
			.getWidgetsString("subscribe.colEvtRaise.TabTitle");
	private static String str_subInfo = PubSubLanguage
			.getWidgetsString("subscribe.colSubInfo.TabTitle");
	private static String str_mail = PubSubLanguage
			.getWidgetsString("subscribe.colMail.TabTitle");
	private static String str_subCol = PubSubLanguage
			.getWidgetsString("subscribe.subscribe.TabTitle");
	private static String str_title = PubSubLanguage
			.getWidgetsString("subscribe.subtitle");
	private static String str_AlertSelection = PubSubLanguage.getWidgetsString("subscribe.alertSelection");
	/**
     * constructeur
     * get the protocol use on the URL's
     */
	public HTMLStyleSubscribe() {
		vpmTrace.println(" creation of HTMLStyleSubscribe ");
		// The "protocol" setting becomes the start of the form action URL, so it must end where
		// "casta/" can follow.
		DataSettingManager dataSetting = (DataSettingManager) DataGlobalDirectoryServer.get("DataSettingManager");
		protocol = dataSetting.get("protocol");
		vpmTrace.println(" HTMLStyleSubscribe created");
	}

	/**
	 * @param hashtable has a parameter : AllSubscriptions, a vector of vectors (String, String, Boolean)
	 * Create a new ResultObject corresponding to the HTML code
	 *  of the subscriptions page. 
	 */
	public ResultObject render(Hashtable hashtable, RequestObject requestobject) {

		// Nothing is put into this store; it is returned as is inside the ResultObject.
		objectStore objectstore = new objectStore();
		// Each element must be a Vector whose elements 0 and 1 are Strings and element 2 a
		// Boolean, as the casts in the row loop require.
		Vector allSub = (Vector)hashtable.get("AllSubscriptions");
		vpmTrace.println(" HTMLStyleSubscribe : refresh Html Page");

		// Title order matches the order in which each row adds its cells: event, information,
		// subscribe box, mail box.
		final int nbColumn = 4;
		final String[] columnTitle = new String[nbColumn]; //tab title
		columnTitle[0] = str_evtRas; //Event raise 
		columnTitle[1] = str_subInfo;//Subsription Information
		columnTitle[2] = str_subCol; //Subscirbe Check box
		columnTitle[3] = str_mail; //See Mail Check box

		//creation of the HTML page with JavaScript code to mask or display checkbox
		//And if the 'See Mail' is selected then 'subscribe' is select too when the user clic to close the topic
		CSSPage cssPage = new CSSPage(str_title); //Header Page
		 HtmlJavaScript scriptCode = new HtmlJavaScript();
		StringBuffer codeSubscribeParent = new StringBuffer();
		codeSubscribeParent.append("function selectMail(checkbox){\n");
		// Assumes exactly one element (the mail cell) lies between a row's subscribe input and its
		// mail input in document order.
		codeSubscribeParent.append("indexsub = checkbox.sourceIndex -2;\n");//element index of the matching 'subscribe' checkbox
		// Unchecking mail only rewrites the status text; the subscribe box keeps its state.
		codeSubscribeParent.append("if(!checkbox.checked){\n");
		//if you deselected the see Mail checkbox, you must know if you subscibe or not 
		//So you must write the subscribe status next the close/disclose button
		codeSubscribeParent.append("if(checkbox.id == \"withMail\") writeInformation(checkbox, \""+str_resubscribe+"\");\n");
		codeSubscribeParent.append("else writeInformation(checkbox, \"&nbsp;\");\n");
		codeSubscribeParent.append("return;\n");
		codeSubscribeParent.append("};\n");
		// Checking mail also checks the matching subscribe box.
		codeSubscribeParent.append("document.all[indexsub].checked=true;\n");
		// Example: a row shown as subscribed without mail (subscribe tagged wasChecked, mail
		// untagged) whose mail box is checked gets the resubscribe-with-mail text; if the mail box
		// was tagged withMail, the text is then cleared.
		codeSubscribeParent.append("if(document.all[indexsub].id == \"wasChecked\") writeInformation(checkbox, \""+str_resubscribeWithMail+"\");\n");
		codeSubscribeParent.append("if(checkbox.id == \"withMail\") writeInformation(checkbox, \"&nbsp;\");\n");
		codeSubscribeParent.append("};\n");
		codeSubscribeParent.append("function deselectMail(checkbox){\n");
		//deselecting the subscribe checkbox also deselects the matching mail checkbox
		codeSubscribeParent.append("indexmail = checkbox.sourceIndex +2;\n");
		codeSubscribeParent.append("if(checkbox.checked){\n");
		codeSubscribeParent.append("if(checkbox.id == \"wasChecked\") writeInformation(checkbox, \"&nbsp;\");\n");
		codeSubscribeParent.append("if(document.all[indexmail].id == \"withMail\") writeInformation(checkbox, \""+str_resubscribe+"\");\n");
		codeSubscribeParent.append("return;\n");
		codeSubscribeParent.append("};\n");
		// Unchecking subscribe also unchecks mail; the unsubscribe text is shown only for rows
		// that were subscribed when the page was built.
		codeSubscribeParent.append("document.all[indexmail].checked=false;\n");
		codeSubscribeParent.append("if(checkbox.id == \"wasChecked\") writeInformation(checkbox, \""+str_unsubscribe+"\");\n");
		codeSubscribeParent.append("};\n");
		
		codeSubscribeParent.append("function writeInformation(checkbox, theText){\n");
		// The row number is the part of the checkbox name after the underscore, for example
		// "checkMail_3" gives "3", which indexes the rows of the table with ID subscription; cell
		// 1 is the information column.
		codeSubscribeParent.append("indexunder = checkbox.name.indexOf(\"_\");\n");
		codeSubscribeParent.append("checknum = checkbox.name.substring(indexunder+1);\n");
		codeSubscribeParent.append("document.all('subscription').rows(checknum).cells(1).innerHTML=theText;\n");
		codeSubscribeParent.append("};\n");
		
		scriptCode.add(codeSubscribeParent.toString());
		// Generates a checkSelection function bound to the form named "mainform" that shows
		// str_AlertSelection; the Subscribe button's onClick calls it.
		scriptCode.addCheckSelectionFunction("checkSelection", "mainform", str_AlertSelection);

		cssPage.add(scriptCode);
		cssPage.body();

	
		HtmlTitleContainer title = new HtmlTitleContainer();
		// The portal object key is resolved through dataObjectStore; the title is set only when it
		// resolves to a leaf, and the same key is sent back later in a hidden field.
		String portalObject = (String)hashtable.get("_portalObject");
		if (portalObject != null) {
			PELeaf feature = (PELeaf)dataObjectStore.get(portalObject);
			if (feature != null) {
				title.setPELeaf(feature);
				title.setSubTitle(str_title);
			}
		}
		cssPage.add(title);

		// The name "mainform" must match the one given to addCheckSelectionFunction.
		HtmlContainer mainform = new HtmlForm("mainform",
				protocol+"casta/type.com.lanvebex.vpmnt.pubsub.Subscribe");
		HtmlContainer p = new HtmlContainer("P");
		mainform.add(p);
		{
			CATOSMHtmlCommand button = new CATOSMHtmlCommand();
			p.addAttribute("ALIGN", "CENTER");
			p.add(button);
			//button refresh
			button.setCommand(new CSSButton("_portalButton Refresh",str_refresh,"SUBMIT"));
			//button subscribe
			CSSButton buttonSubscribe = new CSSButton("_portalButton Subscribe",str_subscribe,"SUBMIT");
			button.setCommand(buttonSubscribe);
			buttonSubscribe.setEvent("onClick", "checkSelection();");
		}
		CSSTable table = new CSSTable();
		// This ID is what writeInformation looks up in the script.
		table.addAttribute("ID", "subscription");
		vpmTrace.println(" HTMLStyleSubscribe : table created ");
		cssPage.add(mainform);
		vpmTrace.println(" HTMLStyleSubscribe : currentSub.size() "+ allSub.size() );
		
		{
			//table creation for the categories in mainform
			mainform.add(table);
			// The first row holds the four column titles.
			table.addRow();
			vpmTrace.println(" HTMLStyleSubscribe :  addRow ");
			for (int i = 0; i < nbColumn; i++)
				table.addColumn();
			vpmTrace.println(" HTMLStyleSubscribe :  column set ");
			table.addToTitleColumns(columnTitle);
			vpmTrace.println(" HTMLStyleSubscribe : title column set ");
			for (int i = 0; i < allSub.size(); i++) {
				Vector subscription = (Vector) allSub.elementAt(i);
				// The index i becomes both the row ID and the suffix of both checkbox names, which
				// writeInformation parses back.
				String nameRow = "" + i;
				(table.addRow()).addAttribute("ID", nameRow.trim());

				String attr = (String) subscription.elementAt(0);
				vpmTrace.println(" HTMLStyleSubscribe : attr "+attr);
				table.addColumn(attr);
				// attr now holds the information text, which the "&nbsp;" test below reads.
				attr = (String) subscription.elementAt(1);
				vpmTrace.println(" HTMLStyleSubscribe : attr "+attr);
				table.addColumn(attr);
				// The name checkSubscribe_i carries the row index used by the script.
				HtmlInput cbSubscribe = 
						new HtmlInput("CHECKBOX", 
								new StringBuffer().append("checkSubscribe_")
										.append(i).toString(), "subscribe");
				
				HtmlComponent colCb = table.addColumn(cbSubscribe);
				cbSubscribe.setEvent("onClick", "deselectMail(this);");
				colCb.addAttribute("ALIGN" , "CENTER");
				
				// Info equal to "&nbsp;" means no current subscription. Any other text pre-checks
				// the box and tags it "wasChecked", which the script uses to choose its status
				// text.
				if (!(attr.equals("&nbsp;"))){
					cbSubscribe.addAttribute("CHECKED" , "");
					cbSubscribe.addAttribute("ID", "wasChecked");
				}
				Boolean attrBool = (Boolean) subscription.elementAt(2);
				vpmTrace.println(" HTMLStyleSubscribe : attr "+attrBool);
				HtmlInput cbMail = 
						new HtmlInput("CHECKBOX", 
								new StringBuffer().append("checkMail_")
										.append(i).toString(), "mail");
				cbMail.setEvent("onClick", "selectMail(this);");
				table.addColumn(cbMail).addAttribute("ALIGN" , "CENTER");
				// A true mail flag pre-checks the mail box, tags it withMail and also tags the
				// subscribe box wasChecked, so the script picks its texts from both tags.
				if (attrBool.booleanValue()) {
					cbMail.addAttribute("CHECKED", "");
					cbMail.addAttribute("ID", "withMail");
					cbSubscribe.addAttribute("ID", "wasChecked");
				}
			}
		}
		
		// The hidden _portalObject field is always present but gets a value only when the key was
		// given; _driver is added only when given.
		HtmlInput portalObjectVal = new HtmlInput("HIDDEN", "_portalObject");
		mainform.add(portalObjectVal);
		if (portalObject != null) {
			portalObjectVal.setValue(portalObject);
		}
		String driver = (String)hashtable.get("_driver");
		if (driver != null) {
			mainform.add(new HtmlInput("HIDDEN", "_driver", driver));
		}
		
		vpmTrace.println(" HTMLStyleSubscribe render ");
	
		return new ResultObject(objectstore, cssPage.toString());
	}

}
