/*
 * The 8-byte header in front of every struct and array: its byte size, then its version (for a
 * struct) or its element count (for an array). A union header holds its size and tag the same way.
 */
package org.chromium.mojo.bindings;

public final class DataHeader {
    public static final int HEADER_SIZE = 8;

    public final int size;
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
