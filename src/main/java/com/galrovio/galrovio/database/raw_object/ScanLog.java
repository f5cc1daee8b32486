package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Scan statistics of one network: how often it was scanned, protected and found with threats.
 */
@DatabaseTable(tableName = "scan_logs")
public class ScanLog {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "ssid")
    public String ssid;

    @DatabaseField(columnName = "bssid")
    public String bssid;

    @DatabaseField(columnName = "first_seen")
    public Date firstSeen;

    @DatabaseField(columnName = "last_seen")
    public Date lastSeen;

    @DatabaseField(columnName = "scan_count")
    public int scanCount;

    @DatabaseField(columnName = "protection_count")
    public int protectionCount;

    @DatabaseField(columnName = "threat_count")
    public int threatCount;

    public ScanLog() {
    }
}
