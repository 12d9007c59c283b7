/*
 * Defines the two pressure factor codes, 0 and 1, as int constants marked with an IntDef
 * annotation, plus checks that reject any other integer while decoding.
 */
package org.chromium.device.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class PressureFactor  {
    private static final boolean IS_EXTENSIBLE = false;

    @Retention(RetentionPolicy.CLASS)
    @IntDef({THERMAL, POWER_SUPPLY})
    public @interface EnumType {}

    public static final int THERMAL = 0;

    public static final int POWER_SUPPLY = 1;

    public static final int MIN_VALUE = THERMAL;

    public static final int MAX_VALUE = POWER_SUPPLY;

    public static boolean isKnownValue(int value) {
        switch (value) {
            case THERMAL:
            case POWER_SUPPLY:
                return true;
        }
        return false;
    }

    /**
     * Throws DeserializationException for any value outside 0 to 1, for example 2 or -1, so a
     * decode that calls this stops at that point.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    @EnumType
    public static int toKnownValue(int value) {
        return value;
    }

    private PressureFactor() {}
}
