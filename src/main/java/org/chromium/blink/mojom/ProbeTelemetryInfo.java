/*
 * Wraps a single MemoryResult union in a 24-byte Mojo struct and converts it to and from bytes.
 * The union is stored inline in the struct body rather than behind a pointer. decode therefore
 * passes its own decoder and offset 8 straight to MemoryResult.decode, and encode writes the union
 * at the same offset.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * The result of probing telemetry info.
 */
public final class ProbeTelemetryInfo extends Struct {

    /**
     * An 8-byte header plus the 16-byte inline union gives 8 + 16 = 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // The probe result of memory.
    public MemoryResult memoryResult;

    private ProbeTelemetryInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public ProbeTelemetryInfo() {
        this(0);
    }

    public static ProbeTelemetryInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ProbeTelemetryInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static ProbeTelemetryInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        ProbeTelemetryInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new ProbeTelemetryInfo(mainDataHeader.elementsOrVersion);
            {
                
                
                
                // No readPointer is needed because the union occupies bytes 8 to 23 of this
                // struct. A zero-size union header there yields a null memoryResult.
                result.memoryResult = MemoryResult.decode(decoder, 8);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        // The true flag lets memoryResult be null when it is encoded.
        encoder0.encode(memoryResult, 8, true);
    }
}
