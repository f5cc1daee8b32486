package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the dashboard tabs in step with the swiped page: the tab at the page's position is
 * selected.
 */
public class DashboardPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final DashboardFragment fragment;

    public DashboardPageListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
