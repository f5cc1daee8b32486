package app.compliance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import alert.management.AlertManager;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.security.detection.VulnerabilitiesDetectionManager;
import app.srp.SrpMode;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.srp.SrpService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Compliance job: the server's compliance questions (as the MDM ComplianceInfo command delivers them) are
 * merged with the device's own evaluation, which a vulnerability detection pass refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceManagerTest {
    private static final String SERVER_INFO = "{\"compliant\":true,\"in_creation_cooldown\":false,\"questions\":["
            + "{\"type\":\"AndroidAdbEnabledPolicyQuestion\",\"state\":false,\"reasoning\":\"USB debugging on\",\"has_alert\":true},"
            + "{\"type\":\"DeveloperModeEnabledPolicyQuestion\",\"state\":true,\"reasoning\":\"developer mode\",\"has_alert\":true},"
            + "{\"type\":\"InitialSecurityAssessmentPolicyQuestion\",\"state\":false,\"reasoning\":\"first scan\",\"has_alert\":false},"
            + "{\"type\":\"CustomServerPolicyQuestion\",\"state\":false,\"reasoning\":\"server rule\",\"has_alert\":false}]}";

    private AppComponent component;
    private GalrovioApp app;

    @Before
    public void setUp() {
        app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each
        // test has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        component = new AppComponent(new ComponentHolder(), app, null);
    }

    /** Runs a vulnerability pass; its end refreshes the offline compliance, which is awaited. */
    private void detect(ComplianceManager compliance, int adbEnabled) throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, adbEnabled);
        VulnerabilitiesDetectionManager manager = component.vulnerabilitiesDetectionManagerProvider.get();
        AlertManager alerts = component.alertManagerProvider.get();
        manager.performDetection(new HashMap<>());
        long end = System.currentTimeMillis() + 15000;
        while ((alerts.getAlertsOfType(UsbDebuggingAlert.class).size() != adbEnabled
                || !Boolean.valueOf(adbEnabled == 1).equals(states(compliance.getComplianceInfo()).get("AndroidAdbEnabledPolicyQuestion")))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Boolean> states(ComplianceInfo info) {
        Map<String, Boolean> states = new LinkedHashMap<>();
        for (ComplianceInfo.ComplianceQuestion q : info.questions) {
            states.put(q.type, q.state);
        }
        return states;
    }

    @Test
    public void localEvaluationDecidesLocalQuestionsAndServerTheRest() throws Exception {
        ComplianceManager compliance = component.complianceManagerProvider.get();
        compliance.saveComplianceInfo(new Gson().fromJson(SERVER_INFO, ComplianceInfo.class));

        detect(compliance, 1);
        ComplianceInfo info = compliance.getComplianceInfo();
        Map<String, Boolean> states = states(info);
        // USB debugging is on here although the server did not flag it
        assertTrue(states.get("AndroidAdbEnabledPolicyQuestion"));
        // no developer-mode alert on the device: the local "false" wins over the server
        assertFalse(states.get("DeveloperModeEnabledPolicyQuestion"));
        // the initial assessment keeps the server's state although no scan has run here
        assertFalse(states.get("InitialSecurityAssessmentPolicyQuestion"));
        assertFalse(states.get("CustomServerPolicyQuestion"));
        assertFalse(info.compliant);
        assertFalse(compliance.isCompliant());
        assertArrayEquals(new String[]{"USB debugging on"}, info.getReasonings());

        detect(compliance, 0);
        assertTrue(compliance.isCompliant());
    }

    @Test
    public void missingOrUnreadableServerInfoCountsAsCompliant() {
        ComplianceManager compliance = component.complianceManagerProvider.get();
        assertTrue(compliance.isCompliant());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("compliance_info", "{not json").commit();
        assertTrue(compliance.isCompliant());
        // a server info without local evaluations is taken as it is, its flag recomputed from the questions
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("compliance_info",
                "{\"compliant\":true,\"questions\":[{\"type\":\"CustomServerPolicyQuestion\",\"state\":true,\"reasoning\":\"r\"}]}").commit();
        assertFalse(compliance.isCompliant());
        assertEquals(1, compliance.getComplianceInfo().getReasonings().length);
    }

    /** The last start of the service that the app asked for, its start requests of other services skipped. */
    private Intent lastStart(Class<?> type) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                last = intent;
            }
        }
        return last;
    }

    /**
     * LocalService follows compliance: a non-compliant device of an organization that blocks selected
     * resources runs the compliance SRP (SrpService), and it is stopped once the device is compliant again.
     */
    @Test
    public void nonCompliantDeviceRunsTheSrpUntilCompliant() throws Exception {
        // the user has allowed the app's VPN; a device hands a bound connection the service's binder
        ShadowVpnService.setPrepareResult(null);
        ServiceController<SrpService> srp = Robolectric.buildService(SrpService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SrpService.class),
                srp.get().onBind(new Intent(app, SrpService.class)));
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        LocalService local = service.get();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("selective_resources_block", true);
        configuration.put("captive_protected_resources", Collections.singletonList(
                Collections.singletonMap("resource_name", "intranet")));
        Map<String, Object> data = new HashMap<>();
        data.put("configuration", configuration);
        data.put("hash", "h1");
        local.appSettings.saveConfiguration(data);

        local.complianceMonitor.saveComplianceInfo(new Gson().fromJson("{\"compliant\":false,\"questions\":[{\"type\":"
                + "\"CustomServerPolicyQuestion\",\"state\":true,\"reasoning\":\"server rule\"}]}", ComplianceInfo.class));
        Intent on = lastStart(SrpService.class);
        assertEquals("SRP_TURN_ON_RESOURCES", on.getAction());
        srp.withIntent(on).create().startCommand(0, 1);
        assertEquals(SrpMode.Compliance, srp.get().connection.get().mode);

        // the device lists the started service as running
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SrpService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        local.complianceMonitor.saveComplianceInfo(new Gson().fromJson("{\"compliant\":true,\"questions\":[{\"type\":"
                + "\"CustomServerPolicyQuestion\",\"state\":false,\"reasoning\":\"server rule\"}]}", ComplianceInfo.class));
        Intent off = lastStart(SrpService.class);
        assertEquals("SRP_TURN_OFF", off.getAction());
        srp.withIntent(off).startCommand(0, 2);
        assertNull(srp.get().connection.get());
        assertTrue(shadowOf(srp.get()).isStoppedBySelf());
        service.destroy();
    }
}
