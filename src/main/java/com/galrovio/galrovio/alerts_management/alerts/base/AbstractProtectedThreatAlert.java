package com.galrovio.galrovio.alerts_management.alerts.base;

import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * A threat alert about traffic the app's protection handles (certificates, cell towers, blocked
 * content). NetworkDetectionManager.flushAlerts deletes the stored ones that should be hidden.
 */
public abstract class AbstractProtectedThreatAlert extends AbstractThreatAlert {

    public AbstractProtectedThreatAlert() {
    }

    public AbstractProtectedThreatAlert(AlertData alertData) {
        super(alertData);
    }
}
