/*
 * Holds the identity and handling flags of one threat. Id, name and category are fixed at
 * construction, and everything else is set afterwards through public fields or setters.
 * toPropertyMap flattens it into an integer-keyed map and packs the four handling booleans into
 * one flags value.
 */
package com.lanretro.starmobile.engine;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThreatDescriptor {

    public final int id;
    public final String name;
    public final String category;
    public boolean scanOnly = false;
    public boolean persistent = false;
    public boolean alertable = false;
    public boolean removable = false;
    public boolean hidden = false;
    public Map<String, Map<Integer, Object>> attributes = null;
    public Integer severity = null;
    public Integer signatureId = null;

    public ThreatDescriptor(int id, String name, String category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    public static ThreatDescriptor createPuaDescriptor() {
        // Builds a fixed descriptor with severity 400, scan-only set and a single "PUA" attribute
        // group. Each call returns a new instance with its own maps.
        ThreatDescriptor puaThreatDescription = new ThreatDescriptor(-59203, "temp_name_for_pua", "AppRisk");
        puaThreatDescription.setSeverity(400);
        // LinkedHashMap keeps attribute groups in insertion order when iterated.
        Map<String, Map<Integer, Object>> attributes = new LinkedHashMap<>();
        Map<Integer, Object> puaAttr = new HashMap<>();
        puaAttr.put(1 /* attrType */, 400 /* attrValue */);
        attributes.put("PUA", puaAttr);
        puaThreatDescription.setAttributes(attributes);
        puaThreatDescription.setScanOnly(true);
        return puaThreatDescription;
    }

    public int getId() {
        return id;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public void setAttributes(Map<String, Map<Integer, Object>> attributes){
        this.attributes = attributes;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setScanOnly(boolean scanOnly) {
        this.scanOnly = scanOnly;
    }

    public boolean isHidden() { return hidden; }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isRemovable() { return removable; }

    public void setAlertable(boolean alertable) {
        this.alertable = alertable;
    }
    public boolean isScanOnly() {
        return scanOnly;
    }
    public boolean isPersistent() { return persistent; }
    public boolean isAlertable() { return alertable; }

    /**
     * @return A property map version of this threat descriptor
     */
    public Map<Integer, Object> toPropertyMap() {
        Map<Integer, Object> threatDescriptionMap = new HashMap<>();

        // flag bits: removable 8, scan only 4, persistent 2, alertable 1
        int flags = removable ? 8 : 0;
        // Each flag sets its own bit, so combinations add up: removable plus alertable gives 8 | 1
        // = 9, and all four give 15.
        flags = scanOnly ? (flags | 4) : flags;
        flags = persistent ? (flags | 2) : flags;
        flags = alertable ? (flags | 1) : flags;

        // Keys run 1 to 8 but skip 4, and signatureId is not included. Attributes and severity may
        // be null, which HashMap accepts. The attributes map is put by reference, so later changes
        // to it show in the returned map.
        threatDescriptionMap.put(1 /* id */, id);
        threatDescriptionMap.put(2 /* name */, name);
        threatDescriptionMap.put(3 /* category */, category);
        threatDescriptionMap.put(5 /* attributes */, attributes);
        threatDescriptionMap.put(6 /* severity */, severity);
        threatDescriptionMap.put(7 /* hidden */, hidden);
        threatDescriptionMap.put(8 /* flags */, flags);

        return threatDescriptionMap;
    }

}
