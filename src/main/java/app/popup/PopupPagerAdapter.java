package app.popup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragments.NetworkThreatFragment;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Bound to the given FragmentManager; getCount() always returns 3. The pages follow the dashboard
 * tabs: network threats, vulnerabilities, malware. Only the network tab has a page of its own; the
 * other two show an empty page.
 */
public class PopupPagerAdapter extends FragmentPagerAdapter {
    public PopupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NetworkThreatFragment();
        }
        return new Fragment();
    }
}
