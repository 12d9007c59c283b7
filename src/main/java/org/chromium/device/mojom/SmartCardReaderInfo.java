/*
 * Holds one smart card reader's name, state and ATR bytes and converts them to and from a 32-byte
 * struct. Decode checks the header version and the state code.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SmartCardReaderInfo extends Struct {

    /**
     * 32 bytes: an 8-byte header, the name pointer at 8, the 4-byte state at 16 with bytes 20 to
     * 23 unused, and the atr pointer at 24.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String name;
    public @SmartCardReaderState.EnumType int state;
    public byte[] atr;

    private SmartCardReaderInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public SmartCardReaderInfo() {
        this(0);
    }

    public static SmartCardReaderInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SmartCardReaderInfo deserialize(java.nio.ByteBuffer data) {
        return deserialize(new Message(data, new java.util.ArrayList<org.chromium.mojo.system.Handle>()));
    }

    public static SmartCardReaderInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        SmartCardReaderInfo result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            int elementsOrVersion = mainDataHeader.elementsOrVersion;
            result = new SmartCardReaderInfo(elementsOrVersion);

            result.name = decoder.readString(8, false);
            result.state = decoder.readInt(16);
            // An unknown state code throws DeserializationException here, so a result is never
            // returned with a state code the enum does not know.
            SmartCardReaderState.validate(result.state);
            result.state = SmartCardReaderState.toKnownValue(result.state);
            // The 0 and -1 arguments match those in encode, so the array written there reads back
            // here.
            result.atr = decoder.readBytes(24, 0, -1);
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder0.encode(this.name, 8, false);

        encoder0.encode(this.state, 16);

        encoder0.encode(this.atr, 24, 0, -1);
    }
}
