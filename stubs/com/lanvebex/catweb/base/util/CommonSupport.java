// Stand-in of the portal host: the server's host name, and the title of the page each portal browser instance shows.
package com.lanvebex.catweb.base.util;

import java.net.InetAddress;
import java.util.Hashtable;

public class CommonSupport {

	private static Hashtable documents = new Hashtable();

	public static String getServerHost() {
		return InetAddress.getLoopbackAddress().getHostName();
	}

	public static String getCurrentDocumentNameOfCATlet(String instance) {
		return (String) documents.get(instance);
	}

	public static void setCurrentDocumentNameOfCATlet(String instance, String title) {
		documents.put(instance, title);
	}
}
