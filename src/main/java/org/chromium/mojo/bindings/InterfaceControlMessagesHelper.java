/*
 * Answers the control messages that every Stub passes on: a run message (type -1) asks for the
 * interface's version and is answered through the responder; a run-or-close-pipe message (type -2)
 * names a version the caller requires, which is met when the interface's version is at least that.
 */
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public final class InterfaceControlMessagesHelper {
    /**
     * Used both to tag the query and as the name of the reply's header, so the answer carries the
     * same message type as the version query it answers.
     */
    private static final int RUN_MESSAGE_ID = -1;

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private InterfaceControlMessagesHelper() {}

    /**
     * Answers a version query with the manager's version, under the query's request id.
     */
    public static boolean handleRun(
            Core core, Interface.Manager<?, ?> manager, ServiceMessage message, MessageReceiver responder) {
        // The payload is decoded only to check it: a header that is not size 8, version 0 throws
        // DeserializationException before any reply is built, and the empty params object is
        // dropped.
        RunMessageParams.deserialize(message.getPayload());
        RunResponseMessageParams response = new RunResponseMessageParams();
        // For example, a manager whose getVersion returns 3 yields a 16-byte reply with 3 stored
        // at offset 8.
        response.version = manager.getVersion();
        // The response flag marks the message as an answer; handleRun returns whatever the
        // responder's accept returns, so a refused reply shows up as false.
        return responder.accept(response.serializeWithHeader(core,
                new MessageHeader(RUN_MESSAGE_ID, MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                        message.getHeader().getRequestId())));
    }

    /**
     * True when the required version is at most the manager's version.
     */
    public static boolean handleRunOrClosePipe(Interface.Manager<?, ?> manager, ServiceMessage message) {
        // A malformed payload throws DeserializationException here instead of making the method
        // return false.
        RunOrClosePipeMessageParams params = RunOrClosePipeMessageParams.deserialize(message.getPayload());
        // For example, with a manager at version 3, a required version of 2 or 3 gives true and 4
        // gives false.
        return params.requiredVersion <= manager.getVersion();
    }

    /**
     * The version query: no fields, only the 8-byte header.
     */
    public static final class RunMessageParams extends Struct {
        private static final int STRUCT_SIZE = 8;
        /**
         * Holds one pair, so readAndValidateDataHeader accepts only size 8 with version 0 and
         * rejects every other header.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private RunMessageParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RunMessageParams() {
            this(0);
        }

        public static RunMessageParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * A null decoder, as readPointer returns for a nullable null pointer, decodes to a null
         * struct.
         */
        public static RunMessageParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            // The finally block undoes the depth increase even when header validation throws, so
            // the depth counter shared by the message's decoders stays balanced.
            try {
                return new RunMessageParams(decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Claims the 8 bytes and writes the header; the returned encoder is not kept because
            // there are no fields to write.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    /**
     * The answer to a version query: the version at offset 8, 16 bytes in all.
     */
    public static final class RunResponseMessageParams extends Struct {
        /**
         * 8 header bytes plus the 4-byte int at 8 fill 12 bytes, and the size is a multiple of 8,
         * so bytes 12 to 15 carry nothing.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int version;

        private RunResponseMessageParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RunResponseMessageParams() {
            this(0);
        }

        public static RunResponseMessageParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static RunResponseMessageParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                RunResponseMessageParams result =
                        new RunResponseMessageParams(decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
                // The offset is relative to this struct's start, and header validation has already
                // checked that all 16 bytes lie inside the message.
                result.version = decoder.readInt(8);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Header and field go through the same sub-encoder, so offset 8 lands inside the 16
            // bytes just claimed rather than at the caller's base.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(version, 8);
        }
    }

    /**
     * The version the caller requires, at offset 8, 16 bytes in all.
     */
    public static final class RunOrClosePipeMessageParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int requiredVersion;

        private RunOrClosePipeMessageParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RunOrClosePipeMessageParams() {
            this(0);
        }

        public static RunOrClosePipeMessageParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        public static RunOrClosePipeMessageParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                RunOrClosePipeMessageParams result =
                        new RunOrClosePipeMessageParams(decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
                // Decoded like the version reply: the same 16-byte header check, then a relative
                // read at 8.
                result.requiredVersion = decoder.readInt(8);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Mirrors the decode above; a required version written here is what
            // handleRunOrClosePipe compares against the manager's version.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO).encode(requiredVersion, 8);
        }
    }
}
