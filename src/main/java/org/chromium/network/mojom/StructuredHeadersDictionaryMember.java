/*
 * Represents one dictionary entry, a string key paired with a parameterized value, and reads or
 * writes it at fixed offsets after the struct header.
 */
package org.chromium.network.mojom;

import java.nio.ByteBuffer;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StructuredHeadersDictionaryMember extends Struct {

    /**
     * The header is at 0 and the key pointer at 8, and the value is written inline from 16 up to
     * the 32-byte end, so the value takes 16 bytes.
     */
    private static final int STRUCT_SIZE = 32;
    private static final int STRUCT_VERSION = 0;
    public String key;
    public StructuredHeadersParameterizedMember value;


    private StructuredHeadersDictionaryMember(int version) {
        super(STRUCT_SIZE, version);
    }

    public StructuredHeadersDictionaryMember() {
        this(STRUCT_VERSION);
    }

    public static StructuredHeadersDictionaryMember deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static StructuredHeadersDictionaryMember deserialize(ByteBuffer data) {
        return deserialize(new org.chromium.mojo.bindings.Message(data));
    }

    public static StructuredHeadersDictionaryMember decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        StructuredHeadersDictionaryMember result =
                new StructuredHeadersDictionaryMember(decoder.readAndValidateStructHeader(STRUCT_SIZE));

        // The key is read from offset 8 with the same false argument that encodeFields passes. The
        // value is read from this same decoder at 16 rather than through a pointer sub-decoder.
        result.key = decoder.readString(8, false);

        result.value = org.chromium.network.mojom.StructuredHeadersParameterizedMember.decode(decoder, 16);

        return result;
    }

    @Override
    protected final void encodeFields(Encoder encoder0) {
        encoder0.encode(key, 8, false);

        encoder0.encode(value, 16, false);
    }
}
