/*
 * Defines whether an attribution registration is a source (0) or a trigger (1), and checks that
 * a decoded integer is one of them. validate throws a DeserializationException for anything else,
 * and toKnownValue passes a checked value through unchanged.
 */
package org.chromium.attribution_reporting.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class RegistrationType {
    @IntDef({
        SOURCE,
        TRIGGER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private RegistrationType() {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int SOURCE = 0;
    public static final int TRIGGER = 1;
    public static final int MIN_VALUE = SOURCE;
    public static final int MAX_VALUE = TRIGGER;

    @SuppressWarnings("unused")
    public static boolean isKnownValue(int value) {
        return value >= SOURCE && value <= TRIGGER;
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
