/*
 * Holds one process-wide boolean switch, false until some code assigns it.
 */
package com.lanretro.starmobile.titan.messages;

public final class TraceFlags {
    public static boolean enabled;
}
