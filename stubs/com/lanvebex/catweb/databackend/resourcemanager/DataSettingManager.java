// Stand-in of the portal host: the settings, such as "protocol", the prefix of the URLs.
package com.lanvebex.catweb.databackend.resourcemanager;

import java.util.Properties;

public class DataSettingManager extends Properties {

	public String get(String name) {
		return getProperty(name);
	}
}
