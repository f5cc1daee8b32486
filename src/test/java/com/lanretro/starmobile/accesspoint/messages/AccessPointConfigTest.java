package com.lanretro.starmobile.accesspoint.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

import org.junit.Test;

/**
 * AccessPointConfig is the full (descriptor-backed) message the Wi-Fi checks read from the server:
 * field 8 carries the OUI list of the OUI reputation cache, field 11 a number.
 */
public class AccessPointConfigTest {

    @Test
    public void configIsBuiltWrittenAndParsedBack() throws Exception {
        AccessPointConfig config = AccessPointConfig.newBuilder()
                .setField8(StringList.newBuilder().addItems("001337").addItems("C0CA00").build())
                .setField11(NumberMessage.newBuilder().setNumber(42).build())
                .build();

        AccessPointConfig parsed = AccessPointConfig.parseFrom(config.toByteArray());

        assertEquals(Arrays.asList("001337", "C0CA00"), parsed.getField8().getOuiList());
        assertEquals(42, parsed.getField11().getNumber());
        assertFalse(parsed.hasField1());
        // Message equality and text form go through the descriptor AccessPointFileData builds.
        assertEquals(config, parsed);
        assertEquals("number: 42", parsed.getField11().toString().trim());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedConfigIsRejected() throws Exception {
        byte[] bytes = AccessPointConfig.newBuilder()
                .setField8(StringList.newBuilder().addItems("001337").build())
                .build().toByteArray();
        AccessPointConfig.parseFrom(Arrays.copyOf(bytes, bytes.length - 2));
    }
}
