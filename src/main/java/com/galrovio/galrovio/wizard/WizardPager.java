package com.galrovio.galrovio.wizard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the setup wizard. The pages are steps that move on with their own buttons
 * (WizardActivity.goToNextPage), so swiping does not change the page. When the wizard was opened
 * from the drawer's "missing permissions" item the user may swipe between the missing steps.
 */
public class WizardPager extends ViewPager {
    private boolean isFromMissingPermissions;

    public WizardPager(Context context) {
        super(context);
    }

    public WizardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsFromMissingPermissions(boolean isFromMissingPermissions) {
        this.isFromMissingPermissions = isFromMissingPermissions;
    }

    public boolean isFromMissingPermissions() {
        return isFromMissingPermissions;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isFromMissingPermissions && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isFromMissingPermissions && super.onTouchEvent(event);
    }
}
