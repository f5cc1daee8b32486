/*
 * Chooses the first real screen at launch and then finishes itself. onStart stores any MAM
 * activation flag and any deep-link enrollment data in the shared settings. It then runs an
 * eligibility check off the main thread, and the result reaches handleIntuneEligibility on the
 * main thread. That method either sends a verification request through a SplashCallback or calls
 * routeToNextScreen, which picks the wizard, reports, WSS or dashboard screen for a logged-in
 * session and login otherwise. For store installs without referrer data, routing first goes
 * through connectReferrerClient, and every hand-off ends in gotoActivity.
 */
package com.galrovio.galrovio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galrovio.galrovio.R;

import androidx.core.app.TaskStackBuilder;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.common.base.Function;

import app.core.DeviceDiagnostics;
import app.device.EnrollmentParams;
import app.device.IntuneActivationInfo;
import app.detection.DeviceAdminChecker;
import app.detection.InstallReferrerReader;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.auth.MsalTokenHelper;
import app.core2.RequestFactory;
import app.apkinfo2.AppRemovalManager;
import app.setup.security.PermissionsWizard;
import app.ui.base.BaseActivity;
import app.ui.base.SplashCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Start screen that decides which activity to open next.
 */
public class SplashActivity extends BaseActivity {

	public static final Logger logger = LoggerFactory.getLogger(SplashActivity.class);

	/**
	 * Shared settings store; onStart writes flags and login data to it, and those writes lock on
	 * this same object.
	 */
	public SharedVarsCache settings;

	public PermissionsWizard deviceState;

	public AppRemovalManager mdmState;

	public DeviceDiagnostics activationManager;

	public SessionStore sessionManager;

	public RequestFactory loginHelper;

	public InstallReferrerReader referrerHelper;

	public DeviceAdminChecker packageChecker;

	//Instance variables for handling the install referrer api
	public int referrerAttempts = 0;
	/**
	 * Set once the referrer wait has ended, so a later routeToNextScreen goes straight to login
	 * instead of connecting again.
	 */
	public boolean waitedForReferrer = false;

	/**
	 * Fragment that only inflates the splash layout and holds no state.
	 */
	public static class SplashFragment extends dagger.android.support.DaggerFragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_splash, container, false);
			return v;
		}

	}

	/**
	 * Static wrapper that hands the intent to gotoActivity, which starts it in a cleared task and
	 * finishes this activity.
	 */
	public static void startWithIntent(SplashActivity activity, Intent intent) {
		activity.gotoActivity(intent);
	}

	/**
	 * Static wrapper around routeToNextScreen.
	 */
	public static void proceedToNext(SplashActivity activity) {
		activity.routeToNextScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.title_activity_splash);
		setContentView(R.layout.activity_splash);

		// On API 31 and later, the root view's pre-draw listener returns false, so this activity's
		// own content is not drawn; the screen changes when gotoActivity starts the next activity
		// and finishes this one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Set up an OnPreDrawListener to the root view.
			final View content = findViewById(android.R.id.content);
			content .getViewTreeObserver()
					.addOnPreDrawListener(
							new ViewTreeObserver.OnPreDrawListener() {
								@Override
								public boolean onPreDraw() {
									return false;
								}
							});
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// A session counts as having a device token when either a token or a customer id is
		// stored; this flag and the email are read now and passed to handleIntuneEligibility
		// later.
		boolean hasDeviceToken = sessionManager.getDeviceToken() != null || sessionManager.hasCustomerId();
		String mdmUsername = sessionManager.getEmailAddress();
		// Read before the intent is checked, so an activation already in settings is never
		// overwritten by intent extras.
		final boolean hasIntuneCredentials = settings.getMamData().intuneActivation != null;

		if (!hasIntuneCredentials){
			// Only when no activation is stored yet does an extra of true create one; false or a
			// missing extra leaves settings untouched.
			boolean hasIntent = getIntent().getBooleanExtra("intune_activation", false);
			if (hasIntent) {
				final IntuneActivationInfo info = new IntuneActivationInfo();
				info.intuneActivation = hasIntent;
				synchronized (settings) {
					settings.putObject("mam_data", info);
				}
				synchronized (settings) {
					settings.putBoolean2("received_mam_login_params", true);
				}
			}
		}

		//Handle galrovio:// deep links
		Uri uri = getIntent().getData();

		// Deep links are ignored once a session is logged in, so a link cannot replace an existing
		// login.
		if (uri != null && !sessionManager.isLoggedIn()){
			// the query holds login tokens, so it is left out of the log
			logger.info("App opened with URL: {}", uri.buildUpon().clearQuery().build().toString());

			String host = uri.getHost();
			String scheme = uri.getScheme();
			String path = uri.getPath();

			if ("galrovio".equals(host) && "galrovio".equals(scheme) && "/deep_link_login".equals(path)){
				//Parse parameters
				String orgToken = uri.getQueryParameter("org_token");
				String userToken = uri.getQueryParameter("user_token");
				String userEmail = uri.getQueryParameter("user_email");
				String productContext = uri.getQueryParameter("product_context");
				// Any value other than true in some letter case yields false, and so does a
				// missing parameter.
				boolean requirePreloginPermissions = "true".equalsIgnoreCase(uri.getQueryParameter("require_prelogin_phone_permissions"));

				// Org token, user token and email are all required, while product context may be
				// null; if any of the three is missing nothing is saved and routing goes on as
				// usual.
				if (orgToken != null && userToken != null && userEmail != null){
					EnrollmentParams deepLinkLoginData = new EnrollmentParams();
					deepLinkLoginData.orgToken = orgToken;
					deepLinkLoginData.productContext = productContext;
					deepLinkLoginData.userEmail = userEmail;
					deepLinkLoginData.userToken = userToken;
					deepLinkLoginData.requirePreloginPhonePermissions = requirePreloginPermissions;

					logger.info("Successfully extracted app config from url: {}", deepLinkLoginData.toString());

					synchronized (settings) {
						settings.putBoolean2("received_deep_link_login_params", true);
					}

					// Stored through the same setter that holds install referrer login data.
					settings.setGooglePlayReferrerLoginData(deepLinkLoginData);
				}
			}
		}

		logger.info("Has device token: {}, email: {}", hasDeviceToken, mdmUsername);

		//Check if we can perform Intune login for this device (the result is handled in handleIntuneEligibility).
		Single<Boolean> eligibilityCheck;
		// Without the company portal package, the check resolves to false at once and the library
		// call is skipped.
		if (packageChecker.isAppInstalled("com.microsoft.windowsintune.companyportal")){
			eligibilityCheck = MsalTokenHelper.createApplication();
		}else{
			Boolean notEligible = Boolean.FALSE;
			eligibilityCheck = Single.just(notEligible);
		}

		// The check runs on an io thread and its result is delivered on the main thread, so
		// handleIntuneEligibility can start activities; any error becomes false, so routing still
		// goes on when the check fails.
		Single<Boolean> observedCheck = eligibilityCheck
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn(error -> {
					logger.warn("Intune eligibility check failed", error);
					return Boolean.FALSE;
				})
				.doOnSuccess(eligibility -> handleIntuneEligibility(hasDeviceToken, mdmUsername, eligibility));
		observedCheck.subscribe();
	}

	/**
	 * Saves the eligibility flag, then sends a verification request only when both a device token
	 * (or customer id) and an email were found; otherwise it routes at once. On the request path,
	 * routing is left to the SplashCallback.
	 */
	public void handleIntuneEligibility(boolean hasDeviceToken, String mdmUsername, Boolean eligibility) {
		settings.putBoolean2("intune_login_eligable", eligibility);

		if (hasDeviceToken && mdmUsername != null) {
			loginHelper.createRequest(new SplashCallback(this))
					.sendVerificationRequest(false);
		} else {
			routeToNextScreen();
		}
	}

	/**
	 * Builds a fresh referrer client on each attempt and hands it to referrerHelper with a
	 * callback; referrerHelper is also the connection listener. When the callback gets true and
	 * fewer than 10 retries have run, it waits 200 ms, counts the retry and connects again, so at
	 * most 11 connections are made. Otherwise it ends the connection, marks the wait done and
	 * opens login, with or without referrer data.
	 */
	public final void connectReferrerClient(){
		// The logged attempt number starts at 1: the first call logs 1 and the last possible retry
		// logs 11.
		logger.info("Connecting to Google Play Referrer API, attempt {}", referrerAttempts + 1);

		final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
		Function<Boolean, Void> referrerCallback = new Function<Boolean, Void>() {
			@Override
			public Void apply(Boolean input) {
				// retry while the client asks for it, up to 10 attempts
				if (input && referrerAttempts < 10){
					try {
						Thread.sleep(200L);
					} catch (InterruptedException e) {
					}
					referrerAttempts++;
					connectReferrerClient();
				}else{
					referrerClient.endConnection();
					waitedForReferrer = true;
					boolean hasReferrerInfo = settings.isReceivedInstallReferrerIntent();
					logger.info("Finished waiting for referrer data: {}", hasReferrerInfo);

					Intent nextIntent = new Intent(SplashActivity.this, LoginActivity.class);
					gotoActivity(nextIntent);
				}

				return null;
			}
		};

		// Both fields are set before startConnection, so the helper holds the current client and
		// callback when it is notified.
		referrerHelper.referrerClient = referrerClient;
		referrerHelper.callback = referrerCallback;

		// Set up the connection to the Play Store install referrer service
		referrerClient.startConnection(referrerHelper);
	}

	/**
	 * Deciding which activity to go to based on state.
	 */
	public final void routeToNextScreen() {
		boolean isLoggedIn = sessionManager.isLoggedIn();
		boolean needsWizard = deviceState.needsWizard(false);
		boolean addParentStack = getIntent().getBooleanExtra("ADD_PARENT_TO_STACK", false);

		// AUTO_UPGRADE may arrive as a boolean or an int extra. For example, an int extra of 1
		// reads as false here as a boolean, then counts as true in the int check below, where any
		// non-zero int means true.
		boolean isAutoUpgrade = getIntent().getBooleanExtra("AUTO_UPGRADE", false);
		if (!isAutoUpgrade) {
			isAutoUpgrade = (getIntent().getIntExtra("AUTO_UPGRADE", 0) != 0);
		}

		//Get the intended next activity from the call, if there is one.
		Class<?> nextActivityType = (Class<?>) getIntent().getSerializableExtra("START_ACTIVITY_TYPE");

		// A logged-in session with pending setup steps always goes to the wizard first, and any
		// requested start activity is ignored.
		if (isLoggedIn){
			if (needsWizard){
				gotoActivity(new Intent(this, WizardActivity.class));
			}else{
				// Only ReportsActivity is accepted as a requested start screen; any other class
				// falls through to the main screen.
				if (nextActivityType != null && nextActivityType == ReportsActivity.class){
					Intent nextIntent = new Intent(this, nextActivityType);
					if (isAutoUpgrade) {
						nextIntent.putExtra("AUTO_UPGRADE", true);
					}

					// With ADD_PARENT_TO_STACK, the reports screen starts above its declared
					// parent stack and skips gotoActivity's clear-task flags, so Back leads to the
					// parent instead of leaving the app.
					if (!addParentStack) {
						gotoActivity(nextIntent);
					} else {
						logger.debug("gotoActivity: {}", nextIntent);

						nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// builds the activity back stack
						TaskStackBuilder builder = TaskStackBuilder.create(this);
						builder.addNextIntentWithParentStack(nextIntent);
						builder.startActivities();

						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}else{
					// Picks the WSS screen or the dashboard; on this path AUTO_UPGRADE is always
					// put, as true or false.
					if (sessionManager.isWssOnly()) {
						Intent nextIntent = new Intent(this, WSSMainActivity.class);
						nextIntent.putExtra("AUTO_UPGRADE", isAutoUpgrade);
						gotoActivity(nextIntent);
					} else {
						Intent nextIntent = new Intent(this, DashboardActivity.class);
						nextIntent.putExtra("AUTO_UPGRADE", isAutoUpgrade);
						gotoActivity(nextIntent);
					}

					// The full scan starts only on this main-screen path, after the intent is
					// launched, and not after the reports or wizard routes.
					mdmState.startFullScan();
				}
			}
		}else{
			// When not logged in, Play Store installs wait once for referrer data unless it has
			// already arrived; other installs go straight to login.
			if (DeviceDiagnostics.isInstalledFromPlayStore()){
				if (!settings.isReceivedInstallReferrerIntent() && !waitedForReferrer){
					logger.info("Checking for referrer login data");
					connectReferrerClient();
				} else {
					logger.info("Not waiting for install referrer (waited before: {})", waitedForReferrer);

					Intent newIntent = new Intent(this, LoginActivity.class);
					gotoActivity(newIntent);
				}
			} else {
				logger.info("Not installed from store, continuing to login activity");

				Intent newIntent = new Intent(this, LoginActivity.class);
				gotoActivity(newIntent);
			}
		}
	}

	/**
	 * Starts the intent as the only activity of a new cleared task, so Back cannot return to the
	 * splash, then finishes this activity with a fade; any flags already on the intent are
	 * replaced.
	 */
	public final void gotoActivity(Intent intent) {
		logger.debug("gotoActivity: {}", intent);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		finish();

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
