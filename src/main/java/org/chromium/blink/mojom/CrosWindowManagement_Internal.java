/*
 * Carries the twelve calls of a window-management interface across a message pipe in both
 * directions. On the calling side, Proxy packs each call's arguments into a params struct and
 * serializes it under a header holding that method's ordinal. It then registers a
 * ForwardToCallback receiver, which later checks, decodes and hands the reply to the caller's
 * callback. On the serving side, Stub checks the incoming header, switches on its ordinal, decodes
 * the matching params struct and invokes the implementation with a ProxyToResponder. That
 * responder serializes the result under the same ordinal and the original request id, so the
 * ordinal constants are the state both ends must agree on.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo_base.mojom.UnguessableToken;

/**
 * Holds the interface manager, the caller-side Proxy, the serving-side Stub and, for every method,
 * a params struct, a response struct, a responder and a callback receiver; outside code reaches
 * all of it through MANAGER.
 */
class CrosWindowManagement_Internal {
    /**
     * Factory the bindings use to name the interface and to wrap either a sending receiver in a
     * Proxy or a local implementation in a Stub; Stub also passes this same object to the
     * control-message helper, so control replies describe this interface.
     */
    public static final Interface.Manager<CrosWindowManagement, CrosWindowManagement.Proxy> MANAGER = new Interface.Manager<CrosWindowManagement, CrosWindowManagement.Proxy>() {
        @Override
        public String getName() {
            // The name string identifies the interface when a pipe is bound, so both ends must
            // return exactly the same text.
            return "blink.mojom.CrosWindowManagement";
        }

        @Override
        public int getVersion() {
            // Reports interface version 0; every struct below likewise lists only a version-0
            // entry in its VERSION_ARRAY.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            // Each call returns a new Proxy; nothing is cached, so two calls with the same
            // receiver give two independent proxies sharing that receiver.
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, CrosWindowManagement impl) {
            // Wraps the given implementation so incoming messages can be dispatched to it; the
            // Stub holds impl and calls it from acceptWithResponder.
            return new Stub(core, impl);
        }

        @Override
        public CrosWindowManagement[] buildArray(int size) {
            // Gives the bindings a correctly typed array of the requested size with all slots
            // null.
            return new CrosWindowManagement[size];
        }
    };

    /**
     * Ordinals are the type values written into every request and reply header; Proxy, the Stub
     * switch, each ProxyToResponder and each ForwardToCallback key on them, so renumbering one
     * constant breaks matching with a peer still using the old number.
     */
    private static final int GET_ALL_WINDOWS_ORDINAL = 0;

    /**
     * Ordinal 1 is used by the absolute-position call; the relative move below has its own ordinal
     * even though its params share the same layout.
     */
    private static final int MOVE_TO_ORDINAL = 1;

    private static final int MOVE_BY_ORDINAL = 2;

    /**
     * The absolute and relative resize calls use ordinals 3 and 4, and their params structs have
     * the same 24-byte layout, so only the ordinal tells them apart on the wire.
     */
    private static final int RESIZE_TO_ORDINAL = 3;

    private static final int RESIZE_BY_ORDINAL = 4;

    /**
     * Ordinal 5 is the only call whose params carry a boolean; its struct packs that flag into a
     * single bit.
     */
    private static final int SET_FULLSCREEN_ORDINAL = 5;

    private static final int MAXIMIZE_ORDINAL = 6;

    private static final int MINIMIZE_ORDINAL = 7;

    private static final int RESTORE_ORDINAL = 8;

    private static final int FOCUS_ORDINAL = 9;

    /**
     * Ordinals 6 through 10 each take only a window id, and their params and response structs are
     * otherwise identical.
     */
    private static final int CLOSE_ORDINAL = 10;

    /**
     * Highest ordinal, 11; the Stub switch handles 0 through 11 plus two negative control types
     * and rejects every other value.
     */
    private static final int GET_ALL_SCREENS_ORDINAL = 11;

    /**
     * Caller-side implementation: every method serializes its request, hands it to the pipe
     * together with a receiver for the reply, and returns at once; the caller's callback only runs
     * when the reply arrives and passes validation.
     */
    static final class Proxy extends Interface.AbstractProxy implements CrosWindowManagement.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            // The base class stores core and receiver; every method below reaches them again
            // through getProxyHandler().
            super(core, messageReceiver);
        }

        @Override
        public void getAllWindows(CrosWindowManagement.GetAllWindows_Response callback) {
            // The params struct has no fields, so the serialized body is only its 8-byte data
            // header.
            CrosWindowManagementGetAllWindowsParams _message = new CrosWindowManagementGetAllWindowsParams();
            // The header carries ordinal 0, the value 1 as its middle argument and request id 0;
            // the Stub's acceptWithResponder validates with that same flag 1, and the reply is
            // routed to the ForwardToCallback built from the caller's callback.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    GET_ALL_WINDOWS_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementGetAllWindowsResponseParamsForwardToCallback(callback));
        }

        @Override
        public void moveTo(UnguessableToken id, int x, int y, CrosWindowManagement.MoveTo_Response callback) {
            // A new params object is built per call, so concurrent calls never share argument
            // state.
            CrosWindowManagementMoveToParams _message = new CrosWindowManagementMoveToParams();
            // The id is encoded with a false nullability flag, so a null id makes serialization
            // fail before anything is sent.
            _message.id = id;
            _message.x = x;
            _message.y = y;
            // Reply matching is left to the receiver; the only link between this request and its
            // reply kept here is the ForwardToCallback instance passed alongside it.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    MOVE_TO_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementMoveToResponseParamsForwardToCallback(callback));
        }

        @Override
        public void moveBy(UnguessableToken id, int deltaX, int deltaY, CrosWindowManagement.MoveBy_Response callback) {
            // deltaX and deltaY travel as plain 32-bit ints at offsets 16 and 20; any clamping or
            // overflow handling is up to the implementation.
            CrosWindowManagementMoveByParams _message = new CrosWindowManagementMoveByParams();
            _message.id = id;
            _message.deltaX = deltaX;
            _message.deltaY = deltaY;
            // Same send pattern as moveTo but with ordinal 2, so the serving side dispatches to
            // moveBy even though the bytes after the header are laid out identically.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    MOVE_BY_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementMoveByResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resizeTo(UnguessableToken id, int width, int height, CrosWindowManagement.ResizeTo_Response callback) {
            // width and height are copied unchecked; negative or zero sizes are sent as-is.
            CrosWindowManagementResizeToParams _message = new CrosWindowManagementResizeToParams();
            _message.id = id;
            _message.width = width;
            _message.height = height;
            // Sent with ordinal 3; its reply is decoded by the ResizeTo response struct, which
            // validates the status integer before the callback sees it.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESIZE_TO_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementResizeToResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resizeBy(UnguessableToken id, int deltaWidth, int deltaHeight, CrosWindowManagement.ResizeBy_Response callback) {
            // The deltas may be negative; they are written as signed 32-bit ints at offsets 16 and
            // 20.
            CrosWindowManagementResizeByParams _message = new CrosWindowManagementResizeByParams();
            _message.id = id;
            _message.deltaWidth = deltaWidth;
            _message.deltaHeight = deltaHeight;
            // Ordinal 4 distinguishes this relative resize from the absolute one, whose payload
            // has the same layout.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESIZE_BY_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementResizeByResponseParamsForwardToCallback(callback));
        }

        @Override
        public void setFullscreen(UnguessableToken id, boolean fullscreen, CrosWindowManagement.SetFullscreen_Response callback) {
            // The boolean is stored in bit 0 of the byte at offset 16 of the params struct when
            // encoded.
            CrosWindowManagementSetFullscreenParams _message = new CrosWindowManagementSetFullscreenParams();
            _message.id = id;
            _message.fullscreen = fullscreen;
            // The reply arrives through the SetFullscreen callback receiver, which only accepts a
            // header carrying ordinal 5.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    SET_FULLSCREEN_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementSetFullscreenResponseParamsForwardToCallback(callback));
        }

        @Override
        public void maximize(UnguessableToken id, CrosWindowManagement.Maximize_Response callback) {
            // Maximize, minimize, restore, focus and close each send only the id, in a 16-byte
            // params struct.
            CrosWindowManagementMaximizeParams _message = new CrosWindowManagementMaximizeParams();
            _message.id = id;
            // Uses ordinal 6; any reply carrying another ordinal is refused by the callback
            // receiver built here.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    MAXIMIZE_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementMaximizeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void minimize(UnguessableToken id, CrosWindowManagement.Minimize_Response callback) {
            CrosWindowManagementMinimizeParams _message = new CrosWindowManagementMinimizeParams();
            _message.id = id;
            // Sent under ordinal 7; the reply's status integer reaches the callback as the Integer
            // value decoded at offset 8.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    MINIMIZE_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementMinimizeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void restore(UnguessableToken id, CrosWindowManagement.Restore_Response callback) {
            CrosWindowManagementRestoreParams _message = new CrosWindowManagementRestoreParams();
            _message.id = id;
            // Sent under ordinal 8 with the same single-id payload as the neighbouring
            // window-state calls.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESTORE_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementRestoreResponseParamsForwardToCallback(callback));
        }

        @Override
        public void focus(UnguessableToken id, CrosWindowManagement.Focus_Response callback) {
            CrosWindowManagementFocusParams _message = new CrosWindowManagementFocusParams();
            _message.id = id;
            // Sent under ordinal 9; the reply is handled only by the Focus callback receiver
            // created in this call.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    FOCUS_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementFocusResponseParamsForwardToCallback(callback));
        }

        @Override
        public void close(UnguessableToken id, CrosWindowManagement.Close_Response callback) {
            CrosWindowManagementCloseParams _message = new CrosWindowManagementCloseParams();
            _message.id = id;
            // Sent under ordinal 10; the id is the only argument, so a null id fails serialization
            // before the message leaves.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    CLOSE_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementCloseResponseParamsForwardToCallback(callback));
        }

        @Override
        public void getAllScreens(CrosWindowManagement.GetAllScreens_Response callback) {
            // Like getAllWindows, this request has an empty body and relies entirely on its
            // ordinal, 11, to be told apart.
            CrosWindowManagementGetAllScreensParams _message = new CrosWindowManagementGetAllScreensParams();
            // The reply carries an array of screen structs that the callback receiver decodes
            // element by element before calling back.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(
                                    GET_ALL_SCREENS_ORDINAL,
                                    1,
                                    0)),
                    new CrosWindowManagementGetAllScreensResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Serving-side dispatcher: it owns no state beyond core and the implementation, and it turns
     * each valid request into exactly one implementation call.
     */
    static final class Stub extends Interface.Stub<CrosWindowManagement> {
        Stub(Core core, CrosWindowManagement impl) {
            // The base class keeps core and impl, reached below through getCore() and getImpl().
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply; every interface method here requires a reply, so
         * only one control-message type is accepted on this path.
         */
        @Override
        public boolean accept(Message message) {
            try {
                // asServiceMessage and the header reads can throw DeserializationException for
                // malformed bytes, which the catch below turns into a false return.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Starts from no required flags, because a request on this path must not ask for a
                // response.
                int flags = 0;
                // Copies flag 4 from the header into the expected flags, so that flag's presence
                // alone never fails validation while every other bit must match exactly.
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                // A header whose flags differ from the expected set, for example one with flag 1
                // on this no-reply path, is rejected before any decoding.
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2 is a control message, handed with MANAGER to
                    // InterfaceControlMessagesHelper rather than to the implementation.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(CrosWindowManagement_Internal.MANAGER, messageWithHeader);
                    default:
                        // Any interface ordinal arriving without a responder lands here and is
                        // refused, so the implementation is never called without a way to answer.
                        return false;
                }
            } catch (DeserializationException e) {
                // The failure is printed to standard error and the message is refused; nothing is
                // thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that expect a reply: validates the header, decodes the ordinal's
         * params, and calls the implementation with a responder bound to receiver and the request
         * id.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Starts from flag 1, the value Proxy writes into every request header, so a
                // request lacking it fails validation here.
                int flags = 1;
                // As in accept, flag 4 is carried over from the header so its presence is tolerated
                // on either path.
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1 is a control message that needs a reply; the helper answers it
                    // through receiver using core and MANAGER.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), CrosWindowManagement_Internal.MANAGER, messageWithHeader, receiver);
                    case GET_ALL_WINDOWS_ORDINAL: {
                        // The decoded object is discarded, but decoding still runs so a malformed
                        // or wrongly sized body throws before the implementation is invoked.
                        CrosWindowManagementGetAllWindowsParams.deserialize(messageWithHeader.getPayload());
                        // The request id from the header is stored in the responder, so the
                        // eventual reply carries the same id and reaches the right pending
                        // callback.
                        getImpl().getAllWindows(new CrosWindowManagementGetAllWindowsResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MOVE_TO_ORDINAL: {
                        // Decoding fills id from the pointer at offset 8 and x, y from offsets 16
                        // and 20; any failure skips the implementation call.
                        CrosWindowManagementMoveToParams data =
                                CrosWindowManagementMoveToParams.deserialize(messageWithHeader.getPayload());
                        // Returning true only means the request was dispatched; the reply is sent
                        // later, whenever the implementation calls the responder.
                        getImpl().moveTo(data.id, data.x, data.y, new CrosWindowManagementMoveToResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MOVE_BY_ORDINAL: {
                        // Same 24-byte layout as moveTo, decoded into deltaX and deltaY instead of
                        // x and y.
                        CrosWindowManagementMoveByParams data =
                                CrosWindowManagementMoveByParams.deserialize(messageWithHeader.getPayload());
                        // The relative deltas are forwarded without adjustment; the implementation
                        // receives exactly the signed ints that were sent.
                        getImpl().moveBy(data.id, data.deltaX, data.deltaY, new CrosWindowManagementMoveByResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case RESIZE_TO_ORDINAL: {
                        // width and height come from offsets 16 and 20 after the id pointer at
                        // offset 8.
                        CrosWindowManagementResizeToParams data =
                                CrosWindowManagementResizeToParams.deserialize(messageWithHeader.getPayload());
                        // The responder is created per request, so each resize gets its own reply
                        // carrying its own request id.
                        getImpl().resizeTo(data.id, data.width, data.height, new CrosWindowManagementResizeToResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case RESIZE_BY_ORDINAL: {
                        // Same layout as resizeTo; only the ordinal selected this branch.
                        CrosWindowManagementResizeByParams data =
                                CrosWindowManagementResizeByParams.deserialize(messageWithHeader.getPayload());
                        // Signed deltas are passed through unchanged to the implementation.
                        getImpl().resizeBy(data.id, data.deltaWidth, data.deltaHeight, new CrosWindowManagementResizeByResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case SET_FULLSCREEN_ORDINAL: {
                        // The fullscreen flag is read from bit 0 of the byte at offset 16.
                        CrosWindowManagementSetFullscreenParams data =
                                CrosWindowManagementSetFullscreenParams.deserialize(messageWithHeader.getPayload());
                        // The boolean reaches the implementation as a primitive, so no null case
                        // exists for it.
                        getImpl().setFullscreen(data.id, data.fullscreen, new CrosWindowManagementSetFullscreenResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MAXIMIZE_ORDINAL: {
                        // Only the id is decoded; a null id pointer fails decoding because it is
                        // read as not nullable.
                        CrosWindowManagementMaximizeParams data =
                                CrosWindowManagementMaximizeParams.deserialize(messageWithHeader.getPayload());
                        // The Maximize responder later writes its status under ordinal 6 with this
                        // request's id.
                        getImpl().maximize(data.id, new CrosWindowManagementMaximizeResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MINIMIZE_ORDINAL: {
                        // Decodes the single id pointer from offset 8 of a 16-byte struct.
                        CrosWindowManagementMinimizeParams data =
                                CrosWindowManagementMinimizeParams.deserialize(messageWithHeader.getPayload());
                        // The Minimize responder echoes this header's request id in its reply.
                        getImpl().minimize(data.id, new CrosWindowManagementMinimizeResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case RESTORE_ORDINAL: {
                        // Same single-id decode as the other window-state calls.
                        CrosWindowManagementRestoreParams data =
                                CrosWindowManagementRestoreParams.deserialize(messageWithHeader.getPayload());
                        // The Restore responder answers under ordinal 8.
                        getImpl().restore(data.id, new CrosWindowManagementRestoreResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case FOCUS_ORDINAL: {
                        // Decodes the id from offset 8; the body has no other fields.
                        CrosWindowManagementFocusParams data =
                                CrosWindowManagementFocusParams.deserialize(messageWithHeader.getPayload());
                        // The Focus responder answers under ordinal 9.
                        getImpl().focus(data.id, new CrosWindowManagementFocusResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case CLOSE_ORDINAL: {
                        // Decodes the id of the window to close.
                        CrosWindowManagementCloseParams data =
                                CrosWindowManagementCloseParams.deserialize(messageWithHeader.getPayload());
                        // The Close responder answers under ordinal 10; whether a reply is ever
                        // sent depends on the implementation calling it.
                        getImpl().close(data.id, new CrosWindowManagementCloseResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case GET_ALL_SCREENS_ORDINAL: {
                        // As with getAllWindows, the result is discarded and decoding only serves
                        // to validate the empty body.
                        CrosWindowManagementGetAllScreensParams.deserialize(messageWithHeader.getPayload());
                        // The GetAllScreens responder sends back an array of screen structs under
                        // ordinal 11.
                        getImpl().getAllScreens(new CrosWindowManagementGetAllScreensResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    default:
                        // Unknown ordinals, including values above 11, are refused without
                        // touching the implementation.
                        return false;
                }
            } catch (DeserializationException e) {
                // A decoding failure is logged and the request dropped; no error reply is sent, so
                // the caller's callback is never invoked.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 0; it has no fields, so it serves only to carry the header and
     * version.
     */
    static final class CrosWindowManagementGetAllWindowsParams extends Struct {

        /**
         * 8 bytes is just the data header: 4 bytes of size plus 4 of version, and no fields.
         */
        private static final int STRUCT_SIZE = 8;
        /**
         * Only version 0 is listed, so the header check accepts only this layout.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        /**
         * Used by encode to write the header for a newly built instance.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Private constructor taking the version read from the wire; callers building a request
         * use the no-argument form, which passes 0.
         */
        private CrosWindowManagementGetAllWindowsParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementGetAllWindowsParams() {
            this(0);
        }

        /**
         * Decodes from a whole message whose data starts at this struct's header.
         */
        public static CrosWindowManagementGetAllWindowsParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Wraps raw bytes in a Message with an empty handle list.
         */
        public static CrosWindowManagementGetAllWindowsParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads and checks the header, then builds an instance recording the wire version; a null
         * decoder yields null instead of throwing.
         */
        public static CrosWindowManagementGetAllWindowsParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Stack depth is raised before reading, and the finally block lowers it even if
            // validation throws, keeping the counter balanced for nested decodes.
            decoder0.increaseStackDepth();
            CrosWindowManagementGetAllWindowsParams result;
            try {
                // A header that does not match the size-8, version-0 entry surfaces as the
                // DeserializationException caught by Stub or callback.
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementGetAllWindowsParams(elementsOrVersion);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        /**
         * Encoding writes only the header; with no fields there is nothing to place after it.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    /**
     * Reply body for ordinal 0, holding one pointer to an array of window-info structs.
     */
    static final class CrosWindowManagementGetAllWindowsResponseParams extends Struct {

        /**
         * 16 bytes = 8-byte header + one 8-byte pointer at offset 8 for the array.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Null is refused when encoding, so responders must pass an array, possibly empty.
         */
        public CrosWindowInfo[] result;

        private CrosWindowManagementGetAllWindowsResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementGetAllWindowsResponseParams() {
            this(0);
        }

        public static CrosWindowManagementGetAllWindowsResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementGetAllWindowsResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Decodes the header, then follows the pointer at offset 8 to a pointer array and decodes
         * each element as a window-info struct.
         */
        public static CrosWindowManagementGetAllWindowsResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementGetAllWindowsResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementGetAllWindowsResponseParams(elementsOrVersion);

                {
                    // The false flag reads the pointer as not nullable, so a null array in a reply
                    // fails decoding.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // The -1 here matches the -1 given to encodePointerArray below, so both sides
                    // apply the same length rule.
                    DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                    // The Java array is sized from the count in the array header, so an empty wire
                    // array gives a zero-length result.
                    result.result = new CrosWindowInfo[si1.elementsOrVersion];
                    for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                        // Element pointers follow the array's 8-byte header at 8-byte steps:
                        // element 0 at offset 8, element 2 at 8 + 16 = 24.
                        Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                        // Each element is read as not nullable, so a null slot fails the whole
                        // reply.
                        result.result[i1] = CrosWindowInfo.decode(decoder2);
                    }
                }
            } finally {
                // Lowered in finally so a failure inside an element decode still leaves the depth
                // counter balanced.
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            // Writes this struct's header and returns an encoder positioned at its fields.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // A non-null array is written as a pointer array; null takes the other branch.
            if (result != null) {
                // The array encoder is laid out with 8-byte slots; -1 matches the value the
                // decoder checks against.
                Encoder encoder1 = encoder0.encodePointerArray(result.length, 8, -1);
                for (int i0 = 0; i0 < result.length; ++i0) {
                    // Each element goes to 8 + 8 * i, mirroring the decode offsets; a null element
                    // fails encoding because it is marked not nullable.
                    encoder1.encode(result[i0], 8 + 8 * i0, false);
                }
            } else {
                // A null array is refused: the slot is not nullable, as in the decoder, so
                // encodeNullPointer throws SerializationException.
                encoder0.encodeNullPointer(8, false);
            }
        }
    }

    /**
     * Server-side reply sender for ordinal 0; the Stub builds one per request so the reply carries
     * that request's id.
     */
    static class CrosWindowManagementGetAllWindowsResponseParamsProxyToResponder implements CrosWindowManagement.GetAllWindows_Response {
        /**
         * core, receiver and request id are fixed at construction and reused unchanged when the
         * single reply is sent.
         */
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementGetAllWindowsResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(CrosWindowInfo[] result) {
            CrosWindowManagementGetAllWindowsResponseParams _response = new CrosWindowManagementGetAllWindowsResponseParams();
            _response.result = result;
            // The value 2 is what the ForwardToCallback on the calling side validates against, so
            // the two must stay equal.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(GET_ALL_WINDOWS_ORDINAL,
                            2,
                            mRequestId));
            // The return value of accept is ignored; a failed send is not reported back to the
            // implementation.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Caller-side reply receiver for ordinal 0; it exists only to hold the caller's callback until
     * the reply arrives.
     */
    static class CrosWindowManagementGetAllWindowsResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.GetAllWindows_Response mCallback;

        CrosWindowManagementGetAllWindowsResponseParamsForwardToCallback(CrosWindowManagement.GetAllWindows_Response callback) {
            mCallback = callback;
        }

        /**
         * Returns true only after the reply header matches ordinal 0 with flag 2 and the body
         * decodes; otherwise the callback is never called.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Rejects replies whose type or flags do not match, such as a reply meant for
                // another method.
                if (!messageWithHeader.getHeader().validateHeader(GET_ALL_WINDOWS_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementGetAllWindowsResponseParams response =
                        CrosWindowManagementGetAllWindowsResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback gets the decoded array directly; its elements come from the
                // window-info decoder.
                mCallback.call(response.result);
                return true;
            } catch (DeserializationException e) {
                // Decoding failures are swallowed here without logging and reported only through
                // the false return.
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 1: a window id pointer plus two 32-bit coordinates.
     */
    static final class CrosWindowManagementMoveToParams extends Struct {

        /**
         * 24 bytes = 8-byte header + 8-byte id pointer at offset 8 + x at 16 + y at 20.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Not nullable on the wire; a null id fails both encoding and decoding.
         */
        public UnguessableToken id;
        public int x;
        public int y;

        private CrosWindowManagementMoveToParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMoveToParams() {
            this(0);
        }

        public static CrosWindowManagementMoveToParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMoveToParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Decodes the header, follows the id pointer, then reads the two ints; the read order
         * follows the field offsets.
         */
        public static CrosWindowManagementMoveToParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMoveToParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMoveToParams(elementsOrVersion);

                {
                    // The id is a separate struct reached by pointer, so its own header and body
                    // are validated by its decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

                // Offset 16 is the first byte after the id pointer.
                result.x = decoder0.readInt(16);

                // Offset 20 follows x's 4 bytes, filling the struct to 24.
                result.y = decoder0.readInt(20);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes the id's pointer and body; the false flag makes a null id fail here.
            encoder0.encode(id, 8, false);

            // x and y are written at the same offsets decode reads them from, 16 and 20.
            encoder0.encode(x, 16);

            encoder0.encode(y, 20);

        }
    }

    /**
     * Reply body for ordinal 1: one status integer.
     */
    static final class CrosWindowManagementMoveToResponseParams extends Struct {

        /**
         * 16 bytes = 8-byte header + 4-byte int at offset 8 + 4 bytes of padding.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Status integer; decode passes it through CrosWindowManagementStatus before storing the
         * final value.
         */
        public int value;

        private CrosWindowManagementMoveToResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMoveToResponseParams() {
            this(0);
        }

        public static CrosWindowManagementMoveToResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMoveToResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header, then the status int at offset 8, validating it before keeping it.
         */
        public static CrosWindowManagementMoveToResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMoveToResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMoveToResponseParams(elementsOrVersion);

                // The raw int is stored first and then passed to validate; if validate throws,
                // decoding fails and the callback is skipped.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // The stored value is replaced by whatever toKnownValue returns for it, so the
                // callback receives the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The status is written at offset 8, the same place decode reads it.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Server-side reply sender for ordinal 1, bound to one request id.
     */
    static class CrosWindowManagementMoveToResponseParamsProxyToResponder implements CrosWindowManagement.MoveTo_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementMoveToResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementMoveToResponseParams _response = new CrosWindowManagementMoveToResponseParams();
            _response.value = value;
            // Built with ordinal 1, the value 2 and the saved id, matching what the moveTo
            // callback receiver checks.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(MOVE_TO_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Caller-side reply receiver for ordinal 1, holding the caller's callback.
     */
    static class CrosWindowManagementMoveToResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.MoveTo_Response mCallback;

        CrosWindowManagementMoveToResponseParamsForwardToCallback(CrosWindowManagement.MoveTo_Response callback) {
            mCallback = callback;
        }

        /**
         * Returns false and skips the callback when the header or body does not check out.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only a header with ordinal 1 and flag 2 passes; anything else is refused.
                if (!messageWithHeader.getHeader().validateHeader(MOVE_TO_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementMoveToResponseParams response =
                        CrosWindowManagementMoveToResponseParams.deserialize(messageWithHeader.getPayload());
                // The status int, already mapped during decoding, is boxed into the Integer
                // callback argument.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 2; field layout is the same as moveTo, holding deltas instead of
     * coordinates.
     */
    static final class CrosWindowManagementMoveByParams extends Struct {

        /**
         * 24 bytes: header 8, id pointer 8, deltaX 4, deltaY 4.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;
        public int deltaX;
        public int deltaY;

        private CrosWindowManagementMoveByParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMoveByParams() {
            this(0);
        }

        public static CrosWindowManagementMoveByParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMoveByParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Decodes the id pointer, then the deltas at offsets 16 and 20.
         */
        public static CrosWindowManagementMoveByParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMoveByParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMoveByParams(elementsOrVersion);

                {
                    // Not nullable; a null pointer here fails the decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

                // Signed int read; a negative delta comes through unchanged.
                result.deltaX = decoder0.readInt(16);

                result.deltaY = decoder0.readInt(20);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Fails on a null id because the pointer is written as not nullable.
            encoder0.encode(id, 8, false);

            // Deltas are written at offsets 16 and 20, mirroring decode.
            encoder0.encode(deltaX, 16);

            encoder0.encode(deltaY, 20);

        }
    }

    /**
     * Reply body for ordinal 2 carrying one status integer.
     */
    static final class CrosWindowManagementMoveByResponseParams extends Struct {

        /**
         * Header 8 bytes plus one int padded to 8, giving 16.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementMoveByResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMoveByResponseParams() {
            this(0);
        }

        public static CrosWindowManagementMoveByResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMoveByResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Status decoding follows the same validate-then-map sequence as the other replies.
         */
        public static CrosWindowManagementMoveByResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMoveByResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMoveByResponseParams(elementsOrVersion);

                // A status rejected by validate aborts the decode and leaves the callback
                // uncalled.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Only the mapped value is kept.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes the status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Sends the single reply for one moveBy request.
     */
    static class CrosWindowManagementMoveByResponseParamsProxyToResponder implements CrosWindowManagement.MoveBy_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementMoveByResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementMoveByResponseParams _response = new CrosWindowManagementMoveByResponseParams();
            _response.value = value;
            // The reply is sent under ordinal 2 with flag 2 and the request id the Stub captured.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(MOVE_BY_ORDINAL,
                            2,
                            mRequestId));
            // The send result is dropped.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the moveBy reply and passes its status to the caller's callback.
     */
    static class CrosWindowManagementMoveByResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.MoveBy_Response mCallback;

        CrosWindowManagementMoveByResponseParamsForwardToCallback(CrosWindowManagement.MoveBy_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Refuses replies not tagged with ordinal 2 and flag 2.
                if (!messageWithHeader.getHeader().validateHeader(MOVE_BY_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementMoveByResponseParams response =
                        CrosWindowManagementMoveByResponseParams.deserialize(messageWithHeader.getPayload());
                // Called only after a successful decode, and at most once per accepted message.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 3: id pointer plus width and height.
     */
    static final class CrosWindowManagementResizeToParams extends Struct {

        /**
         * 24 bytes: header, id pointer at 8, width at 16, height at 20.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;
        public int width;
        public int height;

        private CrosWindowManagementResizeToParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementResizeToParams() {
            this(0);
        }

        public static CrosWindowManagementResizeToParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementResizeToParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Mirrors encode: the id pointer first, then the two ints.
         */
        public static CrosWindowManagementResizeToParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementResizeToParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementResizeToParams(elementsOrVersion);

                {
                    // A null id pointer makes decoding fail because it is read as not nullable.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

                // width and height are read as-is; no range check happens here.
                result.width = decoder0.readInt(16);

                result.height = decoder0.readInt(20);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Null id fails here because it is written as not nullable.
            encoder0.encode(id, 8, false);

            // width at 16, height at 20, the same offsets decode uses.
            encoder0.encode(width, 16);

            encoder0.encode(height, 20);

        }
    }

    /**
     * Reply body for ordinal 3 with one status integer.
     */
    static final class CrosWindowManagementResizeToResponseParams extends Struct {

        /**
         * 16 bytes: 8-byte header plus one padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementResizeToResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementResizeToResponseParams() {
            this(0);
        }

        public static CrosWindowManagementResizeToResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementResizeToResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads and validates the status at offset 8.
         */
        public static CrosWindowManagementResizeToResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementResizeToResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementResizeToResponseParams(elementsOrVersion);

                // An invalid status aborts decoding, so the caller's callback is skipped.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // The callback receives the value returned by toKnownValue.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status stored at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender bound to one resizeTo request.
     */
    static class CrosWindowManagementResizeToResponseParamsProxyToResponder implements CrosWindowManagement.ResizeTo_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementResizeToResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementResizeToResponseParams _response = new CrosWindowManagementResizeToResponseParams();
            _response.value = value;
            // Serialized under ordinal 3 with flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(RESIZE_TO_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Delivers the resizeTo reply to the caller's callback.
     */
    static class CrosWindowManagementResizeToResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.ResizeTo_Response mCallback;

        CrosWindowManagementResizeToResponseParamsForwardToCallback(CrosWindowManagement.ResizeTo_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Checks ordinal 3 with flag 2 before decoding.
                if (!messageWithHeader.getHeader().validateHeader(RESIZE_TO_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementResizeToResponseParams response =
                        CrosWindowManagementResizeToResponseParams.deserialize(messageWithHeader.getPayload());
                // Passes the mapped status to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                // Returns false silently on a malformed body.
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 4; same layout as resizeTo, with signed deltas.
     */
    static final class CrosWindowManagementResizeByParams extends Struct {

        /**
         * 24 bytes: header 8, id pointer 8, two ints.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;
        public int deltaWidth;
        public int deltaHeight;

        private CrosWindowManagementResizeByParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementResizeByParams() {
            this(0);
        }

        public static CrosWindowManagementResizeByParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementResizeByParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Decodes the id, then deltaWidth at 16 and deltaHeight at 20.
         */
        public static CrosWindowManagementResizeByParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementResizeByParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementResizeByParams(elementsOrVersion);

                {
                    // The pointer is read as not nullable.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

                // Negative deltas pass through unchanged.
                result.deltaWidth = decoder0.readInt(16);

                result.deltaHeight = decoder0.readInt(20);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Written as not nullable, so a null id fails encoding.
            encoder0.encode(id, 8, false);

            // Offsets match the decoder: 16 and 20.
            encoder0.encode(deltaWidth, 16);

            encoder0.encode(deltaHeight, 20);

        }
    }

    /**
     * Reply body for ordinal 4 with one status integer.
     */
    static final class CrosWindowManagementResizeByResponseParams extends Struct {

        /**
         * 16 bytes: header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementResizeByResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementResizeByResponseParams() {
            this(0);
        }

        public static CrosWindowManagementResizeByResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementResizeByResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the status at offset 8, validating and mapping it.
         */
        public static CrosWindowManagementResizeByResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementResizeByResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementResizeByResponseParams(elementsOrVersion);

                // Rejection by validate fails the whole reply.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Stores the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes the status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one resizeBy request.
     */
    static class CrosWindowManagementResizeByResponseParamsProxyToResponder implements CrosWindowManagement.ResizeBy_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementResizeByResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementResizeByResponseParams _response = new CrosWindowManagementResizeByResponseParams();
            _response.value = value;
            // Uses ordinal 4 and flag 2 so the resizeBy callback receiver accepts it.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(RESIZE_BY_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Holds the resizeBy callback until the reply arrives.
     */
    static class CrosWindowManagementResizeByResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.ResizeBy_Response mCallback;

        CrosWindowManagementResizeByResponseParamsForwardToCallback(CrosWindowManagement.ResizeBy_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 4 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(RESIZE_BY_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementResizeByResponseParams response =
                        CrosWindowManagementResizeByResponseParams.deserialize(messageWithHeader.getPayload());
                // The mapped status is handed to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 5: id pointer plus a boolean flag.
     */
    static final class CrosWindowManagementSetFullscreenParams extends Struct {

        /**
         * 24 bytes: header 8, id pointer 8, and one byte holding the flag at offset 16, padded to
         * 8.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Written and read as not nullable.
         */
        public UnguessableToken id;
        /**
         * Occupies bit 0 of byte 16; the other bits of that byte are unused.
         */
        public boolean fullscreen;

        private CrosWindowManagementSetFullscreenParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementSetFullscreenParams() {
            this(0);
        }

        public static CrosWindowManagementSetFullscreenParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementSetFullscreenParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Decodes the id pointer, then one bit for the flag.
         */
        public static CrosWindowManagementSetFullscreenParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementSetFullscreenParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementSetFullscreenParams(elementsOrVersion);

                {
                    // A null pointer fails the decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

                // Reads byte 16, bit 0; with a single boolean that is its only bit.
                result.fullscreen = decoder0.readBoolean(16, 0);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Fails on a null id.
            encoder0.encode(id, 8, false);

            // Writes the flag to byte 16 bit 0, matching decode.
            encoder0.encode(fullscreen, 16, 0);

        }
    }

    /**
     * Reply body for ordinal 5 with one status integer.
     */
    static final class CrosWindowManagementSetFullscreenResponseParams extends Struct {

        /**
         * 16 bytes: header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementSetFullscreenResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementSetFullscreenResponseParams() {
            this(0);
        }

        public static CrosWindowManagementSetFullscreenResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementSetFullscreenResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Status is read at offset 8, then validated and mapped.
         */
        public static CrosWindowManagementSetFullscreenResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementSetFullscreenResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementSetFullscreenResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one setFullscreen request.
     */
    static class CrosWindowManagementSetFullscreenResponseParamsProxyToResponder implements CrosWindowManagement.SetFullscreen_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementSetFullscreenResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementSetFullscreenResponseParams _response = new CrosWindowManagementSetFullscreenResponseParams();
            _response.value = value;
            // Ordinal 5, flag 2 and the saved request id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(SET_FULLSCREEN_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the setFullscreen reply.
     */
    static class CrosWindowManagementSetFullscreenResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.SetFullscreen_Response mCallback;

        CrosWindowManagementSetFullscreenResponseParamsForwardToCallback(CrosWindowManagement.SetFullscreen_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Accepts only ordinal 5 with flag 2.
                if (!messageWithHeader.getHeader().validateHeader(SET_FULLSCREEN_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementSetFullscreenResponseParams response =
                        CrosWindowManagementSetFullscreenResponseParams.deserialize(messageWithHeader.getPayload());
                // Passes the status to the caller.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 6 holding only a window id.
     */
    static final class CrosWindowManagementMaximizeParams extends Struct {

        /**
         * 16 bytes: 8-byte header plus the 8-byte id pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;

        private CrosWindowManagementMaximizeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMaximizeParams() {
            this(0);
        }

        public static CrosWindowManagementMaximizeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMaximizeParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header and the single id pointer.
         */
        public static CrosWindowManagementMaximizeParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMaximizeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMaximizeParams(elementsOrVersion);

                {
                    // A null pointer fails the decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Fails on a null id.
            encoder0.encode(id, 8, false);

        }
    }

    /**
     * Reply body for ordinal 6 with one status integer.
     */
    static final class CrosWindowManagementMaximizeResponseParams extends Struct {

        /**
         * 16 bytes: header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementMaximizeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMaximizeResponseParams() {
            this(0);
        }

        public static CrosWindowManagementMaximizeResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMaximizeResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * The status is read at offset 8, then validated and mapped.
         */
        public static CrosWindowManagementMaximizeResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMaximizeResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMaximizeResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one maximize request.
     */
    static class CrosWindowManagementMaximizeResponseParamsProxyToResponder implements CrosWindowManagement.Maximize_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementMaximizeResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementMaximizeResponseParams _response = new CrosWindowManagementMaximizeResponseParams();
            _response.value = value;
            // Ordinal 6, flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(MAXIMIZE_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the maximize reply.
     */
    static class CrosWindowManagementMaximizeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.Maximize_Response mCallback;

        CrosWindowManagementMaximizeResponseParamsForwardToCallback(CrosWindowManagement.Maximize_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 6 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(MAXIMIZE_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementMaximizeResponseParams response =
                        CrosWindowManagementMaximizeResponseParams.deserialize(messageWithHeader.getPayload());
                // The status goes to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 7 holding only a window id.
     */
    static final class CrosWindowManagementMinimizeParams extends Struct {

        /**
         * 16 bytes: header plus one pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;

        private CrosWindowManagementMinimizeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMinimizeParams() {
            this(0);
        }

        public static CrosWindowManagementMinimizeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMinimizeParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header and the id pointer.
         */
        public static CrosWindowManagementMinimizeParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMinimizeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMinimizeParams(elementsOrVersion);

                {
                    // Not nullable on read.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Not nullable on write.
            encoder0.encode(id, 8, false);

        }
    }

    /**
     * Reply body for ordinal 7.
     */
    static final class CrosWindowManagementMinimizeResponseParams extends Struct {

        /**
         * Header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementMinimizeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementMinimizeResponseParams() {
            this(0);
        }

        public static CrosWindowManagementMinimizeResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementMinimizeResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * The status is validated, then mapped.
         */
        public static CrosWindowManagementMinimizeResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementMinimizeResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementMinimizeResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one minimize request.
     */
    static class CrosWindowManagementMinimizeResponseParamsProxyToResponder implements CrosWindowManagement.Minimize_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementMinimizeResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementMinimizeResponseParams _response = new CrosWindowManagementMinimizeResponseParams();
            _response.value = value;
            // Ordinal 7, flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(MINIMIZE_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the minimize reply.
     */
    static class CrosWindowManagementMinimizeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.Minimize_Response mCallback;

        CrosWindowManagementMinimizeResponseParamsForwardToCallback(CrosWindowManagement.Minimize_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 7 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(MINIMIZE_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementMinimizeResponseParams response =
                        CrosWindowManagementMinimizeResponseParams.deserialize(messageWithHeader.getPayload());
                // The status goes to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 8 holding only a window id.
     */
    static final class CrosWindowManagementRestoreParams extends Struct {

        /**
         * 16 bytes: header plus pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;

        private CrosWindowManagementRestoreParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementRestoreParams() {
            this(0);
        }

        public static CrosWindowManagementRestoreParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementRestoreParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header and the id pointer.
         */
        public static CrosWindowManagementRestoreParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementRestoreParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementRestoreParams(elementsOrVersion);

                {
                    // Not nullable on read.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Not nullable on write.
            encoder0.encode(id, 8, false);

        }
    }

    /**
     * Reply body for ordinal 8.
     */
    static final class CrosWindowManagementRestoreResponseParams extends Struct {

        /**
         * Header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementRestoreResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementRestoreResponseParams() {
            this(0);
        }

        public static CrosWindowManagementRestoreResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementRestoreResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * The status is validated, then mapped.
         */
        public static CrosWindowManagementRestoreResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementRestoreResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementRestoreResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one restore request.
     */
    static class CrosWindowManagementRestoreResponseParamsProxyToResponder implements CrosWindowManagement.Restore_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementRestoreResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementRestoreResponseParams _response = new CrosWindowManagementRestoreResponseParams();
            _response.value = value;
            // Ordinal 8, flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(RESTORE_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the restore reply.
     */
    static class CrosWindowManagementRestoreResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.Restore_Response mCallback;

        CrosWindowManagementRestoreResponseParamsForwardToCallback(CrosWindowManagement.Restore_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 8 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(RESTORE_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementRestoreResponseParams response =
                        CrosWindowManagementRestoreResponseParams.deserialize(messageWithHeader.getPayload());
                // The status goes to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 9 holding only a window id.
     */
    static final class CrosWindowManagementFocusParams extends Struct {

        /**
         * 16 bytes: header plus pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;

        private CrosWindowManagementFocusParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementFocusParams() {
            this(0);
        }

        public static CrosWindowManagementFocusParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementFocusParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header and the id pointer.
         */
        public static CrosWindowManagementFocusParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementFocusParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementFocusParams(elementsOrVersion);

                {
                    // Not nullable on read.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Not nullable on write.
            encoder0.encode(id, 8, false);

        }
    }

    /**
     * Reply body for ordinal 9.
     */
    static final class CrosWindowManagementFocusResponseParams extends Struct {

        /**
         * Header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementFocusResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementFocusResponseParams() {
            this(0);
        }

        public static CrosWindowManagementFocusResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementFocusResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * The status is validated, then mapped.
         */
        public static CrosWindowManagementFocusResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementFocusResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementFocusResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one focus request.
     */
    static class CrosWindowManagementFocusResponseParamsProxyToResponder implements CrosWindowManagement.Focus_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementFocusResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementFocusResponseParams _response = new CrosWindowManagementFocusResponseParams();
            _response.value = value;
            // Ordinal 9, flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(FOCUS_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the focus reply.
     */
    static class CrosWindowManagementFocusResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.Focus_Response mCallback;

        CrosWindowManagementFocusResponseParamsForwardToCallback(CrosWindowManagement.Focus_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 9 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(FOCUS_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementFocusResponseParams response =
                        CrosWindowManagementFocusResponseParams.deserialize(messageWithHeader.getPayload());
                // The status goes to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 10 holding only a window id.
     */
    static final class CrosWindowManagementCloseParams extends Struct {

        /**
         * 16 bytes: header plus pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UnguessableToken id;

        private CrosWindowManagementCloseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementCloseParams() {
            this(0);
        }

        public static CrosWindowManagementCloseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementCloseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Reads the header and the id pointer.
         */
        public static CrosWindowManagementCloseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementCloseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementCloseParams(elementsOrVersion);

                {
                    // Not nullable on read.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.id = UnguessableToken.decode(decoder1);
                }

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Not nullable on write.
            encoder0.encode(id, 8, false);

        }
    }

    /**
     * Reply body for ordinal 10.
     */
    static final class CrosWindowManagementCloseResponseParams extends Struct {

        /**
         * Header plus padded int.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int value;

        private CrosWindowManagementCloseResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementCloseResponseParams() {
            this(0);
        }

        public static CrosWindowManagementCloseResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementCloseResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * The status is validated, then mapped.
         */
        public static CrosWindowManagementCloseResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementCloseResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementCloseResponseParams(elementsOrVersion);

                // An invalid status fails the decode.
                result.value = decoder0.readInt(8);
                CrosWindowManagementStatus.validate(result.value);
                // Keeps the mapped value.
                result.value = CrosWindowManagementStatus.toKnownValue(result.value);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Status at offset 8.
            encoder0.encode(value, 8);

        }
    }

    /**
     * Reply sender for one close request.
     */
    static class CrosWindowManagementCloseResponseParamsProxyToResponder implements CrosWindowManagement.Close_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementCloseResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer value) {
            CrosWindowManagementCloseResponseParams _response = new CrosWindowManagementCloseResponseParams();
            _response.value = value;
            // Ordinal 10, flag 2 and the saved id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(CLOSE_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the close reply.
     */
    static class CrosWindowManagementCloseResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.Close_Response mCallback;

        CrosWindowManagementCloseResponseParamsForwardToCallback(CrosWindowManagement.Close_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 10 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(CLOSE_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementCloseResponseParams response =
                        CrosWindowManagementCloseResponseParams.deserialize(messageWithHeader.getPayload());
                // The status goes to the callback.
                mCallback.call(response.value);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for ordinal 11; empty like the ordinal-0 request, so the ordinal alone selects
     * the call.
     */
    static final class CrosWindowManagementGetAllScreensParams extends Struct {

        /**
         * Header only: 8 bytes, no fields.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private CrosWindowManagementGetAllScreensParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementGetAllScreensParams() {
            this(0);
        }

        public static CrosWindowManagementGetAllScreensParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementGetAllScreensParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Only checks the header and records the version; there are no fields to read.
         */
        public static CrosWindowManagementGetAllScreensParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementGetAllScreensParams result;
            try {
                // A header of the wrong size or version throws here, which is why the Stub still
                // decodes this empty body.
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementGetAllScreensParams(elementsOrVersion);

            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            // Writes just the header.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    /**
     * Reply body for ordinal 11, holding one pointer to an array of screen-info structs.
     */
    static final class CrosWindowManagementGetAllScreensResponseParams extends Struct {

        /**
         * 16 bytes: 8-byte header plus the array pointer at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Must be non-null when encoded; an empty array is the way to report no screens.
         */
        public CrosScreenInfo[] screens;

        private CrosWindowManagementGetAllScreensResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CrosWindowManagementGetAllScreensResponseParams() {
            this(0);
        }

        public static CrosWindowManagementGetAllScreensResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static CrosWindowManagementGetAllScreensResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Follows the pointer at offset 8 to a pointer array and decodes each slot as a
         * screen-info struct.
         */
        public static CrosWindowManagementGetAllScreensResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            CrosWindowManagementGetAllScreensResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new CrosWindowManagementGetAllScreensResponseParams(elementsOrVersion);

                {
                    // Read as not nullable, so a null array fails the reply.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // Uses -1, the same value the encoder passes, so both sides apply the same
                    // length rule.
                    DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                    // Sized from the wire count; a count of 0 yields an empty array.
                    result.screens = new CrosScreenInfo[si1.elementsOrVersion];
                    for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                        // Slot i sits at 8 + 8 * i after the array header, so slot 3 is at offset
                        // 32.
                        Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                        // A null slot fails because it is read as not nullable.
                        result.screens[i1] = CrosScreenInfo.decode(decoder2);
                    }
                }
            } finally {
                // Balanced in finally even when an element decode throws.
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // A non-null array is written element by element; null takes the refusing branch.
            if (screens != null) {
                // Eight-byte slots with -1, matching the decoder's expectations.
                Encoder encoder1 = encoder0.encodePointerArray(screens.length, 8, -1);
                for (int i0 = 0; i0 < screens.length; ++i0) {
                    // Offsets mirror the decoder; a null element fails encoding.
                    encoder1.encode(screens[i0], 8 + 8 * i0, false);
                }
            } else {
                // A null array is refused: the slot is not nullable, as in the decoder, so
                // encodeNullPointer throws SerializationException.
                encoder0.encodeNullPointer(8, false);
            }
        }
    }

    /**
     * Reply sender for one getAllScreens request.
     */
    static class CrosWindowManagementGetAllScreensResponseParamsProxyToResponder implements CrosWindowManagement.GetAllScreens_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        CrosWindowManagementGetAllScreensResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(CrosScreenInfo[] screens) {
            CrosWindowManagementGetAllScreensResponseParams _response = new CrosWindowManagementGetAllScreensResponseParams();
            _response.screens = screens;
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(GET_ALL_SCREENS_ORDINAL,
                            2,
                            mRequestId));
            // The send result is not checked.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Waits for the getAllScreens reply.
     */
    static class CrosWindowManagementGetAllScreensResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final CrosWindowManagement.GetAllScreens_Response mCallback;

        CrosWindowManagementGetAllScreensResponseParamsForwardToCallback(CrosWindowManagement.GetAllScreens_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only ordinal 11 with flag 2 is accepted.
                if (!messageWithHeader.getHeader().validateHeader(GET_ALL_SCREENS_ORDINAL,
                            2)) {
                    return false;
                }
                CrosWindowManagementGetAllScreensResponseParams response =
                        CrosWindowManagementGetAllScreensResponseParams.deserialize(messageWithHeader.getPayload());
                // The decoded screens array is handed to the callback as-is.
                mCallback.call(response.screens);
                return true;
            } catch (DeserializationException e) {
                // Returns false silently when the array or any element fails to decode.
                return false;
            }
        }
    }
}
