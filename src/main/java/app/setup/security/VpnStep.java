/*
 * Wizard step that gets the VPN permission that protection needs. isNeeded reads the current
 * protection status and passes it to isVpnStepNeeded. That method weighs whether a VPN
 * configuration exists, whether a protection config or the require_vpn_permissions_installation
 * flag calls for a VPN, and whether web filtering or a customer id is set. performAction hands the
 * request to connectionManager, and onActivityResult handles the dialog's answer. It stores a new
 * protection status, may start protection, re-checks the permission, and then either shows the
 * error view or finishes the wizard.
 */
package app.setup.security;

import com.google.common.collect.Sets;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;

import app.srp.SrpMode;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionManager;
import app.protection.ProtectionStatus;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.ui.fragments.WizardPageFragment;
import app.common.AppContext;

import java.util.Set;

public class VpnStep extends BaseWizardStep {
    /**
     * Reads and stores the protection status, and requests and checks the VPN permission.
     */
    public VpnHelper connectionManager;
    /**
     * Used only for hasProtectionConfig(settings) inside isVpnStepNeeded.
     */
    public SrpController vpnStatusChecker;
    /**
     * Starts protection types and gives access to its srpManager, devicePolicy and VpnHelper after
     * the dialog returns.
     */
    public ProtectionManager permissionsHelper;
    /**
     * When isWssOnly() is true, the error and description texts switch to their WSS-only variants.
     */
    public SessionStore complianceChecker;

    // protection states that keep the step needed when a VPN configuration exists
    public static final Set<ProtectionStatus> ignoredVpnStates = Sets.newHashSet(new ProtectionStatus[] {ProtectionStatus.NOT_SET, ProtectionStatus.USER_DISABLED_PROTECTION,
            ProtectionStatus.USER_REFUSED_VPN});

    public VpnStep(VpnHelper connectionManager, SrpController vpnStatusChecker, RemoteConfig clientRepository, SharedVarsCache preferenceStore, ProtectionManager permissionsHelper, SessionStore complianceChecker) {
        super(clientRepository, preferenceStore);

        this.connectionManager = connectionManager;
        this.vpnStatusChecker = vpnStatusChecker;
        this.permissionsHelper = permissionsHelper;
        this.complianceChecker = complianceChecker;
    }

    @Override
    public void onActivityResult(int actionId, int resultCode, Intent intent) {
        // request code of the VPN permission dialog
        if (actionId == 70) {
            ProtectionStatus newState = null;

            // see which newState the Android dialog chose
            ProtectionManager.LOGGER.trace("vpnDialogResult: {}", resultCode);
            if (resultCode == Activity.RESULT_OK) {
                newState = ProtectionStatus.PROTECTION_ENABLED;
                // On approval, ComplianceSrp protection starts only when a protection config
                // exists for the device policy and Compliance mode is not yet active.
                if (permissionsHelper.srpManager.hasProtectionConfig(permissionsHelper.devicePolicy) && !permissionsHelper.srpManager.isModeActive(SrpMode.Compliance)) {
                    permissionsHelper.startProtection(ProtectionManager.ProtectionType.ComplianceSrp, "VpnPermissionsHelper - VPN permissions granted");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                newState = ProtectionStatus.USER_REFUSED_VPN;
                // A refusal also reports the VPN level as not connected, with the cancel reason.
                permissionsHelper.getVpnHelper().onVpnConnectionLevelChanged("USER_VPN_PERMISSION_CANCELLED", "", VpnHelper.VpnLevel.LEVEL_NOTCONNECTED);
            }

            // whichever the result, re-check the VPN permission
            permissionsHelper.getVpnHelper().checkVpnPermission(true);

            // Result codes other than OK and CANCELED leave newState null, so nothing is stored
            // and the page is left as it is.
            if (newState != null) {
                // store the new state
                connectionManager.setProtectionStatus(newState, false);

                // Decides with the new state passed in, not read back; for example,
                // USER_REFUSED_VPN with a VPN configuration present keeps the step needed and
                // shows the error view.
                if (isVpnStepNeeded(newState)) {
                    WizardPageFragment wpf = (WizardPageFragment)rationaleChecker;
                    wpf.showErrorView();
                } else {
                    WizardPageFragment wpf = (WizardPageFragment)rationaleChecker;
                    wpf.finishWizard();

                    // XNDC protection starts only when web filtering is enabled and no customer id
                    // is set.
                    if (settings.isWebFilteringEnabled() && !settings.hasCustomerId()) {
                        permissionsHelper.startProtection(ProtectionManager.ProtectionType.XNDC, "EnableVPNData::wizard success - startXNDCIfNeeded");
                    }
                }
            }
        }
    }

    @Override
    public boolean isMandatory() {
        return settings.isEnabledByKey("mandatory_vpn");
    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.vpn_title);
    }

    @Override
    public String getErrorMessage() {
        if (complianceChecker.isWssOnly()) {
            return AppContext.getApplicationContext().getString(R.string.wss_only_vpn_error);
        } else {
            return AppContext.getApplicationContext().getString(R.string.vpn_error_mandatory);
        }
    }

    @Override
    public boolean isNeeded() {
        // Reads the stored status and applies the same rule that onActivityResult uses with the
        // dialog's fresh state.
        ProtectionStatus protectionStatus = connectionManager.getProtectionStatus(false, true);

        return isVpnStepNeeded(protectionStatus);
    }

    @Override
    public String getDescription() {
        if (complianceChecker.isWssOnly()) {
            return AppContext.getApplicationContext().getString(R.string.wss_vpn_permissions);
        } else {
            return AppContext.getApplicationContext().getString(R.string.vpn_text);
        }
    }

    @Override
    public int getButtonTextRes() {
        // Every variant of this step uses the same button text resource.
        return R.string.wss_only_enable_button;
    }

    @Override
    public void performAction(Fragment fragment) {
        connectionManager.requestVpnPermission(fragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.protected_icon;
    }

    @Override
    public int getIconColor() {
        return 0;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String getCancelMessage() {
        return AppContext.getApplicationContext().getString(R.string.vpn_error_cancel_enable);
    }

    /**
     * Decides from settings and state whether the VPN permission step must show. When none of the
     * three conditions below holds, the result is false.
     */
    public final boolean isVpnStepNeeded(ProtectionStatus state) {
        boolean ans = false;

        boolean webFilteringEnabled = settings.isWebFilteringEnabled() || settings.hasCustomerId();
        boolean hasVpnConfiguration = settings.getVpnConfiguration() != null;
        boolean needVpn = vpnStatusChecker.hasProtectionConfig(settings) || Boolean.TRUE.equals((Boolean) settings.getConfigurationMap().get("require_vpn_permissions_installation"));

        if (hasVpnConfiguration || needVpn || webFilteringEnabled) {
            // With a configuration, NOT_SET, USER_DISABLED_PROTECTION or USER_REFUSED_VPN keep the
            // step needed and PROTECTION_ENABLED does not; without one, reaching here means
            // needVpn or web filtering holds, so the result starts true.
            ans = hasVpnConfiguration ? ignoredVpnStates.contains(state) : true;

            if (needVpn || webFilteringEnabled) {
                // For example, no configuration, web filtering on and checkVpnPermission(true)
                // returning true gives true & false, which is false; with a configuration only,
                // this check is skipped and the state alone decides.
                ans &= !connectionManager.checkVpnPermission(true);
            }

        }

        return ans;
    }
}
