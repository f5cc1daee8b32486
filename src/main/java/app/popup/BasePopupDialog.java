package app.popup;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.galrovio.galrovio.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shared base for popups; a DismissListener, if set, is told when the dialog is dismissed.
 */
public abstract class BasePopupDialog extends DialogFragment {
    public boolean callbackSuppressed = false;

    public DismissListener dismissListener = null;

    public interface DismissListener {
        void onDismiss();
    }

    public BasePopupDialog() {
        // Sets the dialog style and theme
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Galrovio_PopupTheme);
    }

    /**
     * Shows the dialog. With allowStateLoss the dialog is added even after the host saved its
     * state (request callbacks can arrive then).
     */
    public void showDialog(FragmentManager fragmentManager, String tag, boolean allowStateLoss) {
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(fragmentManager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the superclass handling, and setting callbackSuppressed skips
        // it while the dialog still dismisses.
        if (this.dismissListener != null && !this.callbackSuppressed) {
            this.dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog, the width is left unchanged.
        if (getDialog() == null)
            return;

        // At most 350dp wide, and at least 10dp narrower than the screen.
        float densityMultiplier = getActivity().getResources().getDisplayMetrics().density;
        // E.g. density 3 on a 720px-wide screen: min(1050, 720 - 30 = 690) = 690px.
        int dpWidth = (int) Math.min(350 * densityMultiplier, getActivity().getResources().getDisplayMetrics().widthPixels - 10 * densityMultiplier);
        getDialog().getWindow().setLayout(dpWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
