/*
 * Writes structs into one little-endian buffer. Every struct and array is claimed at the end of
 * the data written so far, 8-byte aligned, and is reached through a pointer: the distance from the
 * pointer's own position to the target, 0 meaning null. Each Encoder writes at offsets relative
 * to the struct or array it was made for; all of them share one buffer and one handle list.
 */
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Handle;

public class Encoder {

    private static class EncoderState {
        final List<Handle> handles = new ArrayList<>();
        ByteBuffer byteBuffer;
        int dataEnd;

        EncoderState(int sizeHint) {
            byteBuffer = ByteBuffer.allocate(Math.max(sizeHint, 64)).order(ByteOrder.LITTLE_ENDIAN);
        }

        void claimMemory(int size) {
            int end = (dataEnd + size + 7) & ~7;
            if (end > byteBuffer.capacity()) {
                ByteBuffer bigger = ByteBuffer.allocate(Math.max(end, 2 * byteBuffer.capacity()))
                        .order(ByteOrder.LITTLE_ENDIAN);
                bigger.put(byteBuffer.array(), 0, dataEnd);
                byteBuffer = bigger;
            }
            dataEnd = end;
        }
    }

    private final EncoderState mState;
    private final int mBaseOffset;

    Encoder(int sizeHint) {
        this(new EncoderState(sizeHint));
    }

    private Encoder(EncoderState state) {
        mState = state;
        mBaseOffset = state.dataEnd;
    }

    Message getMessage() {
        return new Message(ByteBuffer.wrap(mState.byteBuffer.array(), 0, mState.dataEnd), mState.handles);
    }

    /**
     * Claims the struct or array that dataHeader describes at the end of the data, writes the
     * header there, and returns an encoder for it.
     */
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        Encoder result = new Encoder(mState);
        mState.claimMemory(dataHeader.size);
        result.encode(dataHeader.size, 0);
        result.encode(dataHeader.elementsOrVersion, 4);
        return result;
    }

    public void encode(int v, int offset) {
        mState.byteBuffer.putInt(mBaseOffset + offset, v);
    }

    public void encode(long v, int offset) {
        mState.byteBuffer.putLong(mBaseOffset + offset, v);
    }

    public void encode(boolean v, int offset, int bit) {
        if (v) {
            int position = mBaseOffset + offset;
            mState.byteBuffer.put(position, (byte) (mState.byteBuffer.get(position) | (1 << bit)));
        }
    }

    public void encode(String v, int offset, boolean nullable) {
        encode(v == null ? null : v.getBytes(StandardCharsets.UTF_8), offset, nullable ? 1 : 0, -1);
    }

    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encodePointerToNextUnclaimedData(offset);
        v.encode(this);
    }

    /**
     * Writes the union inline; a null union is 16 zero bytes.
     */
    public void encode(Union v, int offset, boolean nullable) {
        if (v == null) {
            if (!nullable) {
                throw new SerializationException("Trying to encode a null union that is not nullable.");
            }
            return;
        }
        v.encode(this, offset);
    }

    public void encode(byte[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, WireFormat.isArrayNullable(arrayNullability));
            return;
        }
        Encoder encoder = encoderForArray(1, v.length, offset, expectedLength);
        mState.byteBuffer.put(encoder.mBaseOffset + DataHeader.HEADER_SIZE, v);
    }

    public void encode(short[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, WireFormat.isArrayNullable(arrayNullability));
            return;
        }
        Encoder encoder = encoderForArray(2, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            mState.byteBuffer.putShort(encoder.mBaseOffset + DataHeader.HEADER_SIZE + 2 * i, v[i]);
        }
    }

    public void encode(int[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, WireFormat.isArrayNullable(arrayNullability));
            return;
        }
        Encoder encoder = encoderForArray(4, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            encoder.encode(v[i], DataHeader.HEADER_SIZE + 4 * i);
        }
    }

    /**
     * Adds the request's handle to the message's handle list and writes its index.
     */
    public void encode(InterfaceRequest<?> v, int offset, boolean nullable) {
        if (v == null) {
            if (!nullable) {
                throw new SerializationException("Trying to encode a null interface request that is not nullable.");
            }
            encode(WireFormat.INVALID_HANDLE, offset);
            return;
        }
        encode(mState.handles.size(), offset);
        mState.handles.add(v.getHandle());
    }

    public void encode(AssociatedInterfaceNotSupported v, int offset, boolean nullable) {
        encode(WireFormat.INVALID_HANDLE, offset);
    }

    public void encode(AssociatedInterfaceRequestNotSupported v, int offset, boolean nullable) {
        encode(WireFormat.INVALID_HANDLE, offset);
    }

    /**
     * Returns an encoder for an array of length pointers, whose element i sits at 8 + 8 * i.
     */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        return encoderForArray(WireFormat.POINTER_SIZE, length, offset, expectedLength);
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        if (!nullable) {
            throw new SerializationException("Trying to encode a null pointer for a field that is not nullable.");
        }
        encode(0L, offset);
    }

    /**
     * Returns an encoder for the map struct that the pointer at offset points to: its key array
     * pointer goes at 8 and its value array pointer at 16.
     */
    public Encoder encoderForMap(int offset) {
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(new DataHeader(WireFormat.MAP_STRUCT_SIZE, 0));
    }

    private Encoder encoderForArray(int elementSize, int length, int offset, int expectedLength) {
        if (expectedLength != -1 && length != expectedLength) {
            throw new SerializationException("Trying to encode a fixed array of incorrect length.");
        }
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(new DataHeader(DataHeader.HEADER_SIZE + elementSize * length, length));
    }

    private void encodePointerToNextUnclaimedData(int offset) {
        encode((long) (mState.dataEnd - (mBaseOffset + offset)), offset);
    }
}
