/*
 * Empty subclass of ApkFormatException, and the parent of CodenameMinSdkVersionException.
 */
package com.galrovio.galrovio.util.apk;

public class MinSdkVersionException extends ApkFormatException {
}
