/*
 * Wraps another task so that each scan first asks the platform Wi-Fi service to start a fresh
 * access-point scan, then hands the jobs to the wrapped task and returns its classifications
 * unchanged; cancellation is only forwarded.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ITask;

import java.util.List;

public class WifiScanTask implements ITask {
    public Context context;
    public ITask delegate;
    public WifiScanTask(Context context, ITask delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * WifiManager.startScan only requests a scan and results arrive later, so the delegate may
     * still read the previous scan list; without a Wi-Fi service the request is logged and
     * skipped.
     */
    private void startWifiScan() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logxx.i("WifiScanWrapper: no wifi manager");
            return;
        }
        wifiManager.startScan();
    }
    @Override
    public void cancel(IJob job) {
        delegate.cancel(job);
    }

    @Override
    public List<IClassification> scan(List<IJob> jobs) {
        startWifiScan();
        return delegate.scan(jobs);
    }


}
