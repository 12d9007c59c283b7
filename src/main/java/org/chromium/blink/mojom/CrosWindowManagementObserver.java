/*
 * The CrosWindowManagementObserver interface: receives the start event, accelerator events and
 * window opened and closed events. All methods are one-way. MANAGER comes from
 * CrosWindowManagementObserver_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface CrosWindowManagementObserver extends Interface {

    Interface.Manager<CrosWindowManagementObserver, CrosWindowManagementObserver.Proxy> MANAGER = CrosWindowManagementObserver_Internal.MANAGER;

    interface Proxy extends CrosWindowManagementObserver, Interface.Proxy {}

    void dispatchStartEvent();

    void dispatchAcceleratorEvent(AcceleratorEvent event);

    void dispatchWindowOpenedEvent(CrosWindowInfo window);

    void dispatchWindowClosedEvent(CrosWindowInfo window);
}
