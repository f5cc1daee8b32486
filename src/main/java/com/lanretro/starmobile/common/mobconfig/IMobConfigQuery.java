package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.shasta.IResponseInfo;

import java.util.List;
import java.util.Map;

/**
 * Access to MobConfig settings, looked up by module name. Each check below answers for the single
 * module named in its argument.
 */
public interface IMobConfigQuery {
    /**
     * Gets a module's configuration.
     *
     * @param context         The query info.
     * @param networkTimeout  The network timeout.
     * @param moduleName      The name of the module to query.
     * @return                A list of MobConfig query result.
     * @throws Exception when failed to execute query.
     */
    List<IResponseInfo> doQuery(String moduleName, Integer networkTimeout, Object context) throws Exception;
    /**
     * Variant of doQuery that also takes a throttle interval. The Integer parameters are boxed, so
     * their type allows null.
     */
    List<IResponseInfo> doQuery(String moduleName, Integer throttleInterval, Integer networkTimeout, Object context) throws Exception;

    /**
     * Gets a binary blob for a specific module.
     *
     * @param moduleName The module to query for.
     * @return           The extra data of the module.
     */
    byte[] getExtraData(String moduleName);

    /**
     * Gets the associated MobConfig extra data version.
     *
     * @param moduleName The module to query for.
     * @return           The extra data version.
     */
    int getExtraDataVersion(String moduleName);


    /**
     * Checks if the module status is on.
     *
     * @param moduleName    The module to query for.
     * @return              True if the module status is on.
     */
    boolean isModuleStatusOn(String moduleName);


    /**
     * Checks if App is on the AP IG's white list.
     */
    boolean isApWhiteList(String moduleName, Object context);


    /**
     * Checks if the streaming query TTL is expired.
     *
     * @param moduleName The module to query for.
     * @return           True if the TTL has expired.
     */
    boolean isTtlExpired(String moduleName);


    /**
     * Checks if PSC is off for a module.
     * @param moduleName The module to query for
     * @return  True if PSC is off.
     */
    boolean isPscOff(String moduleName);

    /**
     * Checks if the client is allowed to scan Module.
     *
     * @param moduleName The module to query for.
     * @return           True if the client is allowed to scan.
     */
    boolean shouldScan(String moduleName);

    /**
     * Checks if the client should collect telemetry for a module.
     *
     * @param moduleName The module to query for.
     * @return           True if the client should collect telemetry.
     */
    boolean shouldCollectTelemetry(String moduleName);

    /**
     * Checks if the client should show results.
     *
     * @param moduleName The module to query for.
     * @return           True if the client should show results.
     */
    boolean shouldShowResults(String moduleName);

    void shutdown();

    /**
     * Update MobConfigCommon data immediately.
     *
     * @param moduleNames DataModules that should be updated
     */
    void updateMobConfigForCommon(List<String> moduleNames);

    /**
     * Update certain MobConfigModules immediately.
     *
     * @param moduleNameVersionMap DataModules and versions that needs to update immediately.
     */
    void updateMobConfigModules(Map<String, Integer> moduleNameVersionMap);
}
