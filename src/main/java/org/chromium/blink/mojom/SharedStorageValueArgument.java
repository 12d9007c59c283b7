/*
 * Wraps a single String16 value in a 16-byte Mojo struct: the header followed by one pointer at
 * offset 8. Both deserialize overloads lead to decode, which checks the header against its one
 * version and then follows the pointer to decode the String16. encode writes that pointer back at
 * the same offset. The layout matches SharedStorageKeyArgument field for field.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo_base.mojom.String16;

/**
 * A shared storage value, carried as UTF-16 data.
 */
public final class SharedStorageValueArgument extends Struct {

    /**
     * A header of 8 bytes plus a single 8-byte pointer slot gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // The value as UTF-16 data.
    public String16 data;

    private SharedStorageValueArgument(int version) {
        super(STRUCT_SIZE, version);
    }

    public SharedStorageValueArgument() {
        this(0);
    }

    public static SharedStorageValueArgument deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SharedStorageValueArgument deserialize(ByteBuffer data) {
        // No handles travel with this struct, so the handle list is empty.
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SharedStorageValueArgument decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The depth counter guards nested decoding and is decremented in finally, even when an
        // exception is thrown.
        decoder.increaseStackDepth();
        SharedStorageValueArgument result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new SharedStorageValueArgument(mainDataHeader.elementsOrVersion);
            {
                
                // The pointer is read as non-nullable, the same way encode writes it.
                Decoder decoder1 = decoder.readPointer(8, false);
                
                
                result.data = String16.decode(decoder1);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        encoder0.encode(data, 8, false);
    }
}
