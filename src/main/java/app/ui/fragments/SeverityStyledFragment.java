package app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import androidx.core.content.ContextCompat;

/**
 * A dashboard fragment whose status icons are coloured by alert severity.
 */
public abstract class SeverityStyledFragment extends TrackedFragment {

    /**
     * Colour resource for a severity: red for high, orange for medium, yellow for low, green when
     * there is no threat.
     */
    public int getSeverityColor(Alert.Severity severity) {
        if (severity == null) {
            return R.color.detections_state_safe;
        }
        switch (severity) {
            case high:
                return R.color.galrovio_red;
            case medium:
                return R.color.galrovio_orange;
            case low:
                return R.color.detections_state_unsafe_low;
            default:
                return R.color.detections_state_safe;
        }
    }

    /**
     * Sets a background drawable without losing the view's padding (a background with padding of
     * its own would replace it).
     */
    public static void setBackgroundKeepPadding(View view, int backgroundResource) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(backgroundResource);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Colours both icons with the severity's colour. Does nothing when detached.
     */
    public void applySeverityStyle(TextView statusIcon, TextView icon, Alert.Severity severity) {
        if (getContext() == null) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), getSeverityColor(severity));
        if (statusIcon != null) {
            statusIcon.setTextColor(color);
        }
        if (icon != null) {
            icon.setTextColor(color);
        }
    }
}
