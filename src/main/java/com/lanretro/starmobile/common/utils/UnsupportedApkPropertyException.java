package com.lanretro.starmobile.common.utils;

/**
 * Thrown by ApkFileAbstract.calculate for a property id it cannot calculate by itself.
 */
public class UnsupportedApkPropertyException extends ApkException {
    public UnsupportedApkPropertyException(String message) {
        super(message);
    }
}
