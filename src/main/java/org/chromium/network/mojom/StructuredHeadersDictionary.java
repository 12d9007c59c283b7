/*
 * Holds a dictionary as an array of member structs and converts it to and from the binding wire
 * form. Deserializing wraps a buffer in a Message and then a Decoder; decode reads the struct
 * header and then the single pointer array. encodeFields writes that array back at the same
 * offset.
 */
package org.chromium.network.mojom;

import java.nio.ByteBuffer;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class StructuredHeadersDictionary extends Struct {

    /**
     * The 8 header bytes plus one 8-byte pointer slot at offset 8 give 16.
     */
    private static final int STRUCT_SIZE = 16;
    private static final int STRUCT_VERSION = 0;
    public StructuredHeadersDictionaryMember[] members;


    private StructuredHeadersDictionary(int version) {
        super(STRUCT_SIZE, version);
    }

    public StructuredHeadersDictionary() {
        this(STRUCT_VERSION);
    }

    public static StructuredHeadersDictionary deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static StructuredHeadersDictionary deserialize(ByteBuffer data) {
        return deserialize(new org.chromium.mojo.bindings.Message(data));
    }

    public static StructuredHeadersDictionary decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        StructuredHeadersDictionary result =
                new StructuredHeadersDictionary(decoder.readAndValidateStructHeader(STRUCT_SIZE));

        {
            // The offset and flag arguments here match those passed to encode below, so the two
            // must change together. Each returned sub-decoder yields one member, and a null
            // sub-decoder gives a null element because the member's decode returns null for it.
            Decoder[] decoders = decoder.readPointers(8, 0, -1);
            org.chromium.network.mojom.StructuredHeadersDictionaryMember[] members = new org.chromium.network.mojom.StructuredHeadersDictionaryMember[decoders.length];
            for (int i0 = 0; i0 < members.length; ++i0) {
                members[i0] = org.chromium.network.mojom.StructuredHeadersDictionaryMember.decode(decoders[i0]);
            }
            result.members = members;
        }

        return result;
    }

    @Override
    protected final void encodeFields(Encoder encoder0) {
        encoder0.encode(members, 8, 0, -1);
    }
}
