package com.galrovio.galrovio.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

/**
 * A text in two parts: the first in bold, the second (if any) in normal style after a space.
 */
public class TwoPartsTextView extends GalrovioTextView {
    public TwoPartsTextView(Context context) {
        super(context);
    }

    public TwoPartsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoPartsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParts(CharSequence first, CharSequence second) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (first != null) {
            text.append(first);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (second != null && second.length() > 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(second);
        }
        setText(text);
    }
}
