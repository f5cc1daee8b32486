/*
 * Adds keys for cached results: number hash, hours to live, format version and job id.
 */
package com.lanretro.starmobile.ahoy;

public interface CallReputationCacheable extends CallReputation {
    int PHONE_NUMBER_SHA2       = 100;
    int TIME_TO_LIVE            = 101;
    int REPUTATION_VERSION      = 103;
    int JOB_ID                  = 104;
}
