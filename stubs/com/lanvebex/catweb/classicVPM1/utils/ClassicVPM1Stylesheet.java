// Stand-in of the portal host: the stylesheet of the "Classic VPM1" pages.
package com.lanvebex.catweb.classicVPM1.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ClassicVPM1Stylesheet {

	private static String location;

	public static void loadCssFile() {
		String css = ".tabSelected { font-weight: bold; } .title H1 { font-size: 140%; }";
		location = "data:text/css," + URLEncoder.encode(css, StandardCharsets.UTF_8).replace("+", "%20");
	}

	public static String getLocation() {
		return location;
	}
}
