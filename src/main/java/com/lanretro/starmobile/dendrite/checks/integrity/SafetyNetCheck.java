/*
 * Reads the SafetyNet attestation API key from the app's manifest metadata and hands it to each
 * attestation task. initialize stores the key in apiKey, and getTask builds a new
 * SafetyNetAttester with it, wrapped in a ConfigWrapper under the name "SafetyNet". initialize
 * therefore has to run before getTask; claim accepts jobs through claimJob with "device" and
 * "security".
 */
package com.lanretro.starmobile.dendrite.checks.integrity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;

import lombok.SneakyThrows;

public class SafetyNetCheck extends BaseClassifier {

    public String apiKey;

    @Override
    @SneakyThrows
    public void initialize(Context context, File storageDir) {
        // The key is checked before super.initialize, so a missing key throws StaplerException
        // with code 1 and the base initialization never runs.
        apiKey = readApiKey(context);
        if (apiKey == null) {
            Logxx.e("SafetyNet initialize failed. Unable to get apikey.");
            throw new StaplerException("SafetyNet initialize failed. Unable to get apikey.", 1);
        }

        super.initialize(context, storageDir);
    }

    @Override
    public String name() {
        return "SafetyNet";
    }

    @Override
    public boolean claim(IJob job) {
        return super.claimJob(job, "device", "security");
    }

    @Override
    public ITask getTask() {
        // A fresh attester is built on every call, so each task gets its own latch, nonce and
        // result state.
        return new ConfigWrapper(context, new SafetyNetAttester(context, apiKey), name());
    }

    /**
     * Read Google api key from manifest metadata.
     */
    private String readApiKey(Context context) {
        // Stays null when the package lookup fails, when there is no metadata bundle, or when the
        // bundle has no entry under the attestation key; initialize treats all three cases the
        // same.
        String safetyNetApiKey = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData == null) {
                Logxx.e("SafetyNet API Key not provided");
            }
            else {
                safetyNetApiKey = applicationInfo.metaData.getString("com.google.android.safetynet.ATTEST_API_KEY");
                Logxx.d("Default google api key loaded");
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Logxx.e("Failed to get SafetyNet API Key", e);
        }

        return safetyNetApiKey;
    }
}
