/*
 * ConfigWrapper.resolveSwitch returns only ON or OFF.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

public enum SwitchState {
    UNKNOWN,
    ON,
    OFF;
}
