/*
 * Describes one screen by its width and height. The layout is an 8-byte header and the two ints
 * at 8 and 12, read and written at the same offsets.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class CrosScreenInfo extends Struct {
    /**
     * An 8-byte header plus two 4-byte ints gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    /**
     * Decoding accepts only version 0 with size 16.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Bytes 8 to 11; height follows at 12 to 15, which fills the 16 bytes exactly.
     */
    public int width;
    public int height;

    private CrosScreenInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public CrosScreenInfo() {
        this(0);
    }

    public static CrosScreenInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static CrosScreenInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     * A null decoder returns null; otherwise the header is checked before either int is read.
     */
    public static CrosScreenInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        CrosScreenInfo result;
        // The matching decrease sits in finally, so the depth stays balanced if the header check
        // throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new CrosScreenInfo(elementsOrVersion);

            result.width = decoder.readInt(8);

            result.height = decoder.readInt(12);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes the header first, so the ints land at 8 and 12 as decode expects.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(width, 8);

        encoder0.encode(height, 12);
    }
}
