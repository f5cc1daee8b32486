/*
 * Observer that writes each new value into the given TextView; the value must be a String, such as
 * WssHomeViewModel's statusText.
 */
package app.popup.wss;

import android.widget.TextView;

import com.galrovio.galrovio.ui.wsshome.WssHomeFragment;

import androidx.lifecycle.Observer;

public class StatusTextObserver implements Observer<Object> {

    public final TextView textView;

    public StatusTextObserver(WssHomeFragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(Object changeState) {
        String text = (String) changeState;
        textView.setText(text);
    }
}
