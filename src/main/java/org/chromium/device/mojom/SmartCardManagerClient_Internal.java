/*
 * Carries three one-way reader notifications (added, removed, changed) across a message pipe, each
 * with a SmartCardReaderInfo. On the sending side, Proxy wraps the argument in a matching params
 * struct. It serializes the struct under a header whose type is the method's ordinal and hands it
 * to the pipe's receiver without waiting for a reply. On the receiving side, Stub checks the
 * header, picks the params struct by ordinal, decodes it and calls the same method on the
 * implementation. MANAGER ties the two ends together: it names the interface and builds either
 * end, and the control-message helpers are given it for pipe-level messages.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

@SuppressWarnings({
        "unused",
        "deprecation",
})
class SmartCardManagerClient_Internal {
    // Factory shared by both ends. The name and version 0 identify the interface, and the Stub's
    // control-message handling passes this same object to the helper.
    public static final Interface.Manager<SmartCardManagerClient, SmartCardManagerClient.Proxy>
            MANAGER = new Interface.Manager<SmartCardManagerClient, SmartCardManagerClient.Proxy>() {
        @Override
        public String getName() {
            return "device.mojom.SmartCardManagerClient";
        }
        @Override
        public int getVersion() {
            return 0;
        }
        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        @Override
        public Stub buildStub(Core core, SmartCardManagerClient impl) {
            return new Stub(core, impl);
        }
        @Override
        public SmartCardManagerClient[] buildArray(int size) {
            return new SmartCardManagerClient[size];
        }
    };
    // These ordinals are the message type numbers: Proxy writes them and Stub switches on them. A
    // value changed here must change on both ends, or messages reach the wrong method.
    private static final int READER_ADDED_ORDINAL = 0;
    private static final int READER_REMOVED_ORDINAL = 1;
    private static final int READER_CHANGED_ORDINAL = 2;

    // Each method builds a fresh params struct, so calls share no state. None registers a
    // responder, so the caller gets no acknowledgement that the reader event arrived.
    static final class Proxy extends Interface.AbstractProxy implements SmartCardManagerClient.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void readerAdded(SmartCardReaderInfo readerInfo) {

            SmartCardManagerClientReaderAddedParams _message = new SmartCardManagerClientReaderAddedParams();
            _message.readerInfo = readerInfo;
            // The struct's encode writes readerInfo as a pointer at offset 8. The header's ordinal
            // lets the receiving Stub choose ReaderAddedParams to decode.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(READER_ADDED_ORDINAL)));
        }

        @Override
        public void readerRemoved(SmartCardReaderInfo readerInfo) {

            SmartCardManagerClientReaderRemovedParams _message = new SmartCardManagerClientReaderRemovedParams();
            _message.readerInfo = readerInfo;
            // Same path as readerAdded, differing only in the params class and the ordinal 1 that
            // the receiver switches on.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(READER_REMOVED_ORDINAL)));
        }

        @Override
        public void readerChanged(SmartCardReaderInfo readerInfo) {

            SmartCardManagerClientReaderChangedParams _message = new SmartCardManagerClientReaderChangedParams();
            _message.readerInfo = readerInfo;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(READER_CHANGED_ORDINAL)));
        }
    }
    // Turns incoming messages back into calls on impl. It returns true only when a message was
    // recognised and handled, and false in every other case.
    static final class Stub extends Interface.Stub<SmartCardManagerClient> {
        Stub(Core core, SmartCardManagerClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expected flags start at 0 for a one-way message. Flag 4 is added only when
                // the header already carries it, so that flag alone never makes validation fail.
                int flags = 0;
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                // A header that fails validation is refused before any payload is read.
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch(header.getType()) {
                case READER_ADDED_ORDINAL: {
                    // Decoding throws DeserializationException on a malformed payload. The catch
                    // below turns that into a false return, and the implementation is never
                    // called.
                    SmartCardManagerClientReaderAddedParams data = 
                            SmartCardManagerClientReaderAddedParams.deserialize(messageWithHeader.getPayload());
                    getImpl().readerAdded(data.readerInfo);
                    return true;
                }
                case READER_REMOVED_ORDINAL: {
                    SmartCardManagerClientReaderRemovedParams data = 
                            SmartCardManagerClientReaderRemovedParams.deserialize(messageWithHeader.getPayload());
                    getImpl().readerRemoved(data.readerInfo);
                    return true;
                }
                case READER_CHANGED_ORDINAL: {
                    SmartCardManagerClientReaderChangedParams data = 
                            SmartCardManagerClientReaderChangedParams.deserialize(messageWithHeader.getPayload());
                    getImpl().readerChanged(data.readerInfo);
                    return true;
                }
                // Type -2 is an interface control message, which the helper handles using MANAGER
                // rather than the implementation.
                case -2: {
                    return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                            messageWithHeader);
                }
                // Unknown types, including any ordinal above 2, are refused rather than ignored.
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expected flags start at 1 here instead of 0, which is the difference from
                // accept. Flag 4 is again let through when the header has it.
                int flags = 1;
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch(header.getType()) {
                case -1: {
                    // Unlike the -2 case, the helper here is also given the core and the responder
                    // receiver.
                    return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER,
                            messageWithHeader, receiver);
                }

                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    // Wire form of readerAdded's argument: 16 bytes, an 8-byte data header followed by one 8-byte
    // pointer at offset 8 to the encoded SmartCardReaderInfo.
    static final class SmartCardManagerClientReaderAddedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed, and decode validates the header it reads against this array.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SmartCardReaderInfo readerInfo;

        private SmartCardManagerClientReaderAddedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SmartCardManagerClientReaderAddedParams() {
            this(0);
        }

        public static SmartCardManagerClientReaderAddedParams deserialize(Message message) {
            // The ByteBuffer overload below wraps the bytes in a Message with an empty handle
            // list, since neither this struct nor SmartCardReaderInfo holds handles.
            return decode(new Decoder(message));
        }

        public static SmartCardManagerClientReaderAddedParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new Message(data, new java.util.ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static SmartCardManagerClientReaderAddedParams decode(Decoder decoder) {
            // A null decoder yields null instead of throwing.
            if (decoder == null) {
                return null;
            }
            // Depth is raised before reading and lowered in finally, so it stays balanced even
            // when a nested decode throws.
            decoder.increaseStackDepth();
            SmartCardManagerClientReaderAddedParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // The version read from the wire, not 0, is stored on the result.
                result = new SmartCardManagerClientReaderAddedParams(elementsOrVersion);

                // false marks the pointer as required. decoder0 is positioned at the nested
                // struct, which SmartCardReaderInfo.decode reads with its own header check.
                Decoder decoder0 = decoder.readPointer(8, false);
                result.readerInfo = SmartCardReaderInfo.decode(decoder0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Encoding mirrors decode with the same header and the same offset 8, so a struct
            // written here reads back through decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.readerInfo, 8, false);
        }
    }
    // Same 16-byte layout and decode steps as the added params; only the ordinal that selects it
    // differs.
    static final class SmartCardManagerClientReaderRemovedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SmartCardReaderInfo readerInfo;

        private SmartCardManagerClientReaderRemovedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SmartCardManagerClientReaderRemovedParams() {
            this(0);
        }

        public static SmartCardManagerClientReaderRemovedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SmartCardManagerClientReaderRemovedParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new Message(data, new java.util.ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static SmartCardManagerClientReaderRemovedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SmartCardManagerClientReaderRemovedParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SmartCardManagerClientReaderRemovedParams(elementsOrVersion);

                Decoder decoder0 = decoder.readPointer(8, false);
                result.readerInfo = SmartCardReaderInfo.decode(decoder0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.readerInfo, 8, false);
        }
    }
    // Identical layout again, selected by ordinal 2.
    static final class SmartCardManagerClientReaderChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SmartCardReaderInfo readerInfo;

        private SmartCardManagerClientReaderChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SmartCardManagerClientReaderChangedParams() {
            this(0);
        }

        public static SmartCardManagerClientReaderChangedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SmartCardManagerClientReaderChangedParams deserialize(java.nio.ByteBuffer data) {
            return deserialize(new Message(data, new java.util.ArrayList<org.chromium.mojo.system.Handle>()));
        }

        public static SmartCardManagerClientReaderChangedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SmartCardManagerClientReaderChangedParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SmartCardManagerClientReaderChangedParams(elementsOrVersion);

                Decoder decoder0 = decoder.readPointer(8, false);
                result.readerInfo = SmartCardReaderInfo.decode(decoder0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writing readerInfo at any offset other than 8 would break decode, which reads the
            // pointer there.
            encoder0.encode(this.readerInfo, 8, false);
        }
    }
}
