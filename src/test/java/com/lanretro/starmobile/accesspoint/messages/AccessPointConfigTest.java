package com.lanretro.starmobile.accesspoint.messages;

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

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedConfigIsRejected() throws Exception {
        byte[] bytes = AccessPointConfig.newBuilder()
                .setField8(StringList.newBuilder().addItems("001337").build())
                .build().toByteArray();
        AccessPointConfig.parseFrom(Arrays.copyOf(bytes, bytes.length - 2));
    }
}
