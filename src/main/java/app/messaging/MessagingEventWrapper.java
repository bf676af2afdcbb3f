/*
 * Wraps one messaging client event in a final field for passing it along.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventWrapper {
	public final MessagingClientEvent event;

	public MessagingEventWrapper(MessagingClientEvent event) {
		super();
		this.event = event;
	}
}
