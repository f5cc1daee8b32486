/*
 * Maps the integer codes for the kinds of data a behavior can leak to named constants.
 */
package com.lanretro.starmobile.definitionsfiles;

public enum GreywareBehaviorLeakObject {
    CONTACTS(1),
    CAMERA(2),
    SMS(3),
    PHONENUMBER(4),
    CALLLOG(5),
    SIMCARDINFO(7),
    DEVICEINFO(8),
    CALENDAR(9),
    BROWSERHISTORY(10),
    BROWSERBOOKMARKS(11),
    LOCATION(12),
    AUDIO(13),
    SETTINGS(14),
    OPERATOR(15),
    ACCOUNTS(16),
    INSTALLEDAPPS(17),
    RUNNINGAPPS(18),
    EMAILADDRESS(19),
    SOCIALNETWORKACCOUNT(20),
    VOICEMAILACCOUNT(21),
    MISC(0);

    public int value;

    GreywareBehaviorLeakObject(int value) {
        this.value = value;
    }

    /**
     * Scans the constants linearly; any code that has no constant, such as 6 or a negative number,
     * returns MISC, the same result as code 0.
     */
    public static GreywareBehaviorLeakObject valueOf(int value) {
        for (GreywareBehaviorLeakObject leakObject : GreywareBehaviorLeakObject.values()) {
            if (leakObject.getValue() == value) {
                return leakObject;
            }
        }
        return MISC;
    }

    public int getValue() {
        return value;
    }
}
