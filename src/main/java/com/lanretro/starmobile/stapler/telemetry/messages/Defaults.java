/*
 * Holds a single public static int, total, that any code can change.
 */
package com.lanretro.starmobile.stapler.telemetry.messages;

public final class Defaults {
    public static int total;
}
