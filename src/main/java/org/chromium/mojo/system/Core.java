/*
 * The message-pipe system that every Proxy and Stub is handed and that each serialized message is
 * built for. The bindings call nothing on it: a Proxy built on a Stub carries its messages itself.
 */
package org.chromium.mojo.system;

public interface Core {}
