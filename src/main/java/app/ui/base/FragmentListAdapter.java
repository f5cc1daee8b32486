package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import g.n.d.k0;

import java.util.List;

/**
 * The page count follows the list it was given. Any later change to that list changes c().
 */
public class FragmentListAdapter extends k0 {
    public List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size(); //number of fragments to show
    }
}
