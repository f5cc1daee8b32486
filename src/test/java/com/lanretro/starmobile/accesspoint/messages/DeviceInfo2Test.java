package com.lanretro.starmobile.accesspoint.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * DeviceInfo2, the device summary of the access point location report.
 */
public class DeviceInfo2Test {

    @Test
    public void sizeIsWrittenAndReadBack() throws Exception {
        byte[] bytes = DeviceInfo2.newBuilder().setSize(200).build().toByteArray();

        assertEquals(200, DeviceInfo2.PARSER.parseFrom(bytes).getSize());
    }
}
