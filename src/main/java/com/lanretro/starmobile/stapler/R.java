package com.lanretro.starmobile.stapler;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f11018a;
    }
}
