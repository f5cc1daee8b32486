/*
 * Maps one row of the alerts table through ORMLite annotations, with one public field per column
 * and no behavior of its own. The nested name constants give each annotation its column name and
 * let query code name columns without retyping literals. Several String and list fields are stored
 * as Java-serialized blobs, while the rest use ORMLite's default type mappings.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;

@DatabaseTable(tableName = "alerts")
public class AlertData {
    /**
     * Holds compile-time String constants, which annotation attributes require; changing a value
     * renames the column, which then no longer matches tables already created.
     */
    public static abstract class FieldNames {
        public static final String id = "id";

        public static final String uid = "uid";

        public static final String sender = "sender";

        public static final String classifications = "classifications";

        public static final String url = "url";

        public static final String files = "files";

        public static final String dismissedAt = "dismissed_at";

        public static final String publishDate = "publish_date";

        public static final String data = "data";

        public static final String objectType = "object_type";

        public static final String fileName = "file_name";

        public static final String packageName = "package_name";

        public static final String riskScore = "risk_score";

        public static final String customBody = "custom_body";

        public static final String customSubtitle = "custom_subtitle";

        public static final String customTitle = "custom_title";

        public static final String reputationLevel = "reputation_level";

        public static final String target_security_patch = "target_security_patch";

        public static final String target_os_version = "target_os_version";

        public static final String appName = "app_name";

        public static final String reasonText = "reason_text";

        /**
         * Unlike most of its neighbors this column name is camelCase, as is resourceType below,
         * and it must stay exactly as written to match the stored column.
         */
        public static final String categoryName = "categoryName";

        public static final String ssid = "ssid";

        public static final String bssid = "bssid";

        public static final String cid = "cid";

        public static final String resolveByUpdateToVersion = "resolve_by_update_to_version";

        public static final String force_display = "force_display";

        public static final String resourceType = "resourceType";

        public static final String messageType = "message_type";

        public static final String dismissDate = "dismiss_date";

        public static final String firedAt = "fired_at";

    }

    /**
     * Left null on a new object; ORMLite fills it with the database-generated key when the row is
     * created.
     */
    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    /**
     * SERIALIZABLE stores this String as a Java-serialized blob rather than a text column; url,
     * messageType, categoryName and resourceType share this mapping.
     */
    @DatabaseField(columnName = FieldNames.sender, dataType = DataType.SERIALIZABLE)
    public String sender;

    /**
     * The whole list is serialized into one column; ArrayList is used because this mapping needs a
     * field type that implements Serializable.
     */
    @DatabaseField(columnName = FieldNames.classifications, dataType = DataType.SERIALIZABLE)
    public ArrayList<String> classifications;

    @DatabaseField(columnName = FieldNames.url, dataType = DataType.SERIALIZABLE)
    public String url;

    @DatabaseField(columnName = FieldNames.files, dataType = DataType.SERIALIZABLE)
    public ArrayList<String> files;

    /**
     * dismissed_at and dismiss_date are separate columns, so writing dismissedAt leaves
     * dismissDate unchanged and the reverse.
     */
    @DatabaseField(columnName = FieldNames.dismissedAt)
    public Date dismissedAt;

    @DatabaseField(columnName = FieldNames.publishDate)
    public Date publishDate;

    @DatabaseField(columnName = FieldNames.data)
    public String data;

    @DatabaseField(columnName = FieldNames.objectType)
    public String objectType;

    @DatabaseField(columnName = FieldNames.fileName)
    public String fileName;

    @DatabaseField(columnName = FieldNames.messageType, dataType = DataType.SERIALIZABLE)
    public String messageType;

    @DatabaseField(columnName = FieldNames.packageName)
    public String packageName;

    @DatabaseField(columnName = FieldNames.riskScore)
    public String riskScore;

    @DatabaseField(columnName = FieldNames.customBody)
    public String customBody;

    @DatabaseField(columnName = FieldNames.customSubtitle)
    public String customSubtitle;

    @DatabaseField(columnName = FieldNames.customTitle)
    public String customTitle;

    @DatabaseField(columnName = FieldNames.reputationLevel)
    public String reputationLevel;

    @DatabaseField(columnName = FieldNames.target_security_patch)
    public String targetSecurityPatch;

    @DatabaseField(columnName = FieldNames.target_os_version)
    public String targetOsVersion;

    @DatabaseField(columnName = FieldNames.appName)
    public String appName;

    @DatabaseField(columnName = FieldNames.reasonText)
    public String reasonText;

    @DatabaseField(columnName = FieldNames.categoryName, dataType = DataType.SERIALIZABLE)
    public String categoryName;

    @DatabaseField(columnName = FieldNames.ssid)
    public String ssid;

    @DatabaseField(columnName = FieldNames.bssid)
    public String bssid;

    /**
     * Primitive int, so a new object holds 0 rather than null, unlike the boxed fields around it.
     */
    @DatabaseField(columnName = FieldNames.cid)
    public int cid;

    /**
     * Indexed for lookups by uid; no uniqueness is declared, so several rows may share one uid.
     */
    @DatabaseField(columnName = FieldNames.uid, index = true)
    public String uid;

    @DatabaseField(columnName = FieldNames.resourceType, dataType = DataType.SERIALIZABLE)
    public String resourceType;

    @DatabaseField(columnName = FieldNames.resolveByUpdateToVersion)
    public String resolveByUpdateToVersion;

    /**
     * Boxed Boolean, so null (never set) stays distinct from false.
     */
    @DatabaseField(columnName = FieldNames.force_display)
    public Boolean force_display;

    @DatabaseField(columnName = FieldNames.dismissDate)
    public Date dismissDate;

    @DatabaseField(columnName = FieldNames.firedAt)
    public Date firedAt;

}
