/*
 * Plugs the lock screen check into the classifier framework. It claims jobs that claimJob matches
 * against "device" and "security", and each getTask call wraps a fresh LockScreenChecker in a
 * ConfigWrapper under the name LockScreen.
 */
package com.lanretro.starmobile.dendrite.lockscreen;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

/**
 * Lock screen scan task implementation.
 */
public class LockScreenTask extends BaseClassifier {

    @Override
    public String name() {
        return "LockScreen";
    }

    @Override
    public boolean claim(IJob job) {
        return claimJob(job, "device", "security");
    }

    @Override
    public ITask getTask() {
        return new ConfigWrapper(context, new LockScreenChecker(context), name());
    }
}
