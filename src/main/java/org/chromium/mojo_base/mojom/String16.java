/*
 * A string carried as its UTF-16 code units. The layout is an 8-byte header and one array pointer
 * at 8; decode reads the array of shorts there and encode writes it back at the same offset.
 */
package org.chromium.mojo_base.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class String16 extends Struct {
    /**
     * An 8-byte header plus one 8-byte array pointer gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public short[] data;

    private String16(int version) {
        super(STRUCT_SIZE, version);
    }

    public String16() {
        this(0);
    }

    public static String16 deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static String16 deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static String16 decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        String16 result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new String16(elementsOrVersion);

            // Nullability 0 makes the array required, and -1 accepts any length.
            result.data = decoder.readShorts(8, 0, -1);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(data, 8, 0, -1);
    }
}
