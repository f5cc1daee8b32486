package com.lanretro.starmobile.common.mobconfig;

import android.content.Context;

/**
 * Gives the modules their MobConfig query: the process-wide {@link MobConfigQuery}.
 */
public final class MobConfigFactory {

    private MobConfigFactory() {
    }

    public static IMobConfigQuery createMobConfig(Context context) {
        return MobConfigQuery.getInstance(context);
    }
}
