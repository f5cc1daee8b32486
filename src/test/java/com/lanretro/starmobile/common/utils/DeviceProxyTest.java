package com.lanretro.starmobile.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device ID the reputation and configuration queries send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceProxyTest {

    @Test
    public void deviceIdStaysTheSameAcrossCalls() {
        Context context = RuntimeEnvironment.getApplication();
        String first = DeviceProxy.getDeviceID(context);

        assertEquals(first, DeviceProxy.getDeviceID(context));
        assertEquals(first, DeviceProxy.getStoredDeviceId(context));
    }
}
