/*
 * Carries four one-way observer notifications (start, accelerator, window opened, window closed)
 * across a message pipe. Proxy puts each call's argument into a small params struct, serializes it
 * behind a header whose type number selects the method, and passes it to the receiver. Stub
 * reverses this: it validates the header, decodes the matching params struct and calls the
 * implementation. MANAGER connects the two sides and is also what the control-message helper is
 * given for pipe-level requests. The type numbers in Proxy, the ordinal constants and the Stub's
 * switch cases must agree, because nothing else links a message to its method.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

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

class CrosWindowManagementObserver_Internal {
    /**
     * Builds the proxies, stubs and arrays for this interface. The name and version it reports are
     * what the control-message helpers below receive through MANAGER.
     */
    public static final Interface.Manager<CrosWindowManagementObserver, CrosWindowManagementObserver.Proxy> MANAGER = new Interface.Manager<CrosWindowManagementObserver, CrosWindowManagementObserver.Proxy>() {
        public String getName() {
            return "blink.mojom.CrosWindowManagementObserver";
        }

        public int getVersion() {
            // Version 0 is the only one, which matches the single version-0 entry in each params
            // struct's VERSION_ARRAY.
            return 0;
        }

        public CrosWindowManagementObserver.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(Core core, CrosWindowManagementObserver impl) {
            return new Stub(core, impl);
        }

        public CrosWindowManagementObserver[] buildArray(int size) {
            return new CrosWindowManagementObserver[size];
        }
    };
    /**
     * Message type numbers for each method. Proxy writes them into MessageHeader and Stub.accept
     * switches on them, so renumbering breaks agreement with the other end of the pipe.
     */
    private static final int DISPATCH_ACCELERATOR_EVENT_ORDINAL = 1;
    private static final int DISPATCH_START_EVENT_ORDINAL = 0;
    private static final int DISPATCH_WINDOW_CLOSED_EVENT_ORDINAL = 3;
    private static final int DISPATCH_WINDOW_OPENED_EVENT_ORDINAL = 2;

    /**
     * Sending side: each method fills a new params struct, serializes it with the core and hands
     * the bytes to the receiver. None of these methods has a response, so the header carries only
     * the type number.
     */
    static final class Proxy extends Interface.AbstractProxy implements CrosWindowManagementObserver.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        public void dispatchStartEvent() {
            CrosWindowManagementObserverDispatchStartEventParams _message =
                new CrosWindowManagementObserverDispatchStartEventParams();
            // The start event has no arguments, so its params struct is only the 8-byte header.
            // The message is still sent so that case 0 runs on the receiving side.
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(DISPATCH_START_EVENT_ORDINAL)));
        }

        public void dispatchAcceleratorEvent(AcceleratorEvent event) {
            CrosWindowManagementObserverDispatchAcceleratorEventParams _message =
                new CrosWindowManagementObserverDispatchAcceleratorEventParams();
            _message.event = event;
            // Type 1 selects dispatchAcceleratorEvent on the receiving side; the event is written
            // as a pointer at offset 8 of the params struct.
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(DISPATCH_ACCELERATOR_EVENT_ORDINAL)));
        }

        public void dispatchWindowOpenedEvent(CrosWindowInfo window) {
            CrosWindowManagementObserverDispatchWindowOpenedEventParams _message =
                new CrosWindowManagementObserverDispatchWindowOpenedEventParams();
            _message.window = window;
            // Opened and closed events share the same params layout, so the header type (2 or 3)
            // is the only thing that tells them apart on the wire.
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(DISPATCH_WINDOW_OPENED_EVENT_ORDINAL)));
        }

        public void dispatchWindowClosedEvent(CrosWindowInfo window) {
            CrosWindowManagementObserverDispatchWindowClosedEventParams _message =
                new CrosWindowManagementObserverDispatchWindowClosedEventParams();
            _message.window = window;
            this.getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(this.getProxyHandler().getCore(), new MessageHeader(DISPATCH_WINDOW_CLOSED_EVENT_ORDINAL)));
        }
    }

    /**
     * Receiving side: checks each incoming message, calls the matching method on the wrapped
     * implementation, and returns false for anything it cannot handle.
     */
    static final class Stub extends Interface.Stub<CrosWindowManagementObserver> {
        Stub(Core core, CrosWindowManagementObserver impl) {
            super(core, impl);
        }

        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Expected flags start at 0 because these methods send no response. Flag 4 is
                // copied from the header when present, so a message with or without that flag is
                // checked against the same expectation otherwise.
                int flags = 0;
                if (header.hasFlag(4)) {
                    flags |= 4;
                }

                if (!header.validateHeader(flags)) {
                    return false;
                } else {
                    switch (header.getType()) {
                        // Type -2 is a pipe-level control message rather than an interface method,
                        // so it goes to the helper together with MANAGER.
                        case -2:
                            return InterfaceControlMessagesHelper.handleRunOrClosePipe(CrosWindowManagementObserver_Internal.MANAGER, messageWithHeader);
                        case DISPATCH_START_EVENT_ORDINAL:
                            // The decoded start params are thrown away, but decoding still runs. A
                            // malformed payload therefore throws DeserializationException and the
                            // message is rejected instead of reaching the implementation.
                            CrosWindowManagementObserverDispatchStartEventParams.deserialize(messageWithHeader.getPayload());
                            this.getImpl().dispatchStartEvent();
                            return true;
                        case DISPATCH_ACCELERATOR_EVENT_ORDINAL: {
                            // The payload is fully decoded before the implementation is called, so
                            // a payload that fails to decode never reaches
                            // dispatchAcceleratorEvent.
                            CrosWindowManagementObserverDispatchAcceleratorEventParams data = CrosWindowManagementObserverDispatchAcceleratorEventParams.deserialize(messageWithHeader.getPayload());
                            this.getImpl().dispatchAcceleratorEvent(data.event);
                            return true;
                        }
                        case DISPATCH_WINDOW_OPENED_EVENT_ORDINAL: {
                            CrosWindowManagementObserverDispatchWindowOpenedEventParams data = CrosWindowManagementObserverDispatchWindowOpenedEventParams.deserialize(messageWithHeader.getPayload());
                            this.getImpl().dispatchWindowOpenedEvent(data.window);
                            return true;
                        }
                        case DISPATCH_WINDOW_CLOSED_EVENT_ORDINAL: {
                            CrosWindowManagementObserverDispatchWindowClosedEventParams data = CrosWindowManagementObserverDispatchWindowClosedEventParams.deserialize(messageWithHeader.getPayload());
                            this.getImpl().dispatchWindowClosedEvent(data.window);
                            return true;
                        }
                        // Any type number other than -2 and 0 to 3 falls through to return false.
                        default:
                            break;
                    }

                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply. No method of this interface has one, so only the
         * -1 control request is handled, and every method type returns false on this path.
         */
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Expected flags start at 1 here, unlike accept's 0, so only messages marked as
                // expecting a response are checked against this path. Flag 4 is again copied
                // through.
                int flags = 1;
                if (header.hasFlag(4)) {
                    flags |= 4;
                }

                if (!header.validateHeader(flags)) {
                    return false;
                } else {
                    switch (header.getType()) {
                        case -1:
                            // The helper receives the core, MANAGER and the responder, so it can
                            // build the reply to the control request and send it.
                            return InterfaceControlMessagesHelper.handleRun(this.getCore(), CrosWindowManagementObserver_Internal.MANAGER, messageWithHeader, receiver);
                        default:
                            break;
                    }

                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire form of dispatchWindowClosedEvent's argument: an 8-byte data header followed by one
     * 8-byte pointer to the CrosWindowInfo, 16 bytes in total.
     */
    static final class CrosWindowManagementObserverDispatchWindowClosedEventParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is listed; readAndValidateDataHeader checks an incoming header against
         * this list before any field is read.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public CrosWindowInfo window;

        private CrosWindowManagementObserverDispatchWindowClosedEventParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementObserverDispatchWindowClosedEventParams() {
            this(0);
        }

        public static CrosWindowManagementObserverDispatchWindowClosedEventParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A raw buffer is wrapped in a Message with an empty handle list, then decoded the same
         * way as a full message.
         */
        public static CrosWindowManagementObserverDispatchWindowClosedEventParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList()));
        }

        public static CrosWindowManagementObserverDispatchWindowClosedEventParams decode(Decoder decoder) {
            // A null decoder returns null instead of throwing.
            if (decoder == null) {
                return null;
            } else {
                // Nesting depth is raised before reading and lowered in the finally block, so it
                // stays balanced even when a read throws.
                decoder.increaseStackDepth();

                CrosWindowManagementObserverDispatchWindowClosedEventParams result;
                try {
                    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                    int elementsOrVersion = mainDataHeader.elementsOrVersion;
                    // The result keeps the version read from the incoming header, not the one from
                    // VERSION_ARRAY.
                    result = new CrosWindowManagementObserverDispatchWindowClosedEventParams(elementsOrVersion);
                    // The window pointer sits at offset 8, directly after the header; false is
                    // passed as the nullability argument, the same value encode uses.
                    Decoder windowDecoder = decoder.readPointer(8, false);
                    result.window = CrosWindowInfo.decode(windowDecoder);
                } finally {
                    decoder.decreaseStackDepth();
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            // Fields are written through an encoder obtained for the default header, so the
            // offsets here match those that decode reads.
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.window, 8, false);
        }

        static {
            // DEFAULT_STRUCT_INFO is assigned after VERSION_ARRAY is built, so it always refers to
            // the single version-0 header.
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }
    }

    /**
     * Same 16-byte layout as the closed-event params, with the CrosWindowInfo for
     * dispatchWindowOpenedEvent at offset 8.
     */
    static final class CrosWindowManagementObserverDispatchWindowOpenedEventParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public CrosWindowInfo window;

        private CrosWindowManagementObserverDispatchWindowOpenedEventParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementObserverDispatchWindowOpenedEventParams() {
            this(0);
        }

        public static CrosWindowManagementObserverDispatchWindowOpenedEventParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementObserverDispatchWindowOpenedEventParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList()));
        }

        public static CrosWindowManagementObserverDispatchWindowOpenedEventParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            } else {
                decoder.increaseStackDepth();

                CrosWindowManagementObserverDispatchWindowOpenedEventParams result;
                try {
                    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                    int elementsOrVersion = mainDataHeader.elementsOrVersion;
                    result = new CrosWindowManagementObserverDispatchWindowOpenedEventParams(elementsOrVersion);
                    Decoder windowDecoder = decoder.readPointer(8, false);
                    result.window = CrosWindowInfo.decode(windowDecoder);
                } finally {
                    decoder.decreaseStackDepth();
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.window, 8, false);
        }

        static {
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }
    }

    /**
     * Same 16-byte layout again, this time holding a pointer to the AcceleratorEvent at offset 8.
     */
    static final class CrosWindowManagementObserverDispatchAcceleratorEventParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO;
        public AcceleratorEvent event;

        private CrosWindowManagementObserverDispatchAcceleratorEventParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementObserverDispatchAcceleratorEventParams() {
            this(0);
        }

        public static CrosWindowManagementObserverDispatchAcceleratorEventParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementObserverDispatchAcceleratorEventParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList()));
        }

        public static CrosWindowManagementObserverDispatchAcceleratorEventParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            } else {
                decoder.increaseStackDepth();

                CrosWindowManagementObserverDispatchAcceleratorEventParams result;
                try {
                    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                    int elementsOrVersion = mainDataHeader.elementsOrVersion;
                    result = new CrosWindowManagementObserverDispatchAcceleratorEventParams(elementsOrVersion);
                    Decoder eventDecoder = decoder.readPointer(8, false);
                    // A failure while decoding the nested event propagates as an exception, and
                    // the finally block still restores the depth.
                    result.event = AcceleratorEvent.decode(eventDecoder);
                } finally {
                    decoder.decreaseStackDepth();
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.event, 8, false);
        }

        static {
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }
    }

    /**
     * The start event has no arguments, so this struct is only the 8-byte header with no fields.
     */
    static final class CrosWindowManagementObserverDispatchStartEventParams extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO;

        private CrosWindowManagementObserverDispatchStartEventParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementObserverDispatchStartEventParams() {
            this(0);
        }

        public static CrosWindowManagementObserverDispatchStartEventParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementObserverDispatchStartEventParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList()));
        }

        public static CrosWindowManagementObserverDispatchStartEventParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            } else {
                decoder.increaseStackDepth();

                CrosWindowManagementObserverDispatchStartEventParams result;
                try {
                    DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                    int elementsOrVersion = mainDataHeader.elementsOrVersion;
                    // Decoding only reads the header and checks it against VERSION_ARRAY; there
                    // are no fields to read.
                    result = new CrosWindowManagementObserverDispatchStartEventParams(elementsOrVersion);
                } finally {
                    decoder.decreaseStackDepth();
                }

                return result;
            }
        }

        protected final void encode(Encoder encoder) {
            // Only the header is encoded. The returned encoder is discarded because there are no
            // fields to write.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        static {
            DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        }
    }
}
