package app.apkinfo;

import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.net.Uri;
import android.util.Pair;

import com.android.volley.Request;
import com.j256.ormlite.dao.Dao;
import com.galrovio.galrovio.database.raw_object.PendingUploadData;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.PendingUploadConverter;
import app.detection.SessionStore;
import app.net.volley.JsonRequest;
import app.upload.api.PendingUpload;
import app.upload.api.UploadJob;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps uploads in the database until the server hands out an upload URL for them, then turns each
 * into an upload job.
 */
public class PendingUploadManager {

    public static final Logger log = LoggerFactory.getLogger(PendingUploadManager.class);

    public DatabaseHelper helper;
    public UploadJobStore uploadJobStore;

    public HttpClientFactory cacheManager;

    public SessionStore sessionStore;
    public PendingUploadConverter locator;
    public DeviceDiagnostics apiClient;

    public PendingUploadManager(DatabaseHelper helper, UploadJobStore uploadJobStore,
            HttpClientFactory clientFactory, SessionStore sessionStore, DeviceDiagnostics apiClient, PendingUploadConverter locator) {
        this.helper = helper;
        this.uploadJobStore = uploadJobStore;
        this.cacheManager = clientFactory;

        this.sessionStore = sessionStore;
        this.apiClient = apiClient;
        this.locator = locator;
    }

    public synchronized boolean store(PendingUpload upload) {
        // With a customer id present, nothing is stored, yet true is returned, so callers see
        // success.
        if (sessionStore.hasCustomerId()) {
            return true;
        }
        try {
            getDao().create(upload.getPendingUploadData());
            return true;
        } catch (SQLException e) {
            log.error("Failed to store pending upload", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public synchronized boolean remove(PendingUpload upload) {
        try {
            getDao().delete(upload.getPendingUploadData());
            return true;
        } catch (SQLException e) {
            log.error("Failed deleting pending upload", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Requests run asynchronously and this returns before any response arrives. A success saves an
     * upload job and removes the pending row. A failure keeps the row for the next call.
     */
    public void sendPendingUploads() {
        List<PendingUploadData> dataList = new ArrayList<>();
        try {
            // Oldest first by id. If the query fails, the list stays empty and nothing is sent.
            dataList = getDao().queryBuilder().orderBy("id", true).query();
        } catch (SQLException e) {
            log.error("failed fetching pending uploads: {}", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // from here we are essentially working on local copies of the pending uploads
        List<PendingUpload> pendingUploads = new ArrayList<>(Lists.transform(dataList, data -> locator.toModel(data)));
        for (final PendingUpload pendingUpload : pendingUploads) {
            // Rows that could not be converted to a model are skipped and stay in the database.
            if (pendingUpload == null) {
                continue;
            }
            List<Pair> params = new ArrayList<>();
            params.add(Pair.create("device_token", sessionStore.getDeviceToken()));
            params.add(Pair.create("type", pendingUpload.getMcUploadType()));
            params.add(Pair.create("metadata", pendingUpload.getMetadata()));
            final Pair[] queryParameters = params.toArray(new Pair[params.size()]);
            Uri getUrl = apiClient.buildUrl("api/app/v1/device_uploads", queryParameters);
            JsonRequest request = new JsonRequest(Request.Method.POST, getUrl.toString(), null, (deliveryTokenResponse) -> {
                String deliveryToken = null;
                try {
                    deliveryToken = deliveryTokenResponse.getString("url");
                } catch (JSONException e1) {
                    log.error("Bad response", e1);
                    // Without a URL the pending row is kept, so the next call asks again.
                    return;
                }
                UploadJob uploadJob = pendingUpload.createUploadJob(deliveryToken);
                if (!uploadJobStore.saveUpload(uploadJob)) {
                    log.error("adding Content Manipulation resource upload job failed");
                }
                // The pending row is removed even when saving the upload job failed.
                remove(pendingUpload);
            }, (errorResponse) -> {
                log.error("Request for upload url from server failed", errorResponse);
                pendingUpload.increaseRetries();
            });
            cacheManager.getPinnedClient().addRequest(request, 30000);
        }
    }

    public final Dao<PendingUploadData, Integer> getDao() {
        return helper.getDaoWithCache(PendingUploadData.class);
    }

}
