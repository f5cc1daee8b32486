package com.galrovio.galrovio.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import app.detection.download.FakeCellTowerDetector;
import app.service.ForegroundService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches the serving and neighbouring cell towers and passes every change to
 * FakeCellTowerDetector. LocalService starts it when cell info collection is on and a SIM is
 * ready.
 */
public class CellInfoObserverService extends ForegroundService {
    public static final Logger logger = LoggerFactory.getLogger(CellInfoObserverService.class);

    public FakeCellTowerDetector cellTowerDetector;
    public TelephonyManager telephonyManager;

    public final PhoneStateListener cellListener = new PhoneStateListener() {
        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            if (cellInfo != null && cellTowerDetector != null) {
                cellTowerDetector.onCellInfoChanged(cellInfo);
            }
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            if (location instanceof GsmCellLocation && cellTowerDetector != null) {
                GsmCellLocation gsmLocation = (GsmCellLocation) location;
                cellTowerDetector.onCellTowerChange(gsmLocation.getCid(), gsmLocation.getLac());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_CELL_INFO | PhoneStateListener.LISTEN_CELL_LOCATION);
        } catch (SecurityException e) {
            logger.error("[CellInfo] No permission to observe cell info", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null) {
            telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    public final IBinder binder = new LocalBinder() {
        @Override
        public ForegroundService getService() {
            return CellInfoObserverService.this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
