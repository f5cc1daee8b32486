package com.lanretro.starmobile.pluto.db;

/**
 * One row of the DefData table: a downloaded definition chunk, keyed by chunkId. Each field can
 * be reached directly or through the getters and setters below.
 */
public class DefData {

    public String chunkId;
    public int chunkIndex;
    public byte[] data;

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
