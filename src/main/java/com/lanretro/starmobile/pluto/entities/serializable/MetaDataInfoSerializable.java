/*
 * Flattens a MetaDataInfo property bag into plain public fields so Gson can write it to JSON and
 * read it back, then rebuilds the bag from those fields. The constructor reads each numeric key
 * into a field, turning each ChunkInfo into a ChunkInfoSerializable and the StrategyInfo into a
 * StrategyInfoSerializable. toMetaDataInfo writes the same keys back from the same fields into new
 * MetaDataInfoImpl, ChunkInfoImpl and StrategyInfoImpl objects. Both methods must keep identical
 * key-to-field pairs for a round trip to preserve every value.
 */
package com.lanretro.starmobile.pluto.entities.serializable;

import com.lanretro.starmobile.pluto.ChunkInfo;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.StrategyInfo;
import com.lanretro.starmobile.pluto.entities.ChunkInfoImpl;
import com.lanretro.starmobile.pluto.entities.MetaDataInfoImpl;
import com.lanretro.starmobile.pluto.entities.StrategyInfoImpl;

import java.util.ArrayList;
import java.util.List;

public class MetaDataInfoSerializable {

    public String                   DEF_VERSION;
    public long                     DEF_REVISION;
    public long                     TIMESTAMP;
    public long                     TOTAL_SIZE;
    public int                      NUM_OF_CHUNKS;
    public long                     MAX_CHUNK_SIZE;
    public byte[]                   DEF_HASH;
    public List<ChunkInfoSerializable> CHUNK_LIST;
    public StrategyInfoSerializable SUPPORTED_QUERY_STRATEGY;

    /**
     * Each cast unboxes the stored value, so a missing key throws NullPointerException, and a
     * value boxed as another type, such as an Integer read into a long field, throws
     * ClassCastException.
     */
    public MetaDataInfoSerializable(MetaDataInfo src) {
        DEF_VERSION = (String) src.get(104);
        DEF_REVISION = (long) src.get(1011);
        TIMESTAMP = (long) src.get(105);
        TOTAL_SIZE = (long) src.get(106);
        NUM_OF_CHUNKS = (int) src.get(107);
        MAX_CHUNK_SIZE = (long) src.get(108);
        DEF_HASH = (byte[]) src.get(1010);

        // A missing chunk list makes the loop throw NullPointerException; an empty one yields an
        // empty CHUNK_LIST.
        List<ChunkInfo> chunkList = (List<ChunkInfo>) src.get(109);
        CHUNK_LIST = new ArrayList<>();
        for (ChunkInfo ck : chunkList) {
            ChunkInfoSerializable chunk = new ChunkInfoSerializable();
            chunk.CHUNK_HASH = (byte[]) ck.get(1003);
            chunk.CHUNK_ID = (String) ck.get(1001);
            chunk.CHUNK_INDEX = (int) ck.get(1002);
            CHUNK_LIST.add(chunk);
        }

        // The strategy object must be present and hold all three boolean keys, or the unboxing
        // below throws.
        StrategyInfo strategyInfo = (StrategyInfo) src.get(1012);
        SUPPORTED_QUERY_STRATEGY = new StrategyInfoSerializable();
        SUPPORTED_QUERY_STRATEGY.full = (boolean) strategyInfo.get(2001);
        SUPPORTED_QUERY_STRATEGY.incremental = (boolean) strategyInfo.get(2002);
        SUPPORTED_QUERY_STRATEGY.split = (boolean) strategyInfo.get(2003);
    }

    /**
     * Gson fills the fields without calling the constructor, so every value here comes from the
     * JSON; a CHUNK_LIST or SUPPORTED_QUERY_STRATEGY absent from it is null and makes this method
     * throw NullPointerException.
     */
    public MetaDataInfo toMetaDataInfo() {
        MetaDataInfoImpl info = new MetaDataInfoImpl();
        info.set(104, DEF_VERSION);
        info.set(1011, DEF_REVISION);
        info.set(105, TIMESTAMP);
        info.set(106, TOTAL_SIZE);
        info.set(107, NUM_OF_CHUNKS);
        info.set(108, MAX_CHUNK_SIZE);
        info.set(1010, DEF_HASH);

        // Chunks keep their serialized list order; nothing here sorts them by index.
        List<ChunkInfo> chunkList = new ArrayList<>();
        for (ChunkInfoSerializable ck: CHUNK_LIST) {
            ChunkInfoImpl chunk = new ChunkInfoImpl();
            chunk.set(1003, ck.CHUNK_HASH);
            chunk.set(1001, ck.CHUNK_ID);
            chunk.set(1002, ck.CHUNK_INDEX);
            chunkList.add(chunk);
        }
        info.set(109, chunkList);

        StrategyInfoImpl strategyInfo = new StrategyInfoImpl();
        strategyInfo.set(2001, SUPPORTED_QUERY_STRATEGY.full);
        strategyInfo.set(2002, SUPPORTED_QUERY_STRATEGY.incremental);
        strategyInfo.set(2003, SUPPORTED_QUERY_STRATEGY.split);
        info.set(1012, strategyInfo);

        return info;
    }
}
