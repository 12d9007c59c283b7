/*
 * A handle of the message-pipe system. Handles travel in a message's handle list, and the message
 * bytes refer to them by index.
 */
package org.chromium.mojo.system;

public interface Handle {}
