// Stand-in of the portal host: the start page, written with its title and progress to a folder.
package com.lanvebex.catweb.servletservices.utils;

import com.lanvebex.catweb.html.HtmlPage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class StartPage {

	private static StartPage startPage = new StartPage();
	private String destination = new File(System.getProperty("java.io.tmpdir"), "casta-start").getPath() + File.separator;
	private String title = "Start";
	private int progress = 0;
	private String text = "";
	private int autoMax = 0;
	private int autoPeriod = 0;
	private boolean downloaded = false;

	public static StartPage getInstance() {
		return startPage;
	}

	public String getDestination() {
		return destination;
	}

	public String getWebPageName() {
		return "StartPage.html";
	}

	public String getTitle() {
		return title;
	}

	public void downloadHTMLPage() {
		new File(destination).mkdirs();
		downloaded = true;
		write();
	}

	public void change(int progress, String text) {
		this.progress = progress;
		this.text = text;
		write();
	}

	/** The shown page reloads every period milliseconds while the progress is below max. */
	public void setAutoMode(int max, int period) {
		autoMax = max;
		autoPeriod = period;
		write();
	}

	/** Rewrites the page, once it was downloaded. */
	private void write() {
		if (!downloaded) return;
		HtmlPage page = new HtmlPage();
		page.title(title);
		if (progress < autoMax) page.add("<META HTTP-EQUIV=\"refresh\" CONTENT=\"" + autoPeriod / 1000.0 + "\">");
		page.body();
		page.add(text + " " + progress + "%");
		try {
			Files.write(new File(destination, getWebPageName()).toPath(), page.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
