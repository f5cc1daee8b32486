package com.galrovio.galrovio.alerts_management.alerts.base;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.ThreatAlertFragment;

/**
 * A threat alert. Its detail page is ThreatAlertFragment unless a subclass supplies another.
 */
public abstract class AbstractThreatAlert extends AbstractAlert implements ThreatAlert {

    public AbstractThreatAlert() {
    }

    public AbstractThreatAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public AlertFamily getAlertFamily() {
        return AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public Fragment getContentFragment() {
        return new ThreatAlertFragment();
    }
}
