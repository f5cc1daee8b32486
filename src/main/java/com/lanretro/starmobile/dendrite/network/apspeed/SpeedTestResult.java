package com.lanretro.starmobile.dendrite.network.apspeed;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Result of a Wi-Fi speed test (or of one of its samples), stored by integer tag: server fields
 * 1-3, connection type 6, jitter 10, status 12, ping 100/111, download 200-211, upload 300-311.
 */
public interface SpeedTestResult extends PropertyBag {
}
