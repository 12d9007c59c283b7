/*
 * A request for an implementation of interface I, holding the handle of the pipe that the
 * implementation is to be bound to. It travels in a message's handle list.
 */
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Handle;

public class InterfaceRequest<I extends Interface> {
    private final Handle mHandle;

    public InterfaceRequest(Handle handle) {
        mHandle = handle;
    }

    public Handle getHandle() {
        return mHandle;
    }
}
