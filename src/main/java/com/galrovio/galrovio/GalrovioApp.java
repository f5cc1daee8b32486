package com.galrovio.galrovio;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.j256.ormlite.logger.LogBackendType;
import com.galrovio.galrovio.worker.FileUploadWorker;
import com.galrovio.galrovio.worker.MalwareKillWorker;
import com.galrovio.galrovio.worker.NetworkDetectionWorker;
import com.galrovio.galrovio.worker.VulnerabilityDetectionWorker;

import g.g0.c;
import g.t.a;

import i.d.a.d.f.n.d;
import i.d.c.c.u0;
import i.d.c.i.a.k_2;
import i.d.d.k.i_2;
import i.d.d.k.j.j.a0;
import i.d.d.k.j.j.w0;
import i.d.d.k.j.j.x;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.LogDirectory;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.core2.WorkerProvider;

import j.b.f.b;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k.a.f_2;
import k.a.p.g_2;
import k.a.q.e.c.e_2;
import k.a.q.e.c.n_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application entry point. It builds the injection graph and worker factory, and sets up file
 * logging, crash reporting and exit-reason logging.
 */
public class GalrovioApp extends b implements c.b {

    public static final Logger logger = LoggerFactory.getLogger(GalrovioApp.class);

    public SharedVarsCache preferences;
    public WorkerProvider workerFactory;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installs the "secondary-dexes" in attachBaseContext, before onCreate. If
        // getApplicationInfo throws, installation is skipped. Any other failure aborts startup as
        // a RuntimeException.
        if(!a.b)
        {
            try {
                ApplicationInfo applicationInfo = null;

                try {
                    applicationInfo = getApplicationInfo();
                }
                catch (RuntimeException ignored) {}

                if (applicationInfo != null) {
                    a.d(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "", true);
                }
            } catch (Exception e) {
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    /**
     * Uses the workerFactory assigned in c(). Before c() has run, the factory is null.
     */
    @Override
    public c b() {
        c.a builder = new c.a();
        builder.a = workerFactory;
        return new c(builder);
    }

    @Override
    public j.b.a<? extends b> c() {
        ComponentHolder componentHolder = new ComponentHolder();
        AppComponent appComponent = new AppComponent(componentHolder, this, null);
        a_5 = appComponent.createDispatchingInjector();

        // onCreate and recordAppCreation lock on preferences, so it must be set here before they
        // run.
        preferences = appComponent.dataStoreProvider.get();

        l.a.a<MalwareKillWorker.Factory> malwareKillWorker = appComponent.malwareKillWorker;
        l.a.a<FileUploadWorker.Factory> fileUploadWorker = appComponent.fileUploadWorker;
        l.a.a<NetworkDetectionWorker.Factory> networkDetectionWorker = appComponent.networkDetectionWorker;
        l.a.a<VulnerabilityDetectionWorker.Factory> vulnerabilityDetectionWorker = appComponent.vulnerabilityDetectionWorker;
        d.r(MalwareKillWorker.class, malwareKillWorker);
        d.r(FileUploadWorker.class, fileUploadWorker);
        d.r(NetworkDetectionWorker.class, networkDetectionWorker);
        d.r(VulnerabilityDetectionWorker.class, vulnerabilityDetectionWorker);
        // The 4 is the number of class/provider pairs that follow. A new worker type needs adding
        // both to this array and to the checks above, with the count raised to match.
        u0 workerMap = u0.g(4,
                new Object[]{MalwareKillWorker.class, malwareKillWorker, FileUploadWorker.class, fileUploadWorker,
                        NetworkDetectionWorker.class, networkDetectionWorker,
                        VulnerabilityDetectionWorker.class, vulnerabilityDetectionWorker});
        workerFactory = new WorkerProvider(workerMap);

        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        com.j256.ormlite.logger.LoggerFactory.setLogBackendFactory(LogBackendType.NULL);

        // All setup below is skipped when k_2.T() is true.
        if (!k_2.T()) {
            // keep the application context for static access
            synchronized (k_2.class) {
                // Only the first context is kept, even if onCreate runs again.
                if (k_2.a_5 == null) {
                    k_2.a_5 = getApplicationContext();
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
                    timeBasedPolicy.setMaxFileSize("10MB");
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

            i.d.d.g_2.e(this);
            i_2 crashReporter = i_2.a();
            crashReporter.d(true);

            String userId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // crash reports carry the android id as user id
            x reportController = crashReporter.a.f;
            w0 userMetadata = reportController.d_3;
            // Crash reports carry ANDROID_ID as the user id.
            userMetadata.a = userMetadata.b.b(userId);
            reportController.e.b(new a0(reportController, userMetadata));

            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous handler still runs after the error is written to the file log, so
            // default crash handling is kept.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                logger.error("Uncaught Exception", e);
                defaultUncaughtExceptionHandler.uncaughtException(thread, e);
            });


            String systemLocale = DeviceInfo.getLocaleName();
            logger.info("[localization] Caching system locale ({})", systemLocale);
            synchronized (preferences) {
                preferences.putString("system_locale", systemLocale);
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
                preferences.putList("app_creation_log", new ArrayList<Date>(0));
            }
            return;
        }

        // consider only events that occurred in the last appCreatedCheckTimespanMillis
        // and overrite the list to remove old data
        final Date now = new Date();
        f_2 creationTimes = f_2.h(preferences.getAppCreationLog());
        // Keeps entries younger than the timespan. With 10 minutes, a 9-minute-old entry stays and
        // a 10-minute-old one is dropped.
        g_2<Date> isRecent = date -> now.before(new Date(date.getTime() + appCreatedCheckTimespanMillis));
        k.a.q.b.b.a(isRecent, "predicate is null");
        e_2 recentTimes = new e_2<>(creationTimes, isRecent);
        k.a.q.b.b.b(16, "capacityHint");
        // 16 is only an initial capacity; longer lists still fit.
        List<Date> appCreationLog = (List<Date>) new n_2(recentTimes, 16).b();
        appCreationLog.add(now);
        synchronized (preferences) {
            preferences.putList("app_creation_log", appCreationLog);
        }
    }
}
