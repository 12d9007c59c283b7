/*
 * Marker for the attribution data host interface. It is only named as the type of the
 * InterfaceRequest that ConversionHost passes along, so it declares no methods.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

/**
 * Receives attribution registration data for one data host.
 */
public interface AttributionDataHost extends Interface {}
