/*
 * Registers the touch id check with the scan framework. It claims jobs through claimJob with
 * "device" and "security", and hands out a new TouchIdSafetyCheck wrapped in ConfigWrapper under
 * the name "TouchIDSafety".
 */
package com.lanretro.starmobile.dendrite.checks.touchid;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

public class TouchIdSafetyJob extends BaseClassifier {
    @Override
    public boolean claim(IJob iJob) {
        return claimJob(iJob, "device", "security");
    }

    @Override
    public ITask getTask() {
        return new ConfigWrapper(this.context, new TouchIdSafetyCheck(this.context), name());
    }

    @Override
    public String name() {
        return "TouchIDSafety";
    }
}
