/*
 * Contract for a threat check: it takes dependencies, runs against a detection context and lists
 * the alerts it can raise.
 */
package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.di.dependencies.NetworkDependencies;

import java.util.List;

public interface ThreatCheck {
    void runCheck(DetectionContext context);

    void setDependencies(NetworkDependencies dependencies);

    List<AbstractThreatAlert> getAlerts();
}
