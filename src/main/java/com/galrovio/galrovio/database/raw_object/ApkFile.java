/*
 * ORMLite row for an APK file seen at a path, keyed by a generated id and carrying its package
 * name, hash, a deleted flag, the time it was sent to the server and stored analysis results. The
 * constructors fill only path, package name and hash, plus the deleted flag in one overload; the
 * remaining fields are set by callers after construction.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

@DatabaseTable(tableName = "apk_files")
public class ApkFile {
    public static abstract class FieldNames {
        public static final String id = "id";

        public static final String path = "path";

        public static final String packageName = "package_name";

        public static final String apkHash = "hash";

        public static final String deletedByGalrovio = "deleted_by_galrovio";

        public static final String sentToServerAt = "sent_to_server_at";

        public static final String staplerAnalyzedAt = "stapler_analyzed_at";

        public static final String staplerResult = "stapler_result";

        public static final String staplerSuspicious = "stapler_suspicious";
    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    /**
     * Starts false, so rows built with the three-argument constructor persist false rather than
     * null.
     */
    @DatabaseField(columnName = FieldNames.deletedByGalrovio)
    public Boolean deletedByGalrovio = false;

    @DatabaseField(columnName = FieldNames.path)
    public String path;

    @DatabaseField(columnName = FieldNames.packageName)
    public String packageName;

    @DatabaseField(columnName = FieldNames.apkHash)
    public String apkHash;

    /**
     * DATE_LONG stores the date as a millisecond count; it stays null until a caller sets it.
     */
    @DatabaseField(columnName = FieldNames.sentToServerAt, dataType = DataType.DATE_LONG)
    public Date sentToServerAt;

    @DatabaseField(columnName = FieldNames.staplerAnalyzedAt)
    public Date staplerAnalyzedAt = null;

    /**
     * The whole map is serialized into one column, so every value put into it must itself be
     * Serializable.
     */
    @DatabaseField(columnName = FieldNames.staplerResult, dataType = DataType.SERIALIZABLE)
    public HashMap<String, Serializable> staplerResult;

    @DatabaseField(columnName = FieldNames.staplerSuspicious)
    public Boolean staplerSuspicious;

    /**
     * No-argument constructor that ORMLite needs to create instances when reading rows.
     */
    public ApkFile() {
    }

    public ApkFile(String path, String packageName, String apkHash) {
        this.path = path;
        this.packageName = packageName;
        this.apkHash = apkHash;
    }

    public ApkFile(String path, String packageName, String apkHash, boolean deletedByGalrovio) {
        this.path = path;
        this.packageName = packageName;
        this.apkHash = apkHash;
        this.deletedByGalrovio = deletedByGalrovio;
    }
}
