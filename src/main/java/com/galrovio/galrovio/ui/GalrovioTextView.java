package com.galrovio.galrovio.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view. It is a plain text view in the app's text style.
 */
public class GalrovioTextView extends AppCompatTextView {
    public GalrovioTextView(Context context) {
        super(context);
    }

    public GalrovioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalrovioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
