/*
 * Stand-in for a native message-pipe handle, which is not rebuilt here: an object to put in an
 * InterfaceRequest, carried in a message's handle list and handed to the implementation as is.
 */
package org.chromium.mojo.system;

public final class LocalHandle implements Handle {}
