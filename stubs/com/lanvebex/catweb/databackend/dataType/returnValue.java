// Stand-in of the portal host: what a data backend query returns.
package com.lanvebex.catweb.databackend.dataType;

public class returnValue {

	private PELeaf[] values;

	public returnValue(PELeaf[] values) {
		this.values = values;
	}

	public PELeaf[] getReturnValues() {
		return values;
	}

	/** 0 when something was found, else 1. */
	public int getErrorCode() {
		return values.length == 0 ? 1 : 0;
	}

	public int getStatus() {
		return values.length;
	}
}
