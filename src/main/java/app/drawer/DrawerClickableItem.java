/*
 * Base for drawer rows that respond to taps: it stores a handler that takes the hosting
 * FragmentActivity and marks the row clickable, so the adapter reports it as enabled.
 */
package app.drawer;

import androidx.fragment.app.FragmentActivity;

public abstract class DrawerClickableItem extends DrawerItem {
    public final ItemClickListener clickListener;

    public DrawerClickableItem(int layoutId, ItemClickListener clickListener) {
        super(layoutId);

        this.clickListener = clickListener;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public interface ItemClickListener {
        void onClick(FragmentActivity activity);
    }
}
