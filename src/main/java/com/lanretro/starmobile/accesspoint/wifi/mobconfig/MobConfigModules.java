package com.lanretro.starmobile.accesspoint.wifi.mobconfig;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.mobconfig.IMobConfigQuery;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a module manger which centralize and manage all individual modules to query mobconfig
 * settings from mobconfig service. Add new module when it is required.
 */
public class MobConfigModules {

    /**
     * Shared, mutable map passed as-is to the config query; every module starts with the value 0,
     * which queryModules hands to doQuery.
     */
    public static Map<String, Integer> modules = new HashMap<String, Integer>();

    static {
        modules.put("AccessPoint", 0);
        modules.put("ApPineapple", 0);
        modules.put("ApEvilTwin", 0);
        modules.put("ApTelemetry", 0);
    }

    /**
     * Passes this same map instance, so later changes to it are seen by anything that keeps the
     * reference.
     */
    public static void registerModules(IMobConfigQuery configQuery) {
        configQuery.updateMobConfigModules(modules);
    }

    public static CommonException wrapException(CommonException e) {
        return e;
    }

    /**
     * Queries only modules whose TTL has expired; the rest keep their current settings.
     */
    public static void queryModules(IMobConfigQuery configQuery) throws Exception {
        for (Map.Entry<String, Integer> module : modules.entrySet()) {
            if (configQuery.isTtlExpired(module.getKey())) {
                configQuery.doQuery(module.getKey(), module.getValue(), 2);
            }
        }
    }
}
