/*
 * Shows a popup with a title and a body, passed as fragment arguments so they survive when the
 * system re-creates the fragment. Create it with newInstance, because onCreateView reads both
 * values from the arguments bundle. The close button only dismisses the dialog.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galrovio.galrovio.R;

public class SimplePopupDialog extends BasePopupDialog
{
    public static final String titleArg = SimplePopupDialog.class.getName() + ".EXTRA_POPUP_TITLE";
    public static final String bodyArg = SimplePopupDialog.class.getName() + ".EXTRA_POPUP_BODY";


    /**
     * The bundle is sized for its two entries, and the body is a CharSequence so styled text can
     * be passed.
     */
    public static SimplePopupDialog newInstance(String title, CharSequence body)
    {
        SimplePopupDialog frag = new SimplePopupDialog();
        Bundle args = new Bundle(2);
        args.putString(titleArg, title);
        args.putCharSequence(bodyArg, body);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_simple_popup, container);

        Bundle args = getArguments();
        String title = args.getString(titleArg);
        CharSequence body = args.getCharSequence(bodyArg);

        TextView titleView = root.findViewById(R.id.popup_title);
        TextView bodyView = root.findViewById(R.id.popup_body);
        ImageButton xButton = root.findViewById(R.id.button_x);

        titleView.setText(title);
        bodyView.setText(body);
        xButton.setOnClickListener(view -> dismiss());

        return root;
    }

}
