package net.garnonex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences holding the ARP spoofing detection state.
 *
 * Stand-in: the keys and messages of the original are stored encoded and read through
 * {@link #decode(int, int)}; that decoder is not part of this source and is not reproduced, so
 * decode always throws.
 */
public class ArpSpoofingCache {
    public static final String PREFERENCES_NAME = "arp_spoofing_cache";

    public final SharedPreferences preferences;

    public ArpSpoofingCache(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @throws UnsupportedOperationException always; the encoded string table is not available
     */
    public static String decode(int index, int key) {
        throw new UnsupportedOperationException("Encoded strings are not available");
    }
}
