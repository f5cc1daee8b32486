/*
 * Makes sure only one caller at a time performs a revoke, and only when ten minutes have passed
 * since the last recorded revoke. The last revoke time and rule sequence are loaded from
 * PersistentValues when the object is built. A caller asks takeRevokeResponsibility. A
 * PERFORM_REVOKE answer sets revokeInProgress. A WAIT_FOR_REVOKE_COMPLETE caller can block in
 * waitForRevoke until releaseRevokeLockIfHeld clears the flag and signals.
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.common.PersistentValues;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class RevokeManager {
    public final BaseDbHelper dbHelper;
    public final PersistentValues persistentValues;

    /**
     * These fields are volatile because they are read without holding a lock, for example in
     * isRevokeNeeded and releaseRevokeLockIfHeld.
     */
    public volatile int latestRuleSequence;
    public volatile long lastRevokeTime;
    public volatile boolean revokeInProgress = false;
    public volatile long reputationUpdateMarker = 0;

    public ReentrantLock revokeLock = new ReentrantLock();
    public Condition revokeCondition = revokeLock.newCondition();

    public RevokeManager(BaseDbHelper dbHelper, PersistentValues persistentValues) {
        this.dbHelper = dbHelper;
        this.persistentValues = persistentValues;

        // Both values default to 0 when nothing is stored, so the first check after a fresh
        // install finds a revoke needed.
        lastRevokeTime = persistentValues.getLongValue(PersistentValues.PRE_KEY_LATEST_REVOKE_TIME_MS, 0);
        latestRuleSequence = persistentValues.getIntegerValue(PersistentValues.PRE_KEY_REVOKE_RULE_SEQUENCE, 0);
    }

    public enum REVOKE_REQUEST_RESPONSE
    {
        PERFORM_REVOKE, WAIT_FOR_REVOKE_COMPLETE, NO_REVOKE_REQUIRED
    }
    public boolean isReputationUpdatedByRevoke() {
        return reputationUpdateMarker > 0;
    }

    /*
    * Whether client side need to perform revoke operation
    * Check the latest client side revoke time to decide whether client side really need to perform revoke operation
    */
    private boolean isRevokeNeeded() {
        // 600000 ms is ten minutes. With lastRevokeTime 1,000,000, a revoke is needed only once
        // the clock passes 1,600,000.
        long duration = 600000L;
        boolean revoke = (System.currentTimeMillis() > (lastRevokeTime + duration));
        if (revoke) {
            Logxx.d("need revoke, duration is %d, last revoke time is %d, latest sequence is %d", duration, lastRevokeTime, latestRuleSequence);
        }
        return revoke;
    }

    public int getRevokeSequenceForQuery() {
        return latestRuleSequence;
    }
    public REVOKE_REQUEST_RESPONSE takeRevokeResponsibility()
    {
        // The check and the setting of revokeInProgress happen under one monitor, so two callers
        // cannot both get PERFORM_REVOKE. This uses the object's monitor, not revokeLock.
        synchronized (this) {
            REVOKE_REQUEST_RESPONSE response = REVOKE_REQUEST_RESPONSE.NO_REVOKE_REQUIRED;
            if (revokeInProgress) {
                response = REVOKE_REQUEST_RESPONSE.WAIT_FOR_REVOKE_COMPLETE;
            } else if (isRevokeNeeded()) {
                revokeInProgress = true;
                response = REVOKE_REQUEST_RESPONSE.PERFORM_REVOKE;
            }
            return response;
        }
    }

    /**
     * The flag is cleared and signalAll is called under revokeLock, the lock that waitForRevoke
     * awaits on, so every waiting thread wakes and sees the cleared flag.
     */
    public void releaseRevokeLockIfHeld() {
        if (revokeInProgress) {
            Logxx.d("Releasing the revoke locks because of some failure");
            revokeLock.lock();
            try {
                revokeInProgress = false;
                revokeCondition.signalAll();
            } finally {
                revokeLock.unlock();
            }
        }
    }

    /**
     * Returns at once if no revoke is in progress. An interrupt during await throws
     * InterruptedException, and the lock is still released.
     */
    public void waitForRevoke() throws InterruptedException {
        // The flag is checked under the lock and rechecked after each wake-up, so neither a release
        // just before await nor a spurious wake-up is missed.
        revokeLock.lock();
        try {
            while (revokeInProgress) {
                revokeCondition.await();
            }
        } finally {
            revokeLock.unlock();
        }
    }
}
