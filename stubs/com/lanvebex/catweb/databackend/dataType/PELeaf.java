// Stand-in of the portal host: an object of the data backend, shown by its name.
package com.lanvebex.catweb.databackend.dataType;

public class PELeaf {

	private String uuid;
	private String name;

	public PELeaf(String uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public String toString() {
		return name;
	}
}
