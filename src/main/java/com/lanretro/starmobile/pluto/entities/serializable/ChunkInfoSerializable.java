/*
 * Gson-friendly fields for one chunk, filled and read by MetaDataInfoSerializable.
 */
package com.lanretro.starmobile.pluto.entities.serializable;

public class ChunkInfoSerializable {
    public String CHUNK_ID;
    public int    CHUNK_INDEX;
    public byte[] CHUNK_HASH;
}
