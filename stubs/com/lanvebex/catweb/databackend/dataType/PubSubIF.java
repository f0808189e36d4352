// Stand-in of the portal host: the product-data server's publish/subscribe service, for the user set by setUserId.
package com.lanvebex.catweb.databackend.dataType;

import java.util.Vector;

public interface PubSubIF {

	void setUserId(String user);

	String getEventName(int event);

	boolean isAlreadySubscribed(int event);

	boolean isAlreadySubscribedWithMail(int event);

	/** The ids of the events that the user subscribed to. */
	int[] getSubscribedEvent();

	/** Makes or replaces the user's subscription to that event. */
	boolean subscribe(String eventName, boolean mail, PELeaf object);

	/** Drops the user's subscription to that event; false when there is none. */
	boolean unsubscribe(String eventName, PELeaf object);

	/** A row per event: (String name, String info, Boolean mail), info "&nbsp;" when not subscribed. */
	Vector getRaisableEvents(PELeaf object);

	/** A row per subscription of the user: (object, event, info, mail, object uuid). */
	Vector getSubscriptions();

	/** A row per publication: (object, event, info, object uuid). */
	Vector getPublications();

	/** Removes the publications of that event on that object; false when there is none. */
	boolean removePublication(String eventName, PELeaf object);
}
