package com.galrovio.galrovio;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.logger.LogBackendType;
import com.galrovio.galrovio.worker.FileUploadWorker;
import com.galrovio.galrovio.worker.MalwareKillWorker;
import com.galrovio.galrovio.worker.NetworkDetectionWorker;
import com.galrovio.galrovio.worker.VulnerabilityDetectionWorker;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.LogDirectory;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.core2.WorkerProvider;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application entry point. It builds the injection graph and worker factory, and sets up file
 * logging, crash reporting and exit-reason logging.
 */
public class GalrovioApp extends DaggerApplication implements Configuration.Provider {

    public static final Logger logger = LoggerFactory.getLogger(GalrovioApp.class);

    public SharedVarsCache preferences;
    public WorkerProvider workerFactory;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the "secondary-dexes" in attachBaseContext, before onCreate. Any failure
        // aborts startup as a RuntimeException.
        MultiDex.install(this);
    }

    /**
     * Uses the workerFactory assigned in applicationInjector(). Before that has run, the factory is
     * null.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        ComponentHolder componentHolder = new ComponentHolder();
        // DaggerApplication hands this app to appComponent.inject, which sets its dispatching
        // injector (appComponent.createDispatchingInjector()).
        AppComponent appComponent = new AppComponent(componentHolder, this, null);

        // onCreate and recordAppCreation lock on preferences, so it must be set here before they
        // run.
        preferences = appComponent.dataStoreProvider.get();

        Provider<MalwareKillWorker.Factory> malwareKillWorker = appComponent.malwareKillWorker;
        Provider<FileUploadWorker.Factory> fileUploadWorker = appComponent.fileUploadWorker;
        Provider<NetworkDetectionWorker.Factory> networkDetectionWorker = appComponent.networkDetectionWorker;
        Provider<VulnerabilityDetectionWorker.Factory> vulnerabilityDetectionWorker = appComponent.vulnerabilityDetectionWorker;
        // A new worker type needs adding as another class/provider pair.
        ImmutableMap workerMap = ImmutableMap.of(MalwareKillWorker.class, malwareKillWorker, FileUploadWorker.class, fileUploadWorker,
                        NetworkDetectionWorker.class, networkDetectionWorker,
                        VulnerabilityDetectionWorker.class, vulnerabilityDetectionWorker);
        workerFactory = new WorkerProvider(workerMap);

        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        com.j256.ormlite.logger.LoggerFactory.setLogBackendFactory(LogBackendType.NULL);

        // All setup below is skipped when isSecondaryProcess() is true.
        if (!isSecondaryProcess()) {
            // keep the application context for static access
            synchronized (AppContext.class) {
                // Only the first context is kept, even if onCreate runs again.
                if (AppContext.context == null) {
                    AppContext.context = getApplicationContext();
                }
            }
            recordAppCreation();
            synchronized (preferences) {
                preferences.putDate("on_create_time", new Date());
            }

            synchronized (LogDirectory.class) {
                String logsDir = LogDirectory.getLogsDirectory();

                LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
                ch.qos.logback.classic.Logger rootLogger = context.getLogger(Logger.ROOT_LOGGER_NAME);
                // A root appender named "FILE" means the file log is already set up. Skipping here
                // avoids writing every line twice.
                if (rootLogger.getAppender("FILE") != null) {
                    rootLogger.warn("Examplesoft's log was already created");
                } else {
                    RollingFileAppender<ILoggingEvent> appender = new RollingFileAppender<>();
                    appender.setFile(logsDir + File.separator + "galrovio.log");
                    appender.setContext(context);
                    appender.setName("FILE");

                    // rolling policy
                    TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<>();
                    // %d rolls daily and %i numbers the parts within a day. A day producing 25MB
                    // leaves indexes 0, 1 and 2, each gzipped.
                    rollingPolicy.setFileNamePattern(logsDir + File.separator + "galrovio.%d{yyyy-MM-dd}.%i.log.gz");

                    SizeAndTimeBasedFNATP<ILoggingEvent> timeBasedPolicy = new SizeAndTimeBasedFNATP<>();
                    timeBasedPolicy.setMaxFileSize(FileSize.valueOf("10MB"));
                    rollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(timeBasedPolicy);

                    // Keeps 17 daily periods of archives.
                    rollingPolicy.setMaxHistory(17);
                    rollingPolicy.setParent(appender);
                    rollingPolicy.setContext(context);
                    // The policy must be started and attached before appender.start().
                    rollingPolicy.start();
                    appender.setRollingPolicy(rollingPolicy);

                    PatternLayoutEncoder encoder = new PatternLayoutEncoder();
                    encoder.setContext(context);
                    encoder.setPattern("%d{yyyy/MM/dd HH:mm:ss.SSS} | [%thread] %-5level | %logger{0}:%line | %method | %msg%n");
                    encoder.start();

                    appender.setEncoder(encoder);
                    appender.start();

                    rootLogger.addAppender(appender);
                    rootLogger.info("examplesoft's log was created successfully");
                }
            }

            FirebaseApp.initializeApp(this);
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            crashReporter.setCrashlyticsCollectionEnabled(true);

            String userId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Crash reports carry ANDROID_ID as the user id.
            crashReporter.setUserId(userId);

            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous handler still runs after the error is written to the file log, so
            // default crash handling is kept.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                logger.error("Uncaught Exception", e);
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, e);
                }
            });


            String systemLocale = DeviceInfo.getLocaleName();
            logger.info("[localization] Caching system locale ({})", systemLocale);
            synchronized (preferences) {
                preferences.putString2("system_locale", systemLocale);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                // Defaults to 0, so the first run logs every recorded exit.
                long lastExitRetrieve = getSharedPreferences(getString(R.string.cached_vars_file), Context.MODE_PRIVATE).getLong("lastExitRetrieve", 0);
                boolean firstExit = true;

                // Null package, pid 0 and max 0 request every exit of this app. The list is newest
                // first, so the first entry's timestamp becomes the new watermark.
                for (ApplicationExitInfo exitInfo : activityManager.getHistoricalProcessExitReasons(null, 0, 0)) {
                    if (firstExit) {
                        getSharedPreferences(getString(R.string.cached_vars_file), Context.MODE_PRIVATE)
                                .edit().putLong("lastExitRetrieve", exitInfo.getTimestamp()).apply();
                        firstExit = false;
                    }
                    // Compares against the watermark read before this loop, so only exits newer
                    // than the last run are logged.
                    if (exitInfo.getTimestamp() > lastExitRetrieve) {
                        logger.info(String.format("Exit reason: %d, description: %s", exitInfo.getReason(), exitInfo.getDescription()));
                    }
                }
            }
        }
    }

    // Adds the current time to the stored app creation log, keeping only the entries within the configured timespan
    public final synchronized void recordAppCreation(){
        int appCreatedCheckTimespan;
        synchronized (preferences) {
            appCreatedCheckTimespan = preferences.getInt("galrovio_app_created_check_timespan_minutes", 10);
        }
        // Computed in int before widening, so the timespan must stay at or below 35791 minutes.
        // For example, 10 gives 600000 ms.
        long appCreatedCheckTimespanMillis = appCreatedCheckTimespan*60*1000;
        // A zero or negative timespan clears the log and does not record this creation.
        if (appCreatedCheckTimespanMillis <= 0) {
            // shouldn't store the timestamps, storing empty list
            synchronized (preferences) {
                preferences.putObject("app_creation_log", new ArrayList<Date>(0));
            }
            return;
        }

        // consider only events that occurred in the last appCreatedCheckTimespanMillis
        // and overrite the list to remove old data
        final Date now = new Date();
        Observable<Date> creationTimes = Observable.fromIterable(preferences.getAppCreationLog());
        // Keeps entries younger than the timespan. With 10 minutes, a 9-minute-old entry stays and
        // a 10-minute-old one is dropped.
        Predicate<Date> isRecent = date -> now.before(new Date(date.getTime() + appCreatedCheckTimespanMillis));
        Observable<Date> recentTimes = creationTimes.filter(isRecent);
        // 16 is only an initial capacity; longer lists still fit.
        List<Date> appCreationLog = recentTimes.toList(16).blockingGet();
        appCreationLog.add(now);
        synchronized (preferences) {
            preferences.putObject("app_creation_log", appCreationLog);
        }
    }

    // True when this instance runs in one of the app's own extra processes (a process name other
    // than the package name); the one-time setup of onCreate belongs to the main process only.
    public final boolean isSecondaryProcess() {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = android.app.Application.getProcessName();
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                    }
                }
            }
        }
        return processName != null && !processName.equals(getPackageName());
    }
}
