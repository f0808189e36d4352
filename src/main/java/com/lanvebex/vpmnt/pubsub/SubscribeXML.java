package com.lanvebex.vpmnt.pubsub;

/**
 * The subscribe command page of an object: PubSubXML's perform, rendered by HTMLStyleSubscribeXML.
 */
public class SubscribeXML extends PubSubXML {
}
