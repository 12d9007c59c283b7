/*
 * Holds exactly one of a MemoryInfo or a TelemetryError as a Mojo union, and the inherited mTag
 * records which one is set. Setters overwrite the tag. Getters throw AssertionError when asked for
 * a variant the tag does not name, so callers must check the tag first. encode writes a 16-byte
 * inline record of size, tag and an 8-byte pointer to the chosen variant. decode reads it back
 * from a given offset, which lets a containing struct embed the union inline.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

/**
 * The result of probing memory info: either the info or an error.
 */
public final class MemoryResult extends Union {

    public static final class Tag {

        public static final int MemoryInfo = 0;

        public static final int Error = 1;

    }

    // The probed memory info.
    private MemoryInfo mMemoryInfo;

    // The error if the probing failed.
    private TelemetryError mError;

    
    /**
     * Switching variants does not clear the other field; the tag alone decides which field the
     * getters and encode use.
     */
    public void setMemoryInfo(MemoryInfo memoryInfo) {
        mTag = Tag.MemoryInfo;
        this.mMemoryInfo = memoryInfo;
    }

    public MemoryInfo getMemoryInfo() {
        if (mTag != Tag.MemoryInfo) {
            throw new AssertionError();
        }
        return mMemoryInfo;
    }
    public void setError(TelemetryError error) {
        mTag = Tag.Error;
        this.mError = error;
    }

    public TelemetryError getError() {
        if (mTag != Tag.Error) {
            throw new AssertionError();
        }
        return mError;
    }
    
    @Override
    protected final void encode(Encoder encoder, int offset) {
        // Inline layout: size 16 at offset, tag at offset + 4, and the variant pointer at offset +
        // 8.
        encoder.encode(16, offset);
        encoder.encode(this.mTag, offset + 4);
        switch (mTag) {
            
            case Tag.MemoryInfo:
            
            
            // The variant pointer is encoded as non-nullable, matching the false flag decode uses
            // when reading it.
            encoder.encode(this.mMemoryInfo, offset + 8, false);
            
            break;
        
            
            case Tag.Error:
            
            
            encoder.encode(this.mError, offset + 8, false);
            
            break;
        
        }
    }
    
    public static MemoryResult deserialize(Message message) {
        // The union is prepared for standalone reading and then decoded from offset 0.
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }
    
    public static final MemoryResult decode(Decoder decoder, int offset) {
        DataHeader dataHeader = decoder.readDataHeaderForUnion(offset);
        // A zero size marks a null union, which decodes to null instead of an empty object.
        if (dataHeader.size == 0) {
            return null;
        }
        MemoryResult result = new MemoryResult();
        // For a union header the tag is carried in elementsOrVersion. A tag other than 0 or 1
        // matches no case, so neither field is assigned.
        switch (dataHeader.elementsOrVersion) {
            
            case Tag.MemoryInfo:
                
                
                {
                    
                    Decoder decoder1 = decoder.readPointer(offset + 8, false);
                    
                    result.mMemoryInfo = MemoryInfo.decode(decoder1);
                    result.mTag = Tag.MemoryInfo;
                    
                    break;
                }
            
            case Tag.Error:
                
                
                {
                    
                    Decoder decoder1 = decoder.readPointer(offset + 8, false);
                    
                    result.mError = TelemetryError.decode(decoder1);
                    result.mTag = Tag.Error;
                    
                    break;
                }
            
        }
        return result;
    }
}
