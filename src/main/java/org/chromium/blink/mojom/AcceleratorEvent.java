/*
 * Carries a key event as a down/up kind, a repeat flag and a name string, and converts it to and
 * from the Mojo wire format. decode reads the header, then the int, the boolean bit and the string
 * pointer. It checks the kind through the nested Type class, so only 0 or 1 is accepted. encode
 * writes the same slots, so the two methods must keep identical offsets. Type pairs the two kind
 * values with the range check used during decoding.
 */
package org.chromium.blink.mojom;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Handle;

public final class AcceleratorEvent extends Struct {
    /**
     * The layout is an 8-byte header, the int kind at 8, repeat as bit 0 of byte 12, and the
     * string pointer at 16, so 8 + 4 + 4 + 8 = 24 bytes.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int type;
    public boolean repeat;
    public String acceleratorName;

    private AcceleratorEvent(int version) {
        super(STRUCT_SIZE, version);
    }

    public AcceleratorEvent() {
        this(0);
    }

    public static AcceleratorEvent deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static AcceleratorEvent deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<Handle>()));
    }

    public static AcceleratorEvent decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        AcceleratorEvent result;
        decoder.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new AcceleratorEvent(elementsOrVersion);

            result.type = decoder.readInt(8);
            // This throws DeserializationException for any kind other than DOWN (0) or UP (1). For
            // example, a read of 3 aborts the whole decode before repeat or the name are read.
            Type.validate(result.type);
            result.type = Type.toKnownValue(result.type);

            result.repeat = decoder.readBoolean(12, 0);

            result.acceleratorName = decoder.readString(16, false);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(type, 8);

        // repeat is written as bit 0 of byte 12, the same position decode reads it from.
        encoder0.encode(repeat, 12, 0);

        encoder0.encode(acceleratorName, 16, false);
    }
    public static final class Type {
        @IntDef({
            DOWN,
            UP,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface EnumType {}

        private Type() {}

        private static final boolean IS_EXTENSIBLE = false;
        public static final int DOWN = 0;
        public static final int UP = 1;
        public static final int MIN_VALUE = DOWN;
        public static final int MAX_VALUE = UP;

        @SuppressWarnings("unused")
        public static boolean isKnownValue(int value) {
            return value >= DOWN && value <= UP;
        }

        public static void validate(@EnumType int value) {
            // Because IS_EXTENSIBLE is false, an unknown value is never tolerated here.
            if (IS_EXTENSIBLE || isKnownValue(value)) return;

            throw new DeserializationException("Invalid enum value.");
        }

        @SuppressWarnings("unused")
        @EnumType
        public static int toKnownValue(@EnumType int value) {
            return value;
        }
    }
}
