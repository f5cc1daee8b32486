/*
 * Reports whether fingerprint unlock is set up on the device, as a scan task whose performScan
 * writes exactly one outcome into the inherited result. From API level M on, it first requires the
 * USE_FINGERPRINT permission and then queries the framework FingerprintManager. Below M it queries
 * FingerprintManagerCompat instead. A missing permission or missing hardware gives an error code,
 * no enrolled fingerprint gives UNSAFE, and any exception becomes a failure rather than a verdict.
 */
package com.lanretro.starmobile.dendrite.checks.touchid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;

/**
 * collect touch id security status.
 * 1. no fingerprint hardware available, reports result code 13;
 * 2. touch id counts as enabled only with a user enrolled fingerprint: enrolled is SAFE,
 * not enrolled is UNSAFE.
 */

public class TouchIdSafetyCheck extends BaseTask {

    public TouchIdSafetyCheck(Context context) {
        super(context);
        setTag("TouchIDSafety");
        setPriority(0);
    }

    private void checkTouchId() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int permissionStatus = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.USE_FINGERPRINT);
                // A denied permission ends the scan with error code 6 before the fingerprint
                // service is fetched, so neither hardware nor enrollment status is reported in
                // that case.
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    result.setError(6, "No permission");
                    return;
                }

                FingerprintManager fingerprintManager = (FingerprintManager) context
                    .getSystemService(Context.FINGERPRINT_SERVICE);
                if (!fingerprintManager.isHardwareDetected()) {
                    Logxx.d("TouchId, M, no hardware");
                    result.setError(13, "No hardware");
                    return;
                }

                // Hardware that is present with nothing enrolled is a verdict (UNSAFE), not an
                // error, because touch id counts as enabled only with an enrolled fingerprint.
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    Logxx.d("TouchId, M, no finger print enroll");
                    result.setVerdict(Verdict.UNSAFE, "Touch id is disabled");
                    return;
                }

                Logxx.d("TouchId, M, everything is fine");
                result.setVerdict(Verdict.SAFE, "Touch id is enabled");
            } else {
                // A fresh compat instance is obtained for each query, and the checks run in the
                // same order as the M path, so hardware is tested before enrollment.
                if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
                    Logxx.d("TouchId, lower version, no hardware");
                    result.setError(13, "No hardware");
                    return;
                }

                if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
                    Logxx.d("TouchId, lower version, no finger print enroll");
                    result.setVerdict(Verdict.UNSAFE, "Touch id is disabled");
                    return;
                }

                Logxx.d("TouchId, lower version, everything is fine");
                result.setVerdict(Verdict.SAFE, "Touch id is enabled");
            }
        } catch (Exception e) {
            // Any exception from either path, including from the system service, replaces the
            // verdict with a generic failure.
            Logxx.e("Error when checking touch id status", e);
            result.failWith("Error when checking Touch Id status");
        }
    }

    @Override
    protected void performScan() {
        checkTouchId();
    }

    @Override
    public boolean skipRevoke() {
        return true;
    }
}
