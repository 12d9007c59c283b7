/*
 * The CrosWindowManagementFactory interface: creates a window management binding together with an
 * observer. These bindings carry no associated interfaces, so both arguments use the
 * placeholder types. The one method is one-way. MANAGER comes from
 * CrosWindowManagementFactory_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported;
import org.chromium.mojo.bindings.Interface;

public interface CrosWindowManagementFactory extends Interface {

    Interface.Manager<CrosWindowManagementFactory, CrosWindowManagementFactory.Proxy> MANAGER = CrosWindowManagementFactory_Internal.MANAGER;

    interface Proxy extends CrosWindowManagementFactory, Interface.Proxy {}

    void create(AssociatedInterfaceRequestNotSupported receiver, AssociatedInterfaceNotSupported observerRemote);
}
