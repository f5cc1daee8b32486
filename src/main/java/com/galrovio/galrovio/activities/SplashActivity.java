package com.galrovio.galrovio.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galrovio.galrovio.R;

import g.g.b.n.k0;
import g.j.e.c0;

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

import java.util.List;

import k.a.i_2;
import k.a.q.b.b;
import k.a.q.e.d.e_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Start screen that decides which activity to open next.
 */
public class SplashActivity extends BaseActivity {

	public static final Logger logger = LoggerFactory.getLogger(SplashActivity.class);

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
	public boolean waitedForReferrer = false;

	public static class SplashFragment extends j.b.f.c {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_splash, container, false);
			return v;
		}

	}

	public static void startWithIntent(SplashActivity activity, Intent intent) {
		activity.gotoActivity(intent);
	}

	public static void proceedToNext(SplashActivity activity) {
		activity.routeToNextScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.title_activity_splash);
		setContentView(R.layout.activity_splash);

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

		boolean hasDeviceToken = sessionManager.getDeviceToken() != null || sessionManager.hasCustomerId();
		String mdmUsername = sessionManager.getEmailAddress();
		final boolean hasIntuneCredentials = settings.getMamData().intuneActivation != null;

		if (!hasIntuneCredentials){
			boolean hasIntent = getIntent().getBooleanExtra("intune_activation", false);
			if (hasIntent) {
				final IntuneActivationInfo info = new IntuneActivationInfo();
				info.intuneActivation = hasIntent;
				synchronized (settings) {
					settings.putObject("mam_data", info);
				}
				synchronized (settings) {
					settings.putBoolean("received_mam_login_params", true);
				}
			}
		}

		//Handle galrovio:// deep links
		Uri uri = getIntent().getData();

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
				boolean requirePreloginPermissions = "true".equalsIgnoreCase(uri.getQueryParameter("require_prelogin_phone_permissions"));

				if (orgToken != null && userToken != null && userEmail != null){
					EnrollmentParams deepLinkLoginData = new EnrollmentParams();
					deepLinkLoginData.orgToken = orgToken;
					deepLinkLoginData.productContext = productContext;
					deepLinkLoginData.userEmail = userEmail;
					deepLinkLoginData.userToken = userToken;
					deepLinkLoginData.requirePreloginPhonePermissions = requirePreloginPermissions;

					logger.info("Successfully extracted app config from url: {}", deepLinkLoginData.toString());

					synchronized (settings) {
						settings.putBoolean("received_deep_link_login_params", true);
					}

					settings.setGooglePlayReferrerLoginData(deepLinkLoginData);
				}
			}
		}

		logger.info("Has device token: {}, email: {}", hasDeviceToken, mdmUsername);

		//Check if we can perform Intune login for this device (the result is handled in handleIntuneEligibility).
		k.a.j_2 eligibilityCheck;
		if (packageChecker.isAppInstalled("com.microsoft.windowsintune.companyportal")){
			eligibilityCheck = MsalTokenHelper.createApplication();
		}else{
			Boolean notEligible = Boolean.FALSE;
			b.a(notEligible, "item is null");
			eligibilityCheck = new e_2<>(notEligible);
		}

		i_2 backgroundScheduler = k.a.t.a.c;
		b.a(backgroundScheduler, "scheduler is null");
		k.a.q.e.d.g_2 subscribedCheck = new k.a.q.e.d.g_2<>(eligibilityCheck, backgroundScheduler);
		i_2 mainScheduler = k.a.n.a.a.a();
		b.a(mainScheduler, "scheduler is null");
		k.a.j_2 observedCheck = new k.a.q.e.d.f_2<>(subscribedCheck, mainScheduler)
				.c(eligibility -> handleIntuneEligibility(hasDeviceToken, mdmUsername, (Boolean) eligibility));
		k.a.p.e_2 onSuccess = k.a.q.b.a.d;
		k.a.p.e_2 onError = k.a.q.b.a.e;
		b.a(onSuccess, "onSuccess is null");
		b.a(onError, "onError is null");
		observedCheck.d(new k.a.q.d.e_2<>(onSuccess, onError));
	}

	public void handleIntuneEligibility(boolean hasDeviceToken, String mdmUsername, Boolean eligibility) {
		settings.putBoolean("intune_login_eligable", eligibility);

		if (hasDeviceToken && mdmUsername != null) {
			loginHelper.createRequest(new SplashCallback(this))
					.execute(false);
		} else {
			routeToNextScreen();
		}
	}

	public final void connectReferrerClient(){
		logger.info("Connecting to Google Play Referrer API, attempt {}", referrerAttempts + 1);

		final i.b.b.a.b referrerClient = new i.b.b.a.b(this);
		i.d.c.a.g_2 referrerCallback = new i.d.c.a.g_2() {
			@Override
			public Object apply(Object input) {
				// retry while the client asks for it, up to 10 attempts
				if ((Boolean) input && referrerAttempts < 10){
					try {
						Thread.sleep(200L);
					} catch (InterruptedException e) {
					}
					referrerAttempts++;
					connectReferrerClient();
				}else{
					referrerClient.a();
					waitedForReferrer = true;
					boolean hasReferrerInfo = settings.isReceivedInstallReferrerIntent();
					logger.info("Finished waiting for referrer data: {}", hasReferrerInfo);

					Intent nextIntent = new Intent(SplashActivity.this, LoginActivity.class);
					gotoActivity(nextIntent);
				}

				return null;
			}
		};

		referrerHelper.client = referrerClient;
		referrerHelper.callback = referrerCallback;

		// Set up the connection to the Play Store install referrer service
		if (referrerClient.c()) {
			k0.c1("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
			referrerHelper.a(0);
		} else {
			int clientState = referrerClient.a_5;
			if (clientState == 1) {
				k0.d1("InstallReferrerClient", "Client is already in the process of connecting to the service.");
				referrerHelper.a(3);
			} else if (clientState == 3) {
				k0.d1("InstallReferrerClient",
						"Client was already closed and can't be reused. Please create another instance.");
				referrerHelper.a(3);
			} else {
				k0.c1("InstallReferrerClient", "Starting install referrer service setup.");
				Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
				serviceIntent.setComponent(new ComponentName("com.android.vending",
						"com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
				List<ResolveInfo> services = referrerClient.b.getPackageManager().queryIntentServices(serviceIntent, 0);
				if (services != null && !services.isEmpty()) {
					ServiceInfo serviceInfo = services.get(0).serviceInfo;
					if (serviceInfo != null) {
						String packageName = serviceInfo.packageName;
						String serviceName = serviceInfo.name;
						if ("com.android.vending".equals(packageName) && serviceName != null) {
							PackageManager packageManager = referrerClient.b.getPackageManager();
							boolean playStoreCompatible;
							try {
								playStoreCompatible = packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
							} catch (PackageManager.NameNotFoundException e) {
								playStoreCompatible = false;
							}
							if (playStoreCompatible) {
								Intent bindIntent = new Intent(serviceIntent);
								i.b.b.a.b.b_2 connection = referrerClient.new b_2(referrerHelper, null);
								referrerClient.d = connection;
								boolean bound;
								try {
									bound = referrerClient.b.bindService(bindIntent, connection, 1);
								} catch (SecurityException e) {
									k0.d1("InstallReferrerClient", "No permission to connect to service.");
									referrerClient.a_5 = 0;
									referrerHelper.a(4);
									return;
								}
								if (bound) {
									k0.c1("InstallReferrerClient", "Service was bonded successfully.");
									return;
								}
								k0.d1("InstallReferrerClient", "Connection to service is blocked.");
								referrerClient.a_5 = 0;
								referrerHelper.a(1);
								return;
							}
						}
						k0.d1("InstallReferrerClient",
								"Play Store missing or incompatible. Version 8.3.73 or later required.");
						referrerClient.a_5 = 0;
						referrerHelper.a(2);
						return;
					}
				}
				referrerClient.a_5 = 0;
				k0.c1("InstallReferrerClient", "Install Referrer service unavailable on device.");
				referrerHelper.a(2);
			}
		}
	}

	/**
	 * Deciding which activity to go to based on state.
	 */
	public final void routeToNextScreen() {
		boolean isLoggedIn = sessionManager.isLoggedIn();
		boolean needsWizard = deviceState.needsWizard(false);
		boolean addParentStack = getIntent().getBooleanExtra("ADD_PARENT_TO_STACK", false);

		boolean isAutoUpgrade = getIntent().getBooleanExtra("AUTO_UPGRADE", false);
		if (!isAutoUpgrade) {
			isAutoUpgrade = (getIntent().getIntExtra("AUTO_UPGRADE", 0) != 0);
		}

		//Get the intended next activity from the call, if there is one.
		Class<?> nextActivityType = (Class<?>) getIntent().getSerializableExtra("START_ACTIVITY_TYPE");

		if (isLoggedIn){
			if (needsWizard){
				gotoActivity(new Intent(this, WizardActivity.class));
			}else{
				if (nextActivityType != null && nextActivityType == ReportsActivity.class){
					Intent nextIntent = new Intent(this, nextActivityType);
					if (isAutoUpgrade) {
						nextIntent.putExtra("AUTO_UPGRADE", true);
					}

					if (!addParentStack) {
						gotoActivity(nextIntent);
					} else {
						logger.debug("gotoActivity: {}", nextIntent);

						nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// builds the activity back stack
						c0 builder = new c0(this);
						builder.c(nextIntent);
						builder.g();

						finish();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}else{
					if (sessionManager.isWssOnly()) {
						Intent nextIntent = new Intent(this, WSSMainActivity.class);
						nextIntent.putExtra("AUTO_UPGRADE", isAutoUpgrade);
						gotoActivity(nextIntent);
					} else {
						Intent nextIntent = new Intent(this, DashboardActivity.class);
						nextIntent.putExtra("AUTO_UPGRADE", isAutoUpgrade);
						gotoActivity(nextIntent);
					}

					mdmState.startFullScan();
				}
			}
		}else{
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

	public final void gotoActivity(Intent intent) {
		logger.debug("gotoActivity: {}", intent);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

		finish();

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
