package com.lanretro.starmobile.dendrite.network.apspeed;

import com.lanretro.starmobile.common.AbstractPropertyBag;

/**
 * Settings of a Wi-Fi speed test, stored by integer tag: sample size 9, ping count 101 and its
 * outlier percentiles 103/104, download buffer size 207, sample count 201, test time 202 and
 * percentiles 203/204, upload percentiles 303/304.
 */
public class SpeedTestConfig extends AbstractPropertyBag {
}
