/*
 * A tappable drawer row that shows either an icon-font text or a drawable image next to a title.
 * Each constructor fixes which icon form is used and which colors apply, and inflate binds those
 * choices onto the shared drawer_list_item layout. A color of 0 means the layout's own color is
 * kept.
 */
package app.drawer;

import androidx.core.content.ContextCompat;

import app.common.AppContext;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovio.galrovio.R;


public class DrawerActionItem extends DrawerClickableItem {

    public final String title;
    public final String icon;
    public final Drawable iconDrawable;
    public final int iconColor;

    /**
     * These hold the views from the most recent inflate and are reassigned on each call, so with
     * recycled rows they point at whichever row was bound last.
     */
    public TextView iconText;
    public ImageView iconImage;
    public TextView titleView;
    public final int titleColor;

    public DrawerActionItem(String icon, String title, ItemClickListener clickListener) {
        super(R.layout.drawer_list_item, clickListener);

        this.title = title;
        this.icon = icon;
        this.iconDrawable = null;
        this.titleColor = 0;
        this.iconColor = 0;
    }

    public DrawerActionItem(String icon, int iconColor, String title,
                            ItemClickListener clickListener) {
        super(R.layout.drawer_list_item, clickListener);

        this.title = title;
        this.icon = icon;
        this.iconDrawable = null;
        this.iconColor = iconColor;
        this.titleColor = 0;
    }

    /**
     * The drawable is loaded once here through the app-wide context. icon stays null, and that is
     * what makes inflate show the image instead of the text icon.
     */
    public DrawerActionItem(int drawableId, String title, int titleColor,
                            ItemClickListener clickListener) {
        super(R.layout.drawer_list_item, clickListener);

        this.title = title;
        this.iconDrawable = ContextCompat.getDrawable(AppContext.getContext(), drawableId);
        this.icon = null;
        this.titleColor = titleColor;
        this.iconColor = 0;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.ButtonItem.ordinal();
    }

    @Override
    public View inflate(LayoutInflater inflater, View convertView, ViewGroup parent) {
        convertView = super.inflate(inflater, convertView, parent);

        iconText = (TextView) convertView.findViewById(android.R.id.icon);
        iconImage = (ImageView) convertView.findViewById(R.id.image);
        // INVISIBLE, unlike GONE, still reserves the text icon's space in the layout.
        if (null == icon) {
            iconText.setVisibility(View.INVISIBLE);
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageDrawable(iconDrawable);
        }
        else {
            iconText.setText(icon);

            if (0 != iconColor) {
                iconText.setTextColor(iconColor);
            }
        }

        titleView = (TextView) convertView.findViewById(android.R.id.text1);
        titleView.setText(title);

        if (0 != titleColor) {
            titleView.setTextColor(titleColor);
        }

        return convertView;
    }
}
