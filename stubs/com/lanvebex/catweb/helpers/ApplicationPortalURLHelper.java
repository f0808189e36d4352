// Stand-in of the portal host: the portal's browser, loading a file URL for the instance named by its InstanceName.
package com.lanvebex.catweb.helpers;

import com.lanvebex.catweb.base.net.url.util.URLDecoder;
import com.lanvebex.catweb.base.util.CommonSupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApplicationPortalURLHelper {

	public void firePortalURLEvent(String url) {
		int query = url.indexOf('?');
		String instance = URLDecoder.decode(url.substring(url.indexOf("InstanceName=", query) + "InstanceName=".length()));
		try {
			String page = new String(Files.readAllBytes(Paths.get(url.substring("file://".length(), query))), "UTF-8");
			String title = page.substring(page.indexOf("<TITLE>") + "<TITLE>".length(), page.indexOf("</TITLE>"));
			CommonSupport.setCurrentDocumentNameOfCATlet(instance, title);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
