/*
 * Serves a publish/subscribe request and renders the result as HTML. When ShowStatus is true it
 * first shows a loading start page and, off the AWT thread, waits until that page is on display.
 * It then resolves the PubSubIF model for the requested driver and user and, for a Subscribe
 * command, applies subscriptions from the submitted checkbox parameters and drops those left
 * unchecked. The raisable events go back into the same parameter table, which is what the HTML
 * renderer receives.
 */
package com.lanvebex.vpmnt.pubsub;

import com.lanvebex.catweb.base.net.url.util.URLDecoder;
import com.lanvebex.catweb.base.util.CommonSupport;
import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLStyleClass;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.RequestPerform;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.databackend.dataType.Driver2;
import com.lanvebex.catweb.databackend.dataType.InformationObject;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.dataType.PEType;
import com.lanvebex.catweb.databackend.dataType.PubSubIF;
import com.lanvebex.catweb.databackend.dataType.returnValue;
import com.lanvebex.catweb.databackend.resourcemanager.DataDriverManager;
import com.lanvebex.catweb.databackend.resourcemanager.DataGlobalDirectoryServer;
import com.lanvebex.catweb.databackend.resourcemanager.DataSettingManager;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;
import com.lanvebex.catweb.databackend.session.DataSession;
import com.lanvebex.catweb.helpers.ApplicationPortalURLHelper;
import com.lanvebex.catweb.servletservices.utils.RequestHelpers;
import com.lanvebex.catweb.servletservices.utils.StartPage;
import com.lanvebex.catweb.tools.browser.BrowserServices;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The default HTML renderer for pubsub information.
 * 
 */
public class Subscribe extends RequestHelpers
    implements RequestPerform {

	/**
	 * Static so that both perform and the static getPubSubModel write to the same trace.
	 */
	private static Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");
	
	/**
	 * The same start page object gets progress 0 when shown and progress 100 before rendering.
	 */
	StartPage startPage;
	private String protocol = null;
	String[] subscribeSelected;
	String[] subscribeMailSelected;

    /** Constructor. */
    public Subscribe() {
        
    	vpmTrace.println("Constructor Subscribe Object");
        
        startPage = StartPage.getInstance();
        
        // The protocol setting is read once, when the object is built, not on each request.
        DataSettingManager manager = (DataSettingManager)DataGlobalDirectoryServer.get("DataSettingManager");
		protocol = manager.get("protocol");
        
    }

	/**
	 * Label written to the start page at both progress steps.
	 */
	String str_Loading = "Loading...";
    /** Called by the engine. */
    public ResultObject perform(RequestObject request) {

        String fullParamters = request.getParameters();
        vpmTrace.println(" Subscribe Perform : PARAMETERS "+fullParamters);
		// This table is both the request input and, after AllSubscriptions is added, the data
		// handed to the renderer.
		Hashtable ht = getParametersAsHashtable( fullParamters );

		String ss = (String)ht.get( "ShowStatus" );
		// Case-insensitive test, so "TRUE" or "True" also shows the start page.
		if ( ss != null && ss.toLowerCase().compareTo("true")== 0 ) {
			//Print Start page

			String tcl_instanceName = URLDecoder.decode((String)ht.get( "InstanceName" ));
			
			vpmTrace.println(" Start Page is launched in "+tcl_instanceName);

			// The page is downloaded and its progress and auto mode are set before its URL is
			// fired, so the page opened is already prepared.
			startPage.downloadHTMLPage();

			startPage.change( 0, str_Loading );
			startPage.setAutoMode( 90, 2500 );

			// Preparation of the URL of the start page
			String url = "file:///" + startPage.getDestination() + startPage.getWebPageName() +
				"?" + "InstanceName" + "=" + URLEncoder.encode(tcl_instanceName);
			ApplicationPortalURLHelper apuh=new ApplicationPortalURLHelper();
			apuh.firePortalURLEvent(url);
			
			vpmTrace.println(" Subscribe Perform : the Thread is "+Thread.currentThread().getName());
			
			// Waiting is skipped on the AWT thread, since sleeping there would hold up that
			// thread.
			if(!(BrowserServices.get().isAWTThread(Thread.currentThread()))){

				String sCATletTitle = CommonSupport.getCurrentDocumentNameOfCATlet( tcl_instanceName );
				String sStartPagePreviousTitle = startPage.getTitle();

				// Wait until the CATlet displays the start page
				while ((sCATletTitle == null) || (sStartPagePreviousTitle.compareTo(sCATletTitle) != 0))
				{
					try
					{
						// Polls every 200 ms until the document name matches the start page title
						// read beforehand; an interrupt is ignored and polling goes on.
						Thread.sleep(200);
						sCATletTitle = CommonSupport.getCurrentDocumentNameOfCATlet( tcl_instanceName );
					} catch (InterruptedException e) {}
				}
				
			}
			vpmTrace.println( " Subscribe Perform : GO " + 
					CommonSupport.getCurrentDocumentNameOfCATlet( tcl_instanceName ) );
	        
		}

		// The model is resolved for every request, with or without a command.
		PubSubIF modelPubSubIF = getPubSubModel(ht, request);

		PELeaf portalObject = null;
		// Without _portalObject the portal object stays null and is passed as null to subscribe,
		// unsubscribe and getRaisableEvents.
		String uuidPortalObject = (String)ht.get( "_portalObject" );
		if ( uuidPortalObject != null )
			portalObject = (PELeaf) dataObjectStore.get(uuidPortalObject);

		
		String command = (String)ht.get( "_commandKey" );
		
		vpmTrace.println( " Subscribe Perform : commandKey = " + command );
		
		String ident = null;
		if (command != null) {
			ident = getIdentFromCommandKey(command);
		
			vpmTrace.println( " Subscribe Perform : ident = " + ident );
			
			if (ident != null) {
				
				// Only the Subscribe ident changes subscriptions; any other command just refreshes
				// the list.
				if ( ident.equals("Subscribe") )  {
					vpmTrace.println(" Subscribe Perform  : ");		        				
				
					Vector modelEvents = new Vector();
					Vector mailEvents = new Vector();   
					
					// get events to subscribe
			        // subscribe
					Enumeration keys = ht.keys();
					while (keys.hasMoreElements()) {
						String key = (String)keys.nextElement();
						String value = (String)ht.get(key);
					
						// Matches both checkSubscribe_N and checkMail_N keys, and the id is the
						// text after the first underscore; for "checkMail_12" the id is 12. A
						// non-numeric suffix makes parseInt throw NumberFormatException.
						if (key.indexOf("check") != -1) {
							int pos = key.indexOf("_");
							String uuidstr = key.substring(pos+1);
							vpmTrace.println(" Subscribe Perform  UUid: "+uuidstr);
							int uuid = Integer.parseInt(uuidstr);
							String eventName = modelPubSubIF.getEventName(uuid);
							boolean tosubscribe = false;
							boolean asmail = false;
							// A value of "mail" requests a mail subscription. Otherwise a plain
							// subscription is made only when no checkMail_ key exists for the same
							// id, so mail wins. It is also made only when the event is not yet
							// subscribed, or is subscribed with mail, which switches it to plain.
							if (value != null && value.equals("mail")) {
								asmail = true;
								tosubscribe = true;
							}
							else {
								String mailkey = "checkMail_"+uuidstr;
								
								if (!ht.containsKey(mailkey)) {
									if (!modelPubSubIF.isAlreadySubscribed(uuid)) {
										tosubscribe = true;
									}
									else {
										if (modelPubSubIF.isAlreadySubscribedWithMail(uuid)) {
											tosubscribe = true;
										}
									}
								}
							}
								
							if (tosubscribe == true) {
								// Skips a mail subscription that already exists, so it is not
								// subscribed twice.
								if (asmail && modelPubSubIF.isAlreadySubscribedWithMail(uuid)) {
									continue;
								}
								boolean ok = modelPubSubIF.subscribe(eventName, asmail, portalObject);
								vpmTrace.println(" Subscribe Perform  subscribe mail: "+asmail+" ok: "+ok);
								if (ok) {
									// Only subscriptions the model reports as successful are
									// collected.
									if (asmail) mailEvents.addElement(eventName); 
									else        modelEvents.addElement(eventName);
								}
							}
						}
					}
					
					
					// unsubscribe
					int[] sub = modelPubSubIF.getSubscribedEvent();
					vpmTrace.println(" Subscribe Perform  unsubscribe: "+sub.length);
					for (int i=0; i<sub.length; i++) {
						vpmTrace.println(" Subscribe Perform  unsubscribe for "+sub[i]);
						
						String subkey = "checkSubscribe_"+sub[i];
						if (!ht.containsKey(subkey)) {
							String eventName = modelPubSubIF.getEventName(sub[i]);
							boolean ok = modelPubSubIF.unsubscribe(eventName, portalObject);
							vpmTrace.println(" Subscribe Perform  unsubscribe "+eventName+" ok: "+ok);
						}
					}
					
				}

			}
			
		}
		
		boolean reload = true; // refresh the list of subscriptions
		if ( reload ) {
			vpmTrace.println(" Subscribe refresh");
			
			startPage.change( 100, str_Loading );
			
			// When the model returns null, AllSubscriptions is not put into the table at all.
			Vector subscriptions = modelPubSubIF.getRaisableEvents(portalObject);
		
			if ( subscriptions != null ) {
				
				vpmTrace.println(" Subscribe Perform : subscriptions size :"+subscriptions.size() );
				ht.put("AllSubscriptions",subscriptions);
				
			}
		}
		
		// Search for the output
        ResultObject resultObject = new ResultObject(null, "");
        if (request.getOutput().equals("text/html")) {
        	vpmTrace.println(" Subscribe Perform : running in text/html");
            resultObject = HTMLStyleClass.getHTMLRenderHelper(this).render(ht, request);
        }

        return resultObject;
    }

	/**
	 * Looks up the driver of the request (default "Classic VPM1"), its PubSubIF model, and sets the
	 * model's user from the request's session.
	 */
	static PubSubIF getPubSubModel(Hashtable ht, RequestObject request) {

        String driverName = (String)ht.get( "_driver" );
        vpmTrace.println( " PubSub Perform : driverName :" + driverName );

		// A supplied driver name arrives URL-encoded; when it is absent a fixed default is used.
		if (driverName == null) driverName = "Classic VPM1";
		else driverName = URLDecoder.decode(driverName);

        DataDriverManager dataD = (DataDriverManager) DataGlobalDirectoryServer
        .get("DataDriverManager");

		returnValue r0 = dataD.getAllTypeFor(driverName, null );

		vpmTrace.println( " Subscribe Perform : Connect r0.getReturnValues():"+r0.getReturnValues() );
		vpmTrace.println( " Subscribe Perform : Connect r0.getErrorCode():"+r0.getErrorCode() );
		vpmTrace.println( " Subscribe Perform : Connect r0.getStatus():"+r0.getStatus() );

        PELeaf[] returnObjects = r0.getReturnValues();
        // Requires at least one returned object, whose first element must be a PEType; an empty
        // array throws ArrayIndexOutOfBoundsException here.
        vpmTrace.println( " Subscribe Perform : getReturnValues() :"+returnObjects[0] );
        Driver2 driver2 = null;

        driver2 = (Driver2) ((PEType) returnObjects[0]).getFrom();

        vpmTrace.println( " Subscribe Perform : Driver2 :"+driver2 );

        // The model is fetched from the driver by the fully qualified interface name as a string.
        PubSubIF modelPubSubIF = (PubSubIF)driver2.getSupportedInterface("com.lanvebex.catweb.databackend.dataType.PubSubIF");
        
        vpmTrace.println( " Subscribe Perform : model :"+modelPubSubIF );
        
		// Resolve the user for the pubsub model
		String user = "";
		 
		DataSession dataSession = (DataSession)request.getDataSession() ;
		if(dataSession != null){
			// With a session the server user for this driver is preferred, falling back to the
			// Unix user; without a session the global userName property is used, upper-cased.
			user = (String)dataSession.getValueForKey( driverName ,"EnoviaVPM.ServerUser");
			if(user == null){
				user = (String)dataSession.getValueForKey( driverName ,"EnoviaVPM.UnixUser");
			}
		}else{
			InformationObject userInfo = (InformationObject)DataGlobalDirectoryServer.get("InformationObject");
        	user = (String)userInfo.getProperty("userName");
			user = user.toUpperCase();    
		}
		
		vpmTrace.println( " Subscribe Perform : user 3:"+user );
		
		// The user is set before the model is returned, so every subscribe, unsubscribe and query
		// in perform acts for this user.
		modelPubSubIF.setUserId(user);

		return modelPubSubIF;
	}
}
