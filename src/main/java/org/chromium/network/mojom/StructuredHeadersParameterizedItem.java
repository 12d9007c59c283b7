/*
 * Pairs a single item with its parameter array and serializes both. decode reads the header,
 * decodes the item inline from the same decoder at offset 8, and then gathers the parameters from
 * pointers at 24. encodeFields mirrors that layout, so its offsets must match decode's.
 */
package org.chromium.network.mojom;

import java.nio.ByteBuffer;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StructuredHeadersParameterizedItem extends Struct {

    /**
     * The item spans bytes 8 to 23 inline and the parameter pointer sits at 24, giving 32 bytes.
     */
    private static final int STRUCT_SIZE = 32;
    private static final int STRUCT_VERSION = 0;
    public StructuredHeadersItem item;
    public StructuredHeadersParameter[] parameters;


    private StructuredHeadersParameterizedItem(int version) {
        super(STRUCT_SIZE, version);
    }

    public StructuredHeadersParameterizedItem() {
        this(STRUCT_VERSION);
    }

    public static StructuredHeadersParameterizedItem deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static StructuredHeadersParameterizedItem deserialize(ByteBuffer data) {
        return deserialize(new org.chromium.mojo.bindings.Message(data));
    }

    public static StructuredHeadersParameterizedItem decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        StructuredHeadersParameterizedItem result =
                new StructuredHeadersParameterizedItem(decoder.readAndValidateStructHeader(STRUCT_SIZE));

        // No sub-decoder is taken for the item; it is read in place from this struct's bytes, so
        // its size fixes where the parameters pointer begins.
        result.item = org.chromium.network.mojom.StructuredHeadersItem.decode(decoder, 8);

        {
            Decoder[] decoders = decoder.readPointers(24, 0, -1);
            org.chromium.network.mojom.StructuredHeadersParameter[] parameters = new org.chromium.network.mojom.StructuredHeadersParameter[decoders.length];
            for (int i0 = 0; i0 < parameters.length; ++i0) {
                parameters[i0] = org.chromium.network.mojom.StructuredHeadersParameter.decode(decoders[i0]);
            }
            result.parameters = parameters;
        }

        return result;
    }

    @Override
    protected final void encodeFields(Encoder encoder0) {
        encoder0.encode(item, 8, false);

        encoder0.encode(parameters, 24, 0, -1);
    }
}
