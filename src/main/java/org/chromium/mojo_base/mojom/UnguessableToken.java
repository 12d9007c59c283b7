/*
 * A 128-bit random token, held as two longs. The layout is an 8-byte header, the high half at 8
 * and the low half at 16; decode and encode use the same two offsets.
 */
package org.chromium.mojo_base.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class UnguessableToken extends Struct {
    /**
     * An 8-byte header plus two 8-byte longs gives 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public long high;
    public long low;

    private UnguessableToken(int version) {
        super(STRUCT_SIZE, version);
    }

    public UnguessableToken() {
        this(0);
    }

    public static UnguessableToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static UnguessableToken deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static UnguessableToken decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        UnguessableToken result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new UnguessableToken(elementsOrVersion);

            result.high = decoder.readLong(8);

            result.low = decoder.readLong(16);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(high, 8);

        encoder0.encode(low, 16);
    }
}
