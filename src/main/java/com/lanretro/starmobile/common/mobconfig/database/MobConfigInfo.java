/*
 * One MobConfig module record: status, extra data blob and its version, expiration time, three
 * behaviour flags and an ops status string. TableMobConfig fills these through the setters when it
 * reads a row and reads them through the getters when it writes one, packing the three flags into
 * a single column. The class also carries a static int array buffer shared by all instances, given
 * a one-element array at class load.
 */
package com.lanretro.starmobile.common.mobconfig.database;

public class MobConfigInfo {
    /**
     * Static, so one array is shared across all instances and replaced for all of them by
     * setBuffer.
     */
    public static int[] buffer;
    public static void setBuffer(int[] buffer) {
        MobConfigInfo.buffer = buffer;
    }
    public static int[] getBuffer() {
        return buffer;
    }
    static {
        if(getBuffer() == null){
            setBuffer(new int[1]);
        }
    }

    /**
     * Used as the lookup key for the table row.
     */
    public String moduleName;
    public int moduleStatus;
    public int extraDataVersion;
    public byte[] extraDataBytes;
    /**
     * Stored as a 64-bit value in the INT8 expiration column.
     */
    public long expiration;

    /**
     * These three flags are not stored as separate columns; they share the throttling bit field in
     * TableMobConfig.
     */
    public boolean shouldScan;
    public boolean shouldCollectTelemetry;
    public boolean shouldShowResult;
    public String opsStatus;


    public long getExpiration() {
        return expiration;
    }

    public byte[] getExtraDataBytes() {
        return extraDataBytes;
    }

    public int getExtraDataVersion() {
        return extraDataVersion;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public String getOpsStatus() {
        return opsStatus;
    }

    public boolean getShouldCollectTelemetry() {
        return shouldCollectTelemetry;
    }

    public boolean getShouldScan() {
        return shouldScan;
    }

    public boolean getShouldShowResult() {
        return shouldShowResult;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setExtraDataBytes(byte[] extraDataBytes) {
        this.extraDataBytes = extraDataBytes;
    }

    public void setExtraDataVersion(int extraDataVersion) {
        this.extraDataVersion = extraDataVersion;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public void setOpsStatus(String opsStatus) {
        this.opsStatus = opsStatus;
    }

    public void setShouldCollectTelemetry(boolean shouldCollectTelemetry) {
        this.shouldCollectTelemetry = shouldCollectTelemetry;
    }

    public void setShouldScan(boolean shouldScan) {
        this.shouldScan = shouldScan;
    }

    public void setShouldShowResult(boolean shouldShowResult) {
        this.shouldShowResult = shouldShowResult;
    }
}
