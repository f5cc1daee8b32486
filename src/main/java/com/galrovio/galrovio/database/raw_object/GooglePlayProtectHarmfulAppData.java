package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A harmful app reported by Google Play Protect; sentToServer marks rows already reported.
 */
@DatabaseTable(tableName = "google_play_protect_harmful_app")
public class GooglePlayProtectHarmfulAppData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "apk_package_name")
    public String apkPackageName;

    @DatabaseField(columnName = "apk_sha256", dataType = DataType.BYTE_ARRAY)
    public byte[] apkSha256;

    @DatabaseField(columnName = "apk_sha1")
    public String apkSha1;

    @DatabaseField(columnName = "apk_category")
    public Integer apkCategory;

    @DatabaseField(columnName = "sent_to_server")
    public boolean sentToServer;

    public GooglePlayProtectHarmfulAppData() {
    }

    public GooglePlayProtectHarmfulAppData(String apkPackageName, byte[] apkSha256, String apkSha1, Integer apkCategory, boolean sentToServer) {
        this.apkPackageName = apkPackageName;
        this.apkSha256 = apkSha256;
        this.apkSha1 = apkSha1;
        this.apkCategory = apkCategory;
        this.sentToServer = sentToServer;
    }
}
