/*
 * The CrosTelemetry interface: asks for telemetry on a list of probe categories and receives one
 * result through a callback. MANAGER comes from CrosTelemetry_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface CrosTelemetry extends Interface {

    Interface.Manager<CrosTelemetry, CrosTelemetry.Proxy> MANAGER = CrosTelemetry_Internal.MANAGER;

    interface Proxy extends CrosTelemetry, Interface.Proxy {}

    void probeTelemetryInfo(int[] categories, ProbeTelemetryInfo_Response callback);

    interface ProbeTelemetryInfo_Response {
        void call(ProbeTelemetryInfo telemetryInfo);
    }
}
