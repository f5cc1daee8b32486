/*
 * Maps one row of the upload_jobs table through ORMLite annotations, holding where an upload goes,
 * its size cap, retry count and lifecycle status. Column names come from the nested FieldNames
 * constants, so queries can name columns without repeating literals, and status values are stored
 * as enum names.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "upload_jobs")
public class UploadJobData {
    // ID field
    @DatabaseField(generatedId = true, columnName = FieldNames.id)
    public Integer id;

    // Creation timestamp
    @DatabaseField(columnName = FieldNames.createdAt)
    public Date createdAt = new Date();

    // Type of object to upload
    @DatabaseField(canBeNull = false, index = true, columnName = FieldNames.objectType)
    public String objectType;

    // Upload URL
    @DatabaseField(columnName = FieldNames.uploadUrl)
    public String uploadUrl;

    @DatabaseField(columnName = FieldNames.maxSize)
    public Long maxSize;

    /**
     * The default of 0 belongs to the column definition in the table ORMLite creates; the Java
     * field itself starts as null.
     */
    @DatabaseField(defaultValue = "0", columnName = FieldNames.retries)
    public Integer retries;

    /**
     * A stored name that matches no Status constant is read back as Pending rather than failing,
     * so renaming a constant turns old rows holding that name into Pending.
     */
    @DatabaseField(columnName = FieldNames.status, unknownEnumName = "Pending")
    public Status status = Status.Pending;

    @DatabaseField(columnName = FieldNames.packageName)
    public String packageName;

    @DatabaseField(canBeNull = true, columnName = FieldNames.apkHash)
    public String apkHash;

    @DatabaseField(canBeNull = true, columnName = FieldNames.path)
    public String path;

    @DatabaseField(canBeNull = true, columnName = FieldNames.apkPath)
    public String apkPath;

    @DatabaseField(columnName = FieldNames.notify)
    public Boolean notify;

    // No-args constructor for Ormlite.
    public UploadJobData() {
    }

    /**
     * Assigns every argument as given, so a null createdAt or status replaces the defaults the
     * field initializers set; only the no-args path keeps them.
     */
    public UploadJobData(Integer id, Date createdAt, String objectType, String uploadUrl, Long maxSize, Integer retries, Status status, String packageName, String apkHash, String path, String apkPath, Boolean notify) {
        this.id = id;
        this.createdAt = createdAt;
        this.objectType = objectType;
        this.uploadUrl = uploadUrl;
        this.maxSize = maxSize;
        this.retries = retries;
        this.status = status;
        this.packageName = packageName;
        this.apkHash = apkHash;
        this.path = path;
        this.apkPath = apkPath;
        this.notify = notify;
    }

    /**
     * Rows hold the constant's name rather than its position, so reordering or adding constants
     * leaves stored rows readable.
     */
    public enum Status {
        Pending,
        Started,
        Resumed,
        Paused,
        Stopped,
        Aborted,
        Invalid,
        Done,
        Failed,
    }

    // Column names
    public static abstract class FieldNames {
        public static final String id = "id";
        public static final String createdAt = "created_at";
        public static final String objectType = "object_type";
        public static final String uploadUrl = "upload_url";
        public static final String maxSize = "max_size";
        public static final String retries = "retries";
        public static final String status = "status";
        public static final String packageName = "package_name";
        public static final String apkHash = "apk_hash";
        public static final String path = "path";
        public static final String apkPath = "apk_path";
        public static final String notify = "notify";
    }
}
