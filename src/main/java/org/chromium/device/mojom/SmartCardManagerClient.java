/*
 * The SmartCardManagerClient interface: told when a smart card reader is added, removed or
 * changed. All methods are one-way. MANAGER comes from SmartCardManagerClient_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface SmartCardManagerClient extends Interface {

    Interface.Manager<SmartCardManagerClient, SmartCardManagerClient.Proxy> MANAGER = SmartCardManagerClient_Internal.MANAGER;

    interface Proxy extends SmartCardManagerClient, Interface.Proxy {}

    void readerAdded(SmartCardReaderInfo readerInfo);

    void readerRemoved(SmartCardReaderInfo readerInfo);

    void readerChanged(SmartCardReaderInfo readerInfo);
}
