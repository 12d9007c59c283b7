/*
 * Wraps one unsigned 64-bit value so that it can be sent as an optional field. Java has no
 * unsigned long, so the value is kept in a long with the same bits. The layout is an 8-byte header
 * and the long at 8.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class UInt64Value extends Struct {
    /**
     * An 8-byte header plus the 8-byte long gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public long value;

    private UInt64Value(int version) {
        super(STRUCT_SIZE, version);
    }

    public UInt64Value() {
        this(0);
    }

    public static UInt64Value deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static UInt64Value deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static UInt64Value decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        UInt64Value result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new UInt64Value(elementsOrVersion);

            result.value = decoder.readLong(8);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(value, 8);
    }
}
