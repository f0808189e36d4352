// Stand-in of the portal host: the product objects by uuid.
package com.lanvebex.catweb.databackend.resourcemanager;

import com.lanvebex.catweb.databackend.dataType.PELeaf;

import java.util.Hashtable;

public class dataObjectStore {

	private static Hashtable objects = new Hashtable();

	public static Object get(String uuid) {
		return objects.get(uuid);
	}

	public static void put(PELeaf object) {
		objects.put(object.getUuid(), object);
	}
}
