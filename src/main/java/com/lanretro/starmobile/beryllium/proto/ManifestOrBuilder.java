/*
 * Read-only accessors for a protobuf lite message that holds a list of ChunkHeader entries, with
 * the entry count and an initialization check.
 */
package com.lanretro.starmobile.beryllium.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface ManifestOrBuilder extends MessageLiteOrBuilder {








    List<ChunkHeader> getEntriesList();

    MessageLite getDefaultInstanceForType();

    int getEntriesCount();

    @Override
    boolean isInitialized();
}
