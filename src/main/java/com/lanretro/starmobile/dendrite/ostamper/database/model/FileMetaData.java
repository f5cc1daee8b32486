/*
 * Holds one row of the fileMetaData table: a file's path, name, permissions, size, modification
 * time, optional md5 and the time the record was taken.
 */
package com.lanretro.starmobile.dendrite.ostamper.database.model;

import com.lanretro.starmobile.dendrite.messages.DendriteDescriptors;

/**
 * A class used to record file's info used for tampering detection.
 */
public class FileMetaData {

    public static DendriteDescriptors[] descriptorCache;

    public String path;
    public String name;
    public long lastModified;
    public Boolean readable;
    public Boolean writable;
    public Boolean executable;
    public long size;
    public String md5;
    public long timestamp;

    static {
        if (getDescriptorCache() != null) {
            setDescriptorCache(new DendriteDescriptors[5]);
        }
    }

    /**
     * Compares only name, modification time and size, ignoring path, permissions and md5. For
     * example, two records named a.so of 1024 bytes modified at 1000 and 2000 give false. A null
     * name throws.
     */
    public Boolean isSameFile(FileMetaData data) {
        return name.equals(data.name) && lastModified == data.lastModified && size == data.size;
    }

    public static DendriteDescriptors[] getDescriptorCache() {
        return descriptorCache;
    }

    public static void setDescriptorCache(DendriteDescriptors[] descriptorCache) {
        FileMetaData.descriptorCache = descriptorCache;
    }
}
