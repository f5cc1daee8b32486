package com.lanretro.starmobile.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.stapler.scan.ScanController;

import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.stapler.IStapler;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.stapler.state.StaplerEngine;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's scan engine (ScanController, from AppComponent) starts only with the SDK's partner key (its licence
 * key), which nothing in the app sets: the engine refuses to start, and the scan classifiers (Europa among them,
 * whose native library TitanEngine is the stand-in built from stubs/native) stay off.
 */
@RunWith(RobolectricTestRunner.class)
public class EuropaClassifierTest {
    private ScanController scans;

    @Before
    public void setUp() throws Exception {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // Process-wide singletons outlive Robolectric's application of an earlier test.
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        StaplerEngine.instance = null;
        TitanDbHelper.instance = null;
        scans = new AppComponent(new ComponentHolder(), app, null).scanControllerProvider.get();
    }

    @Test
    public void scanEngineRefusesToStartWithoutThePartnerKey() {
        IStapler engine = scans.getStapler();
        assertFalse(scans.initialized);
        // The refusal leaves the engine uninitialized; asked again with what the app passes, it names the reason:
        // the missing key (707) fails authentication (11).
        String root = new File(scans.context.getFilesDir(), "stapler").getAbsolutePath();
        StaplerException refused = assertThrows(StaplerException.class, () -> engine.initialize(root,
                PartnerKeyManager.getPartnerKey()));
        assertEquals(11, refused.mErrorCode);
    }
}
