/*
 * Takes messages: a Stub for calls that expect no reply, and a reply receiver for replies.
 */
package org.chromium.mojo.bindings;

public interface MessageReceiver {
    /**
     * Returns true when the message was recognised and handled.
     */
    boolean accept(Message message);

    void close();
}
