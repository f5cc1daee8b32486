package com.lanretro.starmobile.dendrite.osinfo;

import app.scan.files.SystemFileList;

import java.util.List;

/**
 * Default monitor directory list, used when the configured directory list is empty.
 */
public interface DefaultMonitorDirs {
    /**
     * Interface fields are implicitly public static final, so every user shares this one list
     * instance.
     */
    final List<String> dirs = new SystemFileList();
}
