/*
 * Base of the generated interfaces. A Manager names an interface and builds its two ends: a Proxy,
 * which turns calls into messages for a MessageReceiverWithResponder, and a Stub, which is such a
 * receiver and turns messages back into calls on an implementation. A Proxy built on a Stub thus
 * carries every call and reply through real serialization.
 */
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public interface Interface {
    /**
     * The caller's end of an interface.
     */
    interface Proxy extends Interface {}

    /**
     * Base of the generated proxies: holds the core and the receiver that messages are sent to.
     */
    abstract class AbstractProxy implements Proxy {
        private final HandlerImpl mHandler;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mHandler = new HandlerImpl(core, messageReceiver);
        }

        public HandlerImpl getProxyHandler() {
            return mHandler;
        }

        public static final class HandlerImpl {
            private final Core mCore;
            private final MessageReceiverWithResponder mMessageReceiver;

            HandlerImpl(Core core, MessageReceiverWithResponder messageReceiver) {
                mCore = core;
                mMessageReceiver = messageReceiver;
            }

            public Core getCore() {
                return mCore;
            }

            public MessageReceiverWithResponder getMessageReceiver() {
                return mMessageReceiver;
            }
        }
    }

    /**
     * Base of the generated stubs: holds the core and the implementation that calls go to.
     */
    abstract class Stub<I extends Interface> extends SideEffectFreeCloseable
            implements MessageReceiverWithResponder {
        private final Core mCore;
        private final I mImpl;

        public Stub(Core core, I impl) {
            mCore = core;
            mImpl = impl;
        }

        protected Core getCore() {
            return mCore;
        }

        protected I getImpl() {
            return mImpl;
        }
    }

    /**
     * Names an interface, gives its version, and builds its proxies, stubs and arrays.
     */
    abstract class Manager<I extends Interface, P extends Proxy> {
        public abstract String getName();

        public abstract int getVersion();

        public abstract P buildProxy(Core core, MessageReceiverWithResponder messageReceiver);

        public abstract Stub<I> buildStub(Core core, I impl);

        public abstract I[] buildArray(int size);
    }
}
