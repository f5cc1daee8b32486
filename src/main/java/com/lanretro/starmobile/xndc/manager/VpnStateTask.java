/*
 * Runs on the Handler that XNDCManager.broadcastAndScheduleCheck posts to, half a second after
 * this app's VPN_INFO broadcast. It rebuilds the election from manager.vpnInfoByPackage, writes
 * the started packages to config 26, and acts on the local service only when hostAppId wins. It
 * clears manager.infoSent first, so the broadcasts and checks it triggers are not blocked. It ends
 * by posting a DelayedRecheckTask, which compares the enabled snapshot with the live localOn.
 */
package com.lanretro.starmobile.xndc.manager;

import android.content.Context;
import android.os.Handler;

import com.lanretro.starmobile.xndc.service.XNDCService;
import com.lanretro.starmobile.xndc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Elects the package that runs the XNDC VPN service: the highest version among the entries whose
 * start did not fail, ties broken by the alphabetically first package name.
 * If this host app is elected, the local service is started, reloaded or stopped.
 * The election is checked again 5 seconds later.
 */
public class VpnStateTask implements Runnable {

    public final XNDCManager manager;
    public final Context context;
    /**
     * Snapshot of manager.localOn taken when broadcastAndScheduleCheck created this task;
     * DelayedRecheckTask compares it with the live value.
     */
    public final boolean enabled;

    public VpnStateTask(XNDCManager manager, Context context, boolean enabled) {
        this.manager = manager;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Allow the next info broadcast.
        manager.infoSent = false;
        manager.electedPackage = "";
        manager.electedVersion = "0.0.0.0";
        manager.startFailed = false;
        manager.globalVpnStarted = false;
        {
            for (String pkgId : manager.vpnInfoByPackage.keySet()) {
                String[] infoReq = manager.vpnInfoByPackage.get(pkgId);

                // Ignore startFailed entries, allowing a fallback VPN service to be chosen for election.
                if (infoReq != null) {
                    // A missing StartFailed extra (null) counts as not failed, the same as
                    // "false".
                    if (infoReq[2] == null
                            || infoReq[2].equals("false")) {
                        if (manager.electedVersion.equals(infoReq[0])) {
                            // Equal versions keep the name that sorts first ignoring case; for
                            // example, with electedPackage "com.b" and pkgId "com.a" the result is
                            // positive, so "com.a" takes over.
                            if (manager.electedPackage.compareToIgnoreCase(pkgId) > 0) {
                                manager.electedPackage = pkgId;
                                manager.electedVersion = infoReq[0];
                            }
                        } else if (CommonUtils.isHigherVersion(manager.electedVersion, infoReq[0])) {
                            manager.electedPackage = pkgId;
                            manager.electedVersion = infoReq[0];
                        }
                        // else leave as is
                    }

                    // No filtering like startFailed for running status.
                    if (infoReq[1].equals("Started")) {
                        manager.globalVpnStarted = true;
                    }
                }
            }
        }

        // Collect the packages currently running their VPN service.
        List<String> startedPkgs = new ArrayList<>();

        for (String pkgId : manager.vpnInfoByPackage.keySet()) {
            String[] infoReq = manager.vpnInfoByPackage.get(pkgId);

            if (infoReq != null) {
                if (infoReq[1].equals("Started")) {
                    startedPkgs.add(pkgId);
                }
            }
        }

        // Written on every run, whether or not this app is elected, so every host stores the same
        // started list.
        manager.configStore.setConfig(manager.hostAppId, 26, startedPkgs);

        if (manager.electedPackage.equals(manager.hostAppId)) {
            // Start | Stop the applications vpnService. Only if we were elected.
            if (manager.globalVpnStarted) {
                if (!XNDCService.running) {
                    // Because run() cleared infoSent, the broadcast below does go out and carries
                    // StartFailed "true", so the next election skips this package and can pick a
                    // fallback.
                    if (manager.requestVpnPermission(manager.context)) {
                        manager.startVpnService(context);
                    } else {
                        manager.startFailed = true;
                        manager.broadcastAndScheduleCheck(context);
                    }
                } else {
                    // Already running, so RELOAD is sent instead of a second START.
                    manager.reloadVpnService(context);
                }
            } else {
                // No package reports Started, so the elected app stops its service; stopVpnService
                // does nothing if the service is not running.
                manager.stopVpnService(context);
            }
        }

        // A Handler created with no arguments binds to the calling thread's Looper, which here is
        // the thread that posted this task.
        Handler delayRecheckHandler = new Handler();
        // Passing this task carries the enabled snapshot; if localOn changes within the five
        // seconds, the recheck starts a new broadcast and election.
        delayRecheckHandler.postDelayed(new DelayedRecheckTask(this), 5000);

    }
}
