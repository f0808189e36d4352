// Stand-in of the portal host: the casta engine serving casta/type.<class name>?<parameters> on 127.0.0.1, with one session for all requests.
package com.lanvebex.catweb.casta;

import com.lanvebex.catweb.classicVPM1.PubSubModel;
import com.lanvebex.catweb.databackend.dataType.Driver2;
import com.lanvebex.catweb.databackend.dataType.InformationObject;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.resourcemanager.DataDriverManager;
import com.lanvebex.catweb.databackend.resourcemanager.DataGlobalDirectoryServer;
import com.lanvebex.catweb.databackend.resourcemanager.DataSettingManager;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class CastaServer {

	public static final String DRIVER = "Classic VPM1";

	/**
	 * Registers the settings, the host's information, the objects and the driver with its PubSubIF
	 * model from the data file, and returns the session, whose user for the driver is the file's.
	 */
	public static Session setUp(String dataFile, String protocol) throws IOException {
		Properties data = new Properties();
		try (InputStream in = new FileInputStream(dataFile)) {
			data.load(in);
		}
		DataSettingManager settings = new DataSettingManager();
		settings.put("protocol", protocol);
		DataGlobalDirectoryServer.put("DataSettingManager", settings);
		InformationObject information = new InformationObject();
		information.put("userName", System.getProperty("user.name"));
		DataGlobalDirectoryServer.put("InformationObject", information);

		Vector events = new Vector();
		String[] names = data.getProperty("events").split(",");
		for (int i = 0; i < names.length; i++) events.addElement(names[i].trim());
		for (Enumeration keys = data.propertyNames(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			if (key.startsWith("object.")) dataObjectStore.put(new PELeaf(key.substring(7), data.getProperty(key)));
		}
		Vector publications = new Vector();
		for (int i = 1; data.getProperty("publication." + i) != null; i++) {
			publications.addElement(data.getProperty("publication." + i).split(",", 3));
		}
		Driver2 driver = new Driver2();
		driver.addSupportedInterface("com.lanvebex.catweb.databackend.dataType.PubSubIF", new PubSubModel(events, publications));
		DataDriverManager drivers = new DataDriverManager();
		drivers.addDriver(DRIVER, driver);
		DataGlobalDirectoryServer.put("DataDriverManager", drivers);

		Session session = new Session();
		session.getDataSession().setValueForKey(DRIVER, "EnoviaVPM.ServerUser", data.getProperty("user"));
		return session;
	}

	/** Usage: CastaServer <data file> [port] */
	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
		Session session = setUp(args[0], "http://127.0.0.1:" + port + "/");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/casta/type.", exchange -> serve(exchange, session));
		server.start();
		System.out.println("Serving http://127.0.0.1:" + port + "/casta/type.<class name>");
	}

	private static void serve(HttpExchange exchange, Session session) throws IOException {
		String className = exchange.getRequestURI().getPath().substring("/casta/type.".length());
		int status = 200;
		String html;
		try {
			RequestPerform perform = (RequestPerform) Class.forName(className).getDeclaredConstructor().newInstance();
			html = perform.perform(new RequestObject(exchange.getRequestURI().getRawQuery(), "text/html", session)).getHTML();
		} catch (Exception e) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			status = 500;
			html = trace.toString();
		}
		byte[] body = html.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
