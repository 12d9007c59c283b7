/*
 * The ConversionHost interface: registers attribution data hosts, either for a registration type
 * or for a navigation identified by its source token. Both methods are one-way. MANAGER comes
 * from ConversionHost_Internal, which holds the proxy, stub and params structs.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;

public interface ConversionHost extends Interface {

    Interface.Manager<ConversionHost, ConversionHost.Proxy> MANAGER = ConversionHost_Internal.MANAGER;

    interface Proxy extends ConversionHost, Interface.Proxy {}

    void registerDataHost(InterfaceRequest<AttributionDataHost> dataHost, int registrationType);

    void registerNavigationDataHost(InterfaceRequest<AttributionDataHost> dataHost, AttributionSrcToken attributionSrcToken);
}
