/*
 * Decides during binding whether the boot chain is unsecure, using two boot system properties,
 * when a remote flag enables the check. It reports the verdict with its reasoning and builds the
 * matching alert.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.UnsecureBootAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import app.core2.AlertFactory;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnsecureBootCheck
extends StateCheck {
    /**
     * These verified-boot states mark the device unsecure. Any other value that is not green is
     * logged as unexpected rather than flagged.
     */
    public static final List<String> SAFE_VERIFIED_STATES = Arrays.asList("orange", "red", "yellow");
    public static final Logger LOG = LoggerFactory.getLogger(StateCheck.class);

    @Override
    public void bindInitiator(DetectionContext initiator) {
        Boolean isEnabled = (Boolean)this.context.remoteConfig.getConfigurationMap().get("apply_unsecure_boot_vulnerability_check");
        if (isEnabled == null || !isEnabled.booleanValue()) {
            return;
        }
        this.setReporter(initiator);
        boolean unsecure = false;
        HashMap<String, String> reasoning = new HashMap<String, String>();
        String dmVerityState = this.context.getCheckProvider().getSystemProperty("ro.boot.enable_dm_verity");
        // dm-verity counts as unsecure for any non-empty value other than "1". An absent or empty
        // value is ignored.
        if (dmVerityState != null && !dmVerityState.isEmpty() && !dmVerityState.equals("1")) {
            reasoning.put("ro_boot_enable_dm_verity", dmVerityState);
            unsecure = true;
        }
        String verifiedBootState = this.context.getCheckProvider().getSystemProperty("ro.boot.verifiedbootstate");
        if (verifiedBootState != null && !verifiedBootState.equalsIgnoreCase("green")) {
            // "green" is compared ignoring case but this lookup is case-sensitive, so "ORANGE" is
            // logged as unexpected instead of being flagged.
            if (SAFE_VERIFIED_STATES.contains(verifiedBootState)) {
                reasoning.put("ro_boot_verifiedbootstate", verifiedBootState);
                unsecure = true;
            } else {
                String errorMsg = "unexpected ro_boot_verifiedbootstate value: " + verifiedBootState;
                FirebaseCrashlytics.getInstance().log(errorMsg);
                LOG.error(errorMsg);
            }
        }
        LOG.info("unsecure boot detected = {}. reasoning = {}", (Object)unsecure, reasoning);
        HashMap<String, Serializable> data = StateCheck.createEventData("unsecure_boot", unsecure);
        // Example: an orange verified-boot state alone yields
        // {"ro_boot_verifiedbootstate":"orange"}.
        data.put("data", new Gson().toJson(reasoning));
        this.reportResult(unsecure, data);
    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        if (alertFactory == null) {
            throw null;
        }
        UnsecureBootAlert alert = new UnsecureBootAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getEventType() {
        return "UNSECURE_BOOT";
    }

    @Override
    public String getCheckName() {
        return "unsecure_boot";
    }
}
