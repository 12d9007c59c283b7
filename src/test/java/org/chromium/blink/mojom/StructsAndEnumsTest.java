/*
 * The public structs come back from their encode and decode with every field in its place, and the
 * enums' checks accept known values and refuse unknown ones.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import org.chromium.attribution_reporting.mojom.OsSupport;
import org.chromium.attribution_reporting.mojom.TriggerAttestation;
import org.chromium.device.mojom.PressureFactor;
import org.chromium.device.mojom.SmartCardReaderInfo;
import org.chromium.device.mojom.SmartCardReaderState;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.LocalCore;
import org.chromium.mojo_base.mojom.String16;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * Round-trips public mojom structs through encode and decode and checks each field afterwards.
 * Each test builds a struct, turns it into a payload message with encoded(), and decodes it with
 * the type's own deserialize. Url maps go through texts() before they are compared. The last test
 * checks the generated enum validators at the edges of their ranges, plus one enum that maps
 * unknown values instead of refusing them.
 */
public class StructsAndEnumsTest {
    /**
     * Serializes with message type 0 and keeps only the payload, which is what each type's
     * deserialize reads back.
     */
    private static Message encoded(Struct struct) {
        return struct.serializeWithHeader(new LocalCore(), new MessageHeader(0)).getPayload();
    }

    private static Url url(String text) {
        Url url = new Url();
        url.url = text;
        return url;
    }

    /**
     * Turns each Url into its url string, so two maps are compared by their text and not by their
     * Url objects.
     */
    private static Map<String, String> texts(Map<String, Url> urls) {
        Map<String, String> result = new HashMap<>();
        urls.forEach((key, value) -> result.put(key, value.url));
        return result;
    }

    @Test
    public void stringAndFlagStructsRoundTrip() {
        AcceleratorEvent event = new AcceleratorEvent();
        event.type = AcceleratorEvent.Type.UP;
        event.repeat = true;
        event.acceleratorName = "ctrl+w";
        AcceleratorEvent event2 = AcceleratorEvent.deserialize(encoded(event));
        // The fields go into one List.of so a single assertion checks all of them in order;
        // List.of throws on a null element, so a field that decodes to null fails here before any
        // comparison.
        assertEquals(List.of(AcceleratorEvent.Type.UP, true, "ctrl+w"), List.of(event2.type, event2.repeat, event2.acceleratorName));

        IdentityProviderLoginHint hint = new IdentityProviderLoginHint();
        hint.email = "a@b.test";
        hint.id = "id-1";
        hint.isRequired = true;
        IdentityProviderLoginHint hint2 = IdentityProviderLoginHint.deserialize(encoded(hint));
        assertEquals(List.of("a@b.test", "id-1", true), List.of(hint2.email, hint2.id, hint2.isRequired));

        SubAppsServiceAddInfo add = new SubAppsServiceAddInfo();
        add.installUrlPath = "/install";
        add.unhashedAppIdPath = "/app";
        SubAppsServiceAddInfo add2 = SubAppsServiceAddInfo.deserialize(encoded(add));
        assertEquals(List.of("/install", "/app"), List.of(add2.installUrlPath, add2.unhashedAppIdPath));

        SubAppsServiceListInfo list = new SubAppsServiceListInfo();
        list.appName = "Notes";
        list.unhashedAppIdPath = "/notes";
        SubAppsServiceListInfo list2 = SubAppsServiceListInfo.deserialize(encoded(list));
        assertEquals(List.of("Notes", "/notes"), List.of(list2.appName, list2.unhashedAppIdPath));

        TriggerAttestation attestation = new TriggerAttestation();
        // The non-ASCII character makes the string encode to more bytes than it has characters,
        // which tests the string's length handling on the wire.
        attestation.token = "tok\u00e9n";
        attestation.aggregatableReportId = "report";
        TriggerAttestation attestation2 = TriggerAttestation.deserialize(encoded(attestation));
        assertEquals(List.of("tok\u00e9n", "report"), List.of(attestation2.token, attestation2.aggregatableReportId));

        SmartCardReaderInfo reader = new SmartCardReaderInfo();
        reader.name = "reader";
        reader.state = SmartCardReaderState.PRESENT;
        reader.atr = new byte[] {0x3b, (byte) 0x8f, 0x01};
        // The atr array is checked separately with assertArrayEquals, because arrays inside
        // List.of would be compared by identity, not by content.
        SmartCardReaderInfo reader2 = SmartCardReaderInfo.deserialize(encoded(reader));
        assertEquals(List.of("reader", SmartCardReaderState.PRESENT), List.of(reader2.name, reader2.state));
        assertArrayEquals(reader.atr, reader2.atr);
    }

    @Test
    public void nestedStructsAndUnionRoundTrip() {
        MemoryInfo memory = new MemoryInfo();
        memory.totalMemoryKib = new UInt32Value();
        memory.totalMemoryKib.value = 1;
        memory.freeMemoryKib = new UInt32Value();
        memory.freeMemoryKib.value = 2;
        memory.availableMemoryKib = new UInt32Value();
        memory.availableMemoryKib.value = 3;
        memory.pageFaultsSinceLastBoot = new UInt64Value();
        // 1L << 40 is 1099511627776, which does not fit in 32 bits, so the check fails if the
        // 64-bit value is cut short on the wire.
        memory.pageFaultsSinceLastBoot.value = 1L << 40;
        MemoryInfo memory2 = MemoryInfo.deserialize(encoded(memory));
        assertEquals(List.of(1, 2, 3, 1L << 40), List.of(memory2.totalMemoryKib.value, memory2.freeMemoryKib.value,
                memory2.availableMemoryKib.value, memory2.pageFaultsSinceLastBoot.value));

        ProbeTelemetryInfo info = new ProbeTelemetryInfo();
        info.memoryResult = new MemoryResult();
        // setError makes Error the union's active tag, and message is then filled on the same
        // TelemetryError object through getError.
        info.memoryResult.setError(new TelemetryError());
        info.memoryResult.getError().message = "no memory probe";
        MemoryResult result = ProbeTelemetryInfo.deserialize(encoded(info)).memoryResult;
        assertEquals(MemoryResult.Tag.Error, result.which());
        assertEquals("no memory probe", result.getError().message);
        // Reading the member that is not active throws an AssertionError, so the decoded union
        // must keep only the Error member.
        assertThrows(AssertionError.class, result::getMemoryInfo);

        SharedStorageKeyArgument key = new SharedStorageKeyArgument();
        key.data = new String16();
        // The middle code unit is above 0x7f, so a byte-wide encoding of String16 data would not
        // survive the round trip.
        key.data.data = new short[] {'k', 0x00e9, 'y'};
        assertArrayEquals(key.data.data, SharedStorageKeyArgument.deserialize(encoded(key)).data.data);
        SharedStorageValueArgument value = new SharedStorageValueArgument();
        value.data = new String16();
        // The cast values have their top bit set and are negative as shorts, which checks that
        // sign does not change the 16-bit units.
        value.data.data = new short[] {'v', (short) 0xd83d, (short) 0xde00};
        assertArrayEquals(value.data.data, SharedStorageValueArgument.deserialize(encoded(value)).data.data);
    }

    @Test
    public void mapStructsRoundTrip() {
        Map<String, Url> inner = new HashMap<>();
        inner.put("click", url("https://a.test/click"));
        inner.put("view", url("https://a.test/view"));

        SharedStorageUrlWithMetadata withMetadata = new SharedStorageUrlWithMetadata();
        withMetadata.url = url("https://a.test/");
        withMetadata.reportingMetadata = inner;
        SharedStorageUrlWithMetadata withMetadata2 = SharedStorageUrlWithMetadata.deserialize(encoded(withMetadata));
        assertEquals("https://a.test/", withMetadata2.url.url);
        assertEquals(texts(inner), texts(withMetadata2.reportingMetadata));

        FencedFrameReporting reporting = new FencedFrameReporting();
        reporting.metadata = new HashMap<>();
        reporting.metadata.put(ReportingDestination.BUYER, inner);
        // An empty inner map is stored next to a filled one, so the test covers an empty nested
        // map and checks that both keys survive (size 2).
        reporting.metadata.put(ReportingDestination.SELLER, new HashMap<>());
        Map<Integer, Map<String, Url>> metadata2 = FencedFrameReporting.deserialize(encoded(reporting)).metadata;
        assertEquals(texts(inner), texts(metadata2.get(ReportingDestination.BUYER)));
        assertTrue(metadata2.get(ReportingDestination.SELLER).isEmpty());
        assertEquals(2, metadata2.size());
    }

    @Test
    public void enumChecksAcceptKnownAndRefuseUnknownValues() {
        // Validators and maxima are parallel lists: entry i of one matches entry i of the other.
        List<IntConsumer> validators = List.of(OsSupport::validate, PressureFactor::validate,
                SmartCardResponseCode::validate, AcceleratorEvent.Type::validate);
        List<Integer> maxima = List.of(OsSupport.MAX_VALUE, PressureFactor.MAX_VALUE,
                SmartCardResponseCode.MAX_VALUE, AcceleratorEvent.Type.MAX_VALUE);
        for (int i = 0; i < validators.size(); ++i) {
            IntConsumer validate = validators.get(i);
            // MAX_VALUE itself must pass, and -1 and MAX_VALUE + 1 must each throw
            // DeserializationException. These three values bound the valid range from both sides.
            validate.accept(maxima.get(i));
            assertThrows(DeserializationException.class, () -> validate.accept(-1));
            int above = maxima.get(i) + 1;
            assertThrows(DeserializationException.class, () -> validate.accept(above));
        }

        // Unlike the enums above, ProbeCategoryEnum.validate accepts a value past MAX_VALUE, and
        // toKnownValue turns that value into UNKNOWN while leaving a known value such as MEMORY
        // unchanged.
        ProbeCategoryEnum.validate(ProbeCategoryEnum.MAX_VALUE + 1);
        assertEquals(ProbeCategoryEnum.UNKNOWN, ProbeCategoryEnum.toKnownValue(ProbeCategoryEnum.MAX_VALUE + 1));
        assertEquals(ProbeCategoryEnum.MEMORY, ProbeCategoryEnum.toKnownValue(ProbeCategoryEnum.MEMORY));
    }
}
