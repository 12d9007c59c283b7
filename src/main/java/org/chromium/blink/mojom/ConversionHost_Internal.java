/*
 * Connects the ConversionHost interface to Mojo message pipes in both directions. A Proxy call
 * packs its arguments into one of two params structs, serializes it behind a header whose type is
 * the method ordinal, and hands it to the pipe without waiting for a reply. On the receiving side,
 * the Stub validates the header, switches on that ordinal, decodes the matching params struct and
 * calls the implementation. MANAGER ties these together by naming the interface and building
 * proxies, stubs and arrays. It is also passed to the control-message helpers. The ordinals and
 * field offsets must match on both ends.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.attribution_reporting.mojom.RegistrationType;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.Handle;

class ConversionHost_Internal {
    /**
     * Reports the interface name and version 0, and the control-message helpers in Stub receive
     * this manager along with each control message.
     */
    public static final Interface.Manager<ConversionHost, ConversionHost.Proxy> MANAGER = new Interface.Manager<ConversionHost, ConversionHost.Proxy>() {
        @Override
        public String getName() {
            return "blink.mojom.ConversionHost";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(
                Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ConversionHost impl) {
            return new Stub(core, impl);
        }

        @Override
        public ConversionHost[] buildArray(int size) {
            return new ConversionHost[size];
        }
    };

    /**
     * Ordinals are the message type numbers. Proxy writes them into MessageHeader and Stub.accept
     * switches on them, so renumbering breaks agreement with the other end of the pipe.
     */
    private static final int REGISTER_DATA_HOST_ORDINAL = 0;

    private static final int REGISTER_NAVIGATION_DATA_HOST_ORDINAL = 1;

    /**
     * This struct holds the params for registerDataHost: a request for an AttributionDataHost and
     * a RegistrationType value.
     */
    static final class ConversionHostRegisterDataHostParams extends Struct {

        /**
         * The layout is an 8-byte header, then a 4-byte handle slot at 8 and the int at 12,
         * filling exactly 16 bytes.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<AttributionDataHost> dataHost;
        public int registrationType;

        private ConversionHostRegisterDataHostParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ConversionHostRegisterDataHostParams() {
            this(0);
        }

        public static ConversionHostRegisterDataHostParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ConversionHostRegisterDataHostParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<Handle>()));
        }

        public static ConversionHostRegisterDataHostParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            ConversionHostRegisterDataHostParams result;
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new ConversionHostRegisterDataHostParams(elementsOrVersion);

                // The false argument makes the request non-nullable, so a message without a usable
                // handle here fails to decode.
                result.dataHost = decoder.readInterfaceRequest(8, false);

                result.registrationType = decoder.readInt(12);
                // Any DeserializationException thrown here reaches Stub.accept, which logs it and
                // returns false without calling the implementation.
                RegistrationType.validate(result.registrationType);
                result.registrationType = RegistrationType.toKnownValue(result.registrationType);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(dataHost, 8, false);

            encoder0.encode(registrationType, 12);
        }
    }

    static final class ConversionHostRegisterNavigationDataHostParams extends Struct {

        /**
         * The layout is an 8-byte header, the handle at 8 followed by 4 unused bytes, and then an
         * 8-byte pointer to the token struct at 16, giving 24 bytes.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<AttributionDataHost> dataHost;
        public AttributionSrcToken attributionSrcToken;

        private ConversionHostRegisterNavigationDataHostParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ConversionHostRegisterNavigationDataHostParams() {
            this(0);
        }

        public static ConversionHostRegisterNavigationDataHostParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ConversionHostRegisterNavigationDataHostParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<Handle>()));
        }

        public static ConversionHostRegisterNavigationDataHostParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            ConversionHostRegisterNavigationDataHostParams result;
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new ConversionHostRegisterNavigationDataHostParams(elementsOrVersion);

                result.dataHost = decoder.readInterfaceRequest(8, false);

                {
                    // readPointer follows the non-nullable pointer at 16 to the nested struct, and
                    // AttributionSrcToken.decode reads it from there using its own header.
                    Decoder decoder1 = decoder.readPointer(16, false);
                    result.attributionSrcToken = AttributionSrcToken.decode(decoder1);
                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(dataHost, 8, false);

            // Writes the token as a nested struct reached through the pointer at 16, the
            // counterpart of readPointer in decode.
            encoder0.encode(attributionSrcToken, 16, false);
        }
    }

    /**
     * Sends calls over the pipe. Both methods are one-way and use accept on the message receiver
     * rather than a responder.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements ConversionHost.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void registerDataHost(InterfaceRequest<AttributionDataHost> dataHost, int registrationType) {

            ConversionHostRegisterDataHostParams _message = new ConversionHostRegisterDataHostParams();
            _message.dataHost = dataHost;
            _message.registrationType = registrationType;

            // The header carries only the ordinal and no response flag, which matches the flags
            // Stub.accept validates against.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(REGISTER_DATA_HOST_ORDINAL)));
        }

        @Override
        public void registerNavigationDataHost(InterfaceRequest<AttributionDataHost> dataHost, AttributionSrcToken attributionSrcToken) {

            ConversionHostRegisterNavigationDataHostParams _message = new ConversionHostRegisterNavigationDataHostParams();
            _message.dataHost = dataHost;
            _message.attributionSrcToken = attributionSrcToken;

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(REGISTER_NAVIGATION_DATA_HOST_ORDINAL)));
        }
    }

    /**
     * Receives messages for an implementation and dispatches them by ordinal, answering false for
     * anything it cannot handle.
     */
    static final class Stub extends Interface.Stub<ConversionHost> {

        Stub(Core core, ConversionHost impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // validateHeader compares the header's flags against these, so starting from 0
                // rejects a message that asks for a response.
                int flags = 0;
                // Keep the sync flag if the message carries it.
                if (header.hasFlag(4)) {
                    flags = flags | 4;
                }
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                ConversionHost_Internal.MANAGER, messageWithHeader);
                    // A malformed payload makes deserialize throw DeserializationException. It is
                    // caught below, so registerDataHost is called only with a fully decoded
                    // struct.
                    case REGISTER_DATA_HOST_ORDINAL: {

                        ConversionHostRegisterDataHostParams data =
                                ConversionHostRegisterDataHostParams.deserialize(messageWithHeader.getPayload());

                        getImpl().registerDataHost(data.dataHost, data.registrationType);
                        return true;
                    }
                    case REGISTER_NAVIGATION_DATA_HOST_ORDINAL: {

                        ConversionHostRegisterNavigationDataHostParams data =
                                ConversionHostRegisterNavigationDataHostParams.deserialize(messageWithHeader.getPayload());

                        getImpl().registerNavigationDataHost(data.dataHost, data.attributionSrcToken);
                        return true;
                    }
                    // An ordinal other than the control message and the two methods is refused
                    // with false.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Malformed input is printed to standard error and reported as false instead of
                // propagating to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(
                Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Messages handled here expect a response.
                int flags = 1;
                // Keep the sync flag if the message carries it.
                if (header.hasFlag(4)) {
                    flags = flags | 4;
                }
                if (!header.validateHeader(flags)) {
                    return false;
                }
                // Neither ConversionHost method expects a reply, so only the control run message
                // (-1) is answered here. Ordinals 0 and 1 fall to default and return false.
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), ConversionHost_Internal.MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
