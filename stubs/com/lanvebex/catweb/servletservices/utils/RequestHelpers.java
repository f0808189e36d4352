// Stand-in of the portal host: reads a request's parameters and its pressed button.
package com.lanvebex.catweb.servletservices.utils;

import com.lanvebex.catweb.base.net.url.util.URLDecoder;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class RequestHelpers {

	private static final String BUTTON = "_portalButton ";

	/** Splits a=b&c=d, URL-decoded; a pressed button "_portalButton <Ident>" also gives "_commandKey". */
	public Hashtable getParametersAsHashtable(String query) {
		Hashtable parameters = new Hashtable();
		StringTokenizer pairs = new StringTokenizer(query == null ? "" : query, "&");
		while (pairs.hasMoreTokens()) {
			String pair = pairs.nextToken();
			int equals = pair.indexOf('=');
			String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals));
			parameters.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1)));
			if (name.startsWith(BUTTON)) parameters.put("_commandKey", name);
		}
		return parameters;
	}

	public String getIdentFromCommandKey(String commandKey) {
		return commandKey.startsWith(BUTTON) ? commandKey.substring(BUTTON.length()) : null;
	}
}
