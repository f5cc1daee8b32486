/*
 * Persists alerts as AlertData rows through a cached ORMLite DAO and turns rows back into Alert
 * objects with the AlertFactory provider. Every method fetches the DAO and builds a query, update
 * or delete over columns such as uid, package_name, object_type, ssid, fired_at and dismissed_at.
 * A non-null dismissed_at marks a dismissed alert, so "active" means that column is null.
 * SQLExceptions are caught inside each method: readers return an empty list, null or 0, and
 * writers return false or only log. There is no locking here; callers such as AlertManager
 * serialize access themselves.
 */
package alert.management;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import app.core2.AlertFactory;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import javax.inject.Provider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertStore {
    public static final Logger logger = LoggerFactory.getLogger(AlertStore.class);

    public Provider<AlertFactory> alertFactory;
    public DatabaseHelper databaseHelper;

    public AlertStore(Provider<AlertFactory> alertFactory, DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
        this.alertFactory = alertFactory;
    }

    /**
     * Rows for which the factory returns null are skipped. The cast to T is unchecked, so a wrong
     * T only fails where the caller reads an element.
     */
    public final <T extends Alert> List<T> toAlerts(List<AlertData> items) {
        ArrayList<T> result = new ArrayList<>();
        for (AlertData item : items) {
            Alert alert = this.alertFactory.get().createFromData(item);
            if(alert != null) {
                result.add((T) alert);
            }
        }
        return result;
    }


    /**
     * ORMLite updates by the AlertData id field. True means no exception was thrown, not that a
     * row changed.
     */
    public boolean updateAlert(Alert alert) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            alertDao.update(alert.getAlertData());
            return true;
        } catch (SQLException e) {
            logger.error("Failed to update alert", e);
            return false;
        }
    }

    /**
     * Every row for the package gets the current time, including rows that were already dismissed.
     * SelectArg binds the name as a parameter, and failures are only logged as warnings.
     */
    public void dismissAlertsForPackage(String packageName) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            UpdateBuilder<AlertData, Long> updateBuilder = alertDao.updateBuilder();
            updateBuilder.where().eq("package_name", new SelectArg(packageName));
            updateBuilder.updateColumnValue("dismissed_at", new Date());
            updateBuilder.update();
        } catch (SQLException e) {
            logger.warn(String.format("Couldn't delete alert for pkg %s", packageName), e);
        }
    }

    /**
     * Dismisses rows that are still active, have an ssid, and either name a different ssid or have
     * an object_type outside the list. For example, with current ssid home and types [X]: a home/X
     * row stays, a cafe/X row is dismissed, and a home/Y row is dismissed. Rows with a null ssid
     * are never touched.
     */
    public boolean dismissOldNetworkAlerts(String currentSSID, ArrayList<String> networkDetectionTypes) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            UpdateBuilder<AlertData, Long> updateBuilder = alertDao.updateBuilder();
            Where<AlertData, Long> where = updateBuilder.where();
            where.and(where.isNull("dismissed_at"),
                        where.isNotNull("ssid"),
                        where.or(
                                  where.ne("ssid", currentSSID),
                                  where.notIn("object_type", networkDetectionTypes))
                    );
            updateBuilder.updateColumnValue("dismissed_at", new Date());
            updateBuilder.update();
            return true;
        } catch (SQLException e) {
            logger.error("Failed to close old network alerts", e);
            return false;
        }
    }

    /**
     * Deletes every row with the alert's uid and returns true only if at least one row went.
     */
    public boolean deleteAlert(Alert alert) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            DeleteBuilder<AlertData, Long> deleteQueryBuilder = alertDao.deleteBuilder();

            deleteQueryBuilder.where().eq("uid", new SelectArg(alert.getUid()));

            int rowsAffected = deleteQueryBuilder.delete();
            logger.info("Delete alert uid={}, rowsAffected={}", alert.getUid(), rowsAffected);

            return rowsAffected > 0;
        } catch (SQLException e) {
            logger.error("Failed to delete alert", e);
            return false;
        }
    }

    public List<Alert> getActiveAlerts() {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            // The false argument sorts descending, so the newest alerts come first.
            builder.orderBy("fired_at", false);
            Where<AlertData, Long> where = builder.where();
            where.isNull("dismissed_at");

            List<AlertData> items = builder.query();

            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    /**
     * object_type is compared to the fully qualified class name, so rows stored under a subclass
     * name do not match.
     */
    public<T extends Alert> List<T> getAlertsOfType(Class<T> type) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            Where<AlertData, Long> where = builder.where();
            where.eq("object_type", type.getName());
            where.and().isNull("dismissed_at");

             List<AlertData> items = builder.query();
            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    public <T extends Alert> List<T> getAlertsOfTypes(Class<? extends T>... types) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            // Lists.transform gives a lazy view; copying it gives the IN clause a plain list of
            // names.
            List<String> typeNames = new ArrayList<String>(Lists.transform(Arrays.asList(types), Class::getName));

            Where<AlertData, Long> where = builder.where();
            where.in("object_type", typeNames);
            where.and().isNull("dismissed_at");

            List<AlertData> items = builder.query();
            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    /**
     * A failure returns 0, the same as having no active alerts.
     */
    public long countActiveAlerts() {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();
            builder.where().isNull("dismissed_at");
            return builder.countOf();
        } catch (SQLException e) {
            logger.error("Failed to get alerts count", e);
            return 0;
        }
    }

    /**
     * queryForFirst yields null when no row matches, and that null goes straight to
     * createFromData, whose result is returned. If uids repeat, whichever row the database returns
     * first wins.
     */
    public Alert getAlertByUid(String uid) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            Where<AlertData, Long> where = builder.where();
            where.eq("uid", new SelectArg(uid));

            AlertData item = builder.queryForFirst();

            return alertFactory.get().createFromData(item);
        } catch (SQLException e) {
            logger.error("Failed to find alert by uid", e);
            return null;
        }
    }

    /**
     * No dismissal filter, so dismissed alerts are returned too.
     */
    public <T extends Alert> List<T> getAlertsByObjectType(String objectType) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            Where<AlertData, Long> where = builder.where();
            where.eq("object_type", objectType);

            List<AlertData> items = builder.query();

            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    /**
     * The argument is a SQL LIKE pattern, so % and _ act as wildcards. Dismissed rows are
     * included.
     */
    public List<Alert> getAlertsLikeObjectType(String objectType) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            Where<AlertData, Long> where = builder.where();
            where.like("object_type", objectType);

            List<AlertData> items = builder.query();

            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first matching row whether it is dismissed or not. On a SQLException the trace
     * goes to standard error and null is returned.
     */
    public <T extends AbstractAppAlert> T getAppAlertOfType(Class<T> alertType, String packageName) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            builder.where().eq("package_name", new SelectArg(packageName))
                    .and()
                    .eq("object_type", new SelectArg(alertType.getName()));

            AlertData item = builder.queryForFirst();
            return (T) alertFactory.get().createFromData(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Includes dismissed alerts. Unlike the list readers above, it returns null instead of an
     * empty list on a SQLException, which is why AlertManager.removeFileFromAlerts checks for
     * null.
     */
    public <T extends AbstractAppAlert> List<T> getAppAlertsForPackage(String packageName) {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            builder.where().eq("package_name", new SelectArg(packageName));

            List<AlertData> items = builder.query();
            return (List<T>) (List) toAlerts(items);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns only dismissed rows, newest fired_at first.
     */
    public List<Alert> getDismissedAlerts() {
        try {
            Dao<AlertData, Long> alertDao = (Dao) databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            builder.orderBy("fired_at", false);
            Where<AlertData, Long> where = builder.where();
            where.isNotNull("dismissed_at");

            List<AlertData> items = builder.query();

            return toAlerts(items);
        } catch (SQLException e) {
            logger.error("Failed to get dismissed alert list", e);
            return new ArrayList<>();
        }
    }

}
