// Stand-in of the portal host: a driver of the data backend and the interfaces it supports.
package com.lanvebex.catweb.databackend.dataType;

import java.util.Hashtable;

public class Driver2 {

	private Hashtable interfaces = new Hashtable();

	public void addSupportedInterface(String name, Object implementation) {
		interfaces.put(name, implementation);
	}

	public Object getSupportedInterface(String name) {
		return interfaces.get(name);
	}
}
