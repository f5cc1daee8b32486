/*
 * Checked exception with no message or fields; MinSdkVersionException extends it.
 */
package com.galrovio.galrovio.util.apk;

public class ApkFormatException extends Exception {
}
