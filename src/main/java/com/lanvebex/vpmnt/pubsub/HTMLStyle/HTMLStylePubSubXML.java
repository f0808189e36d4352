/*
 * Renders a three-tab subscription page holding an identity-card table and a command bar, filled
 * from portal inputs. render maps _ObjectType to a tab index and calls initCSSPage, which rebuilds
 * the page and replaces the header, table, command and hidden-input fields. render then sets
 * titles, result message, mask and commands on those fresh fields, so initCSSPage must run first
 * on every call. Because these components are instance fields, one instance handling two requests
 * at once would share them.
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
import com.lanvebex.catweb.html.HtmlComponent;
import com.lanvebex.catweb.html.HtmlContainer;
import com.lanvebex.catweb.html.HtmlForm;
import com.lanvebex.catweb.html.HtmlInput;
import com.lanvebex.catweb.html.css.CSSPage;
import com.lanvebex.catweb.html.css.CSSTabContainer;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlCommand;
import com.lanvebex.catweb.htmlRender.CATOSMHtmlIdentityCard;
import com.lanvebex.catweb.htmlRender.HtmlTitleContainer;

import java.util.Hashtable;

/**
 * Cette classe gere la presentation.  */
public class HTMLStylePubSubXML implements HTMLrenderHelper
{
	private Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");

	/**
	 * Browser title used when neither _portalPageTitle nor _portalPageSubTitle is supplied.
	 */
	private String str_BrowserTitle = "Command";

	/**
	 * Recreated by initCSSPage on each render and filled afterwards by render.
	 */
	private CSSPage     page = null;
	private CSSTabContainer    subscriptions;
	private HtmlTitleContainer header1;
	private CATOSMHtmlIdentityCard attrTable;
	private CATOSMHtmlCommand button;
	private HtmlInput inputHidden1;
	private HtmlInput inputHidden2;

	/**
	 * Constructeur
	 */
	public HTMLStylePubSubXML(){
		vpmTrace.println(" creation of HTMLStylePubSubXML ");
	}

	/**
	 * render the page
	 */
	public ResultObject render(Hashtable inputs, RequestObject request)
	{
		String MainAction = null;
		
		if ( inputs.get("_ObjectType") != null)
		{
			 MainAction    = (String)inputs.get("_ObjectType");
		}

		System.out.println(" Action = "+MainAction);
		
		int onglet = 0;
		
		// null and "ALL" select tab 0, "Cluster" tab 1 and "Events" tab 2; any other value also
		// leaves tab 0.
		if (MainAction == null)
		{
			onglet = 0;
		}
		else if (MainAction.equals("ALL"))
		{
			onglet = 0;
		}
		else if (MainAction.equals("Cluster"))
		{
			onglet = 1;
		}
		else if (MainAction.equals("Events"))
		{
			onglet = 2;
		}

		System.out.println(" Action = "+MainAction+" ==> Index to select = "+onglet);
		
		// Must come before any use of header1, attrTable, button or inputHidden2, which this call
		// creates.
		initCSSPage(onglet);

		objectStore state = new objectStore();
		
		CATISpecObject specobject =(CATISpecObject)inputs.get("_portalSpecObject");
		PAMaskIF               mask = (PAMaskIF)inputs.get("_portalMaskOnObject");
		PACommandsIF       commands = (PACommandsIF)inputs.get("_portalCommandsOnObject");
		vpmTrace.println("commandsOnObject = "+commands);
		// renseignement titre page, sous le menu de navigation
		PELeaf               property = null;
		String         portalObject = (String)inputs.get("_portalObject");
		String                message = (String)inputs.get("_portalCommandName");
		// Copies the command name into the hidden field so the next form submit sends it back.
		if ( message != null) {
			inputHidden2.setValue( message );
		}
		String                 title = (String)inputs.get("_portalPageTitle");
		boolean         useDefaultPage = true;
		// A supplied title sets both the visible header and the browser title.
		if (title != null){
			header1.setTitle(title);
			page.title(title);
		}
		else  // pas de titre de page
		{
			if (property != null) {
				useDefaultPage = false;
				header1.setPELeaf(property);
			}
			else
			{
				header1.setTitle(" ");    // au moins le titre de page, sinon NT4 considere la page comme une erreur
			}
		}

		// A subtitle always goes into the header; it becomes the browser title only when no title
		// was given.
		String   pageSubTitle = (String)inputs.get("_portalPageSubTitle");
		if (pageSubTitle != null)
		{
			header1.setSubTitle(pageSubTitle);
		}
		if ( (useDefaultPage == true) && (property!=null) )
		{
			// si la valeur de cette propriete est utilisée comme titre de la page, alors
			// il faudra aussi positionner cette propriete dans la sous-zone
			// ce n'est pas fait dans le cas ou la propriete utilisee comme titre est un attribut
			header1.addToSubTitle(property);

		}
		if ((title == null) && (pageSubTitle !=  null)){
			page.title(pageSubTitle);
			}

            // A portal result is shown as a message inside the identity-card table.
            PAResult result = (PAResult)inputs.get("_portalResult");
	    vpmTrace.println("result = "+result);
            if ( result != null ) {
                attrTable.addMessage( result );
            }

            
            
		// The mask fills the table, together with the optional _portalParameters string.
		if ( mask != null )
		{
			String parameters = (String)inputs.get("_portalParameters");
			attrTable.setMask(mask, parameters);
		}

		// Commands are placed in the command bar, aligned to the right.
		if ( commands != null ) {
			this.vpmTrace.println("button.setCommands");
			button.setCommandsAt(commands,"RIGHT");
		}

		return new ResultObject(state, page.toString());
	}




	/**
	 * Builds a fresh page for the given tab index. It adds the header, the three tabs, and a form
	 * holding the identity-card table, the command bar and the hidden command-name field, and
	 * assigns each of these to its field.
	 */
	private void initCSSPage(int onglet)
	{
		CommonSupport.getServerHost();

		DataSettingManager setting = (DataSettingManager)DataGlobalDirectoryServer.get("DataSettingManager");
		String protocol    = setting.get("protocol");
		
		
		// Stylesheet handling
		ClassicVPM1Stylesheet.loadCssFile();

		// Html Page Creation
		vpmTrace.println(" HTMLStylePubSubXML : Html Page Creation ");
		page = new CSSPage(str_BrowserTitle,ClassicVPM1Stylesheet.getLocation());

		page.body();

		// Title of page creation
		header1=new HtmlTitleContainer();
		page.add(header1);

		// Creation and insertion in page of a tab container containing three tabs
		String servlet = "casta/type.com.lanvebex.vpmnt.pubsub.PubSubXML";
		
		// Each tab links back to the same servlet with its own _ObjectType, so clicking a tab
		// reaches render with the value that selects that tab.
		String[] ongletAffiche = new String[3];
		ongletAffiche[0] = protocol+servlet+"?_ObjectType="+"ALL";
		ongletAffiche[1] = protocol+servlet+"?_ObjectType="+"Cluster";
		ongletAffiche[2] = protocol+servlet+"?_ObjectType="+"Events";

		String[] ongletEtiquette = new String[3];
		ongletEtiquette[0] = "All subscriptions";
		ongletEtiquette[1] = "Implicit subscriptions";
		ongletEtiquette[2] = "Received events";

		subscriptions = new CSSTabContainer(ongletEtiquette,ongletAffiche,onglet);

		page.add(subscriptions);

		//
		// creation de l'URL phyique du composant
		//
		HtmlForm form = new HtmlForm("PubSubForm",
				protocol +servlet
		);

		page.add(form);

		//
		// Tree Table construction
		//

		HtmlContainer cont = new HtmlContainer("P");
		attrTable = new CATOSMHtmlIdentityCard(page, form);
		cont.add(attrTable);
		form.add(cont);

		//
		// Command Creation
		//

		button = new CATOSMHtmlCommand();
		form.add(button);


		// Add the hidden input fields needed for the page behaviour
		HtmlComponent container2 = new HtmlContainer("P");
		container2.addAttribute("ALIGN", "CENTER");
		form.add(container2);
		

		// Starts without a value; render fills it from _portalCommandName.
		inputHidden2 = new HtmlInput("HIDDEN","_portalCommandName");

		form.add(inputHidden2);

	}
}
