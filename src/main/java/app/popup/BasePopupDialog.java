package app.popup;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.galrovio.galrovio.R;

import g.n.d.u;

/**
 * Shared base for popups; a DismissListener, if set, is told when the dialog is dismissed.
 */
public abstract class BasePopupDialog extends u {
    public boolean callbackSuppressed = false;

    public DismissListener dismissListener = null;

    public interface DismissListener {
        void onDismiss();
    }

    public BasePopupDialog() {
        // Sets the dialog style and theme; the message below is built but never logged.
        if (FragmentManager.isLoggingEnabled(2)) {
            String message = "Setting style and theme for DialogFragment " + this + " to 1, 2131886451";
        }
        e = 1;
        f = R.style.Galrovio_PopupTheme;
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

        // With l null, the width is left unchanged.
        if (l == null)
            return;

        // At most 350dp wide, and at least 10dp narrower than the screen.
        float densityMultiplier = getActivity().getResources().getDisplayMetrics().density;
        // E.g. density 3 on a 720px-wide screen: min(1050, 720 - 30 = 690) = 690px.
        int dpWidth = (int) Math.min(350 * densityMultiplier, getActivity().getResources().getDisplayMetrics().widthPixels - 10 * densityMultiplier);
        l.getWindow().setLayout(dpWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
