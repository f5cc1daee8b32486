/*
 * Classifier that claims jobs through claimJob with "device" and "security", and answers each
 * getTask call with a ConfigWrapper around a new UsbDebugCheck, labelled with name().
 */
package com.lanretro.starmobile.dendrite.usbdebug;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

public class UsbDebugJob extends BaseClassifier {

    @Override
    public boolean claim(IJob job) {
        return super.claimJob(job, "device", "security");
    }

    @Override
    public ITask getTask() {
        // A new UsbDebugCheck is built on every call, so no scan result carries over from one task
        // to the next.
        return new ConfigWrapper(context, new UsbDebugCheck(context), name());
    }

    @Override
    public String name() {
        // Same string as the tag set in UsbDebugCheck's constructor.
        return "USBDebug";
    }

}
