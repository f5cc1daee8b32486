/*
 * Pairs a signature-computing handler, bound to this manager, with a scratch file path in the host
 * directory. The handler reads the host info through the static accessors, so setHostInfo must run
 * before it handles any message.
 */
package com.lanretro.starmobile.titan.manager;

import java.io.File;

public class ComputeManager {
    public MessageHandler handler;

    public static final int COMPUTE_COMMAND = Integer.parseInt("1");

    public HostAppInfo hostInfo;
    public final File tempFile;

    public ComputeManager(File hostDir) {
        handler = new SignatureComputeManager$SignatureHandler(this);
        tempFile = new File(hostDir, "TempFile.tmp");
    }

    public void setHostInfo(HostAppInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    public static HostAppInfo getHostInfo(ComputeManager manager) {
        return manager.hostInfo;
    }

    public static File getTempFile(ComputeManager manager) {
        return manager.tempFile;
    }
}
