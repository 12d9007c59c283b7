/*
 * Stands for an associated interface, which these bindings cannot carry: it encodes to an empty
 * slot and decodes to null.
 */
package org.chromium.mojo.bindings;

public class AssociatedInterfaceNotSupported {}
