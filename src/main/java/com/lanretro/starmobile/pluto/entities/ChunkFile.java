/*
 * Holds a chunk's index, id and file name, and orders chunk files by index so that a sorted
 * collection lists them in ascending chunk order.
 */
package com.lanretro.starmobile.pluto.entities;

public class ChunkFile implements Comparable {

    public int chunkIndex;

    public String fileName;

    public String chunkId;

    public ChunkFile(int chunkIndex, String chunkId, String fileName) {
        this.chunkIndex = chunkIndex;
        this.chunkId = chunkId;
        this.fileName = fileName;
    }

    @Override
    public int compareTo(Object o) {
        // Compares by chunkIndex only: 3 against 5 gives -1 and equal indexes give 0; a
        // non-ChunkFile argument throws ClassCastException.
        return this.chunkIndex < ((ChunkFile)o).getChunkIndex() ? -1 : this.chunkIndex == ((ChunkFile)o).getChunkIndex() ? 0 : 1;
    }

    public String getChunkId() {
        return chunkId;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public String getFileName() {
        return fileName;
    }
}
