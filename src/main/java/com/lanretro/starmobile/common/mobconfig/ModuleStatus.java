package com.lanretro.starmobile.common.mobconfig;

/**
 * A module to query MobConfig for: its name, its version and, when the query is for a detection,
 * the detection status to report (null sends the default status).
 */
public class ModuleStatus {
    public final String mModuleName;
    public final Integer mModuleVersion;
    public final Integer mDetectionStatus;

    public ModuleStatus(String moduleName, Integer moduleVersion) {
        this(moduleName, moduleVersion, null);
    }

    public ModuleStatus(String moduleName, Integer moduleVersion, Integer detectionStatus) {
        this.mModuleName = moduleName;
        this.mModuleVersion = moduleVersion;
        this.mDetectionStatus = detectionStatus;
    }
}
