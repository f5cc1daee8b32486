/*
 * Empty subclass of MinSdkVersionException, so handlers for either ancestor also catch it.
 */
package com.galrovio.galrovio.util.apk;

public class CodenameMinSdkVersionException extends MinSdkVersionException {
}
