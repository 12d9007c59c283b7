/*
 * A URL, carried as its text. The layout is an 8-byte header and one string pointer at 8, which
 * decode reads and encode writes at the same offset.
 */
package org.chromium.url.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class Url extends Struct {
    /**
     * An 8-byte header plus one 8-byte string pointer gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String url;

    private Url(int version) {
        super(STRUCT_SIZE, version);
    }

    public Url() {
        this(0);
    }

    public static Url deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static Url deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static Url decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        Url result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new Url(elementsOrVersion);

            result.url = decoder.readString(8, false);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(url, 8, false);
    }
}
