package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.engine.FileReputation;

/**
 * A file reputation that may be stored in and read back from a reputation cache.
 */
public interface FileReputationCacheable extends FileReputation {
}
