package com.lanretro.starmobile.dendrite.network.apspeed.wifi;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTestResult;

/**
 * Map-backed speed test result.
 */
public class SpeedSample extends AbstractPropertyBag implements SpeedTestResult {
}
