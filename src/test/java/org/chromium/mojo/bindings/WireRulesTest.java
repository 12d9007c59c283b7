/*
 * The rules the interfaces rest on: what decoding refuses, what a Stub and a reply callback
 * refuse, what encoding refuses, and the control messages every Stub answers.
 */
package org.chromium.mojo.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.chromium.attribution_reporting.mojom.RegistrationType;
import org.chromium.attribution_reporting.mojom.TriggerAttestation;
import org.chromium.blink.mojom.AttributionDataHost;
import org.chromium.blink.mojom.ConversionHost;
import org.chromium.blink.mojom.CrosWindowManagement;
import org.chromium.blink.mojom.ProbeTelemetryInfo;
import org.chromium.blink.mojom.SharedStorageUrlWithMetadata;
import org.chromium.blink.mojom.UInt32Value;
import org.chromium.device.mojom.SmartCardReaderInfo;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.LocalCore;
import org.chromium.mojo.system.LocalHandle;
import org.chromium.mojo_base.mojom.UnguessableToken;
import org.chromium.url.mojom.Url;
import org.junit.Test;

/**
 * Checks what the bindings refuse at each stage, using generated Proxies and Stubs joined by hand.
 * Requests are captured with Capture, payloads are copied out as little-endian bytes with bytes(),
 * and messages are built with any ordinal, flags or request id through message(). Spoiled bytes
 * are decoded again to check that decoding throws. A Stub or reply callback returns false on a
 * refused message and true on an accepted one, and the recording() implementation shows whether
 * any method was called.
 */
public class WireRulesTest {
    /**
     * One Core serves every Proxy, Stub and message a test builds.
     */
    private final Core mCore = new LocalCore();

    /** Takes what a Proxy sends instead of passing it on. */
    private static final class Capture implements MessageReceiverWithResponder {
        /**
         * Holds only the last message sent; responder is set only by acceptWithResponder, so it
         * stays null after a call that expects no reply.
         */
        Message message;
        MessageReceiver responder;

        @Override
        public boolean accept(Message m) {
            message = m;
            return true;
        }

        @Override
        public boolean acceptWithResponder(Message m, MessageReceiver r) {
            message = m;
            responder = r;
            return true;
        }

        @Override
        public void close() {}
    }

    /**
     * Builds a message header with the given ordinal and flags and request id 0. In these tests
     * flag 1 marks a message that expects a reply and flag 2 marks a reply, as the control-message
     * check against validateHeader(-1, 2) shows.
     */
    private ServiceMessage message(Struct payload, int type, int flags) {
        return payload.serializeWithHeader(mCore, new MessageHeader(type, flags, 0));
    }

    /** The payload bytes of a struct, to be spoiled and decoded again. */
    private ByteBuffer bytes(Struct payload) {
        ByteBuffer data = message(payload, 0, 0).getPayload().getData();
        // The copy is a separate buffer, so a spoiler can write into it freely. The buffer is set
        // to little-endian to match the wire layout, and flip rewinds it so that deserialize reads
        // from byte 0 up to the old limit.
        return ByteBuffer.allocate(data.limit()).order(ByteOrder.LITTLE_ENDIAN).put(data).flip();
    }

    private static TriggerAttestation attestation() {
        TriggerAttestation attestation = new TriggerAttestation();
        attestation.token = "token";
        attestation.aggregatableReportId = "report";
        return attestation;
    }

    private static UnguessableToken token() {
        UnguessableToken token = new UnguessableToken();
        token.high = 1;
        token.low = 2;
        return token;
    }

    @Test
    public void decodeRefusesMalformedStructs() {
        // Bytes 0 to 3 hold the struct size and bytes 4 to 7 its version. Byte 8 holds the first
        // field's pointer, counted from the pointer's own position.
        List<Function<ByteBuffer, ByteBuffer>> spoilers = List.of(
                b -> b.putInt(0, 16), // size not listed
                b -> b.putInt(4, 1), // version not listed
                b -> b.putLong(8, 0), // null where not nullable
                b -> b.putLong(8, 4096), // pointer past the end
                b -> b.putLong(8, b.getLong(8) + 4), // pointer not 8-aligned
                b -> b.limit(20)); // struct cut short
        for (Function<ByteBuffer, ByteBuffer> spoiler : spoilers) {
            ByteBuffer data = spoiler.apply(bytes(attestation()));
            assertThrows(DeserializationException.class, () -> TriggerAttestation.deserialize(data));
        }
        // An unspoiled copy must still decode, which shows that each failure above comes from its
        // spoiler alone.
        assertEquals("report", TriggerAttestation.deserialize(bytes(attestation())).aggregatableReportId);
    }

    @Test
    public void decodeRefusesMapWithFewerValuesThanKeys() {
        SharedStorageUrlWithMetadata withMetadata = new SharedStorageUrlWithMetadata();
        withMetadata.url = new Url();
        withMetadata.url.url = "https://a.test/";
        withMetadata.reportingMetadata = new HashMap<>();
        withMetadata.reportingMetadata.put("click", withMetadata.url);
        withMetadata.reportingMetadata.put("view", withMetadata.url);
        ByteBuffer data = bytes(withMetadata);
        // The pointer at byte 16 is counted from byte 16, so adding 16 gives the map struct's
        // absolute offset.
        int map = 16 + (int) data.getLong(16);
        // In the map struct the values array pointer sits 16 bytes in, and it too is counted from
        // its own position.
        int values = map + 16 + (int) data.getLong(map + 16);
        // An array's element count follows its 4-byte size. Setting the count to 1 leaves two keys
        // with one value.
        data.putInt(values + 4, 1);
        assertThrows(DeserializationException.class, () -> SharedStorageUrlWithMetadata.deserialize(data));
    }

    @Test
    public void decodeRefusesUnknownEnumValue() {
        SmartCardReaderInfo info = new SmartCardReaderInfo();
        info.name = "reader";
        // The test treats 7 as outside SmartCardReaderState's known values, so the enum check
        // during decode throws.
        info.state = 7;
        info.atr = new byte[0];
        assertThrows(DeserializationException.class, () -> SmartCardReaderInfo.deserialize(bytes(info)));
    }

    @Test
    public void decodeRefusesUnknownHandleIndex() {
        Capture capture = new Capture();
        // The proxy puts the request's handle into the message's handle list and writes only its
        // index into the payload.
        ConversionHost.MANAGER.buildProxy(mCore, capture).registerDataHost(
                new InterfaceRequest<AttributionDataHost>(new LocalHandle()), RegistrationType.SOURCE);
        List<Object> calls = new ArrayList<>();
        ConversionHost impl = recording(ConversionHost.class, calls);
        Interface.Stub<ConversionHost> stub = ConversionHost.MANAGER.buildStub(mCore, impl);
        // The same bytes with an empty handle list leave that index pointing at nothing. The Stub
        // refuses the message before calling the implementation.
        assertFalse(stub.accept(new Message(capture.message.getData(), new ArrayList<>())));
        assertTrue(calls.isEmpty());
        assertTrue(stub.accept(capture.message));
        assertEquals(1, calls.size());
    }

    @SuppressWarnings("unchecked")
    private static <I> I recording(Class<I> type, List<Object> calls) {
        return (I) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void stubRefusesUnknownOrdinalWrongFlagsAndMalformedPayload() {
        List<Object> calls = new ArrayList<>();
        Interface.Stub<CrosWindowManagement> stub =
                CrosWindowManagement.MANAGER.buildStub(mCore, recording(CrosWindowManagement.class, calls));
        Capture capture = new Capture();
        CrosWindowManagement.MANAGER.buildProxy(mCore, capture).moveTo(token(), 1, 2, status -> {});
        ServiceMessage moveTo = capture.message.asServiceMessage();

        // Ordinal 12 matches no method of the interface.
        assertFalse(stub.acceptWithResponder(message(new UInt32Value(), 12, 1), capture));
        // A request that expects a reply is refused when it comes without a responder.
        assertFalse(stub.accept(moveTo));
        // A message flagged as a reply is refused when it is sent to the Stub as a request.
        assertFalse(stub.acceptWithResponder(message(new UInt32Value(), 1, 2), capture));
        // The UInt32Value payload cannot be decoded as this ordinal's parameters.
        assertFalse(stub.acceptWithResponder(message(new UInt32Value(), 1, 1), capture));
        assertTrue(calls.isEmpty());
        // The message refused through accept is accepted once a responder comes with it, and then
        // exactly one call reaches the implementation.
        assertTrue(stub.acceptWithResponder(moveTo, capture));
        assertEquals(List.of("moveTo"), calls);
    }

    @Test
    public void callbackRefusesReplyOfAnotherMethod() {
        Capture capture = new Capture();
        List<Integer> statuses = new ArrayList<>();
        CrosWindowManagement.MANAGER.buildProxy(mCore, capture).moveTo(token(), 1, 2, statuses::add);
        UInt32Value reply = new UInt32Value();
        reply.value = 1;
        // A reply is refused when its ordinal differs from the request it answers.
        assertFalse(capture.responder.accept(message(reply, 2, 2)));
        // The right ordinal without the reply flag is refused too.
        assertFalse(capture.responder.accept(message(reply, 1, 1)));
        assertTrue(statuses.isEmpty());
        // The UInt32Value payload decodes as the reply parameters, so its value 1 reaches the
        // callback as the status.
        assertTrue(capture.responder.accept(message(reply, 1, 2)));
        assertEquals(List.of(1), statuses);
    }

    @Test
    public void encodeRefusesNullWhereNotNullable() {
        TriggerAttestation attestation = attestation();
        // token is not nullable, so encoding fails at once rather than sending a message that
        // decoding would refuse.
        attestation.token = null;
        assertThrows(SerializationException.class, () -> message(attestation, 0, 0));
    }

    @Test
    public void nullUnionDecodesToNull() {
        // A new ProbeTelemetryInfo has no memoryResult; the union field is nullable, so it encodes
        // as empty and decodes back to null.
        ProbeTelemetryInfo info = ProbeTelemetryInfo.deserialize(bytes(new ProbeTelemetryInfo()));
        assertNull(info.memoryResult);
    }

    @Test
    public void controlMessagesAnswerVersionQueriesAndRequirements() {
        Interface.Stub<CrosWindowManagement> stub =
                CrosWindowManagement.MANAGER.buildStub(mCore, recording(CrosWindowManagement.class, new ArrayList<>()));
        Capture capture = new Capture();
        // Ordinal -1 with flag 1 is a version query; request id 42 is set so the test can check
        // that the answer carries the same id.
        ServiceMessage query = new InterfaceControlMessagesHelper.RunMessageParams()
                .serializeWithHeader(mCore, new MessageHeader(-1, 1, 42));
        assertTrue(stub.acceptWithResponder(query, capture));
        ServiceMessage answer = capture.message.asServiceMessage();
        // The answer uses the same ordinal with the reply flag, and its payload holds the
        // interface's version.
        assertTrue(answer.getHeader().validateHeader(-1, 2));
        assertEquals(42, answer.getHeader().getRequestId());
        assertEquals(CrosWindowManagement.MANAGER.getVersion(),
                InterfaceControlMessagesHelper.RunResponseMessageParams.deserialize(answer.getPayload()).version);

        InterfaceControlMessagesHelper.RunOrClosePipeMessageParams require =
                new InterfaceControlMessagesHelper.RunOrClosePipeMessageParams();
        require.requiredVersion = CrosWindowManagement.MANAGER.getVersion();
        // Ordinal -2 is a requirement that needs no reply; a required version equal to the Stub's
        // version is met and accepted.
        assertTrue(stub.accept(message(require, -2, 0)));
        // One version above the Stub's version cannot be met, so the Stub returns false.
        require.requiredVersion++;
        assertFalse(stub.accept(message(require, -2, 0)));
    }
}
