/*
 * Java bindings for a one-way IPC interface whose single create call carries an
 * associated-interface request and an associated remote, both in types named NotSupported. Proxy
 * serializes the two fields into a params struct and sends it with no responder. Stub validates
 * the header, decodes the struct and calls create on the implementation. Because no response type
 * exists, create is handled only on the accept path, while the responder path serves only control
 * messages.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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

class CrosWindowManagementFactory_Internal {
    /**
     * Supplies the interface name, version 0 and factories for Proxy, Stub and arrays; Stub passes
     * it to both control-message helpers.
     */
    public static final Interface.Manager<CrosWindowManagementFactory, CrosWindowManagementFactory.Proxy> MANAGER =
            new Interface.Manager<CrosWindowManagementFactory, CrosWindowManagementFactory.Proxy>() {
                @Override
                public String getName() {
                    return "blink.mojom.CrosWindowManagementFactory";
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
                public Stub buildStub(Core core, CrosWindowManagementFactory impl) {
                    return new Stub(core, impl);
                }

                @Override
                public CrosWindowManagementFactory[] buildArray(int size) {
                    return new CrosWindowManagementFactory[size];
                }
            };

    /**
     * Written by Proxy as the header type and matched by Stub in accept.
     */
    private static final int CREATE_ORDINAL = 0;

    static final class Stub extends Interface.Stub<CrosWindowManagementFactory> {
        Stub(Core core, CrosWindowManagementFactory impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // No flag is required for one-way messages; flag 4 is copied from the header into
                // the expected set.
                int validFlags = 0;
                if (header.hasFlag(4)) {
                    validFlags |= 4;
                }
                if (!header.validateHeader(validFlags)) {
                    return false;
                }
                // Type -2 goes to the run-or-close-pipe control helper; every other type except
                // the create ordinal returns false.
                switch (header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                CrosWindowManagementFactory_Internal.MANAGER, messageWithHeader);
                    // Dispatched in accept because create expects no reply; after decoding, the
                    // implementation receives both fields and the message counts as handled.
                    case CREATE_ORDINAL: {
                        CrosWindowManagementFactoryCreateParams data =
                                CrosWindowManagementFactoryCreateParams.deserialize(
                                        messageWithHeader.getPayload());
                        getImpl().create(data.receiver, data.observerRemote);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Flag 1 is always expected on this path; only control type -1 is served, so a
                // create message arriving with a responder is rejected with false.
                int validFlags = 1;
                if (header.hasFlag(4)) {
                    validFlags |= 4;
                }
                if (!header.validateHeader(validFlags)) {
                    return false;
                }
                switch (header.getType()) {
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), CrosWindowManagementFactory_Internal.MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Client side of the one-way call.
     */
    static final class Proxy extends Interface.AbstractProxy implements CrosWindowManagementFactory.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void create(AssociatedInterfaceRequestNotSupported receiver, AssociatedInterfaceNotSupported observerRemote) {
            CrosWindowManagementFactoryCreateParams _message = new CrosWindowManagementFactoryCreateParams();
            _message.receiver = receiver;
            _message.observerRemote = observerRemote;
            // Sent through plain accept with a type-only header, so no responder is registered and
            // nothing waits for a result.
            getProxyHandler()
                    .getMessageReceiver()
                    .accept(
                            _message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            CREATE_ORDINAL)));
        }
    }

    /**
     * Request payload of 24 bytes: the data header followed by the receiver slot at offset 8 and
     * the observerRemote slot at offset 12, both read as non-nullable.
     */
    static final class CrosWindowManagementFactoryCreateParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public AssociatedInterfaceRequestNotSupported receiver;
        public AssociatedInterfaceNotSupported observerRemote;

        private CrosWindowManagementFactoryCreateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementFactoryCreateParams() {
            this(0);
        }

        public static CrosWindowManagementFactoryCreateParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementFactoryCreateParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Returns null for a null decoder; otherwise validates the header against the single
         * version-0 entry and builds the struct with the version read from it.
         */
        public static CrosWindowManagementFactoryCreateParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Restored in finally so a read that throws still leaves the decoder's depth balanced.
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                CrosWindowManagementFactoryCreateParams result = new CrosWindowManagementFactoryCreateParams(elementsOrVersion);
                // Offsets 8 and 12 and the false nullability argument must match those in encode,
                // or a message written by one side cannot be read by the other.
                result.receiver = decoder.readAssociatedInterfaceRequestNotSupported(8, false);
                result.observerRemote = decoder.readAssociatedServiceInterfaceNotSupported(12, false);

                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder0) {
            // Both fields go into the one block located by DEFAULT_STRUCT_INFO, the version-0
            // header.
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder1.encode(receiver, 8, false);
            encoder1.encode(observerRemote, 12, false);
        }
    }
}
