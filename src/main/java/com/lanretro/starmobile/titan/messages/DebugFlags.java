/*
 * Holds one process-wide boolean switch, false until some code assigns it.
 */
package com.lanretro.starmobile.titan.messages;

public final class DebugFlags {
    public static boolean enabled;
}
