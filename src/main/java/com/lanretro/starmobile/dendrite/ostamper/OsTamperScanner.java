/*
 * Scans a configurable list of system file paths for changes and turns the outcome into a verdict.
 * updateConfig replaces the path list from a serialized StringList. performScan hands that list to
 * the shared OsTamperDetector, refreshing its snapshot first and then asking it for changes. It
 * records SAFE, UNSAFE with details, or UNCERTAIN on any exception.
 */
package com.lanretro.starmobile.dendrite.ostamper;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.SharedStringHolder;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;
import com.lanretro.starmobile.dendrite.osinfo.OsTamperDetector;
import com.lanretro.starmobile.dendrite.messages.ConfigParser;
import com.lanretro.starmobile.dendrite.messages.StringList;
import com.lanretro.starmobile.stapler.IUpdateConfig;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

public class OsTamperScanner extends BaseTask implements IUpdateConfig {

    public static int[] intHolder;

    public Context context3;
    /**
     * Starts empty and is replaced only by updateConfig, so a scan before any non-empty config
     * passes an empty list to the detector.
     */
    public List<String> monitoredFiles;
    public OsTamperDetector checker;

    static {
        if (getIntHolder() != null) {
            setIntHolder(new int[5]);
        }
    }

    public OsTamperScanner(Context context, OsTamperDetector checker) {
        super(context);
        setTag("OSTamper");
        setPriority(0);
        this.context3 = context;
        this.monitoredFiles = new ArrayList<String>();
        this.checker = checker;
    }

    public static Throwable passThrough(Throwable e) {
        return e;
    }

    @Override
    public void performScan() {
        Logxx.d("OS Tamper scan");
        boolean tamper;
        SharedStringHolder details = new SharedStringHolder();
        try {
            // Both calls share one try, so a failure in either ends in UNCERTAIN with no extra;
            // this includes the NullPointerException raised when checker is null.
            checker.refreshSnapshot(monitoredFiles);
            tamper = checker.detectChanges(details);
        } catch (Exception e) {
            Logxx.e("Exception met when try to get OS tamper info", e, new Object[0]);
            result.verdict = Verdict.UNCERTAIN;
            result.message = "unclear if the system file modified";
            return;
        }
        if (tamper) {
            result.message = "System file modified";
            result.verdict = Verdict.UNSAFE;
            // Only the tampered case attaches the details that detectChanges filled in.
            result.extra = details;
        } else {
            result.message = "System file not modified";
            result.verdict = Verdict.SAFE;
        }
    }

    @Override
    public void updateConfig(byte[] bytes) throws StaplerException {
        // Null or empty config bytes are ignored and the current list is kept.
        if (bytes == null || bytes.length ==0) {
            return;
        }
        try {
            StringList config = StringList.parser.parseFrom(bytes);
            // A parsed list with no roles also keeps the previous paths, so config can never empty
            // the list.
            if (config.getRolesCount() > 0) {
                monitoredFiles = config.getRolesList();
            }
        } catch (Throwable e) {
            // Every parse failure, Errors included, is rethrown as a StaplerException that wraps
            // the cause.
            throw new StaplerException(e, 12);
        }
    }

    public static int[] getIntHolder() {
        return intHolder;
    }

    public static void setIntHolder(int[] intHolder) {
        OsTamperScanner.intHolder = intHolder;
    }
}
