package com.lanvebex.vpmnt.pubsub;

import java.util.ResourceBundle;

/**
 * The localized strings of the pubsub pages, read from the PubSubLanguage properties bundle.
 */
public class PubSubLanguage {

	private static ResourceBundle bundle = ResourceBundle.getBundle("com.lanvebex.vpmnt.pubsub.PubSubLanguage");

	/**
	 * A key that is not in the bundle throws MissingResourceException rather than giving null.
	 */
	public static String getWidgetsString(String key) {
		return bundle.getString(key);
	}
}
