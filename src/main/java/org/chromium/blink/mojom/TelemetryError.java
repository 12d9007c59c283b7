/*
 * Reports why probing telemetry failed, as a message string. The layout is an 8-byte header and
 * one string pointer at 8, read and written at the same offset.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class TelemetryError extends Struct {
    /**
     * An 8-byte header plus one 8-byte string pointer gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // Why probing failed.
    public String message;

    private TelemetryError(int version) {
        super(STRUCT_SIZE, version);
    }

    public TelemetryError() {
        this(0);
    }

    public static TelemetryError deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static TelemetryError deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static TelemetryError decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        TelemetryError result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new TelemetryError(elementsOrVersion);

            result.message = decoder.readString(8, false);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(message, 8, false);
    }
}
