package app.detection;

import android.content.Context;
import android.content.pm.PackageManager;

import g.j.f.a;

import i.d.c.c.e_2;
import i.d.c.i.a.AppContext;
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

    public final List<String> permissions;

    AutoLoginType(String... permissions) {
        this.permissions = e_2.g(permissions);
    }

    public Collection<String> getMissingPermissions() {
        final Context context = AppContext.getContext();
        return e_2.b(permissions, s -> s != null &&
                a.a(context, s) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * @return true if this login type still has permissions that are not granted;
     * always false for referrer auto login when the referrer flag is not set
     */
    public boolean isAvailable(final EnrollmentParams enrollmentParams) {
        boolean hasMissingPermissions = !getMissingPermissions().isEmpty();
        if (this == ReferrerAutoLogin && !enrollmentParams.referrerEnabled) {
            return false;
        }
        return hasMissingPermissions;
    }
}
