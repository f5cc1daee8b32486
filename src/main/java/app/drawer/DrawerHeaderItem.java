/*
 * A non-clickable header row that shows the signed-in user from the session store: the name over
 * the email, the email alone, or a logged-out message.
 */
package app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovio.galrovio.R;

import app.detection.SessionStore;
import app.di.dependencies.ReportDependencies;

public class DrawerHeaderItem extends DrawerItem {

    public ReportDependencies appComponents;

    public DrawerHeaderItem(ReportDependencies appComponents) {
        super(R.layout.drawer_header_item);

        this.appComponents = appComponents;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.HeaderItem.ordinal();
    }

    @Override
    public View inflate(LayoutInflater inflater, View convertView, ViewGroup parent) {
        convertView = super.inflate(inflater, convertView, parent);

        TextView text1View = (TextView) convertView.findViewById(android.R.id.text1);
        TextView text2View = (TextView) convertView.findViewById(android.R.id.text2);

        SessionStore session = appComponents.sessionStore;

        // This defaults to GONE and is applied at the end on every path, so a recycled view that
        // earlier showed an email line gets that line hidden again.
        int text2Visibility = View.GONE;
        String email = session.getEmailAddress();
        String firstName = session.prefs.getString("firstName", null);
        String lastName = session.prefs.getString("lastName", null);

        if (null == email) {
            text1View.setText(R.string.drawer_logged_out);
        }
        else {
            // Missing parts become empty. A first name "A" with no last name gives "A " (shown
            // untrimmed), while two missing names give " ", which trims to empty and falls back to
            // the email.
            String fullName = ((null == firstName) ? "" : firstName) + " " +
                ((null == lastName) ? "" : lastName);

            if (fullName.trim().isEmpty()) {
                text1View.setText(email);
            }
            else {
                text1View.setText(fullName);

                text2Visibility = View.VISIBLE;
                text2View.setText(email);
            }
        }
        text2View.setVisibility(text2Visibility);

        return convertView;
    }
}
