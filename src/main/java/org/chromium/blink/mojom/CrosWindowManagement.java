/*
 * The CrosWindowManagement interface: lists windows and screens, and moves, resizes and changes
 * the state of a window named by its token. Each call replies through its own callback type;
 * window operations reply with a CrosWindowManagementStatus value. MANAGER comes from
 * CrosWindowManagement_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo_base.mojom.UnguessableToken;

/**
 * Each method takes the window token plus its arguments and answers once through its own callback.
 * Only getAllWindows and getAllScreens reply with arrays; the others reply with a status.
 */
public interface CrosWindowManagement extends Interface {

    /**
     * Builds the Stub that wraps an implementation and the Proxy that sends calls to it, as the
     * example does.
     */
    Interface.Manager<CrosWindowManagement, CrosWindowManagement.Proxy> MANAGER = CrosWindowManagement_Internal.MANAGER;

    interface Proxy extends CrosWindowManagement, Interface.Proxy {}

    void getAllWindows(GetAllWindows_Response callback);

    interface GetAllWindows_Response {
        void call(CrosWindowInfo[] result);
    }

    void moveTo(UnguessableToken id, int x, int y, MoveTo_Response callback);

    interface MoveTo_Response {
        /**
         * The boxed value is a CrosWindowManagementStatus constant, SUCCESS (0) or
         * WINDOW_NOT_FOUND (1); an int returned by the implementation is boxed when passed here.
         */
        void call(Integer value);
    }

    void moveBy(UnguessableToken id, int deltaX, int deltaY, MoveBy_Response callback);

    interface MoveBy_Response {
        void call(Integer value);
    }

    void resizeTo(UnguessableToken id, int width, int height, ResizeTo_Response callback);

    interface ResizeTo_Response {
        void call(Integer value);
    }

    /**
     * The deltas are signed, so a negative value shrinks the window.
     */
    void resizeBy(UnguessableToken id, int deltaWidth, int deltaHeight, ResizeBy_Response callback);

    interface ResizeBy_Response {
        void call(Integer value);
    }

    /**
     * The flag says whether the window should enter or leave fullscreen; the reply is still only a
     * status.
     */
    void setFullscreen(UnguessableToken id, boolean fullscreen, SetFullscreen_Response callback);

    interface SetFullscreen_Response {
        void call(Integer value);
    }

    void maximize(UnguessableToken id, Maximize_Response callback);

    interface Maximize_Response {
        void call(Integer value);
    }

    void minimize(UnguessableToken id, Minimize_Response callback);

    interface Minimize_Response {
        void call(Integer value);
    }

    void restore(UnguessableToken id, Restore_Response callback);

    interface Restore_Response {
        void call(Integer value);
    }

    void focus(UnguessableToken id, Focus_Response callback);

    interface Focus_Response {
        void call(Integer value);
    }

    /**
     * Replies with the same status type as the other window calls; a closed window's token no
     * longer matches any window.
     */
    void close(UnguessableToken id, Close_Response callback);

    interface Close_Response {
        void call(Integer value);
    }

    /**
     * Takes no window token, since it reports screens rather than windows.
     */
    void getAllScreens(GetAllScreens_Response callback);

    interface GetAllScreens_Response {
        void call(CrosScreenInfo[] screens);
    }
}
