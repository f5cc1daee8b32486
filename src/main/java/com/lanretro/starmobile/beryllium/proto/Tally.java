/*
 * Holds one public static int total that any code in the process can read and change.
 */
package com.lanretro.starmobile.beryllium.proto;

public final class Tally {
    public static int total;
}
