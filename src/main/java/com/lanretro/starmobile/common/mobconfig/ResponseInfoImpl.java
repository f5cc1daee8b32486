/*
 * Response object that is both a ResponseInfo and an IResponseInfo, with its properties kept in
 * the shared property bag and a single class-wide key.
 */
package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.pluto.ResponseInfo;

public class ResponseInfoImpl extends AbstractPropertyBag implements ResponseInfo, IResponseInfo {
    /**
     * Static, so one key is shared by every instance; setKey replaces it for all of them.
     */
    public static String key;
    public static String getKey() {
        return key;
    }
    public static void setKey(String key) {
        ResponseInfoImpl.key = key;
    }

    static {
        if(getKey() == null){
            setKey("SK7EQb");
        }
    }
}
