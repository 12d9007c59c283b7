/*
 * Serializes and deserializes a 40-byte Mojo struct that holds four memory readings. Each reading
 * is a pointer to a separately encoded UInt32Value or UInt64Value, and each may be null. The
 * deserialize overloads wrap raw bytes or a Message in a Decoder and hand off to decode. decode
 * validates the header, follows the four nullable pointers at byte offsets 8, 16, 24 and 32, and
 * returns the populated instance. encode writes the same fields to the same offsets, so the
 * offsets in decode and encode must stay paired field for field.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class MemoryInfo extends Struct {

    /**
     * An 8-byte header plus four 8-byte pointer slots gives 8 + 4 × 8 = 40.
     */
    private static final int STRUCT_SIZE = 40;
    /**
     * Only version 0 is listed, so readAndValidateDataHeader checks incoming headers against this
     * single size and version pair.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // How much available memory it reports, in KiB.
    public UInt32Value availableMemoryKib;

    // How much free memory it reports, in KiB.
    public UInt32Value freeMemoryKib;

    // The total number of page faults since the last boot.
    public UInt64Value pageFaultsSinceLastBoot;

    // How much total memory it reports, in KiB.
    public UInt32Value totalMemoryKib;

    private MemoryInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public MemoryInfo() {
        this(0);
    }

    public static MemoryInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static MemoryInfo deserialize(ByteBuffer data) {
        // An empty handle list is passed because this struct carries no handles.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static MemoryInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Depth is raised before nested pointers are followed and lowered in the finally block, so
        // it is restored even when a nested decode throws.
        decoder.increaseStackDepth();
        MemoryInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            // The version read from the wire is kept on the instance, not the constant 0.
            result = new MemoryInfo(mainDataHeader.elementsOrVersion);
            {
                
                // Fields are read in wire order, not declaration order: totalMemoryKib sits first
                // at offset 8. The true flag marks each of these pointers as nullable.
                Decoder decoder1 = decoder.readPointer(8, true);
                
                
                result.totalMemoryKib = UInt32Value.decode(decoder1);
            }
            {
                
                Decoder decoder1 = decoder.readPointer(16, true);
                
                
                result.freeMemoryKib = UInt32Value.decode(decoder1);
            }
            {
                
                Decoder decoder1 = decoder.readPointer(24, true);
                
                
                result.availableMemoryKib = UInt32Value.decode(decoder1);
            }
            {
                
                Decoder decoder1 = decoder.readPointer(32, true);
                
                
                // The page fault count uses the 64-bit wrapper, unlike the three KiB fields.
                result.pageFaultsSinceLastBoot = UInt64Value.decode(decoder1);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Returns an encoder positioned at this struct's data, and each field is written at the
        // offset decode reads it from.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        encoder0.encode(totalMemoryKib, 8, true);
        
        
        encoder0.encode(freeMemoryKib, 16, true);
        
        
        encoder0.encode(availableMemoryKib, 24, true);
        
        
        encoder0.encode(pageFaultsSinceLastBoot, 32, true);
    }
}
