/*
 * Defines the two integer values of an on/off setting and checks that a decoded integer is one of
 * them. validate rejects anything outside 0..1 by throwing a DeserializationException, and
 * toKnownValue passes a checked value through unchanged.
 */
package org.chromium.attribution_reporting.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class OsSupport {
    @IntDef({
        DISABLED,
        ENABLED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private OsSupport() {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public static final int MIN_VALUE = DISABLED;
    public static final int MAX_VALUE = ENABLED;

    @SuppressWarnings("unused")
    public static boolean isKnownValue(int value) {
        return value >= DISABLED && value <= ENABLED;
    }

    public static void validate(@EnumType int value) {
        // IS_EXTENSIBLE is false, so the range test alone decides: 0 or 1 returns, while 2 or -1
        // falls through to the throw.
        if (IS_EXTENSIBLE || isKnownValue(value)) return;

        throw new DeserializationException("Invalid enum value.");
    }

    @SuppressWarnings("unused")
    @EnumType
    public static int toKnownValue(@EnumType int value) {
        return value;
    }
}
