/*
 * Defines whether a smart card reader holds a card: empty (0) or present (1). validate rejects
 * any other decoded integer with a DeserializationException, and toKnownValue passes a checked
 * value through unchanged.
 */
package org.chromium.device.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class SmartCardReaderState {
    @IntDef({
        EMPTY,
        PRESENT,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private SmartCardReaderState() {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int EMPTY = 0;
    public static final int PRESENT = 1;
    public static final int MIN_VALUE = EMPTY;
    public static final int MAX_VALUE = PRESENT;

    @SuppressWarnings("unused")
    public static boolean isKnownValue(int value) {
        return value >= EMPTY && value <= PRESENT;
    }

    public static void validate(@EnumType int value) {
        // IS_EXTENSIBLE is false, so any value outside 0..1 is rejected.
        if (IS_EXTENSIBLE || isKnownValue(value)) return;

        throw new DeserializationException("Invalid enum value.");
    }

    @SuppressWarnings("unused")
    @EnumType
    public static int toKnownValue(@EnumType int value) {
        return value;
    }
}
