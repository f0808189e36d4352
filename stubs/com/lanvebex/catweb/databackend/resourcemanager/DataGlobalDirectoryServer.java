// Stand-in of the portal host: the directory of what the host registered by name.
package com.lanvebex.catweb.databackend.resourcemanager;

import java.util.Hashtable;

public class DataGlobalDirectoryServer {

	private static Hashtable directory = new Hashtable();

	public static Object get(String name) {
		return directory.get(name);
	}

	public static void put(String name, Object value) {
		directory.put(name, value);
	}
}
