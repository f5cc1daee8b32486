/*
 * Runs five seconds after a VpnStateTask and compares the localOn value that task captured with
 * the manager's current localOn; if they differ, it broadcasts the VPN info again and schedules a
 * new election.
 */
package com.lanretro.starmobile.xndc.manager;

/**
 * Re-runs the election if the local VPN state changed since the election task was scheduled.
 */
public class DelayedRecheckTask implements Runnable{

    public final VpnStateTask vpnStateTask;

    public DelayedRecheckTask(VpnStateTask vpnStateTask) {
        this.vpnStateTask = vpnStateTask;
    }

    @Override
    public void run() {
        if (vpnStateTask.enabled != vpnStateTask.manager.localOn) {
            boolean enabled = vpnStateTask.enabled;
            boolean localOn = vpnStateTask.manager.localOn;
            vpnStateTask.manager.broadcastAndScheduleCheck(vpnStateTask.context);
        }
    }
}
