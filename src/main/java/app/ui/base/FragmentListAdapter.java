package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The page count follows the list it was given. Any later change to that list changes getCount().
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size(); //number of fragments to show
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
