/*
 * Defines the outcome of a window management call: success (0) or window not found (1). validate
 * rejects any other decoded integer with a DeserializationException, and toKnownValue passes a
 * checked value through unchanged.
 */
package org.chromium.blink.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class CrosWindowManagementStatus {
    @IntDef({
        SUCCESS,
        WINDOW_NOT_FOUND,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private CrosWindowManagementStatus() {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int SUCCESS = 0;
    public static final int WINDOW_NOT_FOUND = 1;
    public static final int MIN_VALUE = SUCCESS;
    public static final int MAX_VALUE = WINDOW_NOT_FOUND;

    @SuppressWarnings("unused")
    public static boolean isKnownValue(int value) {
        return value >= SUCCESS && value <= WINDOW_NOT_FOUND;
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
