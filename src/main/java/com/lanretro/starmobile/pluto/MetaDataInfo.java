package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.PropertyBag;

import java.io.Serializable;

/**
 * for storing metadata about definitions
 */
public interface MetaDataInfo extends PropertyBag, Serializable {

    // version
    int DEF_VERSION = 104;

    // timestamp
    int TIMESTAMP = 105;

    // total size
    int TOTAL_SIZE = 106;

    // number of chunks
    int NUM_OF_CHUNKS = 107;

    // maximum chunk size
    int MAX_CHUNK_SIZE = 108;

    // chunk list
    int CHUNK_LIST = 109;

    // definitions hash
    int DEF_HASH = 1010;

    // definitions revision
    int DEF_REVISION = 1011;

    // supported query strategies
    int SUPPORTED_QUERY_STRATEGY = 1012;
}
