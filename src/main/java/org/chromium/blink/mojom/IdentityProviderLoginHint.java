/*
 * Holds a login hint made of an email, an id and a required flag, and converts it to and from a
 * 32-byte wire struct. The struct has an 8-byte header, string pointers at offsets 8 and 16, the
 * flag as bit 0 of the byte at offset 24, and padding for the rest.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class IdentityProviderLoginHint extends Struct {
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO;
    public String email;
    public String id;
    public boolean isRequired;

    private IdentityProviderLoginHint(int version) {
        super(STRUCT_SIZE, version);
    }

    public IdentityProviderLoginHint() {
        this(0);
    }

    public static IdentityProviderLoginHint deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static IdentityProviderLoginHint deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList()));
    }

    public static IdentityProviderLoginHint decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        } else {
            decoder.increaseStackDepth();

            IdentityProviderLoginHint result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new IdentityProviderLoginHint(elementsOrVersion);
                // Both strings are read with false as the nullability argument, matching encode.
                result.email = decoder.readString(8, false);
                result.id = decoder.readString(16, false);
                // The second argument is the bit index within byte 24. decode and encode must use
                // the same offset and bit, or the flag reads back wrong.
                result.isRequired = decoder.readBoolean(24, 0);
            } finally {
                decoder.decreaseStackDepth();
            }

            return result;
        }
    }

    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(this.email, 8, false);
        encoder0.encode(this.id, 16, false);
        encoder0.encode(this.isRequired, 24, 0);
    }

    static {
        DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    }
}
