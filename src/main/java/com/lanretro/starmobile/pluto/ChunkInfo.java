package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Property keys for one chunk, kept distinct from the DefDataInfo keys.
 */
public interface ChunkInfo extends PropertyBag, Cloneable {

    // chunk id
    int CHUNK_ID = 1001;

    // index in the array of chunks for a given definitions
    int CHUNK_INDEX = 1002;

    // hash of the given chunk
    int CHUNK_HASH = 1003;

}
