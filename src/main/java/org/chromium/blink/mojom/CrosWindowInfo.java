/*
 * Describes one window: its id token, title, position and size. The layout is an 8-byte header,
 * the id pointer at 8, the title pointer at 16, then x, y, width and height as ints at 24, 28, 32
 * and 36. decode and encode use the same offsets.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo_base.mojom.UnguessableToken;

public final class CrosWindowInfo extends Struct {
    /**
     * An 8-byte header, two 8-byte pointers and four 4-byte ints: 8 + 16 + 16 = 40.
     */
    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public UnguessableToken id;
    public String title;
    public int x;
    public int y;
    public int width;
    public int height;

    private CrosWindowInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public CrosWindowInfo() {
        this(0);
    }

    public static CrosWindowInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static CrosWindowInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static CrosWindowInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        CrosWindowInfo result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new CrosWindowInfo(elementsOrVersion);

            {
                // The token is a nested struct reached through the non-nullable pointer at 8.
                Decoder decoder1 = decoder.readPointer(8, false);
                result.id = UnguessableToken.decode(decoder1);
            }

            result.title = decoder.readString(16, false);

            result.x = decoder.readInt(24);

            result.y = decoder.readInt(28);

            result.width = decoder.readInt(32);

            result.height = decoder.readInt(36);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(id, 8, false);

        encoder0.encode(title, 16, false);

        encoder0.encode(x, 24);

        encoder0.encode(y, 28);

        encoder0.encode(width, 32);

        encoder0.encode(height, 36);
    }
}
