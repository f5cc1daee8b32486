/*
 * Holds the collaborators that PolicyRefreshListener uses after a bootstrap check, and decides
 * when policy must be fetched again.
 */
package agent.policy;

import app.detection.SessionStore;
import app.config.ConfigurationUpdater;
import app.opstate.OpstateManager;
import inventory.sync.AssetUpdater;

import java.util.Calendar;

public class PolicyRefreshScheduler {
    public AssetUpdater startupTasks;
    public BootstrapChecker refreshListener;
    public SessionStore settings;
    public ConfigurationUpdater policyFetcher;

    public OpstateManager opstateReporter;
    public CommandHandler commandHandler;
    public SpocRegistrar statusReporter;

    public PolicyRefreshScheduler(AssetUpdater startupTasks, BootstrapChecker refreshListener, SessionStore settings, ConfigurationUpdater policyFetcher, OpstateManager opstateReporter, CommandHandler commandHandler, SpocRegistrar statusReporter) {
        this.startupTasks = startupTasks;
        this.refreshListener = refreshListener;
        this.settings = settings;
        this.policyFetcher = policyFetcher;
        this.opstateReporter = opstateReporter;
        this.commandHandler = commandHandler;
        this.statusReporter = statusReporter;
    }

    /**
     * Fetches when forced, when retryPolicyFetch is set, or when lastPolicyUpdate is older than 24
     * hours. A missing update time defaults to 0 and so always fetches. For example, at 10:00 the
     * cutoff is 10:00 yesterday, so an update stored at 09:59 yesterday counts as stale. Each
     * fetch passes the literal newhash and a fresh callback made from the updater.
     */
    public void fetchPolicyIfStale(boolean force) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, -24);

        if (this.settings.prefs.getBoolean("retryPolicyFetch", false) || force ||
                (this.settings.prefs.getLong("lastPolicyUpdate", 0) < cal.getTimeInMillis())) {
            this.policyFetcher.updateWithCallback("newhash", policyFetcher.new ConfigurationCallback());
        }
    }

}
