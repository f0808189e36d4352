/*
 * Builds the HTML page that lists current subscriptions, or published events in "Pub" mode, and
 * keeps that page and its table in the user's session so later requests only re-sort it. render
 * first checks for error messages and hands them to renderError. Otherwise it reuses the cached
 * page unless RefreshAll is set or nothing is cached yet. A rebuild adds the selection script, the
 * tabs, the command form and one table row per entry of AllSubscriptions, then saves page and
 * table to the session. The static protocol prefix is set by the constructor and goes into every
 * URL built here, so an instance must exist before render runs.
 */
package com.lanvebex.vpmnt.pubsub.HTMLStyle;

import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLrenderHelper;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.casta.objectStore;
import com.lanvebex.catweb.databackend.resourcemanager.DataGlobalDirectoryServer;
import com.lanvebex.catweb.databackend.resourcemanager.DataSettingManager;
import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlForm;
import com.lanvebex.catweb.html.HtmlInput;
import com.lanvebex.catweb.html.HtmlJavaScript;
import com.lanvebex.catweb.html.css.CSSButton;
import com.lanvebex.catweb.html.css.CSSImg;
import com.lanvebex.catweb.html.css.CSSPage;
import com.lanvebex.catweb.html.css.CSSTabContainer;
import com.lanvebex.catweb.html.css.CSSTableDblClickMultiSel;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlCommand;
import com.lanvebex.catweb.htmlRender.HtmlTitleContainer;
import com.lanvebex.vpmnt.pubsub.PubSubLanguage;

import java.util.Hashtable;
import java.util.Vector;

public class HTMLStylePubSub implements HTMLrenderHelper
{
	private static Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");
	/**
	 * Static, so every instance shares it; each constructor overwrites it with the "protocol"
	 * setting, and render prefixes it onto the tab, form and table URLs.
	 */
	private static String protocol = null;

	/**
	 * Localized labels are read once when the class loads and are shared by every render.
	 */
	private static String str_resubscribe 				= PubSubLanguage.getWidgetsString("pubsub.resubscribe.ContextItem");
	private static String str_unsubscribe 				= PubSubLanguage.getWidgetsString("pubsub.unsubscribe.ContextItem");
	private static String str_remove 		    		= PubSubLanguage.getWidgetsString("pubsub.remove.ContextItem");
	private static String str_resubscribeWithMail		= PubSubLanguage.getWidgetsString("pubsub.resubscribe_mail.ContextItem");
	
	private static String str_pubObj 					= PubSubLanguage.getWidgetsString("pubsub.colPubObj.TabTitle");
	private static String str_rsdEvt 					= PubSubLanguage.getWidgetsString("pubsub.colRaisedEvt.TabTitle");

	private static String str_evtinfo 				    = PubSubLanguage.getWidgetsString("pubsub.colEvtInfo.TabTitle");
	private static String str_evtRas 					= PubSubLanguage.getWidgetsString("pubsub.colEvtRaise.TabTitle");
	private static String str_subInfo 					= PubSubLanguage.getWidgetsString("pubsub.colSubInfo.TabTitle");
	private static String str_mail 		  				= PubSubLanguage.getWidgetsString("pubsub.colMail.TabTitle");
	
	private static String str_eventPub					= PubSubLanguage.getWidgetsString("pubsub.pub.TabTitle");
	private static String str_currentSub 				= PubSubLanguage.getWidgetsString("pubsub.sub.TabTitle");
	
	private static String str_refresh 				= PubSubLanguage.getWidgetsString("pubsub.refreshcmd.MenuItem");
	private static String str_currentSubInList      = PubSubLanguage.getWidgetsString("pubsub.currentSubInList");
	private static String str_currentPubInList      = PubSubLanguage.getWidgetsString("pubsub.currentPubInList");
	private static String str_message = PubSubLanguage.getWidgetsString("pubsub.checkMessage");
	private static String str_title = PubSubLanguage.getWidgetsString("pubsub.Title");
	
	public HTMLStylePubSub(){
		vpmTrace.println(" creation of HTMLStylePubSub ");		
		DataSettingManager setting = (DataSettingManager)DataGlobalDirectoryServer.get("DataSettingManager");
		protocol    = setting.get("protocol");
		vpmTrace.println(" HTMLStylePubSub created");
	}

	/**
	 * Returns the cached page re-sorted, or builds a new one from the inputs, and always sorts by
	 * the SortedColumn and Ascending inputs before returning the page HTML.
	 */
	public ResultObject render(Hashtable inputs, RequestObject request) {
		objectStore state = new objectStore();

		//gestion d'une erreur
		String erreurCourte = (String)inputs.get("ShortErrorMessage");
		String erreurLongue = (String)inputs.get("LongErrorMessage");
		// Both messages must be present to take the error path; a single message alone is ignored
		// and the normal page is rendered.
		if (erreurCourte != null && erreurLongue != null){
			return renderError(erreurCourte,erreurLongue);
		}

		// Session cache written at the end of a rebuild; the page and the table are stored and
		// read as a pair.
		CSSPage page = (CSSPage)request.getSession().getDataSession().getObject("HTMLStylePubSub.Page");
		CSSTableDblClickMultiSel sortableTable = (CSSTableDblClickMultiSel)request.getSession().getDataSession().getObject("HTMLStylePubSub.SortableTable");
		String sortedColumn = (String)inputs.get("SortedColumn");
		// Ascending and RefreshAll must be supplied as Boolean objects because they are unboxed
		// directly.
		boolean ascending = ((Boolean)inputs.get("Ascending")).booleanValue();
		boolean refreshAll = ((Boolean)inputs.get("RefreshAll")).booleanValue();
		Vector allSubscriptions = (Vector) inputs.get("AllSubscriptions");

        // Without a cached page there is nothing to re-sort, so a rebuild is forced even when
        // RefreshAll is false.
        if ( refreshAll==false && page == null)
			refreshAll = true;

        if (refreshAll)
		{
	   		vpmTrace.println(" HTMLStylePubSub : refresh Html Page");
			//Lecture entree
			String mode     = (String)inputs.get("mode");

			//init
			int indexForOngletTabContainer =0;
			// Subscription mode is the default: four columns and the first tab selected.
			String monTitre = str_currentSubInList;
			String[] texteTitreTousTabContainer = new String[4];
			texteTitreTousTabContainer[0] = str_pubObj;
			texteTitreTousTabContainer[1] = str_evtRas;
			texteTitreTousTabContainer[2] = str_subInfo;
			texteTitreTousTabContainer[3] = str_mail;

			int nombreColonne = 4;

			// Only the exact value "Pub" switches to publications, which have three columns and
			// the second tab selected.
			if ((mode != null) && (mode.equals("Pub"))){
				monTitre = str_currentPubInList;
				texteTitreTousTabContainer =  new String[3];

				texteTitreTousTabContainer[0] = str_pubObj;
				texteTitreTousTabContainer[1] = str_rsdEvt;
				texteTitreTousTabContainer[2] = str_evtinfo;

				indexForOngletTabContainer = 1;
				nombreColonne = 3;

				}
			//create Page
			page = new CSSPage(str_title);

			//ECMAScript Creation
			HtmlContainer script = new HtmlJavaScript();
			StringBuffer jScript = new StringBuffer();

			// changeUuid keeps _UUID as row ids joined by "#". A plain click replaces it. A ctrl
			// click appends, so clicking row "3" after row "0" gives "0#3". A shift click rewrites
			// it as the ids of every row between lastselectedCurrentSubRow and the clicked row.
			jScript.append(("function changeUuid(row, lineNum){\n"));
			jScript.append(("if (window.event.shiftKey){\n"));
			jScript.append(("var debut=lastselectedCurrentSubRow.rowIndex;\n"));
			jScript.append(("var end=row.rowIndex;\n"));
			jScript.append(("if(end < debut){;\n"));
			jScript.append(("var c=debut; debut=end; end=c;\n"));
			jScript.append(("};\n"));
			jScript.append(("document.mainform._UUID.value=document.all('CurrentSub').rows(debut).id;\n"));
			jScript.append(("for(var i=debut+1;i<=end;i++){\n"));
			jScript.append(("document.mainform._UUID.value+=\"#\"+document.all('CurrentSub').rows(i).id;\n"));
			jScript.append(("}\n"));
			jScript.append(("}\n"));
			jScript.append(("else if(window.event.ctrlKey){\n"));
			jScript.append(("document.mainform._UUID.value+=\"#\"+lineNum;\n"));
			jScript.append(("}\n"));
			jScript.append(("else{\n"));
			jScript.append(("document.mainform._UUID.value=lineNum;\n"));
			jScript.append(("}\n"));
			jScript.append(("}\n"));
			// checkSelectionUuid shows the localized alert and cancels the submit when no row id
			// has been stored.
			jScript.append(("function checkSelectionUuid(){\n"));
			jScript.append(("thevalue = document.mainform._UUID.value;\n"));
			jScript.append(("if(thevalue.length < 1 ){\n"));
			jScript.append(("window.alert(\""+str_message+"\");\n"));
			jScript.append((" return false;"));
			jScript.append(("}\n"));
			jScript.append(("return true;"));
			jScript.append(("}\n"));

			script.add(jScript.toString());
			page.add(script);
			// Body for Header/Body layout
			page.body();
			//Title of page creation
			HtmlTitleContainer header = new HtmlTitleContainer();
			header.setTitle(str_title);
			// no sub title
			page.add(header);

			// the two tabs controls creation
			String[] listViewTabContainer = new String[2];
			// Both tabs point at the same servlet; the second adds mode=Pub, which is how the mode
			// read above gets set.
			listViewTabContainer[0] = protocol+"casta/type.com.lanvebex.vpmnt.pubsub.PubSub";
			listViewTabContainer[1] = protocol+"casta/type.com.lanvebex.vpmnt.pubsub.PubSub?mode=Pub";
			String[] listNameTabContainer = new String[2];
			listNameTabContainer[0] = str_currentSub ;
			listNameTabContainer[1] = str_eventPub ;
			page.add(new CSSTabContainer(listNameTabContainer,listViewTabContainer,indexForOngletTabContainer));

			String myURL = protocol+"casta/type.com.lanvebex.vpmnt.pubsub.PubSub";

			//form creation
			HtmlContainer form= new HtmlForm("mainform", myURL);

			HtmlContainer p = new HtmlContainer ("P");
			form.add(p);

			CATOSMHtmlCommand cmd = new CATOSMHtmlCommand();

			p.addAttribute("ALIGN","CENTER");
			p.add(cmd);
			// Refresh has no onClick check, so it submits even with nothing selected.
			cmd.setCommand(new CSSButton("_portalButton Refresh",str_refresh,"SUBMIT"));

			// Add the command buttons
			CSSButton bType = new CSSButton("_portalButton Unsubscribe", str_unsubscribe, "SUBMIT");
			cmd.setCommand(bType);
			bType.setEvent("onClick", "return checkSelectionUuid();");
			
			// Pub mode offers Remove; subscription mode offers Resubscribe and
			// ResubscribeWithMail. Every action button except Refresh is guarded by
			// checkSelectionUuid.
			if ((mode != null) && (mode.equals("Pub"))){
				CSSButton bName2 = new CSSButton("_portalButton Remove", str_remove, "SUBMIT");
				cmd.setCommand(bName2);
				bName2.setEvent("onClick", "return checkSelectionUuid();");
			}
			else {
				CSSButton bName3 = new CSSButton("_portalButton Resubscribe", str_resubscribe, "SUBMIT");
				cmd.setCommand(bName3);
				bName3.setEvent("onClick", "return checkSelectionUuid();");

				CSSButton bName4 = new CSSButton("_portalButton ResubscribeWithMail", str_resubscribeWithMail, "SUBMIT");
				cmd.setCommand(bName4);
				bName4.setEvent("onClick", "return checkSelectionUuid();");
			}

			// Add the table to display the data
			sortableTable = new CSSTableDblClickMultiSel(page, true, "CurrentSub");
			vpmTrace.println(" HTMLStylePubSub : table created ");
			page.add(form);
			HtmlContainer A = new HtmlContainer("P");
			form.add(A);
			HtmlContainer div = new HtmlContainer("A");
			A.add(div);
			div.addAttribute("CLASS", "header2");
			// The heading is the localized label followed directly by the entry count, for example
			// the label then "12" for twelve subscriptions.
			div.add(monTitre+allSubscriptions.size());
			vpmTrace.println(" HTMLStylePubSub : currentSub.size() "+allSubscriptions.size());

			form.add(sortableTable);

			sortableTable.setAction(myURL);
			// The first row is created before the columns and takes the column titles.
			sortableTable.addRow();
			vpmTrace.println(" HTMLStylePubSub :  addRow ");

			// add Column
			for (int i = 0; i < nombreColonne; i++) {
				sortableTable.addColumn();
			}
			vpmTrace.println(" HTMLStylePubSub :  column set ");

			sortableTable.setTitlesColumn(texteTitreTousTabContainer);
			vpmTrace.println(" HTMLStylePubSub : title column set ");

			int i;
			int k;
			vpmTrace.println(" HTMLStylePubSub : currentSub.size()2 "+allSubscriptions.size());
			// _UUID starts empty and is filled in the browser by changeUuid. mode is echoed so a
			// submit stays in the same view. _driver is passed on only when it was supplied.
			form.add(new HtmlInput("HIDDEN","_UUID", ""));
			form.add(new HtmlInput("HIDDEN","mode", mode));
			String Valdriver = (String) inputs.get("_driver");
			if (Valdriver != null ){
				form.add(new HtmlInput("HIDDEN","_driver", Valdriver));
			}
			// the last element of each subscription is not displayed
			for (i=0 ; i<allSubscriptions.size(); i++) {
				Vector a =(Vector) allSubscriptions.elementAt(i);
				String number = ""+i ;
				HtmlComponent linee = (HtmlComponent)sortableTable.addRow(getClickURL(number.trim()),null );
				linee.addAttribute("ID",number.trim());
				for ( k=0 ; k<a.size()-1 ; k++) {
					sortableTable.addColumn((String) a.elementAt(k));
				}//fin for k
			}//fin for

			// Saved so later calls without RefreshAll skip the rebuild and reuse this exact page
			// and table.
			request.getSession().getDataSession().setObject("HTMLStylePubSub.Page", page);
			request.getSession().getDataSession().setObject("HTMLStylePubSub.SortableTable", sortableTable);

		}//if fin
		// Runs on every call, whether the page was rebuilt or reused; SortedColumn must parse as
		// an integer column index.
		sortableTable.sort(Integer.parseInt(sortedColumn), ascending);

		vpmTrace.println(" HTMLStylePubSub render ");
		return new ResultObject(state, page.toString());

	}

	/**
	 * Builds the javascript: link for a row; for "3" it gives
	 * javascript:changeUuid(this.parentElement, "3");, which passes the clicked row and its id to
	 * the script.
	 */
	protected String getClickURL(String number) //numero de la ligne cliquee
	{
		return new StringBuffer().append("javascript:changeUuid(this.parentElement, \"").append(number).append("\");").toString();	
	}

		/**
		 * Renvoie le squelette en cas d'erreur
		 * @param erreurCourte  message d'erreur
		 * @param erreurLongue  message d'erreur explicite
		 * @return              ResultObject
		 */
		private ResultObject renderError(String erreurCourte,String erreurLongue){
			objectStore state = null;

			CSSPage page = new CSSPage(str_title);
			// Body for Header/Body layout
			page.body();

			//Title of page creation
			HtmlTitleContainer header = new HtmlTitleContainer();
			header.setTitle(str_title);
			page.add(header);

			HtmlContainer p = new HtmlContainer ("P");
			page.add(p);
			p.add(new CSSImg("Resources/ResultKO.gif"));
			HtmlContainer div = new HtmlContainer("A");
			div.addAttribute("CLASS", "header2");
			div.add("&nbsp;"+erreurCourte+"<BR>");
			p.add(div);
			HtmlContainer bq = new HtmlContainer("BLOCKQUOTE");
			p.add(bq);
			bq.add(erreurLongue);

			return new ResultObject(state, page.toString());


		}
	}
