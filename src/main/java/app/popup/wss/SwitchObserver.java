/*
 * Observer that sets the switch's checked state from each new value, such as WssHomeViewModel's
 * switchState; any value that is not a Boolean fails the cast.
 */
package app.popup.wss;

import android.widget.Switch;

import com.galrovio.galrovio.ui.wsshome.WssHomeFragment;

import androidx.lifecycle.Observer;

public class SwitchObserver implements Observer<Object> {

    public final Switch switchView;

    public SwitchObserver(WssHomeFragment fragment, Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onChanged(Object changeState) {
        Boolean switchChecked = (Boolean) changeState;
        switchView.setChecked(switchChecked);
    }
}
