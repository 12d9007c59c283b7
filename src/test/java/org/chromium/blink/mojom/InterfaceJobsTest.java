/*
 * Round trips through Proxy -> Stub -> implementation (and back through the reply callbacks) for
 * ConversionHost, CrosTelemetry, CrosWindowManagementFactory, CrosWindowManagementObserver,
 * CrosWindowManagement, SharedStorageDocumentService and device SmartCardManagerClient.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.attribution_reporting.mojom.RegistrationType;
import org.chromium.device.mojom.SmartCardManagerClient;
import org.chromium.device.mojom.SmartCardReaderInfo;
import org.chromium.device.mojom.SmartCardReaderState;
import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.LocalCore;
import org.chromium.mojo.system.LocalHandle;
import org.chromium.mojo_base.mojom.String16;
import org.chromium.mojo_base.mojom.UnguessableToken;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * Each test builds a Stub around an anonymous or lambda implementation with the interface's
 * MANAGER, builds a Proxy on that Stub, calls the proxy, and then checks what reached the
 * implementation and what came back. The implementation writes what it receives into the shared
 * log, and each reply callback appends to a local list. The assertions come right after the proxy
 * calls with no waiting, so they rely on each call and its reply having finished by the time the
 * proxy method returns. The helpers turn plain values into structs and turn structs back into
 * short strings, so most checks are whole-list string comparisons that also check order.
 */
public class InterfaceJobsTest {
    /**
     * The same core is handed to buildStub and to buildProxy in every test.
     */
    private final Core core = new LocalCore();
    /**
     * Implementations append here in the order calls arrive. JUnit 4 creates a new instance for
     * each test method, so every test starts with an empty log.
     */
    private final List<Object> log = new ArrayList<>();

    private static UnguessableToken token(long high, long low) {
        UnguessableToken t = new UnguessableToken();
        t.high = high;
        t.low = low;
        return t;
    }

    /**
     * Renders both halves as signed decimals joined by a colon. For example, token(-3, 4) becomes
     * "-3:4", which is how the expected strings name windows.
     */
    private static String id(UnguessableToken t) {
        return t.high + ":" + t.low;
    }

    private static Url url(String s) {
        Url u = new Url();
        u.url = s;
        return u;
    }

    /**
     * Stores each char as one short, so every UTF-16 code unit becomes one element. Chars at or
     * above 0x8000 become negative shorts, and str turns them back into the same bits.
     */
    private static String16 s16(String s) {
        String16 r = new String16();
        r.data = new short[s.length()];
        for (int i = 0; i < s.length(); i++) r.data[i] = (short) s.charAt(i);
        return r;
    }

    /**
     * Reverses s16 one element at a time. The cast to char restores the original code unit even
     * for negative shorts. A null data array throws NullPointerException in the for-each loop.
     */
    private static String str(String16 s) {
        StringBuilder b = new StringBuilder();
        for (short c : s.data) b.append((char) c);
        return b.toString();
    }

    private static SharedStorageKeyArgument key(String s) {
        SharedStorageKeyArgument k = new SharedStorageKeyArgument();
        k.data = s16(s);
        return k;
    }

    private static SharedStorageValueArgument value(String s) {
        SharedStorageValueArgument v = new SharedStorageValueArgument();
        v.data = s16(s);
        return v;
    }

    private static CrosWindowInfo window(UnguessableToken id, String title, int x, int y, int w, int h) {
        CrosWindowInfo i = new CrosWindowInfo();
        i.id = id;
        i.title = title;
        i.x = x;
        i.y = y;
        i.width = w;
        i.height = h;
        return i;
    }

    /**
     * The format is "high:low title x,y widthxheight". An empty title leaves two spaces in a row,
     * which is what the second expected window string relies on.
     */
    private static String describe(CrosWindowInfo w) {
        return id(w.id) + " " + w.title + " " + w.x + "," + w.y + " " + w.width + "x" + w.height;
    }

    @Test
    public void conversionHostPassesRequestHandleTypeAndToken() {
        ConversionHost impl = new ConversionHost() {
            @Override
            public void registerDataHost(InterfaceRequest<AttributionDataHost> dataHost, int type) {
                // The handle object is logged itself, so the assertSame checks can tell whether
                // the very LocalHandle instance passed in came out of the Stub.
                log.add(dataHost.getHandle());
                log.add(type);
            }

            @Override
            public void registerNavigationDataHost(
                    InterfaceRequest<AttributionDataHost> dataHost, AttributionSrcToken token) {
                log.add(dataHost.getHandle());
                log.add(id(token.value));
            }
        };
        ConversionHost.Proxy proxy =
                ConversionHost.MANAGER.buildProxy(core, ConversionHost.MANAGER.buildStub(core, impl));
        LocalHandle first = new LocalHandle();
        LocalHandle second = new LocalHandle();
        AttributionSrcToken token = new AttributionSrcToken();
        // The high half uses a mixed hex pattern and the low half is -2. This checks that both
        // longs keep their own bits, including a negative value.
        token.value = token(0x0123456789abcdefL, -2L);

        proxy.registerDataHost(new InterfaceRequest<AttributionDataHost>(first), RegistrationType.TRIGGER);
        proxy.registerNavigationDataHost(new InterfaceRequest<AttributionDataHost>(second), token);

        // Each call logs two entries in call order: handle then type, and handle then token id.
        assertEquals(4, log.size());
        assertSame(first, log.get(0));
        assertEquals(RegistrationType.TRIGGER, log.get(1));
        assertSame(second, log.get(2));
        assertEquals(0x0123456789abcdefL + ":-2", log.get(3));
    }

    @Test
    public void crosTelemetryPassesCategoriesAndMemoryInfoOrError() {
        List<ProbeTelemetryInfo> answers = new ArrayList<>();
        // Answers are taken from the front of the list, so the first call replies withMemory and
        // the second replies withError. A third call would throw IndexOutOfBoundsException because
        // the list would be empty.
        CrosTelemetry impl = (categories, callback) -> {
            log.add(categories);
            callback.call(answers.remove(0));
        };
        CrosTelemetry.Proxy proxy =
                CrosTelemetry.MANAGER.buildProxy(core, CrosTelemetry.MANAGER.buildStub(core, impl));

        MemoryInfo memory = new MemoryInfo();
        memory.totalMemoryKib = new UInt32Value();
        // In Java this int literal is negative (-1879048192), so the check at the end shows that
        // the sign bit passes through unchanged.
        memory.totalMemoryKib.value = 0x90000000; // above 2^31 as unsigned
        memory.pageFaultsSinceLastBoot = new UInt64Value();
        // This value is larger than any int, so it shows the full 64 bits are kept.
        memory.pageFaultsSinceLastBoot.value = 5_000_000_000L;
        ProbeTelemetryInfo withMemory = new ProbeTelemetryInfo();
        withMemory.memoryResult = new MemoryResult();
        // Setting a variant sets the union's tag; which() later reports that tag, and only the
        // getter for that tag may be called.
        withMemory.memoryResult.setMemoryInfo(memory);
        TelemetryError error = new TelemetryError();
        error.message = "probe failed";
        ProbeTelemetryInfo withError = new ProbeTelemetryInfo();
        withError.memoryResult = new MemoryResult();
        withError.memoryResult.setError(error);
        answers.add(withMemory);
        answers.add(withError);

        List<ProbeTelemetryInfo> got = new ArrayList<>();
        proxy.probeTelemetryInfo(new int[] {ProbeCategoryEnum.MEMORY, ProbeCategoryEnum.CPU}, got::add);
        // A category this side does not know (one past MAX_VALUE) reaches the implementation as UNKNOWN.
        proxy.probeTelemetryInfo(new int[] {ProbeCategoryEnum.TPM, ProbeCategoryEnum.MAX_VALUE + 1}, got::add);

        // The implementation logged the decoded int array itself, so the entry is cast back to
        // int[] for an element-by-element comparison.
        assertArrayEquals(new int[] {ProbeCategoryEnum.MEMORY, ProbeCategoryEnum.CPU}, (int[]) log.get(0));
        assertArrayEquals(new int[] {ProbeCategoryEnum.TPM, ProbeCategoryEnum.UNKNOWN}, (int[]) log.get(1));
        assertEquals(2, got.size());
        MemoryResult first = got.get(0).memoryResult;
        assertEquals(MemoryResult.Tag.MemoryInfo, first.which());
        MemoryInfo m = first.getMemoryInfo();
        assertEquals(0x90000000, m.totalMemoryKib.value);
        assertEquals(5_000_000_000L, m.pageFaultsSinceLastBoot.value);
        // These fields were never set on the sent struct, and they come back as null rather than
        // as empty wrappers.
        assertNull(m.freeMemoryKib);
        assertNull(m.availableMemoryKib);
        MemoryResult second = got.get(1).memoryResult;
        assertEquals(MemoryResult.Tag.Error, second.which());
        assertEquals("probe failed", second.getError().message);
    }

    @Test
    public void crosWindowManagementFactoryCreateReachesImplementation() {
        // Logs both arguments so the test can check what values they arrive as.
        CrosWindowManagementFactory impl = (receiver, observer) -> {
            log.add(receiver);
            log.add(observer);
        };
        CrosWindowManagementFactory.Proxy proxy = CrosWindowManagementFactory.MANAGER.buildProxy(
                core, CrosWindowManagementFactory.MANAGER.buildStub(core, impl));

        proxy.create(new AssociatedInterfaceRequestNotSupported(), new AssociatedInterfaceNotSupported());

        // Both arguments must reach the implementation as null, in the order receiver then
        // observer.
        assertEquals(Arrays.asList(null, null), log);
    }

    @Test
    public void crosWindowManagementObserverReceivesAllFourEvents() {
        CrosWindowManagementObserver impl = new CrosWindowManagementObserver() {
            @Override
            public void dispatchStartEvent() {
                log.add("start");
            }

            @Override
            public void dispatchAcceleratorEvent(AcceleratorEvent e) {
                log.add("accelerator " + e.type + " " + e.repeat + " " + e.acceleratorName);
            }

            @Override
            public void dispatchWindowOpenedEvent(CrosWindowInfo w) {
                log.add("opened " + describe(w));
            }

            @Override
            public void dispatchWindowClosedEvent(CrosWindowInfo w) {
                log.add("closed " + describe(w));
            }
        };
        CrosWindowManagementObserver.Proxy proxy = CrosWindowManagementObserver.MANAGER.buildProxy(
                core, CrosWindowManagementObserver.MANAGER.buildStub(core, impl));
        AcceleratorEvent event = new AcceleratorEvent();
        // The assertion below shows this type being logged as the number 1.
        event.type = AcceleratorEvent.Type.UP;
        event.repeat = true;
        event.acceleratorName = "ctrl+shift+w";

        proxy.dispatchStartEvent();
        proxy.dispatchAcceleratorEvent(event);
        proxy.dispatchWindowOpenedEvent(window(token(1, 2), "Files", 10, 20, 300, 200));
        // A non-ASCII title, a negative x and a zero y check text and signed coordinates on the
        // way through.
        proxy.dispatchWindowClosedEvent(window(token(-3, 4), "Té", -5, 0, 640, 480));

        assertEquals(Arrays.asList("start", "accelerator 1 true ctrl+shift+w",
                "opened 1:2 Files 10,20 300x200", "closed -3:4 Té -5,0 640x480"), log);
    }

    @Test
    public void crosWindowManagementCarriesListsArgumentsAndEachStatus() {
        // The second window uses the extreme long values for its token halves, an empty title and
        // a negative x, all of which must come back unchanged.
        CrosWindowInfo[] windows = {window(token(7, 8), "Editor", 0, 0, 800, 600),
                window(token(Long.MIN_VALUE, Long.MAX_VALUE), "", -100, 50, 1, 2)};
        CrosScreenInfo screen = new CrosScreenInfo();
        screen.width = 1920;
        screen.height = 1080;
        List<Integer> sent = new ArrayList<>();
        CrosWindowManagement impl = new CrosWindowManagement() {
            // Alternates the status by how many answers have been sent so far: an even count gives
            // SUCCESS and an odd count gives WINDOW_NOT_FOUND. The first call (count 0) gets
            // SUCCESS, the second gets WINDOW_NOT_FOUND, and so on.
            private int answer(String call) {
                log.add(call);
                int status = sent.size() % 2 == 0 ? CrosWindowManagementStatus.SUCCESS
                                                  : CrosWindowManagementStatus.WINDOW_NOT_FOUND;
                // Recording the status grows sent, and that size decides the next status.
                sent.add(status);
                return status;
            }

            @Override
            public void getAllWindows(GetAllWindows_Response cb) {
                // Replies with the same array the test built, so the listed strings below must
                // match the window helper's inputs field for field.
                cb.call(windows);
            }

            @Override
            public void getAllScreens(GetAllScreens_Response cb) {
                cb.call(new CrosScreenInfo[] {screen});
            }

            @Override
            public void moveTo(UnguessableToken id, int x, int y, MoveTo_Response cb) {
                cb.call(answer("moveTo " + id(id) + " " + x + " " + y));
            }

            @Override
            public void moveBy(UnguessableToken id, int dx, int dy, MoveBy_Response cb) {
                cb.call(answer("moveBy " + id(id) + " " + dx + " " + dy));
            }

            @Override
            public void resizeTo(UnguessableToken id, int w, int h, ResizeTo_Response cb) {
                cb.call(answer("resizeTo " + id(id) + " " + w + " " + h));
            }

            @Override
            public void resizeBy(UnguessableToken id, int dw, int dh, ResizeBy_Response cb) {
                cb.call(answer("resizeBy " + id(id) + " " + dw + " " + dh));
            }

            @Override
            public void setFullscreen(UnguessableToken id, boolean on, SetFullscreen_Response cb) {
                cb.call(answer("setFullscreen " + id(id) + " " + on));
            }

            @Override
            public void maximize(UnguessableToken id, Maximize_Response cb) {
                cb.call(answer("maximize " + id(id)));
            }

            @Override
            public void minimize(UnguessableToken id, Minimize_Response cb) {
                cb.call(answer("minimize " + id(id)));
            }

            @Override
            public void restore(UnguessableToken id, Restore_Response cb) {
                cb.call(answer("restore " + id(id)));
            }

            @Override
            public void focus(UnguessableToken id, Focus_Response cb) {
                cb.call(answer("focus " + id(id)));
            }

            @Override
            public void close(UnguessableToken id, Close_Response cb) {
                cb.call(answer("close " + id(id)));
            }
        };
        CrosWindowManagement.Proxy proxy = CrosWindowManagement.MANAGER.buildProxy(
                core, CrosWindowManagement.MANAGER.buildStub(core, impl));

        List<String> listed = new ArrayList<>();
        proxy.getAllWindows(result -> {
            for (CrosWindowInfo w : result) listed.add(describe(w));
        });
        proxy.getAllScreens(screens -> {
            for (CrosScreenInfo s : screens) listed.add(s.width + "x" + s.height);
        });
        // The double space comes from the second window's empty title.
        assertEquals(Arrays.asList("7:8 Editor 0,0 800x600",
                Long.MIN_VALUE + ":" + Long.MAX_VALUE + "  -100,50 1x2", "1920x1080"), listed);

        // Calls below alternate between a and b, so each log line also shows that the right token
        // reached the right call.
        UnguessableToken a = token(7, 8);
        UnguessableToken b = token(-1, 9);
        List<String> got = new ArrayList<>();
        proxy.moveTo(a, 10, -20, v -> got.add("moveTo " + v));
        proxy.moveBy(b, -3, 4, v -> got.add("moveBy " + v));
        proxy.resizeTo(a, 640, 480, v -> got.add("resizeTo " + v));
        proxy.resizeBy(b, 5, -6, v -> got.add("resizeBy " + v));
        proxy.setFullscreen(a, true, v -> got.add("setFullscreen " + v));
        proxy.maximize(b, v -> got.add("maximize " + v));
        proxy.minimize(a, v -> got.add("minimize " + v));
        proxy.restore(b, v -> got.add("restore " + v));
        proxy.focus(a, v -> got.add("focus " + v));
        proxy.close(b, v -> got.add("close " + v));

        assertEquals(Arrays.asList("moveTo 7:8 10 -20", "moveBy -1:9 -3 4", "resizeTo 7:8 640 480",
                "resizeBy -1:9 5 -6", "setFullscreen 7:8 true", "maximize -1:9", "minimize 7:8",
                "restore -1:9", "focus 7:8", "close -1:9"), log);
        // The statuses print as numbers: SUCCESS as 0 and WINDOW_NOT_FOUND as 1. For example,
        // moveTo is answer 0 (even), which gives "moveTo 0", and moveBy is answer 1, which gives
        // "moveBy 1".
        assertEquals(Arrays.asList("moveTo 0", "moveBy 1", "resizeTo 0", "resizeBy 1",
                "setFullscreen 0", "maximize 1", "minimize 0", "restore 1", "focus 0", "close 1"), got);
    }

    @Test
    public void sharedStorageDocumentServiceCarriesArgumentsAndReplies() {
        // These are one-element arrays because the anonymous class can only capture effectively
        // final locals; the test and the implementation both read and write slot 0.
        FencedFrameConfig[] config = {null};
        SharedStorageUrlWithMetadata[][] urls = {null};
        SharedStorageDocumentService impl = new SharedStorageDocumentService() {
            @Override
            public void addModuleOnWorklet(Url u, AddModuleOnWorklet_Response cb) {
                log.add("addModule " + u.url);
                // An empty message string makes the collected reply "true " with a trailing space.
                cb.call(true, "");
            }

            @Override
            public void runOperationOnWorklet(String name, byte[] data, RunOperationOnWorklet_Response cb) {
                log.add("run " + name + " " + Arrays.toString(data));
                cb.call(false, "run failed");
            }

            @Override
            public void runUrlSelectionOperationOnWorklet(String name, SharedStorageUrlWithMetadata[] u,
                    byte[] data, RunUrlSelectionOperationOnWorklet_Response cb) {
                log.add("select " + name + " " + Arrays.toString(data));
                urls[0] = u;
                // The reply depends on config[0] at call time. When it is set, success is true,
                // the message is empty and the config is passed back; when it is null, success is
                // false, the message is "no config" and the config is null.
                cb.call(config[0] != null, config[0] != null ? "" : "no config", config[0]);
            }

            @Override
            public void sharedStorageSet(SharedStorageKeyArgument k, SharedStorageValueArgument v,
                    boolean ignoreIfPresent, SharedStorageSet_Response cb) {
                log.add("set " + str(k.data) + "=" + str(v.data) + " " + ignoreIfPresent);
                cb.call(true, "set ok");
            }

            @Override
            public void sharedStorageAppend(
                    SharedStorageKeyArgument k, SharedStorageValueArgument v, SharedStorageAppend_Response cb) {
                log.add("append " + str(k.data) + "+=" + str(v.data));
                cb.call(false, "append failed");
            }

            @Override
            public void sharedStorageDelete(SharedStorageKeyArgument k, SharedStorageDelete_Response cb) {
                log.add("delete " + str(k.data));
                cb.call(true, "delete ok");
            }

            @Override
            public void sharedStorageClear(SharedStorageClear_Response cb) {
                log.add("clear");
                cb.call(false, "clear failed");
            }
        };
        SharedStorageDocumentService.Proxy proxy = SharedStorageDocumentService.MANAGER.buildProxy(
                core, SharedStorageDocumentService.MANAGER.buildStub(core, impl));

        SharedStorageUrlWithMetadata first = new SharedStorageUrlWithMetadata();
        first.url = url("https://a.example/1");
        // The first candidate carries two metadata entries and the second an empty map, so both a
        // filled map and an empty one cross the pipe.
        first.reportingMetadata = new TreeMap<>();
        first.reportingMetadata.put("click", url("https://r.example/click"));
        first.reportingMetadata.put("view", url("https://r.example/view"));
        SharedStorageUrlWithMetadata second = new SharedStorageUrlWithMetadata();
        second.url = url("https://b.example/2");
        second.reportingMetadata = new TreeMap<>();
        SharedStorageUrlWithMetadata[] candidates = {first, second};

        List<String> got = new ArrayList<>();
        proxy.addModuleOnWorklet(url("https://w.example/m.js"), (ok, msg) -> got.add(ok + " " + msg));
        proxy.runOperationOnWorklet("op", new byte[] {1, -2, 3}, (ok, msg) -> got.add(ok + " " + msg));
        // The config is set before the first selection call and cleared before the second, so the
        // two calls take the two branches of the reply.
        config[0] = new FencedFrameConfig();
        config[0].url = url("https://a.example/1");
        proxy.runUrlSelectionOperationOnWorklet("pick", candidates, new byte[] {9},
                (ok, msg, c) -> got.add(ok + " " + msg + " " + c.url.url));
        config[0] = null;
        proxy.runUrlSelectionOperationOnWorklet("pick", candidates, new byte[0],
                (ok, msg, c) -> got.add(ok + " " + msg + " " + c));
        // The key and value include Latin-1 accents and a CJK character, so s16 and str must carry
        // each UTF-16 unit through String16 unchanged.
        proxy.sharedStorageSet(key("k\u00e9y"), value("v\u00e0l\u4e2d"), true, (ok, msg) -> got.add(ok + " " + msg));
        proxy.sharedStorageAppend(key("k"), value("+1"), (ok, msg) -> got.add(ok + " " + msg));
        proxy.sharedStorageDelete(key("gone"), (ok, msg) -> got.add(ok + " " + msg));
        proxy.sharedStorageClear((ok, msg) -> got.add(ok + " " + msg));

        assertEquals(Arrays.asList("addModule https://w.example/m.js", "run op [1, -2, 3]", "select pick [9]",
                "select pick []", "set k\u00e9y=v\u00e0l\u4e2d true", "append k+=+1", "delete gone", "clear"), log);
        // The third entry has two spaces because the successful selection reply has an empty
        // message; the fourth ends in "null" because no config comes back.
        assertEquals(Arrays.asList("true ", "false run failed", "true  https://a.example/1", "false no config null",
                "true set ok", "false append failed", "true delete ok", "false clear failed"), got);
        // urls holds the candidates array from the last selection call, which carried the same two
        // candidates as the first.
        assertEquals(2, urls[0].length);
        assertEquals("https://a.example/1", urls[0][0].url.url);
        // The Url values are turned into their text so the map can be compared with Map.of; Map
        // equality only looks at the entries, not at the map class.
        Map<String, String> metadata = new TreeMap<>();
        urls[0][0].reportingMetadata.forEach((k, v) -> metadata.put(k, v.url));
        assertEquals(Map.of("click", "https://r.example/click", "view", "https://r.example/view"), metadata);
        assertEquals("https://b.example/2", urls[0][1].url.url);
        assertTrue(urls[0][1].reportingMetadata.isEmpty());
    }

    @Test
    public void smartCardManagerClientReceivesReaderEvents() {
        SmartCardManagerClient impl = new SmartCardManagerClient() {
            private void record(String what, SmartCardReaderInfo r) {
                // The state is logged as its number and the atr as signed byte values, so 0x8f
                // shows as -113 and 0xff as -1.
                log.add(what + " " + r.name + " " + r.state + " " + Arrays.toString(r.atr));
            }

            @Override
            public void readerAdded(SmartCardReaderInfo r) {
                record("added", r);
            }

            @Override
            public void readerRemoved(SmartCardReaderInfo r) {
                record("removed", r);
            }

            @Override
            public void readerChanged(SmartCardReaderInfo r) {
                record("changed", r);
            }
        };
        SmartCardManagerClient.Proxy proxy = SmartCardManagerClient.MANAGER.buildProxy(
                core, SmartCardManagerClient.MANAGER.buildStub(core, impl));

        // The assertion shows PRESENT logged as 1, and the bytes 0x3b, 0x8f and 0x01 printed as
        // 59, -113 and 1.
        proxy.readerAdded(reader("Reader A", SmartCardReaderState.PRESENT, (byte) 0x3b, (byte) 0x8f, (byte) 0x01));
        // With no atr arguments the varargs array is empty rather than null, and it prints as
        // "[]".
        proxy.readerRemoved(reader("Reader B", SmartCardReaderState.EMPTY));
        proxy.readerChanged(reader("Reader A", SmartCardReaderState.EMPTY, (byte) 0xff));

        assertEquals(Arrays.asList("added Reader A 1 [59, -113, 1]", "removed Reader B 0 []",
                "changed Reader A 0 [-1]"), log);
    }

    /**
     * The atr varargs array is stored directly as the reader's atr.
     */
    private static SmartCardReaderInfo reader(String name, int state, byte... atr) {
        SmartCardReaderInfo r = new SmartCardReaderInfo();
        r.name = name;
        r.state = state;
        r.atr = atr;
        return r;
    }
}
