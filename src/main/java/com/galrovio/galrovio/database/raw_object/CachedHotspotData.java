/*
 * ORMLite row caching a verdict for one wireless network, identified by ssid and bssid, with a
 * suspicious flag, severity text, a ttl value and the times it was cached and expires. The class
 * only stores what callers pass and computes no expiry itself, so expires_at agrees with cached_at
 * and ttl only if whoever builds the object makes it so.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "cached_hotspot_data")
public class CachedHotspotData {

    public static abstract class FieldNames{
        public static final String id = "id";

        public static final String ssid = "ssid";

        public static final String bssid = "bssid";

        public static final String suspicious = "suspicious";

        public static final String severity = "severity";

        public static final String ttl = "ttl";

        public static final String cached_at = "cached_at";

        public static final String expires_at = "expires_at";

    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    @DatabaseField(columnName = FieldNames.ssid)
    public String ssid;

    @DatabaseField(columnName = FieldNames.bssid)
    public String bssid;

    @DatabaseField(columnName = FieldNames.suspicious)
    public Boolean suspicious;

    @DatabaseField(columnName = FieldNames.severity)
    public String severity;

    @DatabaseField(columnName = FieldNames.ttl)
    public Integer ttl;

    @DatabaseField(columnName = FieldNames.cached_at)
    public Date cached_at;

    @DatabaseField(columnName = FieldNames.expires_at)
    public Date expires_at;

    /**
     * Needed by ORMLite to create instances when reading rows.
     */
    public CachedHotspotData(){

    }

    /**
     * Takes every value as given with no checks, and each parameter may be null.
     */
    public CachedHotspotData(String ssid, String bssid, Boolean suspicious, String severity, Integer ttl, Date cached_at, Date expires_at) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.suspicious = suspicious;
        this.severity = severity;
        this.ttl = ttl;
        this.cached_at = cached_at;
        this.expires_at = expires_at;
    }
}
