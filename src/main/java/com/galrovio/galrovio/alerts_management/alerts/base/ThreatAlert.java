package com.galrovio.galrovio.alerts_management.alerts.base;

import androidx.fragment.app.Fragment;

/**
 * An alert with a detail page: reasoning, additional info and recommendations.
 */
public interface ThreatAlert extends Alert {
    String getReasoning();

    String getAdditionalInfo();

    CharSequence getRecommendations();

    Fragment getContentFragment();
}
