// Stand-in of the portal host: a type served by a driver.
package com.lanvebex.catweb.databackend.dataType;

public class PEType extends PELeaf {

	private Object from;

	public PEType(String name, Object from) {
		super(null, name);
		this.from = from;
	}

	public Object getFrom() {
		return from;
	}
}
