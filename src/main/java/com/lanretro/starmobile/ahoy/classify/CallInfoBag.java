/*
 * Property bag for one call's input; enabled starts true and isEnabled reports it.
 */
package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class CallInfoBag extends AbstractPropertyBag implements CallInfo {

    public boolean enabled = true;

    public boolean isEnabled(){
        return this.enabled;
    }
}
