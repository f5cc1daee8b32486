package com.lanretro.starmobile.accesspoint.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.network.OuiReputationCache;

import java.util.Arrays;

import org.junit.Test;

/**
 * AccessPointConfig is the full (descriptor-backed) message the Wi-Fi checks read from the server:
 * field 8 carries the OUI list that extends the OUI reputation cache.
 */
public class AccessPointConfigTest {

    @Test
    public void ouiListOfTheConfigExtendsTheOuiCache() throws Exception {
        byte[] config = AccessPointConfig.newBuilder()
                .setField8(StringList.newBuilder().addItems(" 001337 ").addItems("C0CA00").build())
                .build().toByteArray();

        OuiReputationCache cache = new OuiReputationCache();
        cache.addFromBytes(config);

        assertTrue(cache.containsEntry("001337"));
        assertTrue(cache.containsEntry("c0ca00"));
    }

    @Test
    public void configWithALatin1OuiItemIsWrittenBackUnchanged() throws Exception {
        // field 8 holding one item (field 1) of the Latin-1 bytes of "café", not valid UTF-8
        byte[] config = {0x42, 0x06, 0x0a, 0x04, 'c', 'a', 'f', (byte) 0xe9};

        assertArrayEquals(config, AccessPointConfig.parseFrom(config).toByteArray());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedConfigIsRejected() throws Exception {
        byte[] bytes = AccessPointConfig.newBuilder()
                .setField8(StringList.newBuilder().addItems("001337").build())
                .build().toByteArray();
        AccessPointConfig.parseFrom(Arrays.copyOf(bytes, bytes.length - 2));
    }
}
