/*
 * The wire facts that Encoder and Decoder must agree on.
 */
package org.chromium.mojo.bindings;

final class WireFormat {
    static final int POINTER_SIZE = 8;
    static final int UNION_SIZE = 16;
    static final int MAP_STRUCT_SIZE = 24;
    static final int INVALID_HANDLE = -1;

    private WireFormat() {}

    /**
     * Bit 0 of an array's nullability argument lets the array itself be null.
     */
    static boolean isArrayNullable(int arrayNullability) {
        return (arrayNullability & 1) != 0;
    }
}
