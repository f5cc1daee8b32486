/*
 * Property bag for reputation responses. It carries a class-wide static string array that starts
 * as a one-element array.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.accesspoint.AccessPointReputation;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class ReputationBag extends AbstractPropertyBag implements AccessPointReputation, IResponseInfo {
    public static String[] buffer;
    static
    {
        // This runs once when the class loads, so every instance and subclass shares the same
        // array until setBuffer replaces it.
        if (getBuffer() == null) {
            setBuffer(new String[1]);
        }
    }

    public static void setBuffer(final String[] buffer) {
        ReputationBag.buffer = buffer;
    }

    public static String[] getBuffer() {
        return ReputationBag.buffer;
    }
}
