/*
 * ORMLite row linking an APK's hash, alternative hash and a map of extra hashes to a file path.
 * Both hash columns are indexed and unique, so inserting a second row with a hash already present
 * fails at the database.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

@DatabaseTable(tableName = "apk_infos")
public class ApkInfo {

    public static abstract class FieldNames {
        public static final String apkAlternativeHash = "alternative_hash";
        public static final String apkExtendedHashes = "extended_hashes";

        public static final String apkHash = "hash";

        public static final String id = "id";

        public static final String path = "path";
    }
    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    @DatabaseField(index = true, unique = true, columnName = FieldNames.apkAlternativeHash)
    public String apkAlternativeHash;

    @DatabaseField(index = true, unique = true, columnName = FieldNames.apkHash)
    public String apkHash;

    /**
     * Serialized as a single blob, so entries inside the map cannot be queried individually.
     */
    @DatabaseField(columnName = FieldNames.apkExtendedHashes, dataType = DataType.SERIALIZABLE)
    public HashMap<String, String> extendedHashes;

    @DatabaseField(columnName = FieldNames.path)
    public String path;

    /**
     * Needed by ORMLite to build instances when reading rows.
     */
    public ApkInfo(){
    }

    public ApkInfo(String hash, String alternative_hash, HashMap<String, String> extended_hashes, String path){
        this.apkHash = hash;
        this.apkAlternativeHash = alternative_hash;
        this.extendedHashes = extended_hashes;
        this.path = path;
    }
}
