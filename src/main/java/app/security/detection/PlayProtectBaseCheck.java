package app.security.detection;

import android.provider.Settings;

import com.galrovio.galrovio.util.SafetyNetGateway;

import app.common.AppContext;

import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the Play Protect checks. The status is asked from Play services first; when they cannot
 * answer, the local setting decides.
 */
public abstract class PlayProtectBaseCheck extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(PlayProtectBaseCheck.class);

    /**
     * Whether protection is on, judged without Play services.
     */
    public abstract boolean isProtectionEnabled();

    /**
     * Asks Play services; true means protection is off.
     */
    public abstract boolean checkViaPlayServices() throws SafetyNetGateway.NotSupportedException, ExecutionException;

    /**
     * The "package_verifier_enable" setting; protection counts as on when it is missing.
     */
    public boolean checkLocalProtection() {
        return Settings.Global.getInt(AppContext.getContext().getContentResolver(), "package_verifier_enable", 1) == 1;
    }

    @Override
    public void bindInitiator(DetectionContext initiator) {
        setReporter(initiator);
        boolean detected;
        try {
            detected = checkViaPlayServices();
        } catch (Exception e) {
            LOG.info("Play services could not tell the protection status, using the local setting");
            detected = !isProtectionEnabled();
        }
        reportResult(detected, createEventData(getCheckName(), !detected));
    }
}
