/*
 * Home-screen widget provider that shows a compliance section and three detection-state rows.
 * onUpdate rebuilds the whole layout: logged-in users see compliance and detection sections,
 * others a login prompt, and the showingStatusKey flag records which was drawn. onReceive injects
 * dependencies, then handles two custom broadcasts by partially updating just the affected section
 * when that flag is set, or by falling back to a full onUpdate. Detection states and severities
 * are read as enum names from the shared preferences cache, and font icons are rendered to bitmaps
 * for RemoteViews.
 */
package com.galrovio.galrovio.widget;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjection;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager.DetectionState;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager.ConnectivityState;

import app.common.AppContext;
import iconfont.FontIconDrawable;
import iconfont.icons.FontIcon;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.compliance.ComplianceManager;
import app.compliance.ComplianceInfo;
import app.config.RemoteConfig;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatusWidget extends AppWidgetProvider {
	public static final Logger logger = LoggerFactory.getLogger(StatusWidget.class);
	/**
	 * These fields are null until AndroidInjection.inject runs at the top of onReceive; onUpdate
	 * relies on being reached through onReceive, where super.onReceive dispatches standard widget
	 * updates after injection.
	 */
	@Inject public VpnHelper protectionChecker;
	@Inject public SrpController featureManager;
	@Inject public ComplianceManager complianceHelper;
	@Inject public SharedVarsCache preferences;
	@Inject public SessionStore sessionManager;
	@Inject public RemoteConfig settings;

	/**
	 * Links three layout view ids to two preference keys: the state key holds a DetectionState
	 * name, and the risk key holds an Alert.Severity name that is read only for the unsafe case.
	 */
	public static class DetectionRow {
		public int containerViewId;
		public int textViewId;
		public int iconViewId;
		public String detectionStateKey;
		public String riskLevelKey;

		public DetectionRow(int containerViewId, int textViewId, int iconViewId, String detectionStateKey, String riskLevelKey) {
			this.containerViewId = containerViewId;
			this.textViewId = textViewId;
			this.iconViewId = iconViewId;
			this.detectionStateKey = detectionStateKey;
			this.riskLevelKey = riskLevelKey;
		}
	}

	/**
	 * Rows are rendered in this order; the network key string is also compared literally in
	 * updateDetectionStates, so renaming it means changing both places.
	 */
	public static final List<DetectionRow> stateRows = Arrays.asList(
			new DetectionRow(R.id.network_detections_state, R.id.network_detections_state_text, R.id.network_detections_state_icon, 
					"network_detections_state",
					"network_risk_level"),
			new DetectionRow(R.id.vulnerabilities_state, R.id.vulnerabilities_state_text, R.id.vulnerabilities_state_icon,
					"vulnerabilities_detections_state",
					"vulnerabilities_risk_level"),
			new DetectionRow(R.id.apps_detections_state, R.id.apps_detections_state_text, R.id.apps_detections_state_icon,
					"malware_detections_state",
					"malware_risk_level"));
	/**
	 * Preference key for a flag that is true after onUpdate drew the logged-in layout; onReceive
	 * uses it to choose a partial update over a full rebuild.
	 */
	public static String showingStatusKey = "SHOWING_WIDGET_STATUS";

  /**
   * Fills a square bitmap whose side is the drawable's size; for example, size 0 yields a 1x1
   * bitmap instead, because createBitmap rejects non-positive dimensions.
   */
  public final Bitmap drawableToBitmap(FontIconDrawable iconDrawable) {
    Paint.Style fill = Paint.Style.FILL;
    iconDrawable.paint.setStyle(fill);
    int width = iconDrawable.size;
    Bitmap bitmap;
    if (width > 0 && width > 0) {
      bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
    } else {
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(bitmap);
    // Bounds match the whole canvas so the glyph is scaled to fill the bitmap.
    iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    iconDrawable.draw(canvas);
    return bitmap;
  }

  /**
   * extras is null when called from onUpdate, so connectivityState stays null there and the
   * network row can never show the tentative state on that path.
   */
  public final void updateDetectionStates(Context context, RemoteViews remoteViews, Bundle extras) {
    FontIcon iconType = FontIcon.fa_refresh; // Default initialization
    ConnectivityState connectivityState = null;

    if (extras != null) {
      connectivityState = (ConnectivityState) extras.getSerializable("connectivity");
    }

    for (DetectionRow row : stateRows) {
      DetectionState state = null;
      // Both reads hold the preferences object's monitor, so they serialize with any other code
      // that synchronizes on the same cache instance.
      synchronized (this.preferences) {
        String stateName = this.preferences.getStringOrNull(row.detectionStateKey);
        if (stateName != null) {
          // An unrecognized stored name makes valueOf throw IllegalArgumentException; through
          // onReceive that is logged and reported, and no update is pushed.
          state = DetectionState.valueOf(stateName);
        }
      }

      if (state == null) {
        // A missing preference value is shown as RUNNING.
        state = DetectionState.RUNNING;
      }

      int textId;
      // The tentative background stays unless a case overrides it; case 3 and the tentative
      // network branch keep it.
      int containerBackground = R.drawable.widget_state_tentative_bg;

      // cases are ordinals of DetectionState
      switch (state.ordinal()) {
        // Reordering DetectionState constants changes which branch runs, since matching is by
        // ordinal. Ordinals 1 and 4 show as safe.
        case 1:
        case 4:
          // Only the network row can be downgraded: a connectivity value that is present and is
          // not CONNECTED gives tentative text and an exclamation icon on the tentative
          // background, while a null connectivity still counts as safe.
          if ("network_detections_state".equals(row.detectionStateKey) && connectivityState != null && connectivityState != ConnectivityState.CONNECTED) {
            textId = R.string.current_detection_state_tentative;
            iconType = FontIcon.fa_exclamation_circle;
          } else {
            textId = R.string.current_detection_state_safe;
            iconType = FontIcon.fa_check;
            containerBackground = R.drawable.widget_state_safe_bg;
          }
          break;
        // Ordinal 3 shows evaluating text with a clock icon on the default tentative background.
        case 3:
          textId = R.string.current_detection_state_evaluating;
          iconType = FontIcon.fa_clock_o;
          break;
        // Ordinal 0 shows testing text with a refresh icon on its own background.
        case 0:
          textId = R.string.current_detection_state_testing;

          iconType = FontIcon.fa_refresh;
          containerBackground = R.drawable.widget_state_testing_bg;
          break;
        // Ordinal 2 is the unsafe case, coloured by the row's stored severity; a missing severity
        // is treated as high.
        case 2:
          iconType = FontIcon.fa_warning;
          Alert.Severity severity = null;
          synchronized (preferences) {
            String severityStr = preferences.getStringOrNull(row.riskLevelKey);
            if (severityStr != null) {
              severity = Alert.Severity.valueOf(severityStr);
            }
          }
          if (severity == null) {
            severity = Alert.Severity.high;
          }
          // cases are ordinals of Alert.Severity
          switch (severity.ordinal()) {
            // Severity ordinals not listed here, such as 1, get text id 0 and no background; 0 and
            // 4 share the high style, 3 is medium and 2 is low.
            default:
              textId = 0;
              containerBackground = 0;
              break;
            case 0:
            case 4:
              textId =  R.string.current_detection_state_unsafe_high_widget;
              containerBackground = R.drawable.widget_state_unsafe_high_bg;
              break;
            case 3:
              textId =  R.string.current_detection_state_unsafe_medium_widget;
              containerBackground = R.drawable.widget_state_unsafe_medium_bg;
              break;
            case 2:
              textId =  R.string.current_detection_state_unsafe_low_widget;
              containerBackground = R.drawable.widget_state_unsafe_low_bg;
              break;
          }
          break;
        default:
          // Ordinals outside 0 to 4 also fall through to text id 0 and no background.
          textId = 0; // Default text id for any unhandled state
          iconType = FontIcon.fa_refresh;
          containerBackground = 0;
          break;
      }

      // Every row's icon is drawn white at 23dp and set as a bitmap, since RemoteViews takes a
      // bitmap here rather than the drawable.
      FontIconDrawable iconDrawable = new FontIconDrawable(context, iconType);
      iconDrawable.setColor(Color.WHITE);
      iconDrawable.setSizeDp(23);
      remoteViews.setImageViewBitmap(row.iconViewId, drawableToBitmap(iconDrawable));

      remoteViews.setTextViewText(row.textViewId, context.getString(textId));
      // Invokes View.setBackgroundResource remotely; a value of 0 clears the background.
      remoteViews.setInt(row.containerViewId, "setBackgroundResource", containerBackground);
    }
  }

  /**
   * complianceInfo is dereferenced immediately, so it must be non-null. The three states are
   * tested in order, so cooldown wins even when compliant is also true. Each branch sets text,
   * text colour, a 26dp icon tinted to the text colour, and a section background.
   */
  public final void updateComplianceSection(Context context, ComplianceInfo complianceInfo, RemoteViews remoteViews) {
		logger.debug("Presenting compliance information in widget: {}", complianceInfo);
		int iconSize = 26;
		int textColor = context.getResources().getColor(R.color.white_unclickable_text);
		if (complianceInfo.inCreationCooldown) {
			String messageId = (settings.isIntuneType() ? context.getString(R.string.cooldown_intune) : context.getString(R.string.cooldown));
			remoteViews.setTextViewText(R.id.compliance_widget_text, messageId);
			remoteViews.setTextColor(R.id.compliance_widget_text, textColor);
			FontIconDrawable iconDrawable = new FontIconDrawable(context, FontIcon.fa_info_circle);
			iconDrawable.setColor(textColor);
			iconDrawable.setSizeDp(iconSize);
			remoteViews.setImageViewBitmap(R.id.compliance_widget_icon, drawableToBitmap(iconDrawable));
			remoteViews.setInt(R.id.compliance_section, "setBackgroundResource", R.drawable.widget_compliance_cooldown_bg);
		} else if (complianceInfo.compliant) {
			int messageId;
			FontIcon iconID;
			// Active protection overrides the Intune or standard compliant wording with a shield
			// message.
			if (protectionChecker.isProtectionActive()) {
				messageId = R.string.widget_protection;
				iconID = FontIcon.fa_shield;
			} else {
				if (settings.isIntuneType()) {
					messageId = R.string.compliant_intune;
				} else {
					messageId = R.string.compliant;
				}
				iconID = FontIcon.fa_check_circle;
			}
			remoteViews.setTextViewText(R.id.compliance_widget_text, context.getString(messageId));
			remoteViews.setTextColor(R.id.compliance_widget_text, textColor);
			FontIconDrawable iconDrawable = new FontIconDrawable(context, iconID);
			iconDrawable.setColor(textColor);
			iconDrawable.setSizeDp(iconSize);
			remoteViews.setImageViewBitmap(R.id.compliance_widget_icon, drawableToBitmap(iconDrawable));
			remoteViews.setInt(R.id.compliance_section, "setBackgroundResource", R.drawable.widget_compliance_compliant_bg);
		} else {
			// Either an active Compliance mode or blocking corporate hotspots while noncompliant
			// selects the "with_srp" wording, giving four message choices across the Intune flag.
			boolean detectionsActive = featureManager.isModeActive(SrpMode.Compliance) || settings.isBlockCorporateHotspotsWhenNoncompliant();
			String messageId;
			if (settings.isIntuneType()) {
				messageId = detectionsActive ? context.getString(R.string.noncompliant_intune_with_srp) : context.getString(R.string.noncompliant_intune);
			} else {
				messageId = detectionsActive ? context.getString(R.string.noncompliant_with_srp) : context.getString(R.string.noncompliant);
			}
			remoteViews.setTextViewText(R.id.compliance_widget_text, messageId);
			remoteViews.setTextColor(R.id.compliance_widget_text, textColor);
			FontIconDrawable iconDrawable = new FontIconDrawable(context, FontIcon.fa_ban);
			iconDrawable.setColor(textColor);
			iconDrawable.setSizeDp(iconSize);
			remoteViews.setImageViewBitmap(R.id.compliance_widget_icon, drawableToBitmap(iconDrawable));
			remoteViews.setInt(R.id.compliance_section, "setBackgroundResource", R.drawable.widget_compliance_not_compliant_bg);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must run first, because every injected field below and in onUpdate is used during this
		// call.
		AndroidInjection.inject(this, context);
		try {
			logger.info("Received intent: {}", intent.getAction());
			// Lets the base provider dispatch standard widget broadcasts, for example routing an
			// update broadcast to onUpdate.
			super.onReceive(context, intent);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Ids of every placed instance of this provider, so each update below reaches all of
			// them.
			ComponentName widget = new ComponentName(context, this.getClass());
			int[] widgetIds = appWidgetManager.getAppWidgetIds(widget);
			boolean dataExists = preferences.getBoolean(showingStatusKey, false);
			// With the status already shown, only the compliance views are set on a fresh
			// RemoteViews and merged into the existing ones; otherwise a full onUpdate also
			// re-checks login.
			if ("com.galrovio.galrovio.COMPLIANCE_UPDATED".equals(intent.getAction())) {
				if (dataExists) {
					RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.status_widget);
					updateComplianceSection(context, complianceHelper.getComplianceInfo(), remoteViews);
					appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews);
				} else {
					onUpdate(context, appWidgetManager, widgetIds);
				}
			} else if ("com.galrovio.galrovio.DETECTION_STATE_UPDATED".equals(intent.getAction())) {
				if (dataExists) {
					RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.status_widget);
					updateDetectionStates(context, remoteViews, intent.getExtras());
					appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews);
				} else {
					onUpdate(context, appWidgetManager, widgetIds);
				}
			}
		} catch (RuntimeException e) {
			logger.error("Failed on receive of status widget", e);
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.status_widget);

    boolean loggedIn = sessionManager.isLoggedIn();
    if (loggedIn) {
      ComplianceInfo complianceInfo = complianceHelper.getComplianceInfo();
      // The compliance section appears only when the app is compliance-aware and the info has
      // non-null questions; the null check also keeps updateComplianceSection from receiving null
      // here.
      if (settings.isComplianceAware() && complianceInfo != null && complianceInfo.questions != null) {
        updateComplianceSection(context, complianceInfo, remoteViews);
        // 0 is View.VISIBLE and 8 is View.GONE.
        remoteViews.setViewVisibility(R.id.compliance_section, 0);
      } else {
        remoteViews.setViewVisibility(R.id.compliance_section, 8);
      }

      updateDetectionStates(context, remoteViews, null);
      remoteViews.setViewVisibility(R.id.detections_section, 0);
      remoteViews.setViewVisibility(R.id.complete_login_text, 8);
      // Records that the logged-in layout is on screen, so later broadcasts in onReceive can take
      // the partial-update path.
      preferences.putBoolean2(showingStatusKey, true);
    } else {
      remoteViews.setViewVisibility(R.id.detections_section, 8);
      remoteViews.setViewVisibility(R.id.compliance_section, 8);
      remoteViews.setViewVisibility(R.id.complete_login_text, 0);
      // Cleared when logged out, so the next custom broadcast forces a full rebuild that shows
      // sections again after login.
      preferences.putBoolean2(showingStatusKey, false);
    }

    Intent intent = new Intent(context, SplashActivity.class);
    // Tapping anywhere on the widget root opens SplashActivity; request code 0 means all instances
    // share one immutable pending intent.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    remoteViews.setOnClickPendingIntent(R.id.status_widget, pendingIntent);

    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
  }
}
