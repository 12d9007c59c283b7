/*
 * Reads structs back from a Message, checking as it goes: every struct or array header must fit
 * in the message and match what the reader expects, every pointer must be 8-aligned and land
 * inside the message, nulls are refused where a field is not nullable, handle indices must name a
 * handle of the message, and nesting stops at a fixed depth. Each failure throws
 * DeserializationException. Each Decoder reads at offsets relative to one struct or array.
 */
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.chromium.mojo.system.Handle;

public class Decoder {
    private static final int MAX_RECURSION_DEPTH = 100;

    /**
     * The nesting depth, shared by all decoders of one message.
     */
    private static class Validator {
        int stackDepth;
    }

    private final Message mMessage;
    private final Validator mValidator;
    private final int mBaseOffset;

    public Decoder(Message message) {
        this(message, new Validator(), 0);
    }

    private Decoder(Message message, Validator validator, int baseOffset) {
        mMessage = message;
        mValidator = validator;
        mBaseOffset = baseOffset;
    }

    public void increaseStackDepth() {
        if (++mValidator.stackDepth > MAX_RECURSION_DEPTH) {
            throw new DeserializationException("Recursion depth limit exceeded.");
        }
    }

    public void decreaseStackDepth() {
        --mValidator.stackDepth;
    }

    /**
     * Reads a struct header and returns it when its size and version are one of the listed pairs.
     */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        for (DataHeader known : versionArray) {
            if (known.size == header.size && known.elementsOrVersion == header.elementsOrVersion) {
                return header;
            }
        }
        throw new DeserializationException("Incorrect message size or version: size " + header.size
                + ", version " + header.elementsOrVersion + ".");
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        return readDataHeaderForArray(WireFormat.POINTER_SIZE, expectedLength);
    }

    public DataHeader readDataHeaderForMap() {
        DataHeader header = readDataHeader();
        if (header.size != WireFormat.MAP_STRUCT_SIZE || header.elementsOrVersion != 0) {
            throw new DeserializationException("Incorrect header for map.");
        }
        return header;
    }

    /**
     * Reads the inline union at offset: its size (0 for a null union) and its tag.
     */
    public DataHeader readDataHeaderForUnion(int offset) {
        DataHeader header = new DataHeader(readInt(offset), readInt(offset + 4));
        if (header.size != 0 && header.size != WireFormat.UNION_SIZE) {
            throw new DeserializationException("Incorrect size for union: " + header.size + ".");
        }
        return header;
    }

    /**
     * For a message that holds a union alone: checks that the 16 inline bytes are there.
     */
    public Decoder decoderForSerializedUnion() {
        checkInMessage(mBaseOffset, WireFormat.UNION_SIZE);
        return this;
    }

    public int readInt(int offset) {
        return data().getInt(mBaseOffset + offset);
    }

    public long readLong(int offset) {
        return data().getLong(mBaseOffset + offset);
    }

    public boolean readBoolean(int offset, int bit) {
        return (data().get(mBaseOffset + offset) & (1 << bit)) != 0;
    }

    /**
     * Follows the pointer at offset and returns a decoder for its target, or null for a null
     * pointer that may be null.
     */
    public Decoder readPointer(int offset, boolean nullable) {
        int position = mBaseOffset + offset;
        long pointer = readLong(offset);
        if (pointer == 0) {
            if (!nullable) {
                throw new DeserializationException("Trying to decode null pointer for a non-nullable type.");
            }
            return null;
        }
        long target = position + pointer;
        if (pointer < 0 || pointer % 8 != 0 || target >= data().limit()) {
            throw new DeserializationException("Pointer out of range or not 8-aligned: " + pointer + ".");
        }
        return new Decoder(mMessage, mValidator, (int) target);
    }

    public String readString(int offset, boolean nullable) {
        byte[] bytes = readBytes(offset, nullable ? 1 : 0, -1);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] readBytes(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, WireFormat.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        byte[] result = new byte[d.readDataHeaderForArray(1, expectedLength).elementsOrVersion];
        data().get(d.mBaseOffset + DataHeader.HEADER_SIZE, result);
        return result;
    }

    public short[] readShorts(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, WireFormat.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        short[] result = new short[d.readDataHeaderForArray(2, expectedLength).elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = data().getShort(d.mBaseOffset + DataHeader.HEADER_SIZE + 2 * i);
        }
        return result;
    }

    public int[] readInts(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, WireFormat.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        int[] result = new int[d.readDataHeaderForArray(4, expectedLength).elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readInt(DataHeader.HEADER_SIZE + 4 * i);
        }
        return result;
    }

    /**
     * Reads the handle index at offset and wraps the handle it names in an InterfaceRequest.
     */
    public <I extends Interface> InterfaceRequest<I> readInterfaceRequest(int offset, boolean nullable) {
        int index = readInt(offset);
        if (index == WireFormat.INVALID_HANDLE) {
            if (!nullable) {
                throw new DeserializationException("Trying to decode an invalid handle for a non-nullable type.");
            }
            return null;
        }
        List<Handle> handles = mMessage.getHandles();
        if (index < 0 || index >= handles.size()) {
            throw new DeserializationException("Trying to decode an unknown handle index: " + index + ".");
        }
        return new InterfaceRequest<>(handles.get(index));
    }

    public AssociatedInterfaceRequestNotSupported readAssociatedInterfaceRequestNotSupported(
            int offset, boolean nullable) {
        return null;
    }

    public AssociatedInterfaceNotSupported readAssociatedServiceInterfaceNotSupported(
            int offset, boolean nullable) {
        return null;
    }

    private DataHeader readDataHeader() {
        checkInMessage(mBaseOffset, DataHeader.HEADER_SIZE);
        DataHeader header = new DataHeader(readInt(0), readInt(4));
        if (header.size < DataHeader.HEADER_SIZE) {
            throw new DeserializationException("Incorrect header size: " + header.size + ".");
        }
        checkInMessage(mBaseOffset, header.size);
        return header;
    }

    private DataHeader readDataHeaderForArray(int elementSize, int expectedLength) {
        DataHeader header = readDataHeader();
        if (header.elementsOrVersion < 0
                || header.size < DataHeader.HEADER_SIZE + (long) elementSize * header.elementsOrVersion) {
            throw new DeserializationException("Array header is incorrect.");
        }
        if (expectedLength != -1 && header.elementsOrVersion != expectedLength) {
            throw new DeserializationException("Incorrect array length. Expected: " + expectedLength
                    + ", but got: " + header.elementsOrVersion + ".");
        }
        return header;
    }

    private void checkInMessage(int position, int size) {
        if ((long) position + size > data().limit()) {
            throw new DeserializationException("Data is outside of the message.");
        }
    }

    private ByteBuffer data() {
        return mMessage.getData();
    }
}
