/*
 * The header in front of every message: the message type (a method ordinal, or -1 and -2 for
 * control messages), flags, and, for a request that expects a response or for a response, the
 * request id. Encoded as a struct: 16 bytes (version 0) with the type at 8 and the flags at 12, or
 * 24 bytes (version 1) with the request id at 16 as well.
 */
package org.chromium.mojo.bindings;

public class MessageHeader {
    static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1;
    static final int MESSAGE_IS_RESPONSE_FLAG = 2;

    private static final DataHeader[] VERSION_ARRAY =
            new DataHeader[] {new DataHeader(16, 0), new DataHeader(24, 1)};

    private final int mType;
    private final int mFlags;
    private final long mRequestId;

    public MessageHeader(int type) {
        this(type, 0, 0);
    }

    public MessageHeader(int type, int flags, long requestId) {
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    MessageHeader(Message message) {
        Decoder decoder = new Decoder(message);
        DataHeader dataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        mType = decoder.readInt(8);
        mFlags = decoder.readInt(12);
        if (hasRequestId() != (dataHeader.elementsOrVersion == 1)) {
            throw new DeserializationException("Request id and flags disagree in message header.");
        }
        mRequestId = hasRequestId() ? decoder.readLong(16) : 0;
    }

    public int getType() {
        return mType;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public boolean hasFlag(int flag) {
        return (mFlags & flag) == flag;
    }

    /**
     * True when the flags are exactly the given ones.
     */
    public boolean validateHeader(int expectedFlags) {
        return mFlags == expectedFlags;
    }

    public boolean validateHeader(int expectedType, int expectedFlags) {
        return mType == expectedType && validateHeader(expectedFlags);
    }

    int getSize() {
        return VERSION_ARRAY[hasRequestId() ? 1 : 0].size;
    }

    void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(VERSION_ARRAY[hasRequestId() ? 1 : 0]);
        encoder0.encode(mType, 8);
        encoder0.encode(mFlags, 12);
        if (hasRequestId()) {
            encoder0.encode(mRequestId, 16);
        }
    }

    private boolean hasRequestId() {
        return (mFlags & (MESSAGE_EXPECTS_RESPONSE_FLAG | MESSAGE_IS_RESPONSE_FLAG)) != 0;
    }
}
