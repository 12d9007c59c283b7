/*
 * Thrown when bytes or handles do not form a valid message for the struct being decoded.
 */
package org.chromium.mojo.bindings;

public class DeserializationException extends RuntimeException {
    public DeserializationException(String message) {
        super(message);
    }
}
