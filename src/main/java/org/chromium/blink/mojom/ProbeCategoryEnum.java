/*
 * Defines the telemetry probe categories as int constants in the contiguous range 0 to 13, with
 * helpers that check and normalize raw values.
 */
package org.chromium.blink.mojom;

public final class ProbeCategoryEnum {

    public @interface EnumType {}

    private static final boolean IS_EXTENSIBLE = true;

    public static final int MIN_VALUE = 0x0;
    public static final int MAX_VALUE = 0xd;

    public static final int DEFAULT_VALUE = 0x0;
    public static final int UNKNOWN = 0x0;
    public static final int BATTERY = 0x1;
    public static final int NON_REMOVABLE_BLOCK_DEVICES = 0x2;
    public static final int CACHED_VPD_DATA = 0x3;
    public static final int CPU = 0x4;
    public static final int TIMEZONE = 0x5;
    public static final int MEMORY = 0x6;
    public static final int BACKLIGHT = 0x7;
    public static final int FAN = 0x8;
    public static final int STATEFUL_PARTITION = 0x9;
    public static final int BLUETOOTH = 0xa;
    public static final int SYSTEM = 0xb;
    public static final int NETWORK = 0xc;
    public static final int TPM = 0xd;

    public static boolean isKnownValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }

    /**
     * Accepts every value, including ones outside 0 to 13; out-of-range values are instead handled
     * by toKnownValue.
     */
    public static void validate(int value) { }

    /**
     * Maps anything outside 0 to 13 to DEFAULT_VALUE, which equals UNKNOWN. For example, 14 or -1
     * become 0, while 6 (MEMORY) stays 6.
     */
    public static int toKnownValue(int value) {
        if (isKnownValue(value)) {
            return value;
        }
        return DEFAULT_VALUE;
    }

    private ProbeCategoryEnum() {}


}
