/*
 * Gives AbstractPropertyBag's keyed storage the FileReputationCacheable type, plus a static
 * counter shared by every instance.
 */
package com.lanretro.starmobile.beryllium.attribute;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.msecommon.FileReputationCacheable;

public class FileReputationBag extends AbstractPropertyBag implements FileReputationCacheable {

    public static int counter;
}
