/*
 * Keeps the threat indicator opstate: threat IDs derived from current device alerts, the highest
 * alert and malware severity levels, the last scan time and a technology state, all stored as JSON
 * in preferences under lastOpstateThreatIndicator. setVulnerabilityOpstate rebuilds this state
 * from the alerts. It then decides whether the server needs a fresh copy by checking for a policy
 * update and the technology state, and, if neither changed, by comparing with the saved copy; it
 * saves only a changed state. getOpstateFromLastState and saveOpstate use the same Gson setup, so
 * only fields marked @Expose round-trip, under their serialized names.
 */
package com.galrovio.galrovio.CDM.Opstate;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.ElevatedPrivilegeShellAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.ModifiedExecutionEnvironmentAlert;
import com.galrovio.galrovio.alerts_management.alerts.RiskyHostsFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.RootAlert;
import com.galrovio.galrovio.alerts_management.alerts.SELinuxAlert;
import com.galrovio.galrovio.alerts_management.alerts.SafetyNetIncompatibleAlert;
import com.galrovio.galrovio.alerts_management.alerts.SystemIntegrityAlert;
import com.galrovio.galrovio.alerts_management.alerts.UnsecureBootAlert;
import com.galrovio.galrovio.alerts_management.alerts.WritableSystemPartitionAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.opstate.BaseOpstate;
import app.opstate.ThreatIndicatorFeature;
import app.config.RemoteConfig;
import app.detection.SessionStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ThreatIndicator (Vulnerability Management) opstate implementation
 */
@Keep
public class ThreatIndicatorOpstate extends BaseOpstate {

    /**
     * Threat info
     *
     */
    public class Threat {
        /**
         * Reason ID taken from BaseEntityChangeEvent.ThreatReason; it is the only threat field
         * compared against the saved list to detect changes.
         */
        @Expose
        @SerializedName("security_state_id")
        public long security_state;

        /**
         * Set to the AtRisk security level for every threat built in setVulnerabilityOpstate.
         */
        @Expose
        @SerializedName("security_level")
        public long securityLevel;
    }

    /**
     * Risk Levels
     */
    public enum RiskLevel {
        /**
         * Its -1 value equals the default of highestRiskLevel and highestMalwareLevel.
         */
        Unknown  (-1),
        Minimal (0),
        Low (1),
        Medium (2),
        High (3);

        public int value;
        RiskLevel(int value) {
            this.value = value;
        }
    };

    /**
     * Recomputed at the end of each setVulnerabilityOpstate call: true exactly when at least one
     * recognised alert produced a threat.
     */
    @Expose
    @SerializedName("hasunresolvedthreats")
    public boolean hasUnresolvedThreats;

    /**
     * Cleared and rebuilt on every setVulnerabilityOpstate call; duplicates are kept, so two
     * RootAlerts give two Rooted entries.
     */
    @Expose
    @SerializedName("threats")
    public List<Threat> threats = new ArrayList<>();

    /**
     * Stays -1 until setVulnerabilityOpstate sets it to enabled; isValidOpstate relies on -1 to
     * tell an unused state apart.
     */
    @Expose
    @SerializedName("threat_indicator_state")
    public long technologyState = -1;

    /**
     * Derived from the most severe recognised alert through getOpstateRiskFromAlertRisk.
     */
    @Expose
    @SerializedName("highest_risk_level")
    public int highestRiskLevel = -1;

    /**
     * Same derivation as highestRiskLevel, but over the malware alerts only; a change here
     * triggers a sync on its own.
     */
    @Expose
    @SerializedName("highest_malware_level")
    public int highestMalwareLevel = -1;

    /**
     * Not part of the change check, so a new scan time alone is persisted only alongside some
     * other change.
     */
    @Expose
    @SerializedName("last_scan_time")
    public long lastScanTime = -1;

    /**
     * Opstate c'tor
     *
     * @param settings          The application settings
     * @param applicationConfig The application's configuration
     */
    public ThreatIndicatorOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        super(settings, applicationConfig);
    }

    @Override
    public BaseOpstate getNewOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        // Returns an instance with every field at its default, for callers working through
        // BaseOpstate.
        return new ThreatIndicatorOpstate(settings, applicationConfig);
    }

    @Override
    public BaseOpstate getOpstateFromLastState(String lastState) {
        // Same Expose-only Gson setup as saveOpstate, so the stored JSON maps back onto the same
        // fields.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        BaseOpstate opstate = null;
        try {
            // Malformed JSON throws and is swallowed, leaving null; a null input also gives null
            // from Gson.
            opstate = gson.fromJson(lastState, ThreatIndicatorOpstate.class);
        } catch (Exception ex) {
        }
        return opstate;
    }

    @Override
    public String getLastOpstate() {
        // Same key that saveOpstate writes; null when nothing has been saved yet.
        return settings.preferences.getString("lastOpstateThreatIndicator", null);
    }

    @Override
    public OpstateFeature getOpstateFeature() {
        return new ThreatIndicatorFeature(this, null);
    }

    @Override
    public boolean isValidOpstate() {
        // State is -1 when initialized
        if (technologyState != -1) {
            return true;
        }

        return false;
    }

    /**
     * Create vulnerability opstate according to detections
     *
     * @param currentAlerts The current active alerts
     * @param malwareAlerts The current malware alerts
     * @param lastScanTime  The last system test execution time
     *
     * @return True if there's a change to the reported opstate (need to re-send to server)
     */
    public boolean setVulnerabilityOpstate(Collection<Alert> currentAlerts,
            List<MalwareAlert> malwareAlerts,
            long lastScanTime) {

        // Starts from whether UpdatePolicy reported a policy change; later steps can only turn it
        // true.
        boolean syncWithServerRequired = false;
        BaseEntityChangeEvent.SecurityLevel vulnerable = BaseEntityChangeEvent.SecurityLevel.AtRisk;
        syncWithServerRequired = UpdatePolicy();

        // Non-positive times are ignored, so passing 0 keeps the previous value, for example the
        // -1 default on a new instance.
        if (lastScanTime > 0) {
            this.lastScanTime = lastScanTime;
        }

        // Any state other than enabled is replaced and flags a sync by itself.
        if (technologyState != OpstateStatus.enabled.value)
        {
            technologyState = OpstateStatus.enabled.value;
            syncWithServerRequired = true;
        }

        // Threats are rebuilt from scratch on each call, so an alert that has cleared drops out of
        // the list.
        threats.clear();
        boolean alertValid = false;
        Alert.Severity highestRiskAlert = Alert.Severity.none;
        // Each alert matches at most one branch below; alerts of any other type add no threat and
        // do not affect the risk level.
        for (Alert alert : currentAlerts)
        {
            alertValid = false;
            if (alert instanceof SELinuxAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.SELinuxDisabled.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof WritableSystemPartitionAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.WritableSystemPartition.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof SafetyNetIncompatibleAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.SafetyNetFailure.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof UnsecureBootAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.FailBootVerify.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof ModifiedExecutionEnvironmentAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.ModifiedExecutionEnvironmnet.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof RootAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.Rooted.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof SystemIntegrityAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.AndroidPartitionModified.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof ElevatedPrivilegeShellAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.ElevatedPrivilegeShell.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if (alert instanceof RiskyHostsFileAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.RiskyHostsFile.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            } else if(alert instanceof BadReputationFileAlert) {
                alertValid = true;
                Threat threat = new Threat();
                threat.security_state = BaseEntityChangeEvent.ThreatReason.SuspiciousReputation.value;
                threat.securityLevel = vulnerable.value;
                threats.add(threat);
            }

            if (alertValid)
            {
                // Only recognised alerts raise the highest severity, via compareTo against a
                // running maximum that starts at none.
                if (alert.getSeverity().compareTo(highestRiskAlert) > 0)
                {
                    highestRiskAlert = alert.getSeverity();
                }
            }
        }

        // Calculate the risk level according to the current alerts
        highestRiskLevel = getOpstateRiskFromAlertRisk(highestRiskAlert);

        Alert.Severity highestMalwareAlert = Alert.Severity.none;
        // Every malware alert counts, with no type filter; an empty list leaves the level at the
        // value derived from none.
        for (Alert alert : malwareAlerts)
        {
            if (alert.getSeverity().compareTo(highestMalwareAlert) > 0)
            {
                highestMalwareAlert = alert.getSeverity();
            }
        }
        // Calculate the malware level according to the current alerts
        highestMalwareLevel = getOpstateRiskFromAlertRisk(highestMalwareAlert);

        // If no change required yet
        if (syncWithServerRequired == false) {
            // Validate there's no change from previous run
            ThreatIndicatorOpstate savedOpstate = (ThreatIndicatorOpstate) getSavedOpstate(settings, applicationConfiguration);
            // The comparison runs only when no earlier step flagged a change, and only against a
            // saved state that passes isValidOpstate; otherwise this branch requests no sync.
            if (savedOpstate.isValidOpstate()) {

                // Example: a saved malware level of 2 against a current 3 flags a sync even when
                // the threat lists match.
                if (savedOpstate.highestMalwareLevel != highestMalwareLevel) {
                    syncWithServerRequired = true;
                }
                // Compare current opstate from the system against last opstate we need to send to the server
                if (savedOpstate.threats.size() == threats.size()) {
                    // Only the malware level, the count and the threat IDs are compared. The highest
                    // risk level and scan time
                    // are not. Example: saved [Rooted, SELinuxDisabled] against current [Rooted,
                    // Rooted] has equal sizes and every current ID found, so no change is
                    // detected.
                    for (Threat threat : threats) {
                        boolean threatFound = false;
                        for (Threat lastThreat : savedOpstate.threats) {
                            // Matching is by threat ID only; the security level is not compared.
                            if (lastThreat.security_state == threat.security_state) {
                                threatFound = true;
                                break;
                            }
                        }

                        // Once threat isn't found - there's a change
                        if (!threatFound) {
                            // One missing ID is enough, so the scan stops at the first one.
                            syncWithServerRequired = true;
                            break;
                        }
                    }
                } else {
                    // A different count always means a change, for example one saved threat
                    // against none now.
                    syncWithServerRequired = true;
                }
            }
        }

        // Set after the comparison so it reflects the rebuilt list before any save.
        hasUnresolvedThreats = threats.size() == 0 ? false : true;
        if (syncWithServerRequired)
        {
            // Saving only on a change keeps the stored copy as the baseline for the next
            // comparison.
            saveOpstate();
        }

        return syncWithServerRequired;
    }

    @Override
    public String getPolicyID()
    {
        // Read from the THREAT_INDICATOR section of the remote config, defaulting to an empty
        // string.
        return applicationConfiguration.getStringProperty("policy", "", "THREAT_INDICATOR");
    }

    @Override
    public String getPolicyVersion() {
        // A missing version gives the default 0, so the result is the string "0".
        return Integer.toString(applicationConfiguration.getIntProperty("version", 0, "THREAT_INDICATOR"));
    }

    @Override
    public void saveOpstate() {
        // Only @Expose fields are written, under their serialized names, matching what
        // getOpstateFromLastState reads.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String gson1= gson.toJson(this);

        // Uses the key that getLastOpstate reads.
        settings.preferences.edit().putString("lastOpstateThreatIndicator", gson.toJson(this)).apply();
    }
}
