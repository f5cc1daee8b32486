/*
 * Process-wide mutable settings for the reputation service: its endpoint, a version string and an
 * on/off flag.
 */
package com.lanretro.starmobile.titan.cache;

public final class ServiceConfig {
    public static String serverUrl = "https://reputation.example/insight";
    public static String serverVersion = "0";
    public static boolean enabled = true;
}
