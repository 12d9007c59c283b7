/*
 * Serializes two non-nullable strings for a sub-app as a 24-byte Mojo struct: unhashedAppIdPath at
 * offset 8 and installUrlPath at offset 16. The deserialize overloads feed decode, which validates
 * the header against its single version and reads both strings with readString. encode writes them
 * back at the same offsets. The fields are declared in a different order from the wire order, so
 * the offsets, not the declaration positions, define the layout.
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
 * The info for adding a sub-app.
 */
public final class SubAppsServiceAddInfo extends Struct {

    /**
     * An 8-byte header plus two 8-byte string pointers gives 8 + 2 × 8 = 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // The install url path of the sub-app.
    public String installUrlPath;

    // The unhashed app id path of the sub-app.
    public String unhashedAppIdPath;

    private SubAppsServiceAddInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public SubAppsServiceAddInfo() {
        this(0);
    }

    public static SubAppsServiceAddInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SubAppsServiceAddInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SubAppsServiceAddInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        SubAppsServiceAddInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new SubAppsServiceAddInfo(mainDataHeader.elementsOrVersion);
            {
                
                // readString follows the pointer at offset 8 and decodes the string in one step;
                // false marks the string as non-nullable.
                result.unhashedAppIdPath = decoder.readString(8, false);
            }
            {
                
                result.installUrlPath = decoder.readString(16, false);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        // Written in wire order to match decode's offsets; swapping them would exchange the two
        // paths for any reader.
        encoder0.encode(unhashedAppIdPath, 8, false);
        
        
        encoder0.encode(installUrlPath, 16, false);
    }
}
