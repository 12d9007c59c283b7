/*
 * Carries a sub-app's unhashed app id path and name as two non-nullable strings in a 24-byte Mojo
 * struct, at offsets 8 and 16. deserialize builds a Decoder and defers to decode, which checks the
 * header against its only version and reads both strings with readString. encode writes them at
 * the same two offsets. The layout matches SubAppsServiceAddInfo, with appName in the second slot
 * where that struct has installUrlPath.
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
 * The info for a listed sub-app.
 */
public final class SubAppsServiceListInfo extends Struct {

    /**
     * A header of 8 bytes plus two string pointers of 8 bytes each gives 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // The name of the sub-app.
    public String appName;

    // The unhashed app id path of the sub-app.
    public String unhashedAppIdPath;

    private SubAppsServiceListInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public SubAppsServiceListInfo() {
        this(0);
    }

    public static SubAppsServiceListInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SubAppsServiceListInfo deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SubAppsServiceListInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Raised here and lowered in finally, so the depth count stays balanced if a string read
        // throws.
        decoder.increaseStackDepth();
        SubAppsServiceListInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new SubAppsServiceListInfo(mainDataHeader.elementsOrVersion);
            {
                
                result.unhashedAppIdPath = decoder.readString(8, false);
            }
            {
                
                // appName occupies the second slot even though it is declared first.
                result.appName = decoder.readString(16, false);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        // Offsets 8 and 16 must match the ones decode reads, or the two strings would be swapped.
        encoder0.encode(unhashedAppIdPath, 8, false);
        
        
        encoder0.encode(appName, 16, false);
    }
}
