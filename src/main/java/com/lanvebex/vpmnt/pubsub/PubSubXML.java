/*
 * Renders a pubsub command page by parsing the request's parameters into a Hashtable and passing
 * it unchanged to the renderer that HTMLStyleClass.getHTMLRenderHelper returns for this object. No
 * command is executed here.
 */
package com.lanvebex.vpmnt.pubsub;

import com.lanvebex.catweb.base.util.Trace;
import com.lanvebex.catweb.casta.HTMLStyleClass;
import com.lanvebex.catweb.casta.RequestObject;
import com.lanvebex.catweb.casta.RequestPerform;
import com.lanvebex.catweb.casta.ResultObject;
import com.lanvebex.catweb.servletservices.utils.RequestHelpers;

import java.util.Hashtable;

/**
 * The pubsub command page: hands the parameters to the renderer of this class.
 */
public class PubSubXML extends RequestHelpers
    implements RequestPerform {

	private static Trace vpmTrace = Trace.getInstance("PUBSUB-VPM1");

    /** Called by the engine. */
    public ResultObject perform(RequestObject request) {

        String fullParameters = request.getParameters();
        // getClass() gives the runtime class, so a subclass such as SubscribeXML is named in its
        // own traces.
        vpmTrace.println(" " + getClass().getName() + " Perform : PARAMETERS "+fullParameters);
		Hashtable ht = getParametersAsHashtable( fullParameters );

        // For any output but text/html, the page stays empty.
        ResultObject resultObject = new ResultObject(null, "");
        if (request.getOutput().equals("text/html")) {
            resultObject = HTMLStyleClass.getHTMLRenderHelper(this).render(ht, request);
        }

        return resultObject;
    }
}
