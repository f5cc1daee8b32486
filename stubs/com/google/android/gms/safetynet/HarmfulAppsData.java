// Stand-in for Google Play services SafetyNet (com.google.android.gms:play-services-safetynet), which no registry serves.
// Only the members the app calls: one app flagged by Google Play Protect.
package com.google.android.gms.safetynet;

public class HarmfulAppsData {
    public final String apkPackageName;
    public final byte[] apkSha256;
    public final int apkCategory;

    public HarmfulAppsData(String apkPackageName, byte[] apkSha256, int apkCategory) {
        this.apkPackageName = apkPackageName;
        this.apkSha256 = apkSha256;
        this.apkCategory = apkCategory;
    }
}
