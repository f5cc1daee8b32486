/*
 * ORMLite row for an installed application, indexed by package name and identified for equality by
 * its unique hash. It records admin and accessibility status with their report times, server send
 * and report timestamps, and stored analysis results. equals and hashCode both rely on hash, so
 * objects compared or placed in hash-based collections need a non-null hash for comparisons to
 * succeed.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

@DatabaseTable(tableName = "applications")
public class Application {

    public static abstract class FieldNames {

        public static final String id = "id";

        public static final String hash = "hash";

        public static final String packageName = "package_name";

        public static final String apkHash = "apk_hash";

        public static final String adminStatus = "admin_status";

        public static final String adminReportedAt = "admin_reported_at";

        public static final String permittedAccessibilityStatus = "permitted_accessibility_status";

        public static final String permittedAccessibilityReportedAt = "permitted_accessibility_reported_at";

        public static final String sentToServerAt = "sent_to_server_at";

        public static final String sentToServerAsIconHidingAt = "sent_to_server_as_icon_hiding_at";

        public static final String reportedToServerAt = "reported_to_server_at";

        public static final String staplerAnalyzedAt = "stapler_analyzed_at";

        public static final String staplerResult = "stapler_result";

        public static final String staplerSuspicious = "stapler_suspicious";

        public static final String autoRemoved = "auto_removed";

    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    /**
     * Unique and indexed; equals compares only this value.
     */
    @DatabaseField(index = true, unique = true, columnName = FieldNames.hash)
    public String hash;

    @DatabaseField(index = true, columnName = FieldNames.packageName)
    public String packageName;

    @DatabaseField(columnName = FieldNames.apkHash)
    public String apkHash;

    /**
     * Boxed, so it can be null; read it through wasAutoRemoved to treat null as false.
     */
    @DatabaseField(columnName = FieldNames.autoRemoved)
    public Boolean autoRemoved;

    @DatabaseField(columnName = FieldNames.adminStatus)
    public Boolean adminStatus;

    @DatabaseField(columnName = FieldNames.adminReportedAt)
    public Date adminReportedAt;

    /* check if allowed accessibility check*/
    @DatabaseField(columnName = FieldNames.permittedAccessibilityStatus)
    public Boolean permittedAccessibilityStatus;

    @DatabaseField(columnName = FieldNames.permittedAccessibilityReportedAt)
    public Date permittedAccessibilityReportedAt;

    /**
     * Indexed DATE_LONG column holding a millisecond count; starts null on a new object.
     */
    @DatabaseField(columnName = FieldNames.sentToServerAt, dataType = DataType.DATE_LONG, index = true)
    public Date sentToServerAt = null;

    @DatabaseField(columnName = FieldNames.sentToServerAsIconHidingAt, dataType = DataType.DATE_LONG)
    public Date sentToServerAsIconHidingAt = null;

    @DatabaseField(columnName = FieldNames.reportedToServerAt, dataType = DataType.DATE_LONG)
    public Date reportedToServerAt;

    @DatabaseField(columnName = FieldNames.staplerAnalyzedAt)
    public Date staplerAnalyzedAt = null;

    @DatabaseField(columnName = FieldNames.staplerResult, dataType = DataType.SERIALIZABLE)
    public HashMap<String, Serializable> staplerResult;

    @DatabaseField(columnName = FieldNames.staplerSuspicious)
    public Boolean staplerSuspicious;

    /**
     * Returns true only when autoRemoved is Boolean.TRUE; null and false both give false.
     */
    public boolean wasAutoRemoved() {
        return autoRemoved != null && autoRemoved;
    }

    /**
     * Throws IllegalStateException instead of returning false when either hash is null; there is
     * no same-reference shortcut, so even a.equals(a) throws with a null hash, and a HashSet
     * lookup that reaches equals with such objects throws too.
     */
    @Override
    public boolean equals(Object other) {
        // A non-Application argument returns false before any hash check, even when this.hash is
        // null.
        if (!(other instanceof Application)) {
            return false;
        }

        Application otherApp = (Application) other;

        if (this.hash != null && otherApp.hash != null) {
            return this.hash.equals(otherApp.hash);
        } else {
            throw new IllegalStateException(String.format("hash: %s other.hash: %s", hash, otherApp.hash));
        }
    }

    @Override
    public int hashCode() {
        // A null hash maps to 0, so hashCode does not throw even where equals would; two null-hash
        // objects share bucket 0 and then reach the throwing equals.
        return hash == null ? 0 : hash.hashCode();
    }
}
