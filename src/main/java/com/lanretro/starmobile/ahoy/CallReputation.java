/*
 * Integer property keys for a call reputation result; ReputationScanTask copies these entries into
 * each classification payload only when RESULT_CODE is 0.
 */
package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.PropertyBag;

public interface CallReputation extends PropertyBag {
    int RESULT_CODE           = 1;
    int CLASSIFICATION        = 2;
    int CALLER_TYPE           = 3;
    int TOPIC                 = 4;
    int NUMBER_REPORTS        = 5;
    int SOURCE                = 6;
    int NUMBER_BLOCKS         = 7;
    int NUMBER_MISSES         = 8;
    int NUMBER_REJECTS        = 9;
}
