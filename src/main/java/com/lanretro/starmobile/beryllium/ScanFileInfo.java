package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.engine.FileInfo;

/**
 * Information for the scan of one file: whether it is enabled and its cached APK file.
 */
public class ScanFileInfo extends AbstractPropertyBag implements FileInfo {
    /**
     * Every scan starts enabled with no current file. debugEnabled is static, so it is shared by
     * all instances.
     */
    public boolean enabled = true;
    public CachedApkFile currentFile = null;
    public static boolean debugEnabled = false;

    public ScanFileInfo() {
    }

    public void setCurrentFile(CachedApkFile packageFile) {
        currentFile = packageFile;
    }

    /**
     * Turn on/off the current file for later procedures.
     * @param enabled enabled or disabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public CachedApkFile getCurrentFile() {
        return currentFile;
    }
}
