/*
 * Base for receivers that hold nothing to release, so closing them does nothing.
 */
package org.chromium.mojo.bindings;

import java.io.Closeable;

public abstract class SideEffectFreeCloseable implements Closeable {
    @Override
    public void close() {}
}
