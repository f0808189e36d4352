// Stand-in of the portal host: the data session, its objects and its values per driver.
package com.lanvebex.catweb.databackend.session;

import java.util.Hashtable;

public class DataSession extends Hashtable {

	public Object getObject(String name) {
		return get(name);
	}

	public void setObject(String name, Object value) {
		put(name, value);
	}

	public Object getValueForKey(String driver, String key) {
		return get(driver + ":" + key);
	}

	public void setValueForKey(String driver, String key, Object value) {
		put(driver + ":" + key, value);
	}
}
