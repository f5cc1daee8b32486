package app.ui.fragments;

import com.google.android.material.tabs.TabLayout;

/**
 * Time-range tabs of the incidents map: selecting a tab sets the range (ReportFragment.RANGE_DAYS
 * by tab position) and fetches the incidents again for the last location. Two listeners of the
 * same fragment are equal, so the tab layout keeps only one.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ReportFragment fragment;

    public TabSelectionListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position < 0 || position >= ReportFragment.RANGE_DAYS.length) {
            return;
        }
        fragment.selectedRangeDays = ReportFragment.RANGE_DAYS[position];
        if (fragment.lastLocation != null) {
            fragment.fetchLocations(fragment.lastLocation);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TabSelectionListener && ((TabSelectionListener) other).fragment == fragment;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(fragment);
    }
}
