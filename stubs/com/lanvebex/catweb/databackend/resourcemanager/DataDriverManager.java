// Stand-in of the portal host: the drivers of the data backend by name.
package com.lanvebex.catweb.databackend.resourcemanager;

import com.lanvebex.catweb.databackend.dataType.Driver2;
import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.dataType.PEType;
import com.lanvebex.catweb.databackend.dataType.returnValue;

import java.util.Hashtable;

public class DataDriverManager {

	private Hashtable drivers = new Hashtable();

	public void addDriver(String name, Driver2 driver) {
		drivers.put(name, driver);
	}

	/** The types of that driver: here the one type that the driver serves. */
	public returnValue getAllTypeFor(String driverName, String typeName) {
		Driver2 driver = (Driver2) drivers.get(driverName);
		if (driver == null) return new returnValue(new PELeaf[0]);
		return new returnValue(new PELeaf[] { new PEType(driverName, driver) });
	}
}
