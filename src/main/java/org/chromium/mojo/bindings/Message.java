/*
 * Message bytes, little-endian and starting at index 0, with the handles that the bytes refer to
 * by index.
 */
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.chromium.mojo.system.Handle;

public class Message {
    private final ByteBuffer mBuffer;
    private final List<Handle> mHandles;

    public Message(ByteBuffer buffer, List<Handle> handles) {
        mBuffer = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        mHandles = handles;
    }

    public ByteBuffer getData() {
        return mBuffer;
    }

    public List<Handle> getHandles() {
        return mHandles;
    }

    /**
     * Reads the message header; throws DeserializationException when it is malformed.
     */
    public ServiceMessage asServiceMessage() {
        return new ServiceMessage(this);
    }
}
