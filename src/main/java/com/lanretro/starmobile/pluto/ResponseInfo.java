package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Keys for reading a call's result code, metadata and definition data.
 */
public interface ResponseInfo extends PropertyBag {

    // result code of the call
    int RESULT_CODE = 11;

    // meta data
    int META_DATA = 12;

    // Definition data
    int DEF_DATA = 13;
}
