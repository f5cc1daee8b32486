/*
 * Holds one definition's metadata as plain fields and converts it to and from a MetaDataInfo bag
 * keyed by numeric ids. The two-argument constructor reads each field from the bag, and
 * toPropertyBag writes them back under the same keys. The exception is defType, which the bag form
 * never carries and which must be passed in separately.
 */
package com.lanretro.starmobile.pluto.db;

import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.entities.MetaDataInfoImpl;

public class MetaData {

    public String defType;
    public String defVersion;
    public long defRevision;
    public long timestamp;
    public long totalSize;
    public int numOfChunks;
    public long chunkSize;
    public byte[] defHash;

    public String getDefType() {
        return defType;
    }

    public String getDefVersion() {
        return defVersion;
    }

    public long getDefRevision() {
        return defRevision;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getNumOfChunks() {
        return numOfChunks;
    }

    public long getChunkSize() {
        return chunkSize;
    }

    public byte[] getDefHash() {
        return defHash;
    }

    public void setDefType(String defType) {
        this.defType = defType;
    }

    public void setDefVersion(String defVersion) {
        this.defVersion = defVersion;
    }

    public void setDefRevision(long defRevision) {
        this.defRevision = defRevision;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setNumOfChunks(int numOfChunks) {
        this.numOfChunks = numOfChunks;
    }

    public void setChunkSize(long chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setDefHash(byte[] defHash) {
        this.defHash = defHash;
    }

    public MetaData() {}

    /**
     * Each value is cast to its boxed type and then unboxed by a primitive setter. A missing key
     * (null) for any numeric field therefore throws NullPointerException, and a value of another
     * boxed type, such as an Integer under a Long key, throws ClassCastException.
     */
    public MetaData(String defType, MetaDataInfo metaDataInfo) {
        setDefType(defType);
        setTotalSize((Long) metaDataInfo.get(106));
        setNumOfChunks((Integer) metaDataInfo.get(107));
        setChunkSize((Long) metaDataInfo.get(108));
        setTimestamp((Long) metaDataInfo.get(105));
        setDefVersion((String) metaDataInfo.get(104));
        setDefHash((byte[]) metaDataInfo.get(1010));
        setDefRevision((Long) metaDataInfo.get(1011));
    }

    /**
     * Builds a fresh bag from the current fields. Converting a MetaData that was built from a bag
     * back this way yields the same seven keys it was read from.
     */
    public MetaDataInfo toPropertyBag() {
        MetaDataInfoImpl metaDataInfo = new MetaDataInfoImpl();
        metaDataInfo.set(104, getDefVersion());
        metaDataInfo.set(105, getTimestamp());
        metaDataInfo.set(107, getNumOfChunks());
        metaDataInfo.set(106, getTotalSize());
        metaDataInfo.set(108, getChunkSize());
        metaDataInfo.set(1010, getDefHash());
        metaDataInfo.set(1011, getDefRevision());
        return metaDataInfo;
    }
}
