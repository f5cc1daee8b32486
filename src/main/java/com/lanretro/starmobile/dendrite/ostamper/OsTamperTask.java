/*
 * Registers the OS tamper scan with the classifier framework and owns the detector it uses.
 * initialize builds one OsTamperDetector that every scanner from getTask shares. shutdown closes
 * the static database helper held by OsTamperChecker and then drops the detector.
 */
package com.lanretro.starmobile.dendrite.ostamper;

import android.content.Context;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.dendrite.osinfo.OsTamperChecker;
import com.lanretro.starmobile.dendrite.osinfo.OsTamperDetector;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import java.io.File;

public class OsTamperTask extends BaseClassifier {

    public OsTamperDetector scanner = null;

    @Override
    public String name() {
        return "OSTamper";
    }

    @Override
    public boolean claim(IJob job) {
        return claimJob(job, "device", "security");
    }

    @Override
    public void initialize(Context context, File fileRoot) {
        super.initialize(context, fileRoot);
        scanner = new OsTamperDetector(context);
    }

    @Override
    public void shutdown() {
        // The helper is static, so closing and nulling it here releases the database once for all
        // scanners.
        if (OsTamperChecker.dbHelper != null) {
            OsTamperChecker.dbHelper.close();
            OsTamperChecker.dbHelper = null;
        }

        scanner = null;
        super.shutdown();
    }

    @Override
    public ITask getTask() {
        // Before initialize or after shutdown, scanner is null and the new OsTamperScanner gets a
        // null detector.
        return new ConfigWrapper(context, new OsTamperScanner(context, scanner), name());
    }
}
