/*
 * Thrown when a struct cannot be encoded, such as a null value in a field that is not nullable.
 */
package org.chromium.mojo.bindings;

public class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }
}
