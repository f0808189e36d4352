// Stand-in of the portal host: decodes a URL-encoded text.
package com.lanvebex.catweb.base.net.url.util;

import java.nio.charset.StandardCharsets;

public class URLDecoder {

	public static String decode(String text) {
		return java.net.URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
