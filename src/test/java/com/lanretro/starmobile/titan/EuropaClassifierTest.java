package com.lanretro.starmobile.titan;

import static org.junit.Assert.assertTrue;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.stapler.scan.ScanController;

import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.stapler.IStapler;
import com.lanretro.starmobile.stapler.state.StaplerEngine;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's scan engine (ScanController, from AppComponent) starts with the Europa classifier, whose
 * initialize loads the native library TitanEngine (here the stand-in built from stubs/native).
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
        // The engine refuses to start without the host's partner key, which the tree has no source for.
        PartnerKeyManager.setPartnerKey("partner-1");
        scans = new AppComponent(new ComponentHolder(), app, null).scanControllerProvider.get();
    }

    @After
    public void tearDown() throws Exception {
        if (scans.initialized) {
            scans.getStapler().shutdown(true);
        }
        PartnerKeyManager.partnerKey = null;
    }

    @Test
    public void scanEngineStartsWithEuropaAndItsNativeLibrary() throws Exception {
        IStapler engine = scans.getStapler();
        assertTrue(scans.initialized);
        // enable("Europa") runs EuropaClassifier.initialize; a failed System.loadLibrary leaves it out.
        assertTrue(engine.listClassifiers(IStapler.CLASSIFIER_MASK_ENABLED).contains("Europa"));
    }
}
