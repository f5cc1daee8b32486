package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.shasta.IQueryInfo;

/**
 * keys of a query
 */
public interface QueryInfo extends IQueryInfo {

    // chunk ID
    int CHUNK_ID = 3;

    // definition type (NDC or MIRule)
    int DEF_TYPE = 2;

    // query type
    int QUERY_TYPE = 1;

    // whether the request is partial
    int IS_PARTIAL = 4;

    // query index
    int QUERY_INDEX = 5;

    // cookie
    int COOKIE = 6;
}
