package com.lanretro.starmobile.common.shasta.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanretro.starmobile.common.shasta.common.PersistentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Only one caller performs a revoke; the others wait until it is released.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RevokeManagerTest {

    @Test
    public void waiterReturnsWhenTheRevokeIsReleasedBeforeItAwaits() throws Exception {
        RevokeManager manager = new RevokeManager(null, new PersistentValues(RuntimeEnvironment.getApplication()));
        manager.revokeInProgress = true;
        Thread waiter = new Thread(() -> {
            try {
                manager.waitForRevoke();
            } catch (InterruptedException ignored) {
            }
        });

        // The waiter is held at the lock, then the revoke is released before it can await.
        manager.revokeLock.lock();
        try {
            waiter.start();
            long end = System.currentTimeMillis() + 5000;
            while (!manager.revokeLock.hasQueuedThread(waiter) && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            assertTrue(manager.revokeLock.hasQueuedThread(waiter));
            manager.releaseRevokeLockIfHeld();
        } finally {
            manager.revokeLock.unlock();
        }

        waiter.join(2000);
        boolean blocked = waiter.isAlive();
        waiter.interrupt();
        assertFalse(blocked);
    }
}
