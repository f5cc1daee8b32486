package app.opstate;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.CDM.Opstate.NetworkIntegrityOpstate;
import com.galrovio.galrovio.CDM.Opstate.OpstateFeature;
import com.galrovio.galrovio.CDM.Opstate.OpstateFeatureList;
import com.galrovio.galrovio.CDM.Opstate.ThreatIndicatorOpstate;
import com.galrovio.galrovio.CDM.Opstate.WACAPOpstate;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import agent.policy.CdmAuthManager;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.detection.SessionStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the operational states (opstates) the device reports to the management server: network
 * integrity, threat indicators and web protection. sendOpstate sends all valid ones in one bulk
 * request and records when that happened.
 */
public class OpstateManager {
    public static final Logger logger = LoggerFactory.getLogger(OpstateManager.class);

    /**
     * Path of the bulk opstate upload on the management server.
     */
    public static final String OPSTATE_PATH = "/v1/assets/bulk/opstates";

    public SessionStore settings;
    public RemoteConfig config;
    public AlertManager alertManager;
    public CdmAuthManager client;

    public NetworkIntegrityOpstate networkIntegrityOpstate;
    public ThreatIndicatorOpstate threatIndicatorOpstate;
    public WACAPOpstate wacapOpstate;

    /**
     * Every opstate this manager sends.
     */
    public List<BaseOpstate> Opstates;

    public OpstateManager(SessionStore settings, RemoteConfig config, AlertManager alertManager, CdmAuthManager client) {
        this.settings = settings;
        this.config = config;
        this.alertManager = alertManager;
        this.client = client;
        this.networkIntegrityOpstate = new NetworkIntegrityOpstate(settings, config);
        this.threatIndicatorOpstate = new ThreatIndicatorOpstate(settings, config);
        this.wacapOpstate = new WACAPOpstate(settings, config);
        this.Opstates = new ArrayList<BaseOpstate>(Arrays.asList(networkIntegrityOpstate, threatIndicatorOpstate, wacapOpstate));
    }

    /**
     * Updates the threat indicator opstate with the open alerts after a vulnerability pass that
     * ended at lastScanTime, and sends the opstates when that changed anything.
     */
    public void setVulnerabilityOpstate(long lastScanTime) {
        List<Alert> alerts = alertManager.getAlerts();
        List<MalwareAlert> malwareAlerts = new ArrayList<>();
        for (Alert alert : alerts) {
            if (alert instanceof MalwareAlert) {
                malwareAlerts.add((MalwareAlert) alert);
            }
        }
        boolean changed;
        synchronized (threatIndicatorOpstate) {
            changed = threatIndicatorOpstate.setVulnerabilityOpstate(alerts, malwareAlerts, lastScanTime);
            if (changed) {
                threatIndicatorOpstate.saveOpstate();
            }
        }
        if (changed) {
            sendOpstate();
        }
    }

    /**
     * Sends every valid opstate in one bulk request. Nothing is sent before the device is
     * enrolled with a customer.
     */
    public synchronized void sendOpstate() {
        if (!settings.hasCustomerId()) {
            logger.debug("No customer id, not sending opstate");
            return;
        }
        OpstateFeatureList featureList = new OpstateFeatureList();
        for (BaseOpstate opstate : Opstates) {
            if (opstate.isValidOpstate()) {
                OpstateFeature feature = opstate.getOpstateFeature();
                if (feature != null) {
                    featureList.features.add(feature);
                }
            }
        }
        if (featureList.features.isEmpty()) {
            logger.debug("No valid opstate to send");
            return;
        }
        String body = featureList.serializeOpstateToBulkFormat(settings.getDeviceId());
        client.postWithAuth(OPSTATE_PATH, body, null, false, new CdmAuthManager.ResponseCallback() {
            @Override
            public void EpmpiRequestResponse(String result) {
                logger.info("Opstate sent");
                settings.prefs.edit()
                        .putLong("lastOpstateSent", System.currentTimeMillis())
                        .putBoolean("forceSendOpstate", false)
                        .apply();
            }

            @Override
            public void EpmpiRequestError(VolleyError e) {
                logger.warn("Failed sending opstate", e);
                settings.prefs.edit().putBoolean("forceSendOpstate", true).apply();
            }
        });
    }
}
