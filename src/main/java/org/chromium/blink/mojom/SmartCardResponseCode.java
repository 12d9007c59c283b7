/*
 * Defines smart card response codes as int constants 0 to 13 and enforces that range strictly.
 * validate throws DeserializationException for anything outside the range, while toKnownValue
 * returns its input unchanged.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Smart card response codes.
 */
public final class SmartCardResponseCode {

    public @interface EnumType {}

    private static final boolean IS_EXTENSIBLE = false;

    public static final int MIN_VALUE = 0x0;
    public static final int MAX_VALUE = 0xd;

    public static final int NO_SERVICE = 0x0;
    public static final int NO_SMART_CARD = 0x1;
    public static final int NOT_READY = 0x2;
    public static final int NOT_TRANSACTED = 0x3;
    public static final int PROTO_MISMATCH = 0x4;
    public static final int READER_UNAVAILABLE = 0x5;
    public static final int REMOVED_CARD = 0x6;
    public static final int RESET_CARD = 0x7;
    public static final int SHARING_VIOLATION = 0x8;
    public static final int SYSTEM_CANCELLED = 0x9;
    public static final int UNPOWERED_CARD = 0xa;
    public static final int UNRESPONSIVE_CARD = 0xb;
    public static final int UNSUPPORTED_CARD = 0xc;
    public static final int UNSUPPORTED_FEATURE = 0xd;

    public static boolean isKnownValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }

    /**
     * Out-of-range values such as 14 or -1 fail with DeserializationException instead of being
     * mapped to a default; this enum has no DEFAULT_VALUE.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    /**
     * Returns the value unchanged, even outside 0 to 13, so callers that need the range enforced
     * must call validate first.
     */
    public static int toKnownValue(int value) {
        return value;
    }

    private SmartCardResponseCode() {}


}
