/*
 * Integer property keys for a call's country code and phone number.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.PropertyBag;

public interface CallInfo extends PropertyBag {
    int COUNTRY_CODE  = 1;
    int PHONE_NUMBER  = 2;
}
