/*
 * Moves SharedStorageDocumentService calls across a Mojo message pipe in both directions. On the
 * calling side, Proxy packs a method's arguments into a request struct and stamps the method's
 * ordinal in the header. It sends that through acceptWithResponder with a ForwardToCallback
 * receiver, which later decodes the reply and calls the caller's callback. On the serving side,
 * Stub decodes each request by ordinal and calls the implementation with a ProxyToResponder, which
 * encodes the reply under the request's id. Every method sends a reply, so each ordinal must agree
 * across the proxy's header, the stub's switch and the reply check.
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
import org.chromium.url.mojom.Url;

/**
 * Holds the method ordinals that every nested class shares. For a given method, the request
 * header, the stub's dispatch case and the reply validation must all use the same number.
 * Renumbering one constant therefore changes what the other end of the pipe sees.
 */
class SharedStorageDocumentService_Internal {
    /**
     * An ordinal is the message type written into each header and identifies the method on the
     * wire. The order in which the constants are declared has no effect.
     */
    private static final int ADD_MODULE_ON_WORKLET_ORDINAL = 0;

    private static final int RUN_OPERATION_ON_WORKLET_ORDINAL = 1;

    private static final int RUN_URL_SELECTION_OPERATION_ON_WORKLET_ORDINAL = 2;

    /**
     * Append is 4 while Set is 3, so the wire numbering does not follow the declaration order of
     * these constants.
     */
    private static final int SHARED_STORAGE_APPEND_ORDINAL = 4;

    private static final int SHARED_STORAGE_CLEAR_ORDINAL = 6;

    private static final int SHARED_STORAGE_DELETE_ORDINAL = 5;

    /**
     * Together the constants use every value from 0 through 6 exactly once, so a new method needs
     * an unused number.
     */
    private static final int SHARED_STORAGE_SET_ORDINAL = 3;

    /**
     * Calling-side reply receiver for addModuleOnWorklet. The proxy passes it to
     * acceptWithResponder, and when the reply arrives its accept decodes the reply struct and
     * forwards both fields to the stored callback. It holds no state besides that callback.
     */
    static class SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        /**
         * Callback given to Proxy.addModuleOnWorklet; it is called once for each reply that passes
         * both the header check and decoding, and rejected replies never reach it.
         */
        private final SharedStorageDocumentService.AddModuleOnWorklet_Response mCallback;

        SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsForwardToCallback(SharedStorageDocumentService.AddModuleOnWorklet_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            // Malformed replies are reported by returning false rather than by throwing, and the
            // callback only runs after the header check and the full decode have both succeeded.
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // The reply must carry this method's ordinal and flag value 2, which the matching
                // ProxyToResponder stamps on replies. A reply tagged for a different method is
                // refused here rather than decoded with the wrong struct.
                if (!messageWithHeader.getHeader().validateHeader(ADD_MODULE_ON_WORKLET_ORDINAL,
                        2)) {
                    return false;
                }
                // The payload is decoded before the callback is touched. A truncated or malformed
                // payload throws DeserializationException, so the callback never sees partial
                // data.
                SharedStorageDocumentServiceAddModuleOnWorkletResponseParams response = SharedStorageDocumentServiceAddModuleOnWorkletResponseParams.deserialize(messageWithHeader.getPayload());
                // The primitive success field is boxed into the Boolean parameter, and
                // errorMessage is passed on exactly as decoded.
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side reply sender for addModuleOnWorklet. The stub creates one per incoming request
     * and hands it to the implementation, which calls call when it has a result. The result is
     * then encoded and written to the receiver that came with the request.
     */
    static class SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsProxyToResponder implements SharedStorageDocumentService.AddModuleOnWorklet_Response {
        /**
         * Core used only to serialize the reply message.
         */
        private final Core mCore;
        /**
         * Receiver supplied with the request by the stub; the reply message is written to it.
         */
        private final MessageReceiver mMessageReceiver;
        /**
         * Request id copied from the incoming header. Echoing it in the reply header links the
         * reply to the request that asked for it.
         */
        private final long mRequestId;

        SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Each call encodes and sends one reply message tagged with mRequestId.
         */
        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceAddModuleOnWorkletResponseParams _response =
                    new SharedStorageDocumentServiceAddModuleOnWorkletResponseParams();
            // success is unboxed into the struct's primitive boolean, so a null Boolean throws
            // NullPointerException here before any message is built.
            _response.success = success;
            _response.errorMessage = errorMessage;
            // The header carries flag 2, which the calling side's ForwardToCallback checks for. It
            // carries mRequestId instead of the 0L that the proxy writes on requests.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            ADD_MODULE_ON_WORKLET_ORDINAL,
                            2,
                            mRequestId));
            // The boolean returned by accept is not examined, so the implementation gets no signal
            // if the reply could not be delivered.
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Decodes replies the same way as the addModuleOnWorklet receiver, but is keyed to
     * RUN_OPERATION_ON_WORKLET_ORDINAL and its own reply struct. Both reply structs have the same
     * 24-byte layout, so only the ordinal check keeps one method's reply from being read as the
     * other's.
     */
    static class SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.RunOperationOnWorklet_Response mCallback;

        SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsForwardToCallback(SharedStorageDocumentService.RunOperationOnWorklet_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Accepts only ordinal 1 with reply flag 2. Because the layouts match, a reply
                // meant for another method would decode cleanly here, so this check is what
                // separates them.
                if (!messageWithHeader.getHeader().validateHeader(RUN_OPERATION_ON_WORKLET_ORDINAL,
                        2)) {
                    return false;
                }
                // Decoding into the RunOperationOnWorklet reply struct reads success at offset 8
                // and errorMessage at 16, the same positions its encode writes.
                SharedStorageDocumentServiceRunOperationOnWorkletResponseParams response = SharedStorageDocumentServiceRunOperationOnWorkletResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback gets the two decoded fields in the same order they are laid out on
                // the wire.
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply sender for runOperationOnWorklet, built by the stub from the core, the responder
     * receiver and the id of the incoming request.
     */
    static class SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsProxyToResponder implements SharedStorageDocumentService.RunOperationOnWorklet_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceRunOperationOnWorkletResponseParams _response =
                    new SharedStorageDocumentServiceRunOperationOnWorkletResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // Reply header with ordinal 1, flag 2 and the request's own id, which is what this
            // method's ForwardToCallback expects.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RUN_OPERATION_ON_WORKLET_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Receives the runUrlSelectionOperationOnWorklet reply. Its struct adds a third field, config,
     * after success and errorMessage, and all three are passed to the callback in that order.
     */
    static class SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.RunUrlSelectionOperationOnWorklet_Response mCallback;

        SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsForwardToCallback(SharedStorageDocumentService.RunUrlSelectionOperationOnWorklet_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Accepts only ordinal 2 with reply flag 2. This reply is 32 bytes rather than the
                // 24 of the other replies, so it has its own decoding path.
                if (!messageWithHeader.getHeader().validateHeader(RUN_URL_SELECTION_OPERATION_ON_WORKLET_ORDINAL,
                        2)) {
                    return false;
                }
                SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams response = SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams.deserialize(messageWithHeader.getPayload());
                // config is the only reply field read through a pointer marked nullable (true at
                // offset 24), so callbacks should not assume it is present.
                mCallback.call(response.success, response.errorMessage, response.config);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side reply sender for runUrlSelectionOperationOnWorklet. Unlike the other
     * responders, its call also takes the FencedFrameConfig.
     */
    static class SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsProxyToResponder implements SharedStorageDocumentService.RunUrlSelectionOperationOnWorklet_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage, FencedFrameConfig config) {
            SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams _response =
                    new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // config is stored as given and written at offset 24 with the nullable marker true,
            // matching how the calling side reads it.
            _response.config = config;
            // Same reply header pattern as the other responders: ordinal 2, flag 2 and the echoed
            // request id.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RUN_URL_SELECTION_OPERATION_ON_WORKLET_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Reply receiver for sharedStorageAppend, keyed to ordinal 4.
     */
    static class SharedStorageDocumentServiceSharedStorageAppendResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.SharedStorageAppend_Response mCallback;

        SharedStorageDocumentServiceSharedStorageAppendResponseParamsForwardToCallback(SharedStorageDocumentService.SharedStorageAppend_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // The header must name ordinal 4 and carry reply flag 2. Any other pairing is
                // rejected without decoding.
                if (!messageWithHeader.getHeader().validateHeader(SHARED_STORAGE_APPEND_ORDINAL,
                        2)) {
                    return false;
                }
                // The Append reply struct has the common success/errorMessage layout of 24 bytes.
                SharedStorageDocumentServiceSharedStorageAppendResponseParams response = SharedStorageDocumentServiceSharedStorageAppendResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply sender for sharedStorageAppend. It owns no resources, so if the implementation never
     * calls call, no reply is sent for that request id.
     */
    static class SharedStorageDocumentServiceSharedStorageAppendResponseParamsProxyToResponder implements SharedStorageDocumentService.SharedStorageAppend_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceSharedStorageAppendResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceSharedStorageAppendResponseParams _response =
                    new SharedStorageDocumentServiceSharedStorageAppendResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // Sends ordinal 4, flag 2 and the stored request id; the calling side's Append
            // receiver checks the first two.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            SHARED_STORAGE_APPEND_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Reply receiver for sharedStorageClear. The request carries no arguments, but the reply still
     * brings back success and errorMessage.
     */
    static class SharedStorageDocumentServiceSharedStorageClearResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.SharedStorageClear_Response mCallback;

        SharedStorageDocumentServiceSharedStorageClearResponseParamsForwardToCallback(SharedStorageDocumentService.SharedStorageClear_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Clear uses ordinal 6, the highest number this interface assigns.
                if (!messageWithHeader.getHeader().validateHeader(SHARED_STORAGE_CLEAR_ORDINAL,
                        2)) {
                    return false;
                }
                // The payload is decoded into the Clear reply struct, whose layout matches the
                // other two-field replies.
                SharedStorageDocumentServiceSharedStorageClearResponseParams response = SharedStorageDocumentServiceSharedStorageClearResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply sender for sharedStorageClear; the stub creates it in the case for ordinal 6.
     */
    static class SharedStorageDocumentServiceSharedStorageClearResponseParamsProxyToResponder implements SharedStorageDocumentService.SharedStorageClear_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceSharedStorageClearResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceSharedStorageClearResponseParams _response =
                    new SharedStorageDocumentServiceSharedStorageClearResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // The reply header reuses SHARED_STORAGE_CLEAR_ORDINAL, so the calling side's Clear
            // receiver accepts it.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            SHARED_STORAGE_CLEAR_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Reply receiver for sharedStorageDelete, keyed to ordinal 5.
     */
    static class SharedStorageDocumentServiceSharedStorageDeleteResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.SharedStorageDelete_Response mCallback;

        SharedStorageDocumentServiceSharedStorageDeleteResponseParamsForwardToCallback(SharedStorageDocumentService.SharedStorageDelete_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Rejects any header that lacks ordinal 5 together with reply flag 2.
                if (!messageWithHeader.getHeader().validateHeader(SHARED_STORAGE_DELETE_ORDINAL,
                        2)) {
                    return false;
                }
                SharedStorageDocumentServiceSharedStorageDeleteResponseParams response = SharedStorageDocumentServiceSharedStorageDeleteResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply sender for sharedStorageDelete. Like the others, it keeps the Core needed to serialize
     * and the receiver that came with the request.
     */
    static class SharedStorageDocumentServiceSharedStorageDeleteResponseParamsProxyToResponder implements SharedStorageDocumentService.SharedStorageDelete_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceSharedStorageDeleteResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceSharedStorageDeleteResponseParams _response =
                    new SharedStorageDocumentServiceSharedStorageDeleteResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // The stored request id goes into the header so the reply answers the same request the
            // stub decoded.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            SHARED_STORAGE_DELETE_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Reply receiver for sharedStorageSet at ordinal 3. The request's ignoreIfPresent is not
     * echoed, so the reply has only success and errorMessage.
     */
    static class SharedStorageDocumentServiceSharedStorageSetResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final SharedStorageDocumentService.SharedStorageSet_Response mCallback;

        SharedStorageDocumentServiceSharedStorageSetResponseParamsForwardToCallback(SharedStorageDocumentService.SharedStorageSet_Response callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Requires ordinal 3 with reply flag 2.
                if (!messageWithHeader.getHeader().validateHeader(SHARED_STORAGE_SET_ORDINAL,
                        2)) {
                    return false;
                }
                SharedStorageDocumentServiceSharedStorageSetResponseParams response = SharedStorageDocumentServiceSharedStorageSetResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.success, response.errorMessage);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply sender for sharedStorageSet; call sends one reply per invocation with the stored
     * request id.
     */
    static class SharedStorageDocumentServiceSharedStorageSetResponseParamsProxyToResponder implements SharedStorageDocumentService.SharedStorageSet_Response {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        SharedStorageDocumentServiceSharedStorageSetResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String errorMessage) {
            SharedStorageDocumentServiceSharedStorageSetResponseParams _response =
                    new SharedStorageDocumentServiceSharedStorageSetResponseParams();
            _response.success = success;
            _response.errorMessage = errorMessage;
            // Serialized with ordinal 3 and flag 2, the pair that the Set reply receiver
            // validates.
            ServiceMessage _message = _response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            SHARED_STORAGE_SET_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.accept(_message);
        }
    }

    /**
     * Manager for connecting to SharedStorageDocumentService implementations.
     */
    public static final Interface.Manager<SharedStorageDocumentService, SharedStorageDocumentService.Proxy> MANAGER =
            new Interface.Manager<SharedStorageDocumentService, SharedStorageDocumentService.Proxy>() {
                // Returns the fully qualified interface name. The stub passes MANAGER, which
                // carries this name and getVersion, to InterfaceControlMessagesHelper when
                // handling control messages.
                @Override
                public String getName() {
                    return "blink.mojom.SharedStorageDocumentService";
                }

                @Override
                public int getVersion() {
                    return 0;
                }

                @Override
                public SharedStorageDocumentService.Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiver) {
                    // Every method here sends a request and expects a reply, so the proxy is
                    // always built on a receiver that supports responders.
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, SharedStorageDocumentService impl) {
                    // Pairs an implementation with the Core used to encode its replies. The
                    // resulting stub routes incoming messages to that implementation.
                    return new Stub(core, impl);
                }

                @Override
                public SharedStorageDocumentService[] buildArray(int size) {
                    // Creates a typed SharedStorageDocumentService array of the requested size for
                    // callers that need one.
                    return new SharedStorageDocumentService[size];
                }
            };

    /**
     * Calling-side implementation. Each method fills the request struct, encodes it with the proxy
     * handler's Core, and sends it through acceptWithResponder together with a receiver for the
     * reply. The caller's callback runs only from that receiver's accept, never directly from
     * these methods.
     */
    static final class Proxy extends Interface.AbstractProxy implements SharedStorageDocumentService.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The request header carries flag 1, which the stub's acceptWithResponder requires, and
         * request id 0L. The reply is delivered to the ForwardToCallback passed alongside.
         */
        @Override
        public void addModuleOnWorklet(Url scriptSourceUrl, SharedStorageDocumentService.AddModuleOnWorklet_Response callback) {
            SharedStorageDocumentServiceAddModuleOnWorkletParams _message =
                    new SharedStorageDocumentServiceAddModuleOnWorkletParams();
            _message.scriptSourceUrl = scriptSourceUrl;
            // The struct is serialized before it is handed over, so the arguments are encoded at
            // call time into the message buffer.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    ADD_MODULE_ON_WORKLET_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void runOperationOnWorklet(String name, byte[] serializedData, SharedStorageDocumentService.RunOperationOnWorklet_Response callback) {
            SharedStorageDocumentServiceRunOperationOnWorkletParams _message =
                    new SharedStorageDocumentServiceRunOperationOnWorkletParams();
            _message.name = name;
            _message.serializedData = serializedData;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RUN_OPERATION_ON_WORKLET_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void runUrlSelectionOperationOnWorklet(String name, SharedStorageUrlWithMetadata[] urlsWithMetadata, byte[] serializedData, SharedStorageDocumentService.RunUrlSelectionOperationOnWorklet_Response callback) {
            SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams _message =
                    new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams();
            _message.name = name;
            _message.urlsWithMetadata = urlsWithMetadata;
            _message.serializedData = serializedData;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RUN_URL_SELECTION_OPERATION_ON_WORKLET_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void sharedStorageSet(SharedStorageKeyArgument key, SharedStorageValueArgument value, boolean ignoreIfPresent, SharedStorageDocumentService.SharedStorageSet_Response callback) {
            SharedStorageDocumentServiceSharedStorageSetParams _message =
                    new SharedStorageDocumentServiceSharedStorageSetParams();
            _message.key = key;
            _message.value = value;
            _message.ignoreIfPresent = ignoreIfPresent;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    SHARED_STORAGE_SET_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceSharedStorageSetResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void sharedStorageAppend(SharedStorageKeyArgument key, SharedStorageValueArgument value, SharedStorageDocumentService.SharedStorageAppend_Response callback) {
            SharedStorageDocumentServiceSharedStorageAppendParams _message =
                    new SharedStorageDocumentServiceSharedStorageAppendParams();
            _message.key = key;
            _message.value = value;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    SHARED_STORAGE_APPEND_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceSharedStorageAppendResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void sharedStorageDelete(SharedStorageKeyArgument key, SharedStorageDocumentService.SharedStorageDelete_Response callback) {
            SharedStorageDocumentServiceSharedStorageDeleteParams _message =
                    new SharedStorageDocumentServiceSharedStorageDeleteParams();
            _message.key = key;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    SHARED_STORAGE_DELETE_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceSharedStorageDeleteResponseParamsForwardToCallback(
                            callback));
        }

        @Override
        public void sharedStorageClear(SharedStorageDocumentService.SharedStorageClear_Response callback) {
            SharedStorageDocumentServiceSharedStorageClearParams _message =
                    new SharedStorageDocumentServiceSharedStorageClearParams();
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    SHARED_STORAGE_CLEAR_ORDINAL,
                            1,
                            0L)),
                    new SharedStorageDocumentServiceSharedStorageClearResponseParamsForwardToCallback(
                            callback));
        }
    }

    /**
     * Serving-side dispatcher. Messages without a responder go to accept, which handles only a
     * control message. Messages that expect a reply go to acceptWithResponder, which decodes the
     * request by ordinal and calls the implementation with a responder.
     */
    static final class Stub extends Interface.Stub<SharedStorageDocumentService> {
        Stub(Core core, SharedStorageDocumentService impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expected flag set starts at 0 because a message arriving without a responder
                // must not carry the flag 1 used by requests that expect a reply.
                int flags = 0;
                // Flag 4 is tolerated but not required: when the header has it, it is added to the
                // expected set, so validation passes either way.
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                // The header is checked against the expected flags before its type is looked at,
                // so any other flag combination is rejected outright.
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch(header.getType()) {
                    // Type -2 is the only message handled without a responder. It is passed with
                    // MANAGER to InterfaceControlMessagesHelper.handleRunOrClosePipe.
                    case -2:
                        return InterfaceControlMessagesHelper
                                .handleRunOrClosePipe(MANAGER,
                                        messageWithHeader);
                    // Every interface method expects a reply, so an interface ordinal arriving
                    // here without a responder is rejected, as is any unknown type.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed to standard error and reported as a rejection, so
                // the exception does not propagate.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Here the expected set starts at 1 because these messages must be requests that
                // expect a reply. Flag 4 is again optional.
                int flags = 1;
                if (header.hasFlag(4)) {
                    flags |= 4;
                }
                if (!header.validateHeader(flags)) {
                    return false;
                }
                switch(header.getType()) {
                    // Type -1 is passed to handleRun together with the responder, so a control
                    // query also gets an answer.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(),
                                MANAGER, messageWithHeader, receiver);
                    // Each case decodes its ordinal's request struct and passes the fields to the
                    // implementation along with a responder carrying the header's request id. If
                    // decoding throws, the implementation is skipped and control falls to the
                    // catch.
                    case ADD_MODULE_ON_WORKLET_ORDINAL: {
                            SharedStorageDocumentServiceAddModuleOnWorkletParams data =
                                    SharedStorageDocumentServiceAddModuleOnWorkletParams.deserialize(messageWithHeader.getPayload());
                            // The implementation keeps the responder and may call it later.
                            // Returning true only means the request was dispatched, not that a
                            // reply has been sent.
                            getImpl().addModuleOnWorklet(data.scriptSourceUrl, new SharedStorageDocumentServiceAddModuleOnWorkletResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case RUN_OPERATION_ON_WORKLET_ORDINAL: {
                            SharedStorageDocumentServiceRunOperationOnWorkletParams data =
                                    SharedStorageDocumentServiceRunOperationOnWorkletParams.deserialize(messageWithHeader.getPayload());
                            // name and serializedData are passed through as decoded, with a
                            // responder built from the same core and receiver as every other case.
                            getImpl().runOperationOnWorklet(data.name, data.serializedData, new SharedStorageDocumentServiceRunOperationOnWorkletResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case RUN_URL_SELECTION_OPERATION_ON_WORKLET_ORDINAL: {
                            SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams data =
                                    SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams.deserialize(messageWithHeader.getPayload());
                            // urlsWithMetadata arrives fully decoded, with every element read
                            // through a non-nullable pointer.
                            getImpl().runUrlSelectionOperationOnWorklet(data.name, data.urlsWithMetadata, data.serializedData, new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case SHARED_STORAGE_SET_ORDINAL: {
                            SharedStorageDocumentServiceSharedStorageSetParams data =
                                    SharedStorageDocumentServiceSharedStorageSetParams.deserialize(messageWithHeader.getPayload());
                            // ignoreIfPresent is passed through exactly as it was read from offset
                            // 24.
                            getImpl().sharedStorageSet(data.key, data.value, data.ignoreIfPresent, new SharedStorageDocumentServiceSharedStorageSetResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case SHARED_STORAGE_APPEND_ORDINAL: {
                            SharedStorageDocumentServiceSharedStorageAppendParams data =
                                    SharedStorageDocumentServiceSharedStorageAppendParams.deserialize(messageWithHeader.getPayload());
                            // Append gets the same key and value pair as Set, minus the flag, and
                            // answers through its own responder class.
                            getImpl().sharedStorageAppend(data.key, data.value, new SharedStorageDocumentServiceSharedStorageAppendResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case SHARED_STORAGE_DELETE_ORDINAL: {
                            SharedStorageDocumentServiceSharedStorageDeleteParams data =
                                    SharedStorageDocumentServiceSharedStorageDeleteParams.deserialize(messageWithHeader.getPayload());
                            // Delete gets only the key. Its responder echoes the request id into
                            // an ordinal-5 reply.
                            getImpl().sharedStorageDelete(data.key, new SharedStorageDocumentServiceSharedStorageDeleteResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    case SHARED_STORAGE_CLEAR_ORDINAL: {
                            // The clear request carries no fields; it is only decoded for validation.
                            SharedStorageDocumentServiceSharedStorageClearParams.deserialize(messageWithHeader.getPayload());
                            getImpl().sharedStorageClear(new SharedStorageDocumentServiceSharedStorageClearResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            return true;
                        }
                    // An unknown ordinal is rejected without calling the implementation.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Same handling as in accept: the exception is printed and the message is
                // rejected.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Request struct for addModuleOnWorklet: one non-nullable Url pointer after the header. Its
     * STRUCT_SIZE of 16 is the 8-byte header, which is all the field-less Clear struct contains,
     * plus one 8-byte pointer slot at offset 8.
     */
    static final class SharedStorageDocumentServiceAddModuleOnWorkletParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        /**
         * VERSION_ARRAY lists a single known layout, version 0 at 16 bytes.
         * readAndValidateDataHeader checks incoming headers against it.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        /**
         * The header written on encode, which is always this size with version 0, whatever version
         * a decoded instance recorded.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Url scriptSourceUrl;

        /**
         * Private so that only decode creates instances carrying a version read from the wire.
         * Callers use the no-argument constructor, which fixes version 0.
         */
        private SharedStorageDocumentServiceAddModuleOnWorkletParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceAddModuleOnWorkletParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder starting at the struct. The stub and the reply
         * receivers reach this through getPayload.
         */
        public static SharedStorageDocumentServiceAddModuleOnWorkletParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Builds a Message over the buffer with an empty handle list, since no field of this
         * struct is read as a handle.
         */
        public static SharedStorageDocumentServiceAddModuleOnWorkletParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the header, then each field at its
         * fixed offset.
         */
        public static SharedStorageDocumentServiceAddModuleOnWorkletParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // The depth counter is raised before any nested read and lowered in finally, so it
            // stays balanced even when a read throws.
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceAddModuleOnWorkletParams result;
            try {
                // A header that does not match VERSION_ARRAY is rejected before any field is read.
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // The decoded version is kept on the instance, although encode always writes
                // DEFAULT_STRUCT_INFO.
                result = new SharedStorageDocumentServiceAddModuleOnWorkletParams(elementsOrVersion);

                // Reads a non-nullable pointer at offset 8, and the Url is decoded from the
                // sub-decoder it returns.
                Decoder urlDecoder0 = decoder.readPointer(8, false);
                result.scriptSourceUrl = Url.decode(urlDecoder0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the struct header from DEFAULT_STRUCT_INFO and returns an encoder positioned
            // over the field area. The offsets used below are the ones decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Uses the same offset 8 and non-nullable false as decode; changing one side without
            // the other breaks the wire layout.
            encoder0.encode(this.scriptSourceUrl, 8, false);
        }
    }

    /**
     * Reply struct for addModuleOnWorklet, 24 bytes: the header, a boolean slot at offset 8 and a
     * string pointer at offset 16. Every reply except runUrlSelection's uses this exact layout.
     */
    static final class SharedStorageDocumentServiceAddModuleOnWorkletResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * A freshly constructed struct has success false and errorMessage null until a responder
         * assigns them.
         */
        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceAddModuleOnWorkletResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceAddModuleOnWorkletResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceAddModuleOnWorkletResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceAddModuleOnWorkletResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceAddModuleOnWorkletResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // The depth is balanced in finally, so a failed string read still restores the
            // counter.
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceAddModuleOnWorkletResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceAddModuleOnWorkletResponseParams(elementsOrVersion);

                // success is read from bit 0 of the byte at offset 8, the same pair that encode
                // writes.
                result.success = decoder.readBoolean(8, 0);

                // errorMessage is read as non-nullable at offset 16, matching encode.
                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes success at the same offset and bit that decode reads.
            encoder0.encode(this.success, 8, 0);

            // Writes the string pointer at offset 16 with the same non-nullable false as decode.
            encoder0.encode(this.errorMessage, 16, false);
        }
    }

    /**
     * Request struct for runOperationOnWorklet, 24 bytes: a name string pointer at offset 8 and
     * the serializedData byte array pointer at offset 16.
     */
    static final class SharedStorageDocumentServiceRunOperationOnWorkletParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String name;
        public byte[] serializedData;

        private SharedStorageDocumentServiceRunOperationOnWorkletParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceRunOperationOnWorkletParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceRunOperationOnWorkletParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceRunOperationOnWorkletParams(elementsOrVersion);

                // name is read as a non-nullable string at offset 8.
                result.name = decoder.readString(8, false);

                // serializedData is read at offset 16 with the same extra arguments, 0 and -1,
                // that encode passes, so both sides apply identical array rules.
                result.serializedData = decoder.readBytes(16, 0, -1);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.name, 8, false);

            // Mirrors the decode call's offset and extra arguments exactly.
            encoder0.encode(this.serializedData, 16, 0, -1);
        }
    }

    /**
     * Reply struct for runOperationOnWorklet, laid out exactly like the addModuleOnWorklet reply.
     * Only the header's ordinal tells the two apart.
     */
    static final class SharedStorageDocumentServiceRunOperationOnWorkletResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceRunOperationOnWorkletResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceRunOperationOnWorkletResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceRunOperationOnWorkletResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceRunOperationOnWorkletResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceRunOperationOnWorkletResponseParams(elementsOrVersion);

                // The offsets 8 and 16 here are the same as in the other two-field replies.
                result.success = decoder.readBoolean(8, 0);

                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);
        }
    }

    /**
     * Request struct for runUrlSelectionOperationOnWorklet, 32 bytes: the header plus three
     * pointer slots at offsets 8, 16 and 24 for name, the URL list and serializedData.
     */
    static final class SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String name;
        public SharedStorageUrlWithMetadata[] urlsWithMetadata;
        public byte[] serializedData;

        private SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletParams(elementsOrVersion);

                result.name = decoder.readString(8, false);

                {
                    // The URL list is stored out of line. A non-nullable pointer at offset 16
                    // leads to an array of pointers, each pointing to one
                    // SharedStorageUrlWithMetadata.
                    Decoder decoder1 = decoder.readPointer(16, false);
                    // The array's own header supplies the element count, which sizes the Java
                    // array before any element is read.
                    DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                    result.urlsWithMetadata = new SharedStorageUrlWithMetadata[si1.elementsOrVersion];
                    for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                        // Element i's pointer sits at 8 + 8*i inside the array, after its 8-byte
                        // header; for three URLs the pointers are at 8, 16 and 24.
                        Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                        // Each element is decoded from its own sub-decoder while this struct's
                        // depth increase is still in effect.
                        result.urlsWithMetadata[i1] = SharedStorageUrlWithMetadata.decode(decoder2);
                    }
                }

                // serializedData comes last, at offset 24, after the URL array pointer.
                result.serializedData = decoder.readBytes(24, 0, -1);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.name, 8, false);

            // A non-null list is written as a pointer array of matching length at offset 16, with
            // element i at 8 + 8*i, the positions decode reads. An empty list gives an array with
            // zero entries.
            if (this.urlsWithMetadata!= null) {
                Encoder encoder1 = encoder0.encodePointerArray(this.urlsWithMetadata.length, 16, -1);
                for (int i0 = 0; i0 < this.urlsWithMetadata.length; ++i0) {
                    encoder1.encode(this.urlsWithMetadata[i0], 8 + 8 * i0, false);
                }
            }
            else {
                // A null list is refused: the slot at offset 16 is not nullable, so
                // encodeNullPointer throws SerializationException, as decode refuses a null there.
                encoder0.encodeNullPointer(16, false);
            }

            // serializedData uses the same offset and extra arguments as the decode side.
            encoder0.encode(this.serializedData, 24, 0, -1);
        }
    }

    /**
     * Reply struct for runUrlSelectionOperationOnWorklet. It has the usual success and
     * errorMessage at offsets 8 and 16, plus a config pointer at 24, for 32 bytes in total.
     */
    static final class SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;
        public FencedFrameConfig config;

        private SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceRunUrlSelectionOperationOnWorkletResponseParams(elementsOrVersion);

                result.success = decoder.readBoolean(8, 0);

                result.errorMessage = decoder.readString(16, false);

                // config is the only pointer in these structs read with nullable true.
                Decoder configDecoder2 = decoder.readPointer(24, true);
                result.config = FencedFrameConfig.decode(configDecoder2);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);

            // config is encoded with the same nullable true that decode uses.
            encoder0.encode(this.config, 24, true);
        }
    }

    /**
     * Request struct for sharedStorageAppend, 24 bytes: key and value pointers at offsets 8 and
     * 16, both non-nullable.
     */
    static final class SharedStorageDocumentServiceSharedStorageAppendParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SharedStorageKeyArgument key;
        public SharedStorageValueArgument value;

        private SharedStorageDocumentServiceSharedStorageAppendParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageAppendParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageAppendParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageAppendParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageAppendParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageAppendParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageAppendParams(elementsOrVersion);

                // The key comes from a non-nullable pointer at offset 8 and is decoded by
                // SharedStorageKeyArgument.
                Decoder keyDecoder1 = decoder.readPointer(8, false);
                result.key = SharedStorageKeyArgument.decode(keyDecoder1);

                // The value comes from a non-nullable pointer at offset 16.
                Decoder valueDecoder1 = decoder.readPointer(16, false);
                result.value = SharedStorageValueArgument.decode(valueDecoder1);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.key, 8, false);

            // The value is written at offset 16, the same slot decode reads it from.
            encoder0.encode(this.value, 16, false);
        }
    }

    /**
     * Reply struct for sharedStorageAppend, using the shared 24-byte success/errorMessage layout.
     */
    static final class SharedStorageDocumentServiceSharedStorageAppendResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceSharedStorageAppendResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageAppendResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageAppendResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageAppendResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageAppendResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageAppendResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageAppendResponseParams(elementsOrVersion);

                // success is read from bit 0 at offset 8, and errorMessage from offset 16.
                result.success = decoder.readBoolean(8, 0);

                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);
        }
    }

    /**
     * Request struct for sharedStorageSet: key at offset 8, value at 16 and ignoreIfPresent at 24.
     * The boolean takes the final 8-byte slot, making the struct 32 bytes.
     */
    static final class SharedStorageDocumentServiceSharedStorageSetParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SharedStorageKeyArgument key;
        public SharedStorageValueArgument value;
        public boolean ignoreIfPresent;

        private SharedStorageDocumentServiceSharedStorageSetParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageSetParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageSetParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageSetParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageSetParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageSetParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageSetParams(elementsOrVersion);

                Decoder keyDecoder1 = decoder.readPointer(8, false);
                result.key = SharedStorageKeyArgument.decode(keyDecoder1);

                Decoder valueDecoder1 = decoder.readPointer(16, false);
                result.value = SharedStorageValueArgument.decode(valueDecoder1);

                // ignoreIfPresent is read from bit 0 of the byte at offset 24, after both
                // pointers.
                result.ignoreIfPresent = decoder.readBoolean(24, 0);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.key, 8, false);

            encoder0.encode(this.value, 16, false);

            // The flag is written at the same offset and bit that decode reads.
            encoder0.encode(this.ignoreIfPresent, 24, 0);
        }
    }

    /**
     * Reply struct for sharedStorageSet; like the other two-field replies, it is 24 bytes.
     */
    static final class SharedStorageDocumentServiceSharedStorageSetResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceSharedStorageSetResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageSetResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageSetResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageSetResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageSetResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageSetResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageSetResponseParams(elementsOrVersion);

                // success at offset 8 and errorMessage at offset 16, the same pair that encode
                // writes.
                result.success = decoder.readBoolean(8, 0);

                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);
        }
    }

    /**
     * Request struct for sharedStorageDelete, 16 bytes: the header plus one non-nullable key
     * pointer at offset 8.
     */
    static final class SharedStorageDocumentServiceSharedStorageDeleteParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public SharedStorageKeyArgument key;

        private SharedStorageDocumentServiceSharedStorageDeleteParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageDeleteParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageDeleteParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageDeleteParams(elementsOrVersion);

                // The key is read through a non-nullable pointer at offset 8, exactly as in the
                // Set and Append requests.
                Decoder keyDecoder1 = decoder.readPointer(8, false);
                result.key = SharedStorageKeyArgument.decode(keyDecoder1);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.key, 8, false);
        }
    }

    /**
     * Reply struct for sharedStorageDelete, using the same two-field layout as the other replies.
     */
    static final class SharedStorageDocumentServiceSharedStorageDeleteResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceSharedStorageDeleteResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageDeleteResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageDeleteResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageDeleteResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageDeleteResponseParams(elementsOrVersion);

                // Boolean at offset 8, bit 0; the string pointer follows at offset 16.
                result.success = decoder.readBoolean(8, 0);

                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);
        }
    }

    /**
     * Request struct for sharedStorageClear. It has no fields, so its 8 bytes are only the header.
     */
    static final class SharedStorageDocumentServiceSharedStorageClearParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private SharedStorageDocumentServiceSharedStorageClearParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageClearParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageClearParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageClearParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageClearParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageClearParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                // Only the header is validated here. The version is recorded, and nothing else is
                // read.
                result = new SharedStorageDocumentServiceSharedStorageClearParams(elementsOrVersion);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Called to write the header. The returned encoder is discarded because there are no
            // fields to place.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }
    }

    /**
     * Reply struct for sharedStorageClear; its 24-byte layout matches the other two-field replies.
     */
    static final class SharedStorageDocumentServiceSharedStorageClearResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;
        public String errorMessage;

        private SharedStorageDocumentServiceSharedStorageClearResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SharedStorageDocumentServiceSharedStorageClearResponseParams() {
            this(0);
        }

        public static SharedStorageDocumentServiceSharedStorageClearResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static SharedStorageDocumentServiceSharedStorageClearResponseParams deserialize(ByteBuffer data) {
            return deserialize(new Message(data, new ArrayList<>()));
        }

        public static SharedStorageDocumentServiceSharedStorageClearResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            SharedStorageDocumentServiceSharedStorageClearResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                int elementsOrVersion = mainDataHeader.elementsOrVersion;
                result = new SharedStorageDocumentServiceSharedStorageClearResponseParams(elementsOrVersion);

                // success is read from bit 0 at offset 8.
                result.success = decoder.readBoolean(8, 0);

                // errorMessage is read as non-nullable at offset 16.
                result.errorMessage = decoder.readString(16, false);
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // Writes success and then errorMessage at offsets 8 and 16, the same slots decode
            // reads.
            encoder0.encode(this.success, 8, 0);

            encoder0.encode(this.errorMessage, 16, false);
        }
    }
}
