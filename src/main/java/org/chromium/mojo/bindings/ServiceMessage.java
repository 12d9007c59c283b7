/*
 * A Message that starts with a MessageHeader. The payload is the struct behind the header, as a
 * Message of its own that keeps the handle list.
 */
package org.chromium.mojo.bindings;

public class ServiceMessage extends Message {
    private final MessageHeader mHeader;

    ServiceMessage(Message message, MessageHeader header) {
        super(message.getData(), message.getHandles());
        mHeader = header;
    }

    ServiceMessage(Message message) {
        this(message, new MessageHeader(message));
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    public Message getPayload() {
        return new Message(getData().duplicate().position(mHeader.getSize()), getHandles());
    }

    @Override
    public ServiceMessage asServiceMessage() {
        return this;
    }
}
