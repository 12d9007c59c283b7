/*
 * Defines who a fenced frame report goes to: the buyer (0) or the seller (1). validate rejects
 * any other decoded integer with a DeserializationException, and toKnownValue passes a checked
 * value through unchanged.
 */
package org.chromium.blink.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.mojo.bindings.DeserializationException;

public final class ReportingDestination {
    @IntDef({
        BUYER,
        SELLER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private ReportingDestination() {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int BUYER = 0;
    public static final int SELLER = 1;
    public static final int MIN_VALUE = BUYER;
    public static final int MAX_VALUE = SELLER;

    @SuppressWarnings("unused")
    public static boolean isKnownValue(int value) {
        return value >= BUYER && value <= SELLER;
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
