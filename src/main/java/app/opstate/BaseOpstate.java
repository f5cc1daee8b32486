package app.opstate;

import androidx.annotation.Keep;

import com.galrovio.galrovio.CDM.Opstate.OpstateFeature;
import com.galrovio.galrovio.CDM.Opstate.ThreatIndicatorOpstate;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.config.RemoteConfig;
import app.detection.SessionStore;

/**
 * Common part of the operational states (opstates) reported to the management server: the policy
 * the state was built under and the licensing state. Each opstate saves itself as JSON in the
 * session preferences (only the @Expose fields) and can be read back from there.
 */
@Keep
public abstract class BaseOpstate {

    /**
     * Functional state of a technology, as reported in the opstate.
     */
    public enum OpstateStatus {
        enabled(0),
        disabledByUser(1),
        disabledByAdmin(2),
        malfunctioning(3);

        public long value;

        OpstateStatus(long value) {
            this.value = value;
        }
    }

    /**
     * Not serialized: the opstate JSON holds only the state itself.
     */
    public transient SessionStore settings;
    public transient RemoteConfig applicationConfiguration;

    @Expose
    @SerializedName("applied_policy")
    public AppliedPolicy appliedPolicy;

    @Expose
    @SerializedName("licensing_state")
    public String licensingState;

    public BaseOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        this.settings = settings;
        this.applicationConfiguration = applicationConfig;
    }

    public abstract BaseOpstate getNewOpstate(SessionStore settings, RemoteConfig applicationConfig);

    /**
     * Parses a state saved by saveOpstate. Returns null when it cannot be parsed.
     */
    public abstract BaseOpstate getOpstateFromLastState(String lastState);

    /**
     * The JSON last written by saveOpstate, or null when nothing was saved.
     */
    public abstract String getLastOpstate();

    public abstract OpstateFeature getOpstateFeature();

    public abstract boolean isValidOpstate();

    public abstract String getPolicyID();

    public abstract String getPolicyVersion();

    public abstract void saveOpstate();

    /**
     * The last saved opstate of this kind, or a new one when none was saved or it cannot be read.
     */
    public BaseOpstate getSavedOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        BaseOpstate saved = null;
        String lastState = getLastOpstate();
        if (lastState != null) {
            saved = getOpstateFromLastState(lastState);
        }
        if (saved == null) {
            return getNewOpstate(settings, applicationConfig);
        }
        saved.settings = settings;
        saved.applicationConfiguration = applicationConfig;
        return saved;
    }

    /**
     * Records the policy currently configured for this opstate. A new policy id or version gets a
     * new effective date.
     *
     * @return true when the applied policy changed (the opstate must be sent again)
     */
    public boolean UpdatePolicy() {
        String policyId = getPolicyID();
        String policyVersion = getPolicyVersion();
        if (appliedPolicy != null
                && equal(appliedPolicy.policyId, policyId)
                && equal(appliedPolicy.policyVersion, policyVersion)) {
            return false;
        }
        if (policyId == null || policyId.isEmpty()) {
            boolean changed = appliedPolicy != null;
            appliedPolicy = null;
            return changed;
        }
        AppliedPolicy policy = new AppliedPolicy();
        policy.policyId = policyId;
        policy.policyVersion = policyVersion;
        policy.effectiveDate = System.currentTimeMillis();
        appliedPolicy = policy;
        return true;
    }

    /**
     * Maps an alert severity to the risk level reported in the opstate.
     */
    public int getOpstateRiskFromAlertRisk(Alert.Severity severity) {
        if (severity == null) {
            return ThreatIndicatorOpstate.RiskLevel.Unknown.value;
        }
        switch (severity) {
            case low:
                return ThreatIndicatorOpstate.RiskLevel.Low.value;
            case medium:
                return ThreatIndicatorOpstate.RiskLevel.Medium.value;
            case high:
                return ThreatIndicatorOpstate.RiskLevel.High.value;
            case none:
            case minimal:
            default:
                return ThreatIndicatorOpstate.RiskLevel.Minimal.value;
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
