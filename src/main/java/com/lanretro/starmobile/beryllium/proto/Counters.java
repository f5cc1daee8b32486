/*
 * Holds one public static int counter that any code in the process can read and change.
 */
package com.lanretro.starmobile.beryllium.proto;

public final class Counters {
    public static int count;
}
