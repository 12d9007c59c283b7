/*
 * Models an inner list: items that each carry their own parameters, plus a parameter array for the
 * list as a whole. Decoding reads the header, then the item pointers at offset 8 and the parameter
 * pointers at 16, and builds one element per sub-decoder. encodeFields writes the two arrays at
 * those same offsets, so the two methods must keep their offsets and arguments in step.
 */
package org.chromium.network.mojom;

import java.nio.ByteBuffer;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StructuredHeadersInnerList extends Struct {

    /**
     * The 8 header bytes plus two 8-byte pointer slots, at 8 and 16, make 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final int STRUCT_VERSION = 0;
    public StructuredHeadersParameterizedItem[] items;
    public StructuredHeadersParameter[] parameters;


    private StructuredHeadersInnerList(int version) {
        super(STRUCT_SIZE, version);
    }

    public StructuredHeadersInnerList() {
        this(STRUCT_VERSION);
    }

    public static StructuredHeadersInnerList deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static StructuredHeadersInnerList deserialize(ByteBuffer data) {
        return deserialize(new org.chromium.mojo.bindings.Message(data));
    }

    public static StructuredHeadersInnerList decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        StructuredHeadersInnerList result =
                new StructuredHeadersInnerList(decoder.readAndValidateStructHeader(STRUCT_SIZE));

        {
            // A list with three items gives three sub-decoders here and a three-element items
            // array. A null sub-decoder becomes a null element because decode returns null for it.
            Decoder[] decoders = decoder.readPointers(8, 0, -1);
            org.chromium.network.mojom.StructuredHeadersParameterizedItem[] items = new org.chromium.network.mojom.StructuredHeadersParameterizedItem[decoders.length];
            for (int i0 = 0; i0 < items.length; ++i0) {
                items[i0] = org.chromium.network.mojom.StructuredHeadersParameterizedItem.decode(decoders[i0]);
            }
            result.items = items;
        }

        {
            // Parameters sit in the second slot, so moving either offset also means changing
            // STRUCT_SIZE and encodeFields to match.
            Decoder[] decoders = decoder.readPointers(16, 0, -1);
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
        encoder0.encode(items, 8, 0, -1);

        encoder0.encode(parameters, 16, 0, -1);
    }
}
