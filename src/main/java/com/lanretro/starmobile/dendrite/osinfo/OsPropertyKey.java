/*
 * Names the three tracked OS properties, each with a label equal to its constant name that
 * toString returns; allValues lists them in declaration order.
 */
package com.lanretro.starmobile.dendrite.osinfo;

public enum OsPropertyKey {
    OS_VERSION("OS_VERSION"), KERNEL_VERSION("KERNEL_VERSION"), SECURITY_PATCH_VERSION("SECURITY_PATCH_VERSION");
    public static final OsPropertyKey[] allValues = {OS_VERSION, KERNEL_VERSION, SECURITY_PATCH_VERSION};
    public String label;
    OsPropertyKey(String val) {
        label = val;
    }
    @Override
    public String toString() {
        return label;
    }
}
