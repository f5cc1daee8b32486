package com.lanretro.starmobile.beryllium.query;

import com.lanretro.starmobile.beryllium.client.PreferenceStore;
import com.lanretro.starmobile.beryllium.client.RevokeRule;
import com.lanretro.starmobile.beryllium.database.ReputationDatabase;
import com.lanretro.starmobile.common.Logxx;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handles revoke-related work. Specifically, RevokeTracker checks if revocation of
 * information is needed and, if so, updates corresponding revocation-related
 * information by calling appropriate methods of {@link ReputationDatabase} and {@link RevokeRule}.
 */
public class RevokeTracker {

    public static int counter;

    public final ReputationDatabase config;
    public final PreferenceStore store;

    public ReentrantLock revokeLock = new ReentrantLock();
    public Condition revokeDone = revokeLock.newCondition();
    public volatile boolean revokePending = false;
    public volatile long latestRevokeTime;
    public volatile int latestRevokeSequence;
    public volatile long revokedTotal = 0L;

    public RevokeTracker(ReputationDatabase config, PreferenceStore store) {
        this.config = config;
        this.store = store;
        // The values are restored from the store, so the interval and sequence survive restarts. A
        // time of 0 makes the first check due at once.
        latestRevokeTime = store.getLong("latestRevokeTime", 0L);
        latestRevokeSequence = store.getInt("latestRevokeRuleSequence", 0);
    }

    private void completeRevoke(int sequence) {
        Logxx.d("set revoke done with new sequence %d", sequence);
        revokePending = false;
        latestRevokeSequence = sequence;
        latestRevokeTime = System.currentTimeMillis();
        store.put("latestRevokeRuleSequence", sequence);
        store.put("latestRevokeTime", latestRevokeTime);
        revokeLock.lock();
        try {
            revokeDone.signalAll();
        } finally {
            revokeLock.unlock();
        }
    }

    private boolean needsRevoke() {
        // ten minutes between revoke checks
        long duration = 600000L;
        // For example, with a last revoke at 1,000,000 ms this becomes true only after 1,600,000
        // ms.
        if (System.currentTimeMillis() > latestRevokeTime + duration) {
            Logxx.d("need revoke, duration is %d, last revoke time is %d, latest sequence is %d",
                    duration, latestRevokeTime, latestRevokeSequence);
            return true;
        }
        return false;
    }

    /**
     * Invalidates the entries in our database which are revoked by the {@code revokeRules}.
     * @param  revokeRules A list of revocation rules which are pushed from the server.
     * @param  sequence    The maximum revocation rule sequence in the list {@code revokeRules}.
     */
    public void applyRevokeRules(List<RevokeRule> revokeRules, int sequence) {
        try {
            // This is reset on every call, so hasRevokedEntries reflects only the latest
            // application.
            revokedTotal = 0;
            // Taking this path still runs the finally block, so the pending flag is cleared and
            // waiters are woken. Resetting the sequence keeps the stored value from being lowered
            // or advanced.
            if (sequence <= latestRevokeSequence || revokeRules == null || revokeRules.isEmpty()) {
                // we already have applied this revoke rule before, simply skip it
                // when revoke rules is empty or null, don't change sequence number
                sequence = latestRevokeSequence;
                return;
            }

            // The stored sequence only advances once every rule has been applied.
            int appliedSequence = sequence;
            sequence = latestRevokeSequence;
            for (RevokeRule rule : revokeRules) {
                revokedTotal += rule.revoke(config);
            }
            sequence = appliedSequence;
        } finally {
            // This runs even when a rule throws, so waiters are never left blocked. It also stamps
            // the time, so needsRevoke stays false for the next ten minutes.
            completeRevoke(sequence);
        }
    }

    /**
     * This is synchronized so only one caller gets PERFORM_REVOKE. Later callers get
     * WAIT_FOR_REVOKE_COMPLETE until completeRevoke or cancelRevoke clears the flag.
     */
    public synchronized RevokeAction beginRevoke() {
        if (revokePending) {
            return RevokeAction.WAIT_FOR_REVOKE_COMPLETE;
        }

        if (needsRevoke()) {
            revokePending = true;
            return RevokeAction.PERFORM_REVOKE;
        }

        return RevokeAction.NO_REVOKE_REQUIRED;
    }

    public void awaitRevokeDone() throws InterruptedException {
        // The flag is re-checked after every wakeup, because await can return before the revoke
        // has finished.
        revokeLock.lock();
        try {
            while (revokePending) {
                revokeDone.await();
            }
        } finally {
            revokeLock.unlock();
        }
    }

    public boolean hasRevokedEntries() {
        return revokedTotal > 0;
    }

    public int getRevokeSequence() {
        return latestRevokeSequence;
    }

    /**
     * This lets a caller that got PERFORM_REVOKE release waiters without updating the sequence or
     * time, so the next beginRevoke checks again.
     */
    public void cancelRevoke() {
        if (revokePending) {
            Logxx.d("Releasing the revoke locks because of some failure");
            revokeLock.lock();
            try {
                revokePending = false;
                revokeDone.signalAll();
            } finally {
                revokeLock.unlock();
            }
        }
    }
}
