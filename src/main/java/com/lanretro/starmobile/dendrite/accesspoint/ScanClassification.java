/*
 * Mutable classification holding a name, version, job ID, status, an enriched flag and a
 * string-keyed value map. The map starts with class neutral and confidence low, so a record whose
 * values were never set reads as an uncertain result.
 */
package com.lanretro.starmobile.dendrite.accesspoint;

import com.lanretro.starmobile.stapler.IClassification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScanClassification implements IClassification {
    public String name;
    public Map<String, Object> values;
    public int version;
    public int status = 0;
    /**
     * Defaults to true, so suppressed and error results are enriched unless a caller changes it.
     */
    public boolean enriched = true;
    public long id;

    public ScanClassification(String name, int version, long id) {
        this.name = name;
        this.version = version;
        this.id = id;
        values = new HashMap();
        values.put("class", "neutral");
        values.put("confidence", "low");
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A null value removes the key, after which get returns null for it.
     */
    public void putValue(String key, Object obj) {
        if (obj == null) {
            values.remove(key);
        } else {
            values.put(key, obj);
        }
    }

    public void setEnriched(boolean enriched) {
        this.enriched = enriched;
    }

    @Override
    public boolean enriched() {
        return this.enriched;
    }

    @Override
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Returns the map's live key set, which reflects later putValue calls.
     */
    @Override
    public Set<String> get() {
        return values.keySet();
    }

    @Override
    public long getID() {
        return this.id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return "Classification: " + values.toString();
    }

    @Override
    public int version() {
        return this.version;
    }
}
