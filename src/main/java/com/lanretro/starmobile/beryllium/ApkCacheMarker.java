/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.lanretro.starmobile.beryllium;

public interface ApkCacheMarker {
}
