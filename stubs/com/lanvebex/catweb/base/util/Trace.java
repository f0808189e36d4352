// Stand-in of the portal host: a named trace, printed to standard error when the property "trace" is true.
package com.lanvebex.catweb.base.util;

public class Trace {

	private String name;

	private Trace(String name) {
		this.name = name;
	}

	public static Trace getInstance(String name) {
		return new Trace(name);
	}

	public void println(String text) {
		if (Boolean.getBoolean("trace")) System.err.println(name + ":" + text);
	}
}
