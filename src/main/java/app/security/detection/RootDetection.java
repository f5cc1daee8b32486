/*
 * Decides whether the device is rooted by probing a list of file paths in three ways and by
 * running `ls /` in a shell to look for an entry containing "magisk". The path and package lists
 * come from remote config, with DeviceDiagnostics lists as the fallback. A positive magisk result
 * is kept in SharedVarsCache, so a negative probe soon after on_create_time does not clear it. Any
 * non-empty probe list marks the device rooted. Only then are installed superuser packages and
 * Build.TAGS gathered, serialized with Gson and passed to reportResult.
 */
package app.security.detection;

import android.content.pm.PackageManager;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;

import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.RootAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RootDetection extends StateCheck {
    public static final Logger LOG = LoggerFactory.getLogger(RootDetection.class);

    /**
     * Root binary paths probed by bindInitiator, reloaded on each run from root_search_full_paths
     * or the default list.
     */
    public List<String> searchPaths;
    /**
     * Package names looked up only when a probe already found root, reloaded on each run from
     * root_search_packages.
     */
    public List<String> searchPackages;

    @Override
    public void bindInitiator(DetectionContext context) {
        // Comes before every this.context read below.
        setReporter(context);
        LOG.info("Start checking if the device is rooted");
        // Unchecked cast of the config value; only a missing (null) entry falls back, so a
        // configured empty list disables path probing entirely.
        List<String> searchPaths = (List<String>) this.context.remoteConfig.getConfigurationMap().get("root_search_full_paths");
        this.searchPaths = searchPaths != null ? searchPaths : DeviceDiagnostics.rootBinaryPaths;
        List<String> searchPackages = (List<String>) this.context.remoteConfig.getConfigurationMap().get("root_search_packages");
        this.searchPackages = searchPackages != null ? searchPackages : DeviceDiagnostics.superuserPackages;

        boolean rooted;
        HashMap<String, Serializable> params = new HashMap<>();
        // The three path lists below are reported as paths_found, paths_accesses and paths_test
        // respectively.
        ArrayList<String> existResult = new ArrayList<>();
        ArrayList<String> testResult = new ArrayList<>();
        ArrayList<String> accessResult = new ArrayList<>();
        //check against our root binaries list
        for (String path : this.searchPaths) {
            //check for file existence with java
            try {
                // Exceptions here are swallowed so one unreadable path does not abort the loop
                // over the rest.
                File file = new File(path);
                if (file.exists())
                    existResult.add(path);
            } catch (Exception e) {
            }

            //check if the path is accessible
            if (canAccess(path))
                accessResult.add(path);

            //check whether the path is reachable through a temporary symlink to it
            boolean hasAccessToLink = false;
            String tmpPath = null;
            try {
                // createTempFile only reserves a unique name in the cache dir; the file is deleted
                // at once because Os.symlink fails if anything already exists at the link path.
                File tmpFile = File.createTempFile("test", "lnk", AppContext.getContext().getCacheDir());
                tmpPath = tmpFile.getAbsolutePath();
                tmpFile.delete();
                Os.symlink(path, tmpPath);
                // access follows the link, so it succeeds only when the target path itself
                // resolves; any failure, including symlink errors, leaves hasAccessToLink false.
                if (Os.access(tmpPath, 0))
                    hasAccessToLink = true;
            } catch (Exception e) {
            }
            // Removes the link whether or not the probe succeeded; tmpPath stays null only if
            // createTempFile threw.
            if (tmpPath != null) {
                try {
                    File tmp = new File(tmpPath);
                    tmp.delete();
                } catch (Exception e) {
                }
            }
            if (hasAccessToLink) {
                testResult.add(path);
            }
        }


        params.put("paths_found", existResult);
        params.put("paths_accesses", accessResult);
        params.put("paths_test", testResult);

        // Up to num_of_magisk_retries shell runs (default 10), stopping after the first run that
        // finds a match.
        int maxRetries = this.context.remoteConfig.getIntValueOrDefault("num_of_magisk_retries", 10);
        ArrayList<String> magiskResult = new ArrayList<>();
        HashMap<String, Serializable> magiskParams = new HashMap<>();
        // The pre-increment runs on every test, so the logged count equals runs made: a hit on the
        // first run exits with 1, ten misses exit with 10.
        int retriesNum = -1;
        String retVal = null;
        while (maxRetries > ++retriesNum && retVal == null)
        {
            try {
                Process process = Runtime.getRuntime().exec(new String[] { "/system/bin/sh" });
                OutputStream stdin = process.getOutputStream();
                // Closing stdin after the one command lets the shell exit, so readLine below
                // reaches end of stream instead of blocking.
                stdin.write(("ls /\n").getBytes());
                stdin.close();

                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));

                boolean checkMagisk = true;

                while (checkMagisk) {
                    String line = stdout.readLine();
                    if (line != null) {
                        if (line.contains("magisk")) {
                            // Every output line is scanned; if several contain "magisk", the last
                            // one wins, prefixed with "/" as a root-level path.
                            retVal = "/" + line;
                        }
                    } else {
                        checkMagisk = false;
                    }
                }

                // stderr is drained only after stdout ends, and is only logged.
                BufferedReader stderr = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line;
                while((line = stderr.readLine()) != null) {
                    LOG.error("Magisk - Ls check: error: " + line);
                }

            } catch (IOException e) {
                LOG.error("Magisk - Ls check ", e);
            }
        }
        LOG.info("Magisk result '{}', num or retries: {}", retVal, retriesNum);

        SharedVarsCache sharedVarsCache = this.context.sharedVarsCache;
        Date onCreateTime;
        // The shared cache is locked around each single read or write, here and below.
        synchronized (sharedVarsCache) {
            onCreateTime = sharedVarsCache.getDate("on_create_time");
        }
        // With no stored start time, now is used, so timeSinceStart is about 0 and the unreliable
        // window below counts as open.
        if(onCreateTime == null) {
            LOG.info("cachedVars - getOnCreateTime returned null");
            onCreateTime = new Date();
            SharedVarsCache onCreateCache = this.context.sharedVarsCache;
            synchronized (onCreateCache) {
                onCreateCache.putDate("on_create_time", new Date());
            }

        }
        long onCreateTimeMillis = onCreateTime.getTime();

        long timeSinceStart = new Date().getTime() - onCreateTimeMillis;

        // Window in milliseconds (default 100000) after on_create_time during which a negative ls
        // result is not trusted.
        int magiskUnreliabilityThreshold =
                this.context.remoteConfig.
                        getIntValueOrDefault(
                                "milliseconds_threshold_magisk_check", 100000);

        SharedVarsCache lastResultCache = this.context.sharedVarsCache;
        boolean magiskLastResult;
        synchronized (lastResultCache) {
            magiskLastResult = lastResultCache.getBoolean("magisk_last_result", false);
        }

        // Example: created 30 000 ms ago, threshold 100000, last result true gives true; at 150
        // 000 ms it is false.
        boolean testIfUnreliableScenario = timeSinceStart < magiskUnreliabilityThreshold && magiskLastResult;

        LOG.info("Magisk: time since start: {}, onCreate Time {}, milliseconds diff: {}, milliseconds threshold: {}, Magisk last result: {}, test unreliable: {}",
                timeSinceStart, onCreateTimeMillis, timeSinceStart, magiskUnreliabilityThreshold, magiskLastResult, testIfUnreliableScenario);
        //If first retrieved probe after onCreate is unreliable
        if (testIfUnreliableScenario && retVal == null) {
            // A miss inside the window repeats the earlier positive, and magisk_last_result is
            // left unchanged.
            retVal = "/magisk";
        } else {
            SharedVarsCache resultCache = this.context.sharedVarsCache;
            // A found result, or any result outside the window, is persisted for the next run's
            // comparison.
            boolean magiskFound = retVal != null;
            synchronized (resultCache) {
                resultCache.putBoolean2("magisk_last_result", magiskFound);
            }
        }

        if (retVal != null) {
            magiskResult.add(retVal);
        }
        magiskParams.put("check_ls_magisk", magiskResult);
        params.putAll(magiskParams);

        rooted = false;
        // Here params holds only the four probe lists, so rooted means at least one probe found
        // something.
        for (Serializable values : params.values()) {
            if (values instanceof List && !((List) values).isEmpty()) {
                rooted = true;
                break;
            }
        }

        // Base event map; the "data" JSON is added only when rooted, so a clean device reports no
        // details.
        HashMap<String, Serializable> rootedResult = createEventData("rooted", rooted);

        if (rooted) {
            LOG.info("Found vulnerability: device is rooted");
            HashMap<String, Serializable> packagesParams = new HashMap<>();
            HashMap<String, Serializable> tagsParams = new HashMap<>();
            ArrayList<String> packagesResult = new ArrayList<>();
            //look for all superuser related packages
            for (String packageName : this.searchPackages) {
                Boolean found = false;
                // getPackageInfo throws for a package that isn't installed, and any exception
                // counts as absent.
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                try {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    LOG.debug("Package '{}' is installed.", packageName);
                    found = true;
                } catch (Exception e) {
                }
                if (found) {
                    packagesResult.add(packageName);
                }
            }

            packagesParams.put("installed_packages", packagesResult);
            params.putAll(packagesParams);

            // Build.TAGS is the raw build tag string, sent alongside the probe lists.
            tagsParams.put("buildTags", Build.TAGS);
            params.putAll(tagsParams);
            // params at this point holds the probe lists, installed_packages and buildTags,
            // serialized as one JSON string.
            rootedResult.put("data", new Gson().toJson(params));
        }

        reportResult(Boolean.valueOf(rooted), rootedResult);
        LOG.info("finished checking if the device is rooted. rooted: {}, rootedResult: {}", rooted, params);
    }

    @Override
    public String getCheckName() {
        return "rooted";
    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        RootAlert alert = new RootAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    /**
     * Returns true only when Os.access succeeds; an ErrnoException, such as for a missing path,
     * yields false without logging.
     */
    public boolean canAccess(String path) {
        try {
            // never thrown; keeps the handlers below valid
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (IllegalAccessException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            // Mode 0 tests only that the path resolves, not read or execute rights.
            if (Os.access(path, 0)) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            LOG.error("Error loading Os class");
        } catch (NoSuchMethodException e) {
            LOG.error("Error getting access method");
        } catch (IllegalAccessException e) {
            LOG.error("Error accessing access method");
        } catch (NoSuchFieldException e) {
            LOG.error("Error finding os field in Libcore");
        } catch (ErrnoException e) {
        }
        return false;
    }
}
