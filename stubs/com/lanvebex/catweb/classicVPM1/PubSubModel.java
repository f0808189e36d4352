// Stand-in of the portal host: the product-data server's publish/subscribe service behind the driver "Classic VPM1".
package com.lanvebex.catweb.classicVPM1;

import com.lanvebex.catweb.databackend.dataType.PELeaf;
import com.lanvebex.catweb.databackend.dataType.PubSubIF;
import com.lanvebex.catweb.databackend.resourcemanager.dataObjectStore;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The events are numbered by their place in the list. A subscription, per user and event, is
 * (object it was made on or null, Boolean mail). A publication is (object uuid, event, info).
 */
public class PubSubModel implements PubSubIF {

	private Vector events;
	private Vector publications;
	private Hashtable subscriptionsOfUsers = new Hashtable();
	private String user;

	public PubSubModel(Vector events, Vector publications) {
		this.events = events;
		this.publications = publications;
	}

	public void setUserId(String user) {
		this.user = user;
		if (!subscriptionsOfUsers.containsKey(user)) subscriptionsOfUsers.put(user, new Hashtable());
	}

	private Object[] subscription(String eventName) {
		return (Object[]) ((Hashtable) subscriptionsOfUsers.get(user)).get(eventName);
	}

	public String getEventName(int event) {
		return (String) events.elementAt(event);
	}

	public boolean isAlreadySubscribed(int event) {
		return subscription(getEventName(event)) != null;
	}

	public boolean isAlreadySubscribedWithMail(int event) {
		Object[] subscription = subscription(getEventName(event));
		return subscription != null && ((Boolean) subscription[1]).booleanValue();
	}

	public int[] getSubscribedEvent() {
		Vector ids = new Vector();
		for (int i = 0; i < events.size(); i++) if (isAlreadySubscribed(i)) ids.addElement(Integer.valueOf(i));
		int[] subscribed = new int[ids.size()];
		for (int i = 0; i < subscribed.length; i++) subscribed[i] = ((Integer) ids.elementAt(i)).intValue();
		return subscribed;
	}

	public boolean subscribe(String eventName, boolean mail, PELeaf object) {
		if (!events.contains(eventName)) return false;
		((Hashtable) subscriptionsOfUsers.get(user)).put(eventName, new Object[] { object, Boolean.valueOf(mail) });
		return true;
	}

	public boolean unsubscribe(String eventName, PELeaf object) {
		return ((Hashtable) subscriptionsOfUsers.get(user)).remove(eventName) != null;
	}

	private String info(Object[] subscription) {
		return subscription[0] == null ? "Subscribed" : "Subscribed on " + subscription[0];
	}

	public Vector getRaisableEvents(PELeaf object) {
		Vector rows = new Vector();
		for (int i = 0; i < events.size(); i++) {
			Object[] subscription = subscription(getEventName(i));
			Vector row = new Vector();
			row.addElement(getEventName(i));
			row.addElement(subscription == null ? "&nbsp;" : info(subscription));
			row.addElement(Boolean.valueOf(isAlreadySubscribedWithMail(i)));
			rows.addElement(row);
		}
		return rows;
	}

	public Vector getSubscriptions() {
		Vector rows = new Vector();
		int[] subscribed = getSubscribedEvent();
		for (int i = 0; i < subscribed.length; i++) {
			Object[] subscription = subscription(getEventName(subscribed[i]));
			PELeaf object = (PELeaf) subscription[0];
			Vector row = new Vector();
			row.addElement(object == null ? "&nbsp;" : object.toString());
			row.addElement(getEventName(subscribed[i]));
			row.addElement(info(subscription));
			row.addElement(((Boolean) subscription[1]).booleanValue() ? "With mail" : "No mail");
			row.addElement(object == null ? "" : object.getUuid());
			rows.addElement(row);
		}
		return rows;
	}

	public Vector getPublications() {
		Vector rows = new Vector();
		for (int i = 0; i < publications.size(); i++) {
			String[] publication = (String[]) publications.elementAt(i);
			Vector row = new Vector();
			row.addElement(String.valueOf(dataObjectStore.get(publication[0])));
			row.addElement(publication[1]);
			row.addElement(publication[2]);
			row.addElement(publication[0]);
			rows.addElement(row);
		}
		return rows;
	}

	public boolean removePublication(String eventName, PELeaf object) {
		boolean removed = false;
		for (int i = publications.size() - 1; i >= 0; i--) {
			String[] publication = (String[]) publications.elementAt(i);
			if (publication[1].equals(eventName) && publication[0].equals(object.getUuid())) {
				publications.removeElementAt(i);
				removed = true;
			}
		}
		return removed;
	}
}
