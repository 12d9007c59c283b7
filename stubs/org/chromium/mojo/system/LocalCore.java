/*
 * Stand-in for the native message-pipe system, which is a host and is not rebuilt here. It opens
 * no pipe and runs no thread: the bindings call nothing on a Core, because a Proxy built on a Stub
 * (MANAGER.buildProxy(core, MANAGER.buildStub(core, impl))) carries every call and reply itself.
 */
package org.chromium.mojo.system;

public final class LocalCore implements Core {}
