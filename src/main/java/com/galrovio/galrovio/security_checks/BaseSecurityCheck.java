package com.galrovio.galrovio.security_checks;

import app.di.dependencies.NetworkDependencies;
import app.security.detection.ThreatCheck;

/**
 * Base of all security checks. The detection manager that builds a check hands it the shared
 * dependencies, which the check reads through context.
 */
public abstract class BaseSecurityCheck implements ThreatCheck {
    /**
     * Thrown when a check is started by a detection context of a kind it cannot report to.
     */
    public static class WrongSecurityCheckInitiatorType extends RuntimeException {
        public WrongSecurityCheckInitiatorType() {
            super("Wrong security check initiator type");
        }
    }

    public NetworkDependencies context;

    @Override
    public void setDependencies(NetworkDependencies dependencies) {
        this.context = dependencies;
    }
}
