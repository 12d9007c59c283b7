/*
 * Holds two strings, a token and an aggregatable report id, and converts them to and from the Mojo
 * wire format. deserialize wraps raw bytes in a Message and then a Decoder, and decode reads the
 * header and both string pointers. encode writes the same two fields at the same offsets, so both
 * methods must keep offsets 8 and 16 in step.
 */
package org.chromium.attribution_reporting.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Handle;

public final class TriggerAttestation extends Struct {
    /**
     * An 8-byte header plus two 8-byte string pointers at offsets 8 and 16 gives 24 bytes.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String token;
    public String aggregatableReportId;

    private TriggerAttestation(int version) {
        super(STRUCT_SIZE, version);
    }

    public TriggerAttestation() {
        this(0);
    }

    public static TriggerAttestation deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static TriggerAttestation deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<Handle>()));
    }

    public static TriggerAttestation decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        TriggerAttestation result;
        // The depth counter is lowered in the finally block, so a read that throws still leaves it
        // balanced.
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new TriggerAttestation(elementsOrVersion);

            // The false argument makes the string non-nullable, so a null pointer here fails
            // decoding instead of leaving the field null.
            result.token = decoder.readString(8, false);

            result.aggregatableReportId = decoder.readString(16, false);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(token, 8, false);

        encoder0.encode(aggregatableReportId, 16, false);
    }
}
