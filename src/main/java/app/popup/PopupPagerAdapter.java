package app.popup;

import androidx.fragment.app.FragmentManager;

import g.n.d.i0;

/**
 * Bound to the given FragmentManager; c() always returns 3.
 */
public class PopupPagerAdapter extends i0 {
    public PopupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int c() {
        return 3;
    }
}
