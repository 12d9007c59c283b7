/*
 * Base of the generated structs: each knows its encoded size and version, encodes its fields at
 * fixed offsets, and is sent as the payload behind a MessageHeader.
 */
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public abstract class Struct {
    private final int mEncodedBaseSize;
    private final int mVersion;

    protected Struct(int size, int version) {
        mEncodedBaseSize = size;
        mVersion = version;
    }

    protected abstract void encode(Encoder encoder);

    /**
     * Encodes the header, then this struct right behind it, into one message.
     */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        Encoder encoder = new Encoder(header.getSize() + mEncodedBaseSize);
        header.encode(encoder);
        encode(encoder);
        return new ServiceMessage(encoder.getMessage(), header);
    }
}
