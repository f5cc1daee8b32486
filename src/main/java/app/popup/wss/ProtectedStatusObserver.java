/*
 * Updates the protection indicator (icon, title colour and body line) whenever the observed
 * protection state changes.
 */
package app.popup.wss;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.ui.wsshome.WssHomeFragment;

import androidx.lifecycle.Observer;

public class ProtectedStatusObserver implements Observer<Object> {

    public final ImageView imageView;
    public final TextView titleView, bodyView;

    public ProtectedStatusObserver(WssHomeFragment fragment, ImageView imageView, TextView titleView, TextView bodyView) {
        this.imageView = imageView;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    /**
     * The value is cast to Boolean, so the observed LiveData must carry Booleans, such as
     * protectedState in WssHomeViewModel. True shows a green check and hides the body; false shows
     * a red error icon and shows the body in red.
     */
    @Override
    public void onChanged(Object changeState) {
        Boolean protected_ = (Boolean) changeState;

        if (protected_) {
            imageView.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
            imageView.setColorFilter(Color.parseColor("#01A652"));
            titleView.setTextColor(Color.parseColor("#01A652"));
            bodyView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(R.drawable.ic_baseline_error_outline_24);
            imageView.setColorFilter(Color.RED);
            titleView.setTextColor(Color.RED);
            bodyView.setTextColor(Color.RED);
            bodyView.setVisibility(View.VISIBLE);
        }
    }
}
