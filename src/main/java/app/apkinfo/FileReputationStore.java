package app.apkinfo;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.galrovio.galrovio.database.raw_object.FileReputation;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.core2.UploadJobCreator;
import app.detection.SharedVarsCache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores file reputation rows and uploads the ones whose sent_to_mc flag is still false.
 */
public class FileReputationStore {

    public static final Logger log = LoggerFactory.getLogger(FileReputationStore.class);
    public UploadJobCreator uploader;
    public SharedVarsCache config;
    public final DatabaseHelper helper;


    public FileReputationStore(UploadJobCreator creator, SharedVarsCache policy) {
        uploader = creator;
        config = policy;
        helper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);

    }

    public final synchronized List<FileReputation> findUnsent() throws SQLException {
        return getDao().queryBuilder()
                .where()
                .eq("sent_to_mc", false)
                .query();
    }

    public final Dao<FileReputation, Integer> getDao() {
        return helper.getDaoWithCache(FileReputation.class);
    }

    /**
     * Deletes the rows of the file at this path (a bad-reputation alert's uid is the file path).
     * Failures are logged.
     */
    public synchronized void deleteByUid(String path) {
        try {
            com.j256.ormlite.stmt.DeleteBuilder<FileReputation, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("path", new com.j256.ormlite.stmt.SelectArg(path));
            deleteBuilder.delete();
        } catch (SQLException e) {
            log.error("Failed to delete file reputation", e);
        }
    }

    /**
     * Rows are marked sent only after the upload job is enqueued. If enqueueUpload returns false,
     * they stay unsent and are picked up on the next call. Exceptions are logged and reported,
     * never rethrown.
     */
    public synchronized void uploadReputations() {
        try {
            List reputationsData = new ArrayList<>();
            List<FileReputation> reputations = findUnsent();
            for (FileReputation rep : reputations) {
                reputationsData.add(rep.dataMap());
            }
            if (!reputationsData.isEmpty()) {
                String deliveryToken = config.getStringOrDefault("last_file_reputation_upload_link", "");
                if (uploader.enqueueUpload(reputationsData, "sep_mobile_file_reputation_data.json", deliveryToken, false)) {
                    log.info("Upload job created successfully for file reputation, clearing db");
                    reputationsData.clear();
                    markSent(reputations);
                }
            }
        } catch (Exception e) {
            log.error("Failed to send file reputation information", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Applies all the flag updates inside one batch call on the DAO.
     */
    public synchronized void markSent(final List<FileReputation> reputations) throws Exception {
        final Dao<FileReputation, Integer> dao = getDao();
        dao.callBatchTasks(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (FileReputation reputation : reputations) {
                    reputation.sentToMc = true;
                    dao.update(reputation);
                }
                return true;
            }
        });
    }

    /**
     * Each row is saved on its own, so one failure is logged and the remaining rows are still
     * written.
     */
    public synchronized void saveAll(Iterable<FileReputation> reputations) {
        for (FileReputation rep : reputations) {
            try {
                getDao().createOrUpdate(rep);
            } catch (SQLException e) {
                log.error("saving files failed", e);
                FirebaseCrashlytics.getInstance().recordException(e);

            }
        }
    }

    /**
     * An IN with a single value acts as equality. Returns null both when no row matches and when
     * the query fails.
     */
    public synchronized FileReputation findBySha256(String sha256) {
        try {
            return getDao().queryBuilder()
                    .where()
                    .in("sha256", sha256)
                    .queryForFirst();
        } catch (SQLException e) {
            log.error("failed to get files ", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public synchronized FileReputation findByPath(final String path) {
        try {
            return getDao().queryBuilder().where().eq("path", path).queryForFirst();
        } catch (SQLException e) {
            log.error("failed to remove file reputation from db: {} error:", path, e);
            return null;
        }
    }

    public synchronized void deleteByPaths(final String ... paths) {
        try {
            Dao<FileReputation, Integer> dao = getDao();
            List<FileReputation> reps = dao.queryBuilder().where().in("path", (Object[])paths).query();
            // No matching rows means nothing is deleted.
            if (reps.isEmpty()) {
                return;
            }
            dao.delete(reps);
        } catch (SQLException e) {
            log.error("failed to delete files", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
