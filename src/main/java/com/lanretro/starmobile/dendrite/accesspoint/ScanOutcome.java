/*
 * Mutable outcome of one scan: verdict, message, error code and an extra payload. It starts as
 * UNCERTAIN with code 0, and setError and setVerdict keep the verdict and the error code
 * consistent with each other.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

public class ScanOutcome {
    public Object extra;
    public String message;
    public Verdict verdict;
    public int errorCode;

    public ScanOutcome() {
        this.message = "Cannot detect the status";
        this.verdict = Verdict.UNCERTAIN;
        this.errorCode = 0;
    }

    /**
     * Any error forces the verdict to UNCERTAIN.
     */
    public void setError(int errorCode, String message) {
        this.errorCode = errorCode;
        verdict = Verdict.UNCERTAIN;
        this.message = message;
    }

    /**
     * Clears the error code so the outcome counts as a success.
     */
    public void setVerdict(Verdict verdict, String message) {
        errorCode = 0;
        this.verdict = verdict;
        this.message = message;
    }

    public void failWith(String str) {
        // Code 2 is also the status ConfigWrapper gives to suppressed results.
        setError(2, str);
    }

    /**
     * Failure reported by an asynchronous callback; same as {@link #failWith(String)}.
     */
    public void onFailure(String str) {
        failWith(str);
    }
}
