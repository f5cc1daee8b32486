package com.lanretro.starmobile.common.mobconfig.query;

import com.lanretro.starmobile.common.shasta.IQueryInfo;

/**
 * keys of a mobconfig query
 */
public interface QueryInfo extends IQueryInfo {

    // module name
    int MODULE_NAME = 1;

    // module version
    int MODULE_VERSION = 2;

    // version of the extra data stored for the module
    int EXTRA_DATA_VERSION = 3;

    // detection status of the module
    int DETECTION_STATUS = 4;

    // the access point the query is made for (MobConfigProtobuf.AccessPointInfo.Builder)
    int ACCESS_POINT = 6;
}
