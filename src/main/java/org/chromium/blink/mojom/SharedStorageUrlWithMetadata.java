/*
 * Serializes a URL plus a string-to-URL map as a 24-byte Mojo struct, with pointers at offsets 8
 * and 16. A map travels as a small struct holding two parallel pointer arrays: keys at its offset
 * 8 and values at its offset 16. Entry i pairs keys[i] with values[i]. encode flattens the map
 * into those two arrays in one pass over entrySet, so positions line up, and decode rebuilds a
 * HashMap from them. The map, its keys and its values are all read as non-nullable, and entry
 * order depends on the map's iteration order.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.url.mojom.Url;

/**
 * A URL together with its reporting metadata.
 */
public final class SharedStorageUrlWithMetadata extends Struct {

    /**
     * An 8-byte header plus the url and reportingMetadata pointers gives 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    // Reporting metadata, mapping each key to a URL.
    public Map<String, Url> reportingMetadata;

    // The URL.
    public Url url;

    private SharedStorageUrlWithMetadata(int version) {
        super(STRUCT_SIZE, version);
    }

    public SharedStorageUrlWithMetadata() {
        this(0);
    }

    public static SharedStorageUrlWithMetadata deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SharedStorageUrlWithMetadata deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SharedStorageUrlWithMetadata decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        SharedStorageUrlWithMetadata result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            
            result = new SharedStorageUrlWithMetadata(mainDataHeader.elementsOrVersion);
            {
                
                Decoder decoder1 = decoder.readPointer(8, false);
                
                
                result.url = Url.decode(decoder1);
            }
            {
                
                Decoder decoder1 = decoder.readPointer(16, false);
                
                
                // Consumes the map's own header; the key and value arrays follow as pointers
                // inside it.
                decoder1.readDataHeaderForMap();
                
                
                {
                    
                    Decoder decoder2 = decoder1.readPointer(8, false);
                    
                    
                    // Passing -1 accepts a key array of any length; its element count sizes
                    // typedArray0.
                    DataHeader si2 = decoder2.readDataHeaderForPointerArray(-1);
                    String[] typedArray0 = new String[si2.elementsOrVersion];
                    for (int index2 = 0; index2 < si2.elementsOrVersion; ++index2) {
                        
                        // Each key is an 8-byte string pointer, so key i is read at 8 + i × 8 past
                        // the array header; for example, key 2 sits at byte 24.
                        typedArray0[index2] = decoder2.readString(8 + index2 * 8, false);
                    }
                    
                    
                    
                    {
                        
                        Decoder decoder3 = decoder1.readPointer(16, false);
                        
                        
                        // Passing the key count requires the value array to have the same length,
                        // so every key gets exactly one value.
                        DataHeader si3 = decoder3.readDataHeaderForPointerArray(typedArray0.length);
                        Url[] typedArray1 = new Url[si3.elementsOrVersion];
                        for (int index3 = 0; index3 < si3.elementsOrVersion; ++index3) {
                            
                            Decoder decoder4 = decoder3.readPointer(8 + index3 * 8, false);
                            
                            typedArray1[index3] = Url.decode(decoder4);
                        }
                        
                        
                        
                        // A fresh HashMap replaces any earlier value. A repeated key keeps only
                        // its last URL, so the map can end up smaller than the arrays.
                        result.reportingMetadata = new HashMap<String, Url>();
                        for (int index3 = 0; index3 < typedArray0.length; ++index3) {
                            
                            result.reportingMetadata.put(typedArray0[index3], typedArray1[index3]);
                        }
                    }
                }
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        
        encoder0.encode(url, 8, false);
        
        
        if (reportingMetadata == null) {
            encoder0.encodeNullPointer(16, false);
        } else {
            // Returns an encoder for the map struct at pointer slot 16. The key and value arrays
            // go into that struct's offsets 8 and 16.
            Encoder encoder1 = encoder0.encoderForMap(16);
            
            
                // Both arrays are filled in the same entrySet pass, so index i holds one entry's
                // key and value. Separate passes could misalign them.
                String[] typedArray0 = new String[reportingMetadata.size()];
                Url[] typedArray1 = new Url[typedArray0.length];
                int index0 = 0;
                for (Map.Entry<String, Url> entry : reportingMetadata.entrySet()) {
                    typedArray0[index0] = entry.getKey();
                    typedArray1[index0] = entry.getValue();
                    ++index0;
                }
                {
                    // Passing -1 leaves the key array length unchecked. Keys go at 8 + 8 × i after
                    // the array header, mirroring decode.
                    Encoder encoder2 = encoder1.encodePointerArray(typedArray0.length, 8, -1);
                    for (int index2 = 0; index2 < typedArray0.length; ++index2) {
                        
                        
                        encoder2.encode(typedArray0[index2], 8 + 8 * index2, false);
                    }
                    
                }
                {
                    // Values go to map offset 16 with the same indexing, so decode's length check
                    // against the key count holds.
                    Encoder encoder2 = encoder1.encodePointerArray(typedArray1.length, 16, -1);
                    for (int index2 = 0; index2 < typedArray1.length; ++index2) {
                        
                        
                        encoder2.encode(typedArray1[index2], 8 + 8 * index2, false);
                    }
                    
                }
        }
    }
}
