/*
 * Base for drawer rows: it keeps the row's layout resource, leaves the view type to subclasses,
 * and inflates the layout only when no recycled view is passed in.
 */
package app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DrawerItem {

    public final int layoutId;

    public DrawerItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract int getViewType();

    public View inflate(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // attachToRoot is false because the ListView adds the returned view itself.
            convertView = inflater.inflate(layoutId, parent, false);
        }

        return convertView;
    }

    public boolean isClickable() {
        return false;
    }
}
