package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The reputation of one file on the device, by content hash and path. sentToMc marks rows already
 * uploaded to the management console.
 */
@DatabaseTable(tableName = "file_reputation")
public class FileReputation {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "sha256", index = true)
    public String sha256;

    @DatabaseField(columnName = "filename")
    public String filename;

    @DatabaseField(columnName = "evaluated")
    public boolean evaluated;

    @DatabaseField(columnName = "evaluated_at")
    public Long evaluatedAt;

    @DatabaseField(columnName = "sent_to_mc")
    public boolean sentToMc;

    @DatabaseField(columnName = "reputation")
    public Integer reputation;

    @DatabaseField(columnName = "prevalence")
    public Integer prevalence;

    @DatabaseField(columnName = "path", index = true)
    public String path;

    @DatabaseField(columnName = "blacklisted")
    public boolean blacklisted;

    public FileReputation() {
    }

    public FileReputation(String sha256, String filename, boolean evaluated, Long evaluatedAt, Integer reputation,
                          Integer prevalence, String path, boolean blacklisted) {
        this.sha256 = sha256;
        this.filename = filename;
        this.evaluated = evaluated;
        this.evaluatedAt = evaluatedAt;
        this.reputation = reputation;
        this.prevalence = prevalence;
        this.path = path;
        this.blacklisted = blacklisted;
    }

    /**
     * The row as event/upload data, keyed by column name.
     */
    public Map<String, Serializable> dataMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        map.put("sha256", sha256);
        map.put("filename", filename);
        map.put("evaluated", evaluated);
        map.put("evaluated_at", evaluatedAt);
        map.put("reputation", reputation);
        map.put("prevalence", prevalence);
        map.put("path", path);
        map.put("blacklisted", blacklisted);
        return map;
    }
}
