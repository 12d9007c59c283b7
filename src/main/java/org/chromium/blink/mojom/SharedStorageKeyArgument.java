/*
 * Carries one String16 as a 16-byte Mojo struct: an 8-byte header followed by a single pointer at
 * offset 8. Both deserialize overloads lead to decode, which validates the header against the only
 * known version and follows the pointer to decode the String16. encode writes the same pointer
 * back at offset 8, as a non-nullable field.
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
 * A shared storage key, carried as UTF-16 data.
 */
public final class SharedStorageKeyArgument extends Struct {

    /**
     * An 8-byte header plus one 8-byte pointer gives 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // The key as UTF-16 data.
    public String16 data;

    private SharedStorageKeyArgument(int version) {
        super(STRUCT_SIZE, version);
    }

    public SharedStorageKeyArgument() {
        this(0);
    }

    public static SharedStorageKeyArgument deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SharedStorageKeyArgument deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SharedStorageKeyArgument decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Depth is restored in finally, so a failing nested decode leaves the counter balanced.
        decoder.increaseStackDepth();
        SharedStorageKeyArgument result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new SharedStorageKeyArgument(mainDataHeader.elementsOrVersion);
            {
                
                // The false flag marks this pointer as non-nullable, unlike the nullable fields of
                // MemoryInfo.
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
        
        
        // Written at the same offset, and with the same non-nullable flag, that decode reads.
        encoder0.encode(data, 8, false);
    }
}
