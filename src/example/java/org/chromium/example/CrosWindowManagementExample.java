/*
 * Example: a small CrosWindowManagement implementation behind its Stub, a Proxy on that Stub, a
 * few calls with the replies printed, and one CrosWindowManagementObserver event. Every call and
 * reply is serialized and decoded on the way. The Core is the stand-in from stubs/.
 */
package org.chromium.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.chromium.blink.mojom.AcceleratorEvent;
import org.chromium.blink.mojom.CrosScreenInfo;
import org.chromium.blink.mojom.CrosWindowInfo;
import org.chromium.blink.mojom.CrosWindowManagement;
import org.chromium.blink.mojom.CrosWindowManagementObserver;
import org.chromium.blink.mojom.CrosWindowManagementStatus;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.LocalCore;
import org.chromium.mojo_base.mojom.UnguessableToken;

/**
 * Wires a CrosWindowManagement implementation and a CrosWindowManagementObserver behind Stub and
 * Proxy pairs built on one LocalCore, so each call and event in main passes through the generated
 * bindings before reaching the Java objects below.
 */
public final class CrosWindowManagementExample {
    /**
     * Source of the two 64-bit halves of each window token made by window(); ids are only told
     * apart by these values.
     */
    private static final Random RANDOM = new Random();

    /**
     * Keeps a list of windows and answers each call with what it did to them.
     */
    private static final class Windows implements CrosWindowManagement {
        /**
         * Holds windows in insertion order, which is the order getAllWindows reports; main fills
         * it directly before the Stub is built.
         */
        private final List<CrosWindowInfo> mWindows = new ArrayList<>();

        @Override
        public void getAllWindows(GetAllWindows_Response callback) {
            // The zero-length array only fixes the element type; an empty list answers with an
            // empty array.
            callback.call(mWindows.toArray(new CrosWindowInfo[0]));
        }

        @Override
        public void moveTo(UnguessableToken id, int x, int y, MoveTo_Response callback) {
            callback.call(change(id, window -> {
                window.x = x;
                window.y = y;
            }));
        }

        @Override
        public void moveBy(UnguessableToken id, int deltaX, int deltaY, MoveBy_Response callback) {
            callback.call(change(id, window -> {
                // Deltas add to the current position, so a window at (100, 100) moved by (-20, 30)
                // ends at (80, 130); int addition wraps on overflow.
                window.x += deltaX;
                window.y += deltaY;
            }));
        }

        @Override
        public void resizeTo(UnguessableToken id, int width, int height, ResizeTo_Response callback) {
            callback.call(change(id, window -> {
                window.width = width;
                window.height = height;
            }));
        }

        @Override
        public void resizeBy(UnguessableToken id, int deltaWidth, int deltaHeight, ResizeBy_Response callback) {
            callback.call(change(id, window -> {
                // Sizes grow or shrink by the deltas, so 640x480 resized by (-40, 20) becomes
                // 600x500.
                window.width += deltaWidth;
                window.height += deltaHeight;
            }));
        }

        @Override
        public void setFullscreen(UnguessableToken id, boolean fullscreen, SetFullscreen_Response callback) {
            // The empty edit leaves the window unchanged, so the reply only says whether the id
            // was found.
            callback.call(change(id, window -> {}));
        }

        @Override
        public void maximize(UnguessableToken id, Maximize_Response callback) {
            callback.call(change(id, window -> {}));
        }

        @Override
        public void minimize(UnguessableToken id, Minimize_Response callback) {
            callback.call(change(id, window -> {}));
        }

        @Override
        public void restore(UnguessableToken id, Restore_Response callback) {
            callback.call(change(id, window -> {}));
        }

        @Override
        public void focus(UnguessableToken id, Focus_Response callback) {
            callback.call(change(id, window -> {}));
        }

        @Override
        public void close(UnguessableToken id, Close_Response callback) {
            // Resolves to List.remove(Object), which removes the matched window; this is only
            // sound because change returns right after the edit, so the loop never advances over
            // the changed list.
            callback.call(change(id, mWindows::remove));
        }

        @Override
        public void getAllScreens(GetAllScreens_Response callback) {
            CrosScreenInfo screen = new CrosScreenInfo();
            // One fixed 1920x1080 screen, whatever windows are open.
            screen.width = 1920;
            screen.height = 1080;
            callback.call(new CrosScreenInfo[] {screen});
        }

        /**
         * Applies the change to the window with this id and returns the status to answer with.
         */
        private int change(UnguessableToken id, Consumer<CrosWindowInfo> edit) {
            for (CrosWindowInfo window : mWindows) {
                // Tokens are matched by their high and low values, not by reference, so a token
                // that was decoded from a message still finds the window it was copied from.
                if (window.id.high == id.high && window.id.low == id.low) {
                    edit.accept(window);
                    return CrosWindowManagementStatus.SUCCESS;
                }
            }
            // An empty list or an unknown id falls through to here without calling the edit.
            return CrosWindowManagementStatus.WINDOW_NOT_FOUND;
        }
    }

    /**
     * Prints each event it is sent.
     */
    private static final class PrintingObserver implements CrosWindowManagementObserver {
        @Override
        public void dispatchStartEvent() {
            System.out.println("observer: start");
        }

        @Override
        public void dispatchAcceleratorEvent(AcceleratorEvent event) {
            System.out.println("observer: accelerator " + event.acceleratorName);
        }

        @Override
        public void dispatchWindowOpenedEvent(CrosWindowInfo window) {
            System.out.println("observer: window opened: " + describe(window));
        }

        @Override
        public void dispatchWindowClosedEvent(CrosWindowInfo window) {
            System.out.println("observer: window closed: " + describe(window));
        }
    }

    public static void main(String[] args) {
        Core core = new LocalCore();
        Windows windows = new Windows();
        CrosWindowInfo editor = window("Editor", 0, 0, 800, 600);
        CrosWindowInfo terminal = window("Terminal", 100, 100, 640, 480);
        windows.mWindows.add(editor);
        windows.mWindows.add(terminal);

        // The Stub wraps windows and the Proxy sends to that Stub, so each proxy call is encoded,
        // decoded and then handled by windows. Handled in order, the first listing is Editor at
        // (0, 0) 800x600, Terminal at (100, 100) 640x480. After moveTo and close, both reporting
        // SUCCESS, the second listing is Editor at (200, 150) 800x600.
        CrosWindowManagement.Proxy proxy =
                CrosWindowManagement.MANAGER.buildProxy(core, CrosWindowManagement.MANAGER.buildStub(core, windows));
        proxy.getAllWindows(result -> System.out.println("windows: " + describe(result)));
        proxy.moveTo(editor.id, 200, 150, status -> System.out.println("moveTo(Editor, 200, 150): " + statusName(status)));
        proxy.close(terminal.id, status -> System.out.println("close(Terminal): " + statusName(status)));
        proxy.getAllWindows(result -> System.out.println("windows: " + describe(result)));

        CrosWindowManagementObserver.Proxy observer = CrosWindowManagementObserver.MANAGER.buildProxy(
                core, CrosWindowManagementObserver.MANAGER.buildStub(core, new PrintingObserver()));
        // The only event sent; PrintingObserver prints "observer: window opened: Browser at (50,
        // 50) 1024x768".
        observer.dispatchWindowOpenedEvent(window("Browser", 50, 50, 1024, 768));
    }

    private static CrosWindowInfo window(String title, int x, int y, int width, int height) {
        CrosWindowInfo window = new CrosWindowInfo();
        // Each window gets a fresh random token so that change can find it by value.
        window.id = new UnguessableToken();
        window.id.high = RANDOM.nextLong();
        window.id.low = RANDOM.nextLong();
        window.title = title;
        window.x = x;
        window.y = y;
        window.width = width;
        window.height = height;
        return window;
    }

    private static String describe(CrosWindowInfo[] windows) {
        List<String> texts = new ArrayList<>();
        for (CrosWindowInfo window : windows) {
            texts.add(describe(window));
        }
        // An empty array joins to an empty string.
        return String.join(", ", texts);
    }

    private static String describe(CrosWindowInfo window) {
        // For example "Editor at (0, 0) 800x600".
        return window.title + " at (" + window.x + ", " + window.y + ") " + window.width + "x" + window.height;
    }

    private static String statusName(int status) {
        // Any value other than SUCCESS prints as WINDOW_NOT_FOUND, because the two are the only
        // statuses Windows returns.
        return status == CrosWindowManagementStatus.SUCCESS ? "SUCCESS" : "WINDOW_NOT_FOUND";
    }
}
