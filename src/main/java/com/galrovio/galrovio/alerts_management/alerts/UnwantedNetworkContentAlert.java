/*
 * Describes a low-severity network alert for blocked web content, storing the reason, category,
 * URL and a resource-type label taken from a block scope. The constructor turns the scope into a
 * localized label with getResourceString. ResourceTypeText maps that label back to a short-text
 * format resource, first by English keywords and then against the current localized labels. The
 * long text, additional info and uid all reuse the stored label, and the uid pairs it with the
 * URL.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractProtectedThreatAlert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;
import app.wss.BlockedTrafficReceiver;

public class UnwantedNetworkContentAlert extends AbstractProtectedThreatAlert {
    private String getUrl() {
        return alertData.url;
    }

    /**
     * resourceType must be non-null. The match against "url", "domain" and the current URL and
     * domain labels ignores case, and every other value falls to the IP text. The value compared
     * is the label stored by the constructor.
     */
    private int ResourceTypeText() {
        int resId;
        // toLowerCase is locale-sensitive, and a null resourceType throws NullPointerException
        // here, before the switch.
        switch (getResourceType().toLowerCase()) {
            case "url":
                resId = R.string.xndc_short_text_url;
                break;
            case "domain":
                resId = R.string.xndc_short_text_domain;
                break;
            // Stored labels land here unless they read exactly url or domain in any case. They are
            // then compared with the current localized labels, so a label stored under a different
            // language matches neither and gives the IP text.
            default:
                String type = getResourceType();
                if (type.equalsIgnoreCase(AppContext.getContext().getString(R.string.xndc_url))) {
                    resId = R.string.xndc_short_text_url;
                } else if (type.equalsIgnoreCase(AppContext.getContext().getString(R.string.xndc_domain))) {
                    resId = R.string.xndc_short_text_domain;
                } else {
                    resId = R.string.xndc_short_text_ip;
                }
                break;
        }
        return resId;
    }

    public UnwantedNetworkContentAlert() {
    }

    /**
     * The superclass no-argument constructor has already created alertData when these fields are
     * assigned.
     */
    public UnwantedNetworkContentAlert(String reason, String category, String url, BlockedTrafficReceiver.BlockScope scope) {
        alertData.url = url;
        alertData.categoryName = category;
        alertData.reasonText = reason;
        // Stores a localized label rather than the scope name, so the value depends on the
        // language active when the alert is built.
        alertData.resourceType = getResourceString(scope);
    }

    private String getResourceString(BlockedTrafficReceiver.BlockScope scope) {

        // Anything that is neither a domain nor an IP is shown as a URL
        int resId = scope == BlockedTrafficReceiver.BlockScope.DOMAIN ? R.string.xndc_domain
                : scope == BlockedTrafficReceiver.BlockScope.IP ? R.string.xndc_ip : R.string.xndc_url;

        return AppContext.getContext().getString(resId);
    }

    @Override
    public String getAdditionalInfo() {
        // The same label fills both format arguments.
        return AppContext.getContext().getString(R.string.xndc_additional_info, alertData.resourceType, alertData.resourceType);
    }

    @Override
    public AlertFamily getAlertFamily() {
        return AlertFamily.Network;
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.xndc_notification_title);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.xndc_long_text, alertData.resourceType, alertData.categoryName, alertData.url);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.xndc_recommended);
    }

    @Override
    public Severity getSeverity() {
        return Severity.low;
    }

    @Override
    public String getShortDescription() {
        // ResourceTypeText picks the format resource at run time, and reasonText is its single
        // argument.
        return AppContext.getContext().getString(ResourceTypeText(), alertData.reasonText);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.xndc_title);
    }

    @Override
    public String getEventType() {
        return "WEB_FILTERING";
    }

    private String getResourceType() {
        return alertData.resourceType;
    }

    @Override
    public String getUid() {
        // For url u and label IP the uid is UnwantedNetworkContentAlert[u IP]. Two alerts with the
        // same URL and label share a uid, and a null field prints as null.
        return String.format("%s[%s %s]", UnwantedNetworkContentAlert.class.getSimpleName(), getUrl(), getResourceType());
    }

    public UnwantedNetworkContentAlert(AlertData alertData) {
        super(alertData);
    }
}
