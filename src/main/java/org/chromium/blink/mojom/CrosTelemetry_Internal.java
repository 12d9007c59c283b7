/*
 * Java bindings for a one-method IPC interface that asks for telemetry on a list of probe
 * categories and replies asynchronously with one telemetry result. On the calling side, Proxy
 * packs the categories into a params struct and sends it with a request header. It also registers
 * a ForwardToCallback receiver that decodes the reply and invokes the caller's callback. On the
 * serving side, Stub validates incoming headers, decodes the params, and gives the implementation
 * a ProxyToResponder that encodes the result under the same request id. Both structs are written
 * and read at fixed offsets, so the encode and decode of each must stay in step.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class CrosTelemetry_Internal {
    /**
     * Ties the interface name and version 0 to factories for Proxy, Stub and arrays; both Stub
     * dispatch paths pass it to the control-message helpers.
     */
    public static final Interface.Manager<CrosTelemetry, CrosTelemetry.Proxy> MANAGER =
            new Interface.Manager<CrosTelemetry, CrosTelemetry.Proxy>() {
                @Override
                public String getName() {
                    return "blink.mojom.CrosTelemetry";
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
                public Stub buildStub(Core core, CrosTelemetry impl) {
                    return new Stub(core, impl);
                }

                @Override
                public CrosTelemetry[] buildArray(int size) {
                    return new CrosTelemetry[size];
                }
            };

    /**
     * Used as the message type in the request header, in the response header and in the reply
     * check in ForwardToCallback, so all three change together.
     */
    private static final int PROBE_TELEMETRY_INFO_ORDINAL = 0;

    /**
     * Dispatches incoming messages to the implementation by header type; every failure path
     * returns false instead of throwing.
     */
    static final class Stub extends Interface.Stub<CrosTelemetry> {
        Stub(Core core, CrosTelemetry impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only flag 4 is copied from the header into the set passed to validateHeader; on
                // this path the base set is empty.
                int validFlags = 0;
                if (header.hasFlag(4)) {
                    validFlags |= 4;
                }
                if (!header.validateHeader(validFlags)) {
                    return false;
                }
                // Only type -2 is handled here, through the run-or-close-pipe helper; a probe
                // request reaching this path falls to default and returns false.
                switch (header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                CrosTelemetry_Internal.MANAGER, messageWithHeader);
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
                // Here flag 1 is always in the expected set, and flag 4 is copied from the header
                // as in accept.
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
                                getCore(), CrosTelemetry_Internal.MANAGER, messageWithHeader, receiver);
                    // Decodes the categories, then gives the implementation a responder bound to
                    // this receiver and request id, so the reply can be sent later, after this
                    // method has already returned true.
                    case PROBE_TELEMETRY_INFO_ORDINAL: {
                        CrosTelemetryProbeTelemetryInfoParams data =
                                CrosTelemetryProbeTelemetryInfoParams.deserialize(
                                        messageWithHeader.getPayload());
                        getImpl().probeTelemetryInfo(data.categories,
                                new CrosTelemetryProbeTelemetryInfoResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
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
    }

    /**
     * Client side: each call becomes one outgoing request message.
     */
    static final class Proxy extends Interface.AbstractProxy implements CrosTelemetry.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void probeTelemetryInfo(int[] categories, CrosTelemetry.ProbeTelemetryInfo_Response callback) {
            CrosTelemetryProbeTelemetryInfoParams _message = new CrosTelemetryProbeTelemetryInfoParams();
            _message.categories = categories;
            // The header carries the ordinal, flag 1 and request id 0, and ForwardToCallback is
            // registered as the responder that will decode the reply and invoke callback.
            getProxyHandler()
                    .getMessageReceiver()
                    .acceptWithResponder(
                            _message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            PROBE_TELEMETRY_INFO_ORDINAL,
                                            1,
                                            0)),
                            new CrosTelemetryProbeTelemetryInfoResponseParamsForwardToCallback(
                                    callback));
        }
    }

    /**
     * Request payload of 16 bytes: the 8-byte data header followed by one pointer slot at offset 8
     * for the categories array; only version 0 is listed in VERSION_ARRAY.
     */
    static final class CrosTelemetryProbeTelemetryInfoParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int[] categories;

        private CrosTelemetryProbeTelemetryInfoParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosTelemetryProbeTelemetryInfoParams() {
            this(0);
        }

        public static CrosTelemetryProbeTelemetryInfoParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosTelemetryProbeTelemetryInfoParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Returns null for a null decoder; otherwise validates the header against VERSION_ARRAY,
         * builds the struct with the version it reports, and reads the int array at offset 8.
         */
        public static CrosTelemetryProbeTelemetryInfoParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Paired with decreaseStackDepth in finally so the depth counter is restored even when
            // a read throws.
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                CrosTelemetryProbeTelemetryInfoParams result = new CrosTelemetryProbeTelemetryInfoParams(elementsOrVersion);
                result.categories = decoder.readInts(8, 0, -1);

                // Each category goes through ProbeCategoryEnum.validate; any exception it throws
                // leaves decode before the struct is returned, so the implementation is never
                // called for that message. toKnownValue then maps an unknown category to UNKNOWN.
                // An empty array skips the loop.
                for (int i = 0; i < result.categories.length; ++i) {
                    ProbeCategoryEnum.validate(result.categories[i]);
                    result.categories[i] = ProbeCategoryEnum.toKnownValue(result.categories[i]);
                }

                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder0) {
            // Writes the array at offset 8 with the same arguments decode reads, so the two must
            // change together.
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder1.encode(categories, 8, 0, -1);
        }
    }

    /**
     * Handed to the implementation by Stub; holds the core, the reply receiver and the request id
     * of one incoming call.
     */
    static class CrosTelemetryProbeTelemetryInfoResponseParamsProxyToResponder
            implements CrosTelemetry.ProbeTelemetryInfo_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosTelemetryProbeTelemetryInfoResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Wraps the result in the response struct and sends it with flag 2 and the saved request
         * id, which ties the reply to the request that produced this responder.
         */
        @Override
        public void call(ProbeTelemetryInfo telemetryInfo) {
            CrosTelemetryProbeTelemetryInfoResponseParams _response = new CrosTelemetryProbeTelemetryInfoResponseParams();
            _response.telemetryInfo = telemetryInfo;
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(PROBE_TELEMETRY_INFO_ORDINAL,
                    2, mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Registered by Proxy as the responder for one call; turns the reply message back into a
     * callback invocation.
     */
    static class CrosTelemetryProbeTelemetryInfoResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosTelemetry.ProbeTelemetryInfo_Response mCallback;

        CrosTelemetryProbeTelemetryInfoResponseParamsForwardToCallback(
                CrosTelemetry.ProbeTelemetryInfo_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Rejects replies whose header is not this ordinal with flag 2, returning false
                // without calling the callback.
                if (!messageWithHeader
                        .getHeader()
                        .validateHeader(PROBE_TELEMETRY_INFO_ORDINAL, 2)) {
                    return false;
                }
                CrosTelemetryProbeTelemetryInfoResponseParams response = CrosTelemetryProbeTelemetryInfoResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.telemetryInfo);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Response payload with the same 16-byte layout as the request, holding the telemetryInfo
     * pointer at offset 8.
     */
    static final class CrosTelemetryProbeTelemetryInfoResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ProbeTelemetryInfo telemetryInfo;

        private CrosTelemetryProbeTelemetryInfoResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosTelemetryProbeTelemetryInfoResponseParams() {
            this(0);
        }

        public static CrosTelemetryProbeTelemetryInfoResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosTelemetryProbeTelemetryInfoResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static CrosTelemetryProbeTelemetryInfoResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                CrosTelemetryProbeTelemetryInfoResponseParams result = new CrosTelemetryProbeTelemetryInfoResponseParams(elementsOrVersion);
                // Follows the non-nullable pointer at offset 8 and decodes the nested struct from
                // there; encode writes the same offset with the same nullability.
                Decoder decoder1 = decoder.readPointer(8, false);
                result.telemetryInfo = ProbeTelemetryInfo.decode(decoder1);

                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder0) {
            Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder1.encode(telemetryInfo, 8, false);
        }
    }
}
