package com.lanretro.starmobile.beryllium.proto;

import java.util.List;

/**
 * Repeated chunks and entries can be read by index, as a list or as a count; status is an enum.
 */
public interface ManifestOrBuilder extends i.d.e.w {
    ChunkHeader getChunks(int i);

    boolean hasId();

    int getId();

    ChunkEntry getEntries(int i);

    boolean hasStatus();

    StatusCode getStatus();

    List<ChunkHeader> getChunksList();

    int getChunksCount();

    List<ChunkEntry> getEntriesList();

    i.d.e.v getDefaultInstanceForType();

    int getEntriesCount();

    @Override
    boolean isInitialized();
}
