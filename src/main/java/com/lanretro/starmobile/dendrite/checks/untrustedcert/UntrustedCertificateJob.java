/*
 * Registers the untrusted certificate check with the scan framework. It claims jobs through
 * claimJob with "device" and "security", and hands out a new UntrustedCertificateCheck wrapped in
 * ConfigWrapper under the name "UntrustedCertificate".
 */
package com.lanretro.starmobile.dendrite.checks.untrustedcert;

import com.lanretro.starmobile.dendrite.accesspoint.BaseClassifier;
import com.lanretro.starmobile.dendrite.accesspoint.ConfigWrapper;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

public class UntrustedCertificateJob extends BaseClassifier {
    @Override
    public boolean claim(IJob iJob) {
        return claimJob(iJob, "device", "security");
    }

    @Override
    public ITask getTask() {
        return new ConfigWrapper(context, new UntrustedCertificateCheck(context), name());
    }

    @Override
    public String name() {
        return "UntrustedCertificate";
    }
}
