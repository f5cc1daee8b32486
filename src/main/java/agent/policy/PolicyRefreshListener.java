/*
 * Reacts to a bootstrap check result, whatever its value, by sending an asset update and
 * registering the status reporter if needed. Next, for an enrolled device, it sends opstate when
 * forced or when the last send is older than 48 hours. Last, it asks the scheduler to fetch policy
 * if stale. It reaches every collaborator through the scheduler's fields.
 */
package agent.policy;

import app.opstate.OpstateManager;

public class PolicyRefreshListener implements BootstrapChecker.CheckListener {
    public final PolicyRefreshScheduler policyRefresher;

    public PolicyRefreshListener(PolicyRefreshScheduler policyRefresher) {
        this.policyRefresher = policyRefresher;
    }

    @Override
    public void onResult(boolean passed) {
        this.policyRefresher.startupTasks.sendAssetUpdate();
        this.policyRefresher.statusReporter.registerIfNeeded();
        OpstateManager opstateManager = this.policyRefresher.opstateReporter;
        if (opstateManager.settings.isEnrolled()) {
            long lastSent = opstateManager.settings.prefs.getLong("lastOpstateSent", 0L);
            // Send when forced or when the last send is more than 48 hours (in ms) ago
            if (!opstateManager.settings.prefs.getBoolean("forceSendOpstate", true) && !(lastSent + 1.728E08 < System.currentTimeMillis())) {
                OpstateManager.logger.trace("Last opstate send [{}], less than {} hours ago, waiting", lastSent, 48.0);
            } else {
                OpstateManager.logger.debug("ForceSendOpstate: {}, last sent [{}]), period {} hours, sending opstate",
                        opstateManager.settings.prefs.getBoolean("forceSendOpstate", true), lastSent, 48.0);
                opstateManager.sendOpstate();
            }
        }
        this.policyRefresher.fetchPolicyIfStale(false);
    }
}
