/*
 * Holds the collaborators for the managed-configuration auto login and decides whether the
 * device's app restrictions carry enough keys for it. hasManagedConfig accepts either of two key
 * sets and assigns restrictionsManager as a side effect; listener and loginHandler are not set by
 * the constructor.
 */
package app.detection;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.galrovio.galrovio.CDM.CDMEnrollment;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManagedConfigLogin {
    public static final Logger LOG = LoggerFactory.getLogger(ManagedConfigLogin.class);

    public Context context;
    public Provider<MdmAutoLogin> loginHandlerProvider;
    public MdmAutoLogin loginHandler;
    public SessionStore userSettings;
    public LoginListener listener;
    public RestrictionsManager restrictionsManager;
    public CDMEnrollment enrollment;
    
    public interface LoginListener {
        void showLoading();
        void showError(CharSequence errorMessage);
        void onSuccess();
        void onDismiss();
    }

    public ManagedConfigLogin(Provider<MdmAutoLogin> loginHandlerProvider, SessionStore userSettings, Context context, CDMEnrollment enrollment) {
        this.loginHandlerProvider = loginHandlerProvider;
        this.userSettings = userSettings;
        this.context = context;
        this.enrollment= enrollment;
    }
    
    /**
     * Returns true when the restrictions hold UserEmail, Udid and OrgToken, or else UserEmail,
     * Udid, MdmType and EnrollmentToken. Example: a bundle with UserEmail, Udid, MdmType and
     * EnrollmentToken but no OrgToken misses OrgToken, passes the second set, breaks out and
     * returns true; if the second set also fails, the first missing common key is logged and false
     * is returned.
     */
    public boolean hasManagedConfig() {
        restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle appRestrictions = restrictionsManager.getApplicationRestrictions();

        final String[] requiredCommonKeys = new String[] { "UserEmail", "Udid", "OrgToken" };
        for (String key : requiredCommonKeys) {
            if (!appRestrictions.containsKey(key)) {
                // The bundle is fetched again before the second check, so that check reads the
                // restrictions as they are at that moment.
                appRestrictions = restrictionsManager.getApplicationRestrictions();

                final String[] requiredKeysAfterEnroll = new String[] { "UserEmail", "Udid", "MdmType", "EnrollmentToken" };
                boolean afterEnrollAvailable = true;
                for (String keyAfterEnroll : requiredKeysAfterEnroll) {
                    if (!appRestrictions.containsKey(keyAfterEnroll)) {
                        afterEnrollAvailable = false;
                        break;
                    }
                }
                if (afterEnrollAvailable) {
                    break;
                }

                LOG.warn("Required managed config is unavailable: {}. Aborting auto login.", key);
                return false;
            }
        }
        return true;
    }


}
