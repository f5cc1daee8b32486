/*
 * Lists the login routes the app can take, each with the runtime permissions it depends on, and
 * reports which of those the app has not yet been granted.
 */
package app.detection;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import app.common.AppContext;
import app.device.EnrollmentParams;

import java.util.Collection;
import java.util.List;

public enum AutoLoginType {
    ManagedConfigAutoLogin,
    IntuneAutoLogin,
    AirwatchAutoLogin,
    XenmobileAutologin("android.permission.READ_EXTERNAL_STORAGE"),
    ReferrerAutoLogin("android.permission.READ_PHONE_STATE"),
    UdidLogin("android.permission.READ_PHONE_STATE"),
    ManualLogin,
    IntuneMAMLogin,
    WssOnlyLogin;

    /**
     * Built from the constructor varargs, so constants declared without arguments get an empty
     * list and never report a missing permission.
     */
    public final List<String> permissions;

    AutoLoginType(String... permissions) {
        this.permissions = Lists.newArrayList(permissions);
    }

    /**
     * Returns a filtered view over permissions rather than a copy, so each isEmpty or iteration
     * re-checks the grants against the global app context; null entries are always skipped.
     */
    public Collection<String> getMissingPermissions() {
        final Context context = AppContext.getContext();
        return Collections2.filter(permissions, s -> s != null &&
                ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * @return true if this login type still has permissions that are not granted;
     * always false for referrer auto login when the referrer flag is not set
     */
    public boolean isAvailable(final EnrollmentParams enrollmentParams) {
        boolean hasMissingPermissions = !getMissingPermissions().isEmpty();
        // enrollmentParams is dereferenced only for ReferrerAutoLogin because of the
        // short-circuit, so other constants accept a null argument.
        if (this == ReferrerAutoLogin && !enrollmentParams.requirePreloginPhonePermissions) {
            return false;
        }
        return hasMissingPermissions;
    }
}
