/*
 * Holds the shared compute manager, the host info and a cache-query handler built around this
 * registry, and ReputationCache takes that handler. The other two fields stay null until their
 * setters are called, so the static getters can return null before then.
 */
package com.lanretro.starmobile.titan.manager;

import app.reputation.query.CacheQueryHandler;

public class ManagerRegistry {
    public ComputeManager computeManager;
    public HostAppInfo hostInfo;
    public MessageHandler handler;

    public ManagerRegistry() {
        this.handler = new CacheQueryHandler(this);
    }

    public void setHostInfo(HostAppInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    public void setComputeManager(ComputeManager computeManager) {
        this.computeManager = computeManager;
    }

    public static HostAppInfo getHostInfo(ManagerRegistry manager) {
        return manager.hostInfo;
    }

    public static ComputeManager getComputeManager(ManagerRegistry manager) {
        return manager.computeManager;
    }
}
