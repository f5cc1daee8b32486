/*
 * Property bag with reputation keys, set on each classification under the name payload.
 */
package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallReputation;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class ClassificationPayload extends AbstractPropertyBag implements CallReputation {
}
