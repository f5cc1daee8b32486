/*
 * Keeps a local store of apps that SafetyNet reports as harmful and forwards them as events.
 * SyncHarmfulAppsTask works only when Play Protect is reported enabled: it fetches the harmful-app
 * list, checks each entry against the SHA-256 of the APK installed under that package, and saves
 * matches to the HarmfulAppStore. ReportHarmfulAppsTask reads rows whose sent_to_server is false,
 * queues one GOOGLE_PLAY_PROTECT event on the Apps queue, and marks the reported rows as sent. Its
 * queries and updates on the store run while holding the store's monitor.
 */
package app.security.detection;

import javax.inject.Provider;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.common.io.BaseEncoding;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.database.raw_object.GooglePlayProtectHarmfulAppData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.malware.Apk;
import com.galrovio.galrovio.util.SafetyNetGateway;

import app.apkinfo.ApplicationDao;
import app.core2.ApkFactory;
import app.detection.download.BaseAsyncTask;
import app.detection.download.HarmfulAppStore;
import app.detection.download.PackageScanner;
import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class HarmfulAppsSync {

    public PendingEventsManager eventsManager;
    public ApkFactory apkRepository;
    public Provider<SafetyNetGateway> safetyNetGateway;
    public HarmfulAppStore database;

    public HarmfulAppsSync(PendingEventsManager eventsManager, ApkFactory apkRepository, Provider<SafetyNetGateway> safetyNetGateway, HarmfulAppStore database) {
        this.eventsManager = eventsManager;
        this.apkRepository = apkRepository;
        this.safetyNetGateway = safetyNetGateway;
        this.database = database;
    }

    public class SyncHarmfulAppsTask extends BaseAsyncTask<Void, Void, Void> {

        public SyncHarmfulAppsTask() {

        }

        @Override
        public Void doInBackground(Void[] params) {
            SafetyNetGateway g = safetyNetGateway.get();

            try {
                boolean safe = g.isPlayProtectEnabled();

                // When Play Protect is not reported enabled, nothing is fetched or saved.
                if (safe) {
                    PackageManager pm = AppContext.getContext().getPackageManager();

                    List<HarmfulAppsData> apps = g.getHarmfulApps(300);

                    for(HarmfulAppsData app : apps) {

                        // Per-entry try: a RuntimeException or SQLException for one entry is
                        // recorded, and the loop carries on with the next entry.
                        try {
                            PackageScanner scanner = new PackageScanner(AppContext.getContext());
                            ApplicationInfo ai = scanner.getAppInfo(pm, app.apkPackageName);

                            // Lowercase hex, so it can be compared as text with the installed
                            // APK's SHA-256 string; for example, bytes 0xAB 0x01 encode to ab01.
                            String androidHash = BaseEncoding.base16().lowerCase().encode(app.apkSha256);

                            Apk apk = apkRepository.createApk(ai.sourceDir);

                            // An entry is saved only when the file on disk has the reported
                            // SHA-256, so an entry whose APK has since changed is skipped. The
                            // store gets the raw SHA-256 bytes plus the SHA-1 computed from the
                            // installed file.
                            if (androidHash.equals(apk.getApkHashes().getSha256())) {
                                database.saveHarmfulApp(app.apkPackageName, app.apkSha256, apk.getApkHashes().getSha1(), app.apkCategory);
                            }
                        } catch (RuntimeException| SQLException re) {
                            FirebaseCrashlytics.getInstance().recordException(re);
                        }
                    }
                }

            } catch (InterruptedException | ExecutionException | TimeoutException | SafetyNetGateway.NotSupportedException e) {
                // Failures of the gateway calls are recorded and end the run, which then returns
                // null like a normal finish.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return null;
        }
    }

    public class ReportHarmfulAppsTask extends BaseAsyncTask<Void, Void, Void> {

        public ReportHarmfulAppsTask() {

        }

        @Override
        public Void doInBackground(Void[] params) {

            try {
                List<GooglePlayProtectHarmfulAppData> data;
                Context context = AppContext.getContext();

                ApplicationDao dao = new ApplicationDao(context);

                // Reads of the store happen under its monitor, the same lock the update further
                // down takes.
                synchronized (database) {
                    Dao<GooglePlayProtectHarmfulAppData, Integer> dao_harm = database.getDao();
                    QueryBuilder<GooglePlayProtectHarmfulAppData, Integer> qb = dao_harm.queryBuilder();

                    qb.where().eq("sent_to_server", false);

                    data = qb.query();
                }

                if (data.size() > 0) {

                    List<Map<String, Serializable>> harmfulApps = new ArrayList<>();
                    List<String> sentHashes = new ArrayList<>();

                    for(GooglePlayProtectHarmfulAppData d : data) {

                        // Matched by SHA-1, the hash the sync task stored from the installed file.
                        Application application = dao.findByApkHash(d.apkSha1);

                        boolean appNotInDb = (application == null);
                        boolean appSentToServer = (application != null) && (application.sentToServerAt != null);

                        // An entry is reported when its app is missing from the application table,
                        // or when that app already has sentToServerAt set. An app that is recorded
                        // but not yet sent is held back. Its hash never enters sentHashes, so its
                        // row stays unsent for a later run.
                        if (appNotInDb || appSentToServer) {
                            Map<String, Serializable> map = new HashMap<>(4);

                            map.put("apkPackageName",   d.apkPackageName);
                            map.put("apkCategory",      d.apkCategory);
                            map.put("apkSha256",        d.apkSha256);
                            map.put("apkSha1",          d.apkSha1);

                            harmfulApps.add(map);
                            sentHashes.add(d.apkSha1);
                        }
                    }

                    HashMap<String, Serializable> event = eventsManager.buildEventMap("GOOGLE_PLAY_PROTECT");
                    // The cast is needed because the event map holds Serializable values;
                    // ArrayList itself implements Serializable.
                    event.put("applications", (Serializable) harmfulApps);

                    eventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.Apps, event));

                    // Rows are marked only after the event is queued. The update matches on
                    // apk_sha1, so every row sharing a reported hash is marked together.
                    synchronized (database) {
                        Dao<GooglePlayProtectHarmfulAppData, Integer> dao_harm = database.getDao();
                        UpdateBuilder<GooglePlayProtectHarmfulAppData, Integer> ub = dao_harm.updateBuilder();

                        ub.where().in("apk_sha1", sentHashes);
                        ub.updateColumnValue("sent_to_server", true);

                        ub.update();
                    }
                }
            } catch (SQLException e) {
                // An SQLException is only printed. If it comes from the final update, the event is
                // already queued but the rows stay unsent, so the next run picks them up again.
                e.printStackTrace();
            }

            return null;
        }
    }
}
