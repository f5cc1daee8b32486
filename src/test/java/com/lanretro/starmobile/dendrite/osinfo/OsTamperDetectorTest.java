package com.lanretro.starmobile.dendrite.osinfo;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * OS tamper check: the snapshot of the monitored directories, kept in the OS tamper database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsTamperDetectorTest {

    @Test
    public void snapshotOfOnlyMissingDirectoriesFailsWithoutLeavingATransactionOpen() throws Exception {
        OsTamperDetector detector = new OsTamperDetector(RuntimeEnvironment.getApplication());
        try {
            detector.refreshSnapshot(Collections.singletonList("/no/such/dir"));
        } catch (StaplerException expected) {
            // no directory left to walk
        }
        assertFalse(OsTamperChecker.dbHelper.db.inTransaction());
    }
}
