package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * wrapper for one chunk def
 */
public interface DefDataInfo extends PropertyBag {

    // chunk id
    int CHUNK_ID = 101;

    // index in the array of chunks for a given definitions
    int CHUNK_INDEX = 102;

    // data for this chunk
    int DATA = 103;
}
