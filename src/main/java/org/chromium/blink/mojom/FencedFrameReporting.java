/*
 * Holds reporting metadata as a map from ReportingDestination values to maps of String to Url, and
 * converts it to and from the binding wire format. A map is written as a small struct with a
 * pointer to a key array at offset 8 and a pointer to a value array at offset 16, the two arrays
 * paired by index. The outer map's values are themselves maps in the same form. decode rebuilds
 * HashMaps from these parallel arrays, and encode splits each map into parallel arrays in one pass
 * over its entries.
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

public final class FencedFrameReporting extends Struct {
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO;
    /**
     * Outer keys are passed to ReportingDestination.validate when decoded. A null outer key cannot
     * be encoded, because encode unboxes each key to int.
     */
    public Map<Integer, Map<String, Url>> metadata;

    private FencedFrameReporting(int version) {
        super(STRUCT_SIZE, version);
    }

    public FencedFrameReporting() {
        this(0);
    }

    public static FencedFrameReporting deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static FencedFrameReporting deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList()));
    }

    public static FencedFrameReporting decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        } else {
            decoder.increaseStackDepth();

            FencedFrameReporting result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new FencedFrameReporting(elementsOrVersion);
                Decoder mapDecoder0 = decoder.readPointer(8, false);
                mapDecoder0.readDataHeaderForMap();
                // Keys are read as an int array with no fixed length (-1), and that length then
                // sets how many values are expected.
                int[] keys0 = mapDecoder0.readInts(8, 0, -1);

                int i0;
                for (i0 = 0; i0 < keys0.length; ++i0) {
                    ReportingDestination.validate(keys0[i0]);
                }

                Decoder valuesDecoder0 = mapDecoder0.readPointer(16, false);
                // The key count is passed as the expected length of the value array, so values
                // stay paired with keys by index.
                DataHeader si2 = valuesDecoder0.readDataHeaderForPointerArray(keys0.length);
                Map<String, Url>[] values0 = new Map[si2.elementsOrVersion];

                Decoder mapDecoder1;
                for (i0 = 0; i0 < si2.elementsOrVersion; ++i0) {
                    // Element i of a pointer array sits at 8 + 8*i, past the 8-byte array header.
                    // With two keys, the inner maps are at offsets 8 and 16.
                    mapDecoder1 = valuesDecoder0.readPointer(8 + 8 * i0, false);
                    mapDecoder1.readDataHeaderForMap();
                    Decoder keysDecoder1 = mapDecoder1.readPointer(8, false);
                    DataHeader si4 = keysDecoder1.readDataHeaderForPointerArray(-1);
                    String[] keys1 = new String[si4.elementsOrVersion];

                    int index;
                    for (index = 0; index < si4.elementsOrVersion; ++index) {
                        keys1[index] = keysDecoder1.readString(8 + 8 * index, false);
                    }

                    Decoder valuesDecoder1 = mapDecoder1.readPointer(16, false);
                    DataHeader si5 = valuesDecoder1.readDataHeaderForPointerArray(keys1.length);
                    Url[] values1 = new Url[si5.elementsOrVersion];

                    // values1[index] is the Url that belongs to keys1[index].
                    for (index = 0; index < si5.elementsOrVersion; ++index) {
                        Decoder decoder3 = valuesDecoder1.readPointer(8 + 8 * index, false);
                        values1[index] = Url.decode(decoder3);
                    }

                    // If the same string key appears twice, HashMap keeps the later Url.
                    values0[i0] = new HashMap<>();

                    for (index = 0; index < keys1.length; ++index) {
                        values0[i0].put(keys1[index], values1[index]);
                    }
                }

                result.metadata = new HashMap<>();

                // The same applies to repeated outer int keys: the later inner map replaces the
                // earlier one.
                for (i0 = 0; i0 < keys0.length; ++i0) {
                    result.metadata.put(keys0[i0], values0[i0]);
                }
            } finally {
                decoder.decreaseStackDepth();
            }

            return result;
        }
    }

    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // A null metadata map is refused: the pointer at offset 8 is not nullable.
        if (this.metadata == null) {
            encoder0.encodeNullPointer(8, false);
        } else {
            Encoder encoder1 = encoder0.encoderForMap(8);
            int i1 = 0;
            int size0 = this.metadata.size();
            int[] intArray0 = new int[size0];
            Map<String, Url>[] mapArray1 = new Map[size0];

            // Keys and values are copied in a single pass over entrySet, so index i in both arrays
            // comes from the same entry. HashMap iteration order is arbitrary, so the wire order
            // of entries is not fixed. A null key throws NullPointerException when it is unboxed.
            for (Map.Entry<Integer, Map<String, Url>> entry0 : this.metadata.entrySet()) {
                intArray0[i1] = entry0.getKey();
                mapArray1[i1] = entry0.getValue();
                ++i1;
            }

            encoder1.encode(intArray0, 8, 0, -1);
            // The outer value array goes at offset 16 of the map struct, opposite the key array
            // written at offset 8.
            Encoder encoder4 = encoder1.encodePointerArray(mapArray1.length, 16, -1);

            for (int i4 = 0; i4 < mapArray1.length; ++i4) {
                if (mapArray1[i4] == null) {
                    encoder4.encodeNullPointer(8 + 8 * i4, false);
                } else {
                    Encoder encoder5 = encoder4.encoderForMap(8 + 8 * i4);
                    int i5 = 0;
                    int size1 = mapArray1[i4].size();
                    String[] stringArray1 = new String[size1];
                    Url[] urlArray1 = new Url[size1];

                    for (Map.Entry<String, Url> entry1 : mapArray1[i4].entrySet()) {
                        stringArray1[i5] = entry1.getKey();
                        urlArray1[i5] = entry1.getValue();
                        ++i5;
                    }

                    // Inner keys are written as a pointer array of strings at offset 8 and the
                    // matching Urls at offset 16, the same layout that decode reads back.
                    Encoder encoder6 = encoder5.encodePointerArray(stringArray1.length, 8, -1);

                    for (i5 = 0; i5 < stringArray1.length; ++i5) {
                        encoder6.encode(stringArray1[i5], 8 + 8 * i5, false);
                    }

                    encoder6 = encoder5.encodePointerArray(urlArray1.length, 16, -1);

                    for (i5 = 0; i5 < urlArray1.length; ++i5) {
                        encoder6.encode(urlArray1[i5], 8 + 8 * i5, false);
                    }
                }
            }
        }
    }

    static {
        DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    }
}
