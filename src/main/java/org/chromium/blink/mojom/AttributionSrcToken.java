/*
 * Identifies an attribution source registration by a random token. The layout is an 8-byte header
 * and one pointer at 8 to the nested UnguessableToken, read and written at the same offset.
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

public final class AttributionSrcToken extends Struct {
    /**
     * An 8-byte header plus one 8-byte pointer gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    /**
     * Only version 0 with a total size of 16 is accepted when a header is read.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Non-nullable on the wire: both encode and decode pass false for this pointer.
     */
    public UnguessableToken value;

    /**
     * Keeps the version read from the header; the public constructor uses 0.
     */
    private AttributionSrcToken(int version) {
        super(STRUCT_SIZE, version);
    }

    public AttributionSrcToken() {
        this(0);
    }

    public static AttributionSrcToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static AttributionSrcToken deserialize(ByteBuffer data) {
        // The empty list is the message's handle list; this struct carries no handles.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static AttributionSrcToken decode(Decoder decoder) {
        if (decoder == null) {
            // A null decoder yields null rather than an empty struct.
            return null;
        }
        AttributionSrcToken result;
        // Paired with the decrease in finally, so the depth count stays balanced even when
        // decoding throws.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new AttributionSrcToken(elementsOrVersion);

            {
                // The pointer at 8 leads to the nested token, which is decoded with its own
                // header.
                Decoder decoder1 = decoder.readPointer(8, false);
                result.value = UnguessableToken.decode(decoder1);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Writes this struct's header and returns an encoder for its body, whose field offsets
        // start after the 8 header bytes.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(value, 8, false);
    }
}
