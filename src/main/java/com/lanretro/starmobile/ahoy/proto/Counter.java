/*
 * Holds a single public static int counter shared across the process.
 */
package com.lanretro.starmobile.ahoy.proto;

public final class Counter {

    public static int counter;
}
