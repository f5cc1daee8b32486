package app.ui.fragments;

/**
 * The content part of an alert's details screen (shown below the title in AlertDetails, in
 * R.id.alert_content_fragment). The alert's uid comes in the "alert_id" argument.
 */
public abstract class ThreatAlertContentFragment extends TrackedFragment {
}
