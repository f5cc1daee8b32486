package com.galrovio.galrovio.fragments;

import java.util.TimerTask;

/**
 * Polls the email verification: each run sends a background verification request unless one is
 * still pending. The answer arrives in the parent fragment's auth listener.
 */
public class VerifyTimerTask extends TimerTask {
    public final EmailVerificationParentFragment fragment;

    public VerifyTimerTask(EmailVerificationParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment) {
            if (fragment.verifyPending || fragment.listener == null) {
                return;
            }
            fragment.verifyPending = true;
        }
        fragment.listener.sendVerificationRequest(true);
    }
}
