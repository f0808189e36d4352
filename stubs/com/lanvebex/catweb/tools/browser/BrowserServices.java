// Stand-in of the portal host: services of the portal's browser.
package com.lanvebex.catweb.tools.browser;

public class BrowserServices {

	private static BrowserServices services = new BrowserServices();

	public static BrowserServices get() {
		return services;
	}

	public boolean isAWTThread(Thread thread) {
		return thread.getName().startsWith("AWT-EventQueue");
	}
}
