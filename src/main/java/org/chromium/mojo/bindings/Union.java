/*
 * Base of the generated unions. mTag names the variant that is set; a union is encoded inline in
 * 16 bytes: its size, its tag at +4 and the variant at +8.
 */
package org.chromium.mojo.bindings;

public abstract class Union {
    protected int mTag;

    /**
     * The tag of the variant that is set; a getter for any other variant throws.
     */
    public int which() {
        return mTag;
    }

    protected abstract void encode(Encoder encoder, int offset);
}
