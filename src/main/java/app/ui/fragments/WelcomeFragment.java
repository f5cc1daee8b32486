/*
 * Drives the first-run login screen. It chooses an AutoLoginType from device and stored signals,
 * runs the matching automatic login or enrollment, and reports the outcome to the host through
 * WelcomeListener. onCreateView binds the views and fixes loginType via updateWelcomeText; onStart
 * then either waits on runtime permissions or calls attemptLogin. Each path ends in loginListener,
 * onAutoLoginFailed or setLoginControlsVisible, which replace the progress indicator with the
 * start button or an error activity. A managed-config timeout posted on the handler is cancelled
 * by onDetach together with the config receiver.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.PreloginPermissionsActivity;
import com.galrovio.galrovio.service.LocalService;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.io.Files;
import app.device.EnrollmentParams;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.MdmUdidLogin;
import app.detection.AuthCheck;
import app.detection.auth.AuthFlow;
import app.detection.ServiceLauncher;
import app.detection.WssCustomerLogin;
import app.detection.AutoLoginType;
import app.detection.LoginCallback;
import app.detection.ManagedConfigLogin;
import app.detection.LoginCallbackAdapter;
import app.detection.DeviceAdminChecker;
import app.detection.MdmAutoLogin;
import app.receiver.MdmConfigReceiver;
import app.core.DeviceDiagnostics;
import app.core2.RequestFactory;

import dagger.android.support.DaggerFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelcomeFragment extends DaggerFragment {
    public static final Logger log = LoggerFactory.getLogger(WelcomeFragment.class);
    public Button startButton;
    public TextView fetchText;
    public TextView dataText;
    public ProgressBar fetchProgress;
    public TextView termsText;
    public TextView permissionsErrorText;
    public DeviceDiagnostics loginLog;
    public AutoLoginType loginType;
    public DeviceAdminChecker mdmState;
    public SharedVarsCache settings;
    /**
     * Each login task or receiver created by attemptLogin is stored in one of these fields. The
     * Provider fields supply a new instance for each attempt.
     */
    public AuthFlow autoLoginTask;
    public RequestFactory loginHelper;
    public SessionStore deviceState;
    public Provider<AuthFlow> autoLoginProvider;
    public Provider<MdmAutoLogin> xenmobileLoginProvider;
    public Provider<MdmUdidLogin> udidLoginProvider;
    public Provider<ManagedConfigLogin> airwatchLoginProvider;
    public Provider<MdmConfigReceiver> managedConfigProvider;
    public MdmUdidLogin udidLoginTask;
    public ManagedConfigLogin airwatchLogin;
    public MdmAutoLogin xenmobileLogin;
    public WelcomeListener listener;
    public MdmConfigReceiver configReceiver;
    /**
     * Posts onManagedConfigTimeout. onDetach clears all of its callbacks, so no timeout runs after
     * the fragment detaches.
     */
    public Handler handler = new Handler();
    /**
     * loginStarted and autoLoginDisabled are read by the AuthFlow branches of attemptLogin to skip
     * starting a new flow.
     */
    public boolean loginStarted = false;
    public boolean autoLoginDisabled = false;
    /**
     * Set true when onStart starts a login directly or after every requested permission is
     * granted. loginListener then hands off straight to onLoginFlowReady instead of showing the
     * start button, unless the session is WSS-only.
     */
    public boolean permissionsDenied = false;

    /**
     * Receives the verification result. onResult turns a failure into onAutoLoginFailed, passing
     * showErrorButton as the flag that keeps the login activity open. onResponse completes the
     * success path.
     */
    public final AuthCheck.AuthListener loginListener = new AuthCheck.AuthListener() {
        @Override
        public void onResult(AuthCheck.AuthResult result) {
            boolean z;
            CharSequence message = result.getMessage();
            if (!result.showErrorButton) {
                z = false;
            } else {
                z = true;
            }
            onAutoLoginFailed(message, z);
        }

        @Override
        public void onResponse(JSONObject jSONObject, boolean z) {
            // A null activity means the fragment has detached before the response arrived, so the
            // result is dropped. The cast requires a LoginActivity host.
            LoginActivity loginActivity = (LoginActivity) getActivity();
            if (loginActivity != null) {
                DeviceDiagnostics.log.debug("Login successful!");
                // Push-notification registration is started through LocalService only for sessions
                // that are not WSS-only.
                if (!deviceState.isWssOnly()) {
                    Intent intent = new Intent(loginActivity, LocalService.class);
                    intent.setAction(LocalService.registerPushNotificationsAction);
                    ServiceLauncher.startService(loginActivity, intent, false);
                }
                fetchText.setVisibility(View.INVISIBLE);
                fetchProgress.setVisibility(View.INVISIBLE);
                // With permissionsDenied set and a non-WSS session, the host is told at once.
                // Otherwise the start button and terms become visible, and a tap calls
                // onLoginFlowReady.
                if (permissionsDenied && !deviceState.isWssOnly()) {
                    listener.onLoginFlowReady();
                } else {
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setEnabled(true);
                    termsText.setVisibility(View.VISIBLE);
                    startButton.setOnClickListener(view -> onGetStartedClick(view));
                }
            }
        }
    };

    /**
     * Host callback contract; onAttach rejects any context that does not implement it.
     */
    public interface WelcomeListener {
        void onLoginFlowFailed();

        void onLoginFlowReady();
    }

    public void onGetStartedClick(View view) {
        listener.onLoginFlowReady();
    }

    /**
     * Opens ErrorActivity with the message and the error-button flag. When no error button is
     * offered, the login activity is also finished, leaving only the error screen. The progress
     * views are then hidden through setLoginControlsVisible(false).
     */
    public void onAutoLoginFailed(CharSequence charSequence, boolean z) {
        LoginActivity loginActivity = (LoginActivity) getActivity();
        if (loginActivity != null) {
            log.error("Auto login failed with error: " + charSequence);
            DeviceDiagnostics.log.debug("Login failed!");
            loginActivity.startActivity(ErrorActivity.createIntent(loginActivity, charSequence, z));
            if (!z) {
                loginActivity.finish();
            }
            setLoginControlsVisible(false);
        }
    }

    /**
     * Lazily fixes loginType on the first call, running the full check including the
     * device-management probes, then picks the main text. The permissions error is hidden first
     * and shown again only when isAvailable holds and permissions were already requested once, so
     * a first visit never shows it.
     */
    public final void updateWelcomeText() {
        if (loginType == null) {
            loginType = determineLoginType(false);
        }
        log.info("Selected login type: {}", loginType.name());
        permissionsErrorText.setVisibility(View.INVISIBLE);
        if (loginType.isAvailable(settings.getGooglePlayReferrerLoginData())) {
            fetchProgress.setVisibility(View.INVISIBLE);
            dataText.setText(R.string.welcome_needs_permissions_top);
            if (settings.isPreloginPermissionsRequested()) {
                permissionsErrorText.setVisibility(View.VISIBLE);
            }
        } else if (loginType == AutoLoginType.WssOnlyLogin) {
            dataText.setText(R.string.wss_welcome_main_text);
        } else {
            dataText.setText(R.string.welcome_main_text);
        }
    }

    /**
     * View binding here precedes onStart, which relies on loginType having been set by the
     * updateWelcomeText call at the end of this method.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_welcome, viewGroup, false);
        // Clears wizard_complete each time the welcome view is created. Writes and reads of
        // settings in this class hold the settings lock.
        synchronized (settings) {
            settings.putBoolean2("wizard_complete", false);
        }
        getActivity().getWindow().setSoftInputMode(18);
        fetchText = (TextView) inflate.findViewById(R.id.fetch_text);
        fetchText.setVisibility(View.INVISIBLE);
        dataText = (TextView) inflate.findViewById(R.id.data_text);
        permissionsErrorText = (TextView) inflate.findViewById(R.id.permissions_missing_error);
        termsText = (TextView) inflate.findViewById(R.id.terms_agree);
        termsText.setText(Html.fromHtml(getString(R.string.login_terms_text)));
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        startButton = (Button) inflate.findViewById(R.id.get_started_btn);
        // The start button stays disabled and the terms hidden until a login path succeeds or
        // onStart enables the permission request.
        startButton.setEnabled(false);
        termsText.setVisibility(View.INVISIBLE);
        fetchProgress = (ProgressBar) inflate.findViewById(R.id.fetching_conf_indicator);
        // Tints the indeterminate spinner with the app blue. SRC_IN keeps the drawable's shape and
        // replaces its colour.
        fetchProgress.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.galrovio_blue), PorterDuff.Mode.SRC_IN);
        updateWelcomeText();
        return inflate;
    }

    @Override
    public void onDetach() {
        // Pending callbacks are removed before the receiver is unregistered, so
        // onManagedConfigTimeout cannot run against a detached fragment. listener is nulled last
        // so it no longer references the old host.
        handler.removeCallbacksAndMessages(null);
        unregisterConfigReceiver();
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // 111 is the request code the start button passes to requestPermissions in onStart;
        // results for other codes are ignored.
        if (i == 111) {
            // Once logged in, a late permission result has no effect on the flow.
            if (deviceState.isLoggedIn()) {
                log.info("Received permissions after already logged in, doing nothing");
                return;
            }
            // Recording the request changes later behaviour: updateWelcomeText and onStart both
            // branch on isPreloginPermissionsRequested.
            synchronized (settings) {
                settings.putBoolean2("prelogin_permissions_requested", true);
            }
            log.info("Received results for permissions {}: {}", strArr, iArr);
            // z holds only if every result is granted. An empty array, as from a cancelled
            // request, starts false, and the first -1 (PackageManager.PERMISSION_DENIED) clears
            // it. Example: {0, 0} gives true; {0, -1} gives false.
            boolean z = iArr.length > 0;
            int length = iArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                } else if (iArr[i2] == -1) {
                    z = false;
                    break;
                } else {
                    i2++;
                }
            }
            // All granted: the error, button and terms are hidden, then the login for the current
            // type starts.
            if (z) {
                permissionsDenied = true;
                permissionsErrorText.setVisibility(View.INVISIBLE);
                startButton.setEnabled(false);
                termsText.setVisibility(View.INVISIBLE);
                attemptLogin(loginType);
            } else if (shouldShowPermissionRationale(loginType.getMissingPermissions())) {
                startPreloginPermissions();
            } else {
                updateWelcomeText();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing to do on a logged-in device. loginType must already be set by onCreateView,
        // since it is dereferenced without a check.
        if (deviceState.isLoggedIn()) {
            return;
        }
        // When isAvailable holds, login waits on permissions. After an earlier request in which
        // some missing permission lacks a rationale, PreloginPermissionsActivity opens. Otherwise
        // the start button is enabled to request the missing permissions under code 111.
        if (loginType.isAvailable(settings.getGooglePlayReferrerLoginData())) {
            if (settings.isPreloginPermissionsRequested() && shouldShowPermissionRationale(loginType.getMissingPermissions())) {
                startPreloginPermissions();
                return;
            } else {
                startButton.setEnabled(true);
                startButton.setOnClickListener(view -> requestPermissions(loginType.getMissingPermissions().toArray(new String[0]), 111));
                return;
            }
        }
        // Otherwise login starts right away. After an earlier permission request, the error and
        // start controls are hidden first.
        if (settings.isPreloginPermissionsRequested()) {
            permissionsErrorText.setVisibility(View.INVISIBLE);
            startButton.setEnabled(false);
            termsText.setVisibility(View.INVISIBLE);
        }
        permissionsDenied = true;
        attemptLogin(loginType);
    }

    /**
     * Hides the soft keyboard for this window once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Always hides the progress indicator and its text; false stops there. With true, the start
     * button is shown and wired to onLoginFlowFailed if permissions were never requested or this
     * type needs none. Otherwise onLoginFlowFailed is called immediately.
     */
    public final void setLoginControlsVisible(boolean z) {
        fetchText.setVisibility(View.INVISIBLE);
        fetchProgress.setVisibility(View.INVISIBLE);
        if (z) {
            if (!settings.isPreloginPermissionsRequested() || loginType.permissions.isEmpty()) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setEnabled(true);
                termsText.setVisibility(View.VISIBLE);
                startButton.setOnClickListener(view -> listener.onLoginFlowFailed());
                return;
            }
            listener.onLoginFlowFailed();
        }
    }

    /**
     * Chooses the login type in priority order, and the first hit wins. With z false it first
     * probes device management: an enrolled device, the agent app package, hasZenpriseLogin,
     * stored MAM login params, hasIntuneLogin, then WSS restrictions. With z true those probes are
     * skipped, leaving referrer or deep-link data, installed managed apps, and finally
     * ManualLogin.
     */
    public final AutoLoginType determineLoginType(boolean z) {
        boolean z2 = false;
        if (!z) {
            DeviceAdminChecker deviceAdminChecker = mdmState;
            if (deviceAdminChecker.isDeviceEnrolled()) {
                return AutoLoginType.ManagedConfigAutoLogin;
            }
            if (deviceAdminChecker.isAppInstalled("com.airwatch.androidagent")) {
                return AutoLoginType.AirwatchAutoLogin;
            }
            if (deviceAdminChecker.hasZenpriseLogin()) {
                return AutoLoginType.XenmobileAutologin;
            }
            synchronized (deviceAdminChecker.appState) {
                z2 = deviceAdminChecker.appState.getBoolean("received_mam_login_params", false);
            }
            // The MAM flag is written back as intune_mam_login_eligible, whether true or false, on
            // every call that runs the probes.
            deviceAdminChecker.appState.putBoolean2("intune_mam_login_eligible", z2);
            if (z2) {
                return AutoLoginType.IntuneMAMLogin;
            }
            if (deviceAdminChecker.hasIntuneLogin()) {
                return AutoLoginType.IntuneAutoLogin;
            }
            if (deviceAdminChecker.managedAppChecker.hasWssRestrictions()) {
                return AutoLoginType.WssOnlyLogin;
            }
        }
        // z2 is always false on reaching this point, since a true MAM flag has already returned;
        // only the referrer check below can set it.
        boolean isReceivedInstallReferrerIntent = settings.isReceivedInstallReferrerIntent();
        boolean isReceivedDeepLinkLogin;
        synchronized (settings) {
            isReceivedDeepLinkLogin = settings.getBoolean("received_deep_link_login_params", false);
        }
        synchronized (settings) {
            settings.getBoolean("received_mam_login_params", false);
        }
        boolean z3 = true;
        // Referrer data is inspected only after an install-referrer intent or deep-link login
        // params were received.
        if (!isReceivedInstallReferrerIntent && !isReceivedDeepLinkLogin) {
            log.info("Install referrer intent / deep link params not received");
        } else {
            EnrollmentParams googlePlayReferrerLoginData = settings.getGooglePlayReferrerLoginData();
            // Referrer data qualifies in two shapes: email, org token and user token all
            // non-empty, or email plus an SES enrollment token, which clears z3. Example: email
            // and sesEnrollmentToken set with orgToken empty gives false here and z3 false, so z2
            // becomes true and ReferrerAutoLogin is returned.
            isReceivedInstallReferrerIntent = (TextUtils.isEmpty(googlePlayReferrerLoginData.userEmail) || TextUtils.isEmpty(googlePlayReferrerLoginData.orgToken) || TextUtils.isEmpty(googlePlayReferrerLoginData.userToken)) ? false : true;
            if (!TextUtils.isEmpty(googlePlayReferrerLoginData.userEmail) && !TextUtils.isEmpty(googlePlayReferrerLoginData.sesEnrollmentToken)) {
                z3 = false;
            }
            if (isReceivedInstallReferrerIntent || !z3) {
                z2 = true;
            }
        }
        if (z2) {
            return AutoLoginType.ReferrerAutoLogin;
        }
        // Any installed managed app selects UdidLogin. The cast requires getInstalledManagedApps
        // to return an ArrayList.
        if (!((ArrayList) mdmState.getInstalledManagedApps()).isEmpty()) {
            return AutoLoginType.UdidLogin;
        }
        return AutoLoginType.ManualLogin;
    }

    /**
     * Passes the current type's enum name under the login_type extra.
     */
    public final void startPreloginPermissions() {
        Intent intent = new Intent(getActivity(), PreloginPermissionsActivity.class);
        intent.putExtra("login_type", loginType.name());
        startActivity(intent);
    }

    /**
     * Dispatches on the enum ordinal, so the case numbers follow the declaration order of
     * AutoLoginType; reordering its constants changes which branch runs. Most branches show the
     * progress UI first, then hand their outcome to a callback object built with this fragment.
     */
    public final void attemptLogin(AutoLoginType autoLoginType) {
        log.info("Attempting login type {}", autoLoginType.name());
        switch (autoLoginType.ordinal()) {
            // Managed-restrictions route. Without a managed config, the listener is dismissed at
            // once.
            case 0: {
                showAutoLoginUi();
                ManagedConfigLogin managedConfigLogin = airwatchLoginProvider.get();
                managedConfigLogin.listener = new ManagedConfigLoginCallback(this);
                airwatchLogin = managedConfigLogin;
                if (!managedConfigLogin.hasManagedConfig()) {
                    managedConfigLogin.listener.onDismiss();
                    return;
                }
                // SubDomain, when present, is stored in user settings even if the remaining keys
                // turn out to be insufficient for a login.
                Bundle applicationRestrictions = managedConfigLogin.restrictionsManager.getApplicationRestrictions();
                String userEmail = applicationRestrictions.getString("UserEmail");
                String udid = applicationRestrictions.getString("Udid");
                String orgToken = applicationRestrictions.getString("OrgToken");
                String productId = applicationRestrictions.getString("ProductId");
                String mdmType = applicationRestrictions.getString("MdmType");
                String enrollmentToken = applicationRestrictions.getString("EnrollmentToken");
                String environment = applicationRestrictions.getString("Env");
                String subDomain = applicationRestrictions.getString("SubDomain");
                if (subDomain != null) {
                    managedConfigLogin.userSettings.setSubdomain(subDomain);
                }
                // Login requires email and udid plus either an org token or the full product,
                // mdm-type and enrollment-token triple; any other combination dismisses. Example:
                // productId "ses" with mdmType and enrollmentToken and no org token takes the
                // enroll branch. The same values with orgToken set log in through MdmAutoLogin.
                if (userEmail != null && udid != null
                        && (orgToken != null || productId != null && mdmType != null && enrollmentToken != null)) {
                    // Without an org token an SES product enrolls through its enrollment token
                    if (orgToken == null && mdmType != null && enrollmentToken != null
                            && productId.compareToIgnoreCase("SES") == 0) {
                        managedConfigLogin.listener.showLoading();
                        managedConfigLogin.enrollment.autoEnroll(userEmail, udid, mdmType, enrollmentToken, environment, managedConfigLogin.listener);
                        return;
                    }
                    // Reached with an org token, or with no org token but the full triple for a
                    // non-SES product. The handler is kept in loginHandler.
                    ManagedConfigLogin.LOG.info("Attempting to login {} with device udid {}", userEmail, udid);
                    managedConfigLogin.listener.showLoading();
                    MdmAutoLogin mdmAutoLogin = managedConfigLogin.loginHandlerProvider.get();
                    mdmAutoLogin.callbacks = new LoginCallback(managedConfigLogin, userEmail, udid, orgToken);
                    managedConfigLogin.loginHandler = mdmAutoLogin;
                    mdmAutoLogin.login(userEmail, udid, orgToken);
                    return;
                }
                managedConfigLogin.listener.onDismiss();
                return;
            }
            // AuthFlow login. It is skipped without effect when loginStarted or autoLoginDisabled
            // is set.
            case 1:
                if (!loginStarted && !autoLoginDisabled) {
                    showAutoLoginUi();
                    autoLoginTask = autoLoginProvider.get();
                    autoLoginTask.callback = new AuthFlowCallback(this);
                    autoLoginTask.start();
                    return;
                }
                return;
            // Managed config by broadcast. The receiver is registered before the request goes out,
            // so a reply cannot arrive unheard. When SDK_INT is at least O, registration passes
            // RECEIVER_EXPORTED so broadcasts from another app are accepted.
            case 2:
                showAutoLoginUi();
                configReceiver = managedConfigProvider.get();
                configReceiver.callback = new SessionListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().registerReceiver(configReceiver, new IntentFilter("com.airwatch.android.MANAGEMENT_CONFIG_ACTION"), Context.RECEIVER_EXPORTED);
                } else {
                    getActivity().registerReceiver(configReceiver, new IntentFilter("com.airwatch.android.MANAGEMENT_CONFIG_ACTION"));
                }
                // The request names this app's package in its extra, and setPackage limits
                // delivery to the agent package.
                Intent intent = new Intent("com.airwatch.android.MANAGED_APP_CONFIG_REQUEST");
                intent.putExtra("com.airwatch.android.MANAGED_APP_CONFIG_PACKAGE_EXTRA", "com.example.mobilesecurity");
                intent.setPackage("com.airwatch.androidagent");
                log.trace("Starting auto configuration...");
                getActivity().sendBroadcast(intent);
                // Fall back to another login type if no managed configuration arrives in time
                handler.postDelayed(this::onManagedConfigTimeout, 2000L);
                return;
            // File-based login reads sep_mobile_auto_login.json from the external storage
            // directory with the platform default charset. device_id, email and org_secret are all
            // required, because getString throws JSONException for a missing key. Either failure
            // falls back to the manual controls.
            case 3:
                showAutoLoginUi();
                try {
                    JSONObject jSONObject = new JSONObject(Files.asCharSource(new File(DeviceAdminChecker.externalStorageDir, "sep_mobile_auto_login.json"), Charset.defaultCharset()).read());
                    String string = jSONObject.getString("device_id");
                    String string2 = jSONObject.getString("email");
                    String string3 = jSONObject.getString("org_secret");
                    xenmobileLogin = xenmobileLoginProvider.get();
                    // Arguments go as email, device id, then secret. The two nulls mean no user
                    // token or product context is passed.
                    xenmobileLogin.callbacks = new DashboardCallback(this, string2, string, string3, (String) null, (String) null);
                    xenmobileLogin.login(string2, string, string3);
                    return;
                } catch (IOException e) {
                    log.error("Failed to read the xenmobile auto login config file", e);
                    setLoginControlsVisible(true);
                    return;
                } catch (JSONException e2) {
                    log.error("Failed to parse the xenmobile auto login config file", e2);
                    setLoginControlsVisible(true);
                    return;
                }
            case 4:
                EnrollmentParams googlePlayReferrerLoginData = settings.getGooglePlayReferrerLoginData();
                // loginType is overwritten, so the later permission and text logic use the
                // referrer type whatever type was passed in.
                loginType = AutoLoginType.ReferrerAutoLogin;
                // When referrer data demands prelogin phone permissions and isAvailable holds, no
                // login runs. Instead the start button is enabled and the text refreshed, so
                // permissions can be granted first.
                if (!googlePlayReferrerLoginData.requirePreloginPhonePermissions || !loginType.isAvailable(settings.getGooglePlayReferrerLoginData())) {
                    showAutoLoginUi();
                    // Non-SES products, including a null productId, log in with the Android ID as
                    // the device id. SES products enroll through cdmEnrollment with the referrer
                    // udid and enrollment token instead.
                    if (googlePlayReferrerLoginData.productId == null || googlePlayReferrerLoginData.productId.compareToIgnoreCase("SES") != 0) {
                        String androidId = deviceState.getAndroidId();
                        xenmobileLogin = xenmobileLoginProvider.get();
                        xenmobileLogin.callbacks = new DashboardCallback(this, googlePlayReferrerLoginData.userEmail, androidId, googlePlayReferrerLoginData.orgToken, googlePlayReferrerLoginData.userToken, googlePlayReferrerLoginData.productContext);
                        xenmobileLogin.login(googlePlayReferrerLoginData.userEmail, androidId, googlePlayReferrerLoginData.orgToken, googlePlayReferrerLoginData.userToken, googlePlayReferrerLoginData.productContext);
                        return;
                    }
                    xenmobileLogin = xenmobileLoginProvider.get();
                    xenmobileLogin.callbacks = new SettingsCallbacks(this);
                    xenmobileLogin.cdmEnrollment.autoEnroll(googlePlayReferrerLoginData.userEmail, googlePlayReferrerLoginData.udid, (String) null, googlePlayReferrerLoginData.sesEnrollmentToken, googlePlayReferrerLoginData.environment, new LoginCallbackAdapter(xenmobileLogin, googlePlayReferrerLoginData.userEmail));
                    return;
                }
                startButton.setEnabled(true);
                fetchProgress.setVisibility(View.INVISIBLE);
                fetchText.setVisibility(View.INVISIBLE);
                updateWelcomeText();
                return;
            // MdmUdidLogin receives the managed app list and the value 4; AutoLoginListener also
            // receives the list.
            case 5:
                List<String> installedManagedApps = mdmState.getInstalledManagedApps();
                showAutoLoginUi();
                log.trace("Attempting UDID login");
                udidLoginTask = udidLoginProvider.get();
                udidLoginTask.listener = new AutoLoginListener(this, installedManagedApps);
                udidLoginTask.login(installedManagedApps, 4);
                return;
            // ManualLogin and any unmatched ordinal just show the start controls.
            case 6:
            default:
                setLoginControlsVisible(true);
                return;
            // AuthFlow login with LoginFlowCallbacks. Here only autoLoginDisabled blocks it;
            // loginStarted is not consulted.
            case 7:
                if (!autoLoginDisabled) {
                    showAutoLoginUi();
                    autoLoginTask = autoLoginProvider.get();
                    autoLoginTask.callback = new LoginFlowCallbacks(this);
                    autoLoginTask.start();
                    return;
                }
                return;
            // WSS route. It reads UserEmail and WSSToken from the managed restrictions; missing
            // restrictions or either missing value dismisses.
            case 8: {
                showAutoLoginUi();
                DeviceAdminChecker deviceAdminChecker2 = mdmState;
                ManagedConfigLogin.LoginListener wssListener = new ManagedConfigLoginCallback(this);
                WssCustomerLogin wssLogin = deviceAdminChecker2.managedAppChecker;
                if (!wssLogin.hasWssRestrictions()) {
                    wssListener.onDismiss();
                    return;
                }
                Bundle wssRestrictions = wssLogin.restrictionsManager.getApplicationRestrictions();
                String wssUserEmail = wssRestrictions.getString("UserEmail");
                String wssToken = wssRestrictions.getString("WSSToken");
                if (wssUserEmail != null && wssToken != null) {
                    WssCustomerLogin.LOG.info("Attempting to retrieve WSS Customer ID.");
                    wssListener.showLoading();
                    // Method 0 is a Volley GET, and the token travels as a query parameter. The
                    // JSON reply goes to applyWssConfig and errors to notifyWssError. The request
                    // is queued on the no-proxy client with 60000 passed to addRequest.
                    String url = "https://ctc.wss.example/ctc/rest/v1/customerLookup?sepToken=" + wssToken;
                    JsonObjectRequest request = new JsonObjectRequest(0, url, null, response -> wssLogin.applyWssConfig(wssUserEmail, wssListener, response), error -> WssCustomerLogin.notifyWssError(wssListener, error));
                    wssLogin.appState.getNoProxyClient().addRequest(request, 60000);
                    return;
                }
                wssListener.onDismiss();
                return;
            }
        }
    }

    /**
     * Credentials are stored: the verification request runs and loginListener continues the flow.
     */
    public static void onAutoLoginCompleted(WelcomeFragment fragment) {
        fragment.loginHelper.createRequest(fragment.loginListener).sendVerificationRequest(false);
    }

    /**
     * Static delegate to hasStoredCredentials, for code that holds only a fragment reference.
     */
    public static boolean hasStoredCredentialsFor(WelcomeFragment fragment) {
        return fragment.hasStoredCredentials();
    }

    /**
     * Static delegate that shows the manual start controls.
     */
    public static void showLoginControls(WelcomeFragment fragment) {
        fragment.setLoginControlsVisible(true);
    }

    /**
     * Either a device token or a stored customer ID alone counts as stored credentials.
     */
    public final boolean hasStoredCredentials() {
        return deviceState.getDeviceToken() != null || deviceState.hasCustomerId();
    }

    /**
     * Acts only with an attached activity; if the activity is null the field stays set. Clearing
     * configReceiver also turns any later onManagedConfigTimeout into a no-op.
     */
    public final void unregisterConfigReceiver() {
        Activity activity = getActivity();
        if (activity != null && configReceiver != null) {
            try {
                activity.unregisterReceiver(configReceiver);
            } catch (IllegalArgumentException e) {
                log.error("Receiver not registered", e);
            }
            configReceiver = null;
        }
    }

    /**
     * Runs 2000 ms after the managed-config broadcast. It acts only while the receiver is still
     * held and its config was not applied. With stored credentials it verifies them through
     * loginListener. Otherwise it re-chooses the type with the device probes skipped, so only
     * referrer, UDID or manual remain, and starts that login.
     */
    public void onManagedConfigTimeout() {
        MdmConfigReceiver mdmConfigReceiver = configReceiver;
        if (mdmConfigReceiver != null && !mdmConfigReceiver.configApplied) {
            unregisterConfigReceiver();
            if (hasStoredCredentials()) {
                loginHelper.createRequest(loginListener).sendVerificationRequest(false);
                return;
            }
            loginType = determineLoginType(true);
            updateWelcomeText();
            attemptLogin(loginType);
        }
    }

    /**
     * Returns true as soon as the platform's shouldShowRequestPermissionRationale is false for
     * some permission, meaning no rationale is due for it. An empty collection returns false.
     */
    public final boolean shouldShowPermissionRationale(Collection<String> collection) {
        for (String shouldShowRequestPermissionRationale : collection) {
            if (!shouldShowRequestPermissionRationale(shouldShowRequestPermissionRationale)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the auto-login title and spinner; setLoginControlsVisible and loginListener.onResponse
     * hide them again.
     */
    public final void showAutoLoginUi() {
        fetchText.setText(R.string.auto_login_title);
        fetchText.setVisibility(View.VISIBLE);
        fetchProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Captures the host as WelcomeListener. Any other host throws, so listener is non-null from
     * attach until onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WelcomeListener) {
            listener = (WelcomeListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
