/*
 * A MessageReceiver that also takes requests whose reply goes to the given receiver.
 */
package org.chromium.mojo.bindings;

public interface MessageReceiverWithResponder extends MessageReceiver {
    boolean acceptWithResponder(Message message, MessageReceiver responder);
}
