/*
 * Checks whether any path from remotely configured lists exists on the device and reports the
 * result. bindInitiator runs two passes through reportFiles. The suspicious_files_beta list goes
 * first, and its outcome is only persisted under the beta name; the suspicious_files list goes
 * second, and its outcome goes through reportResult. Both passes use collectExistingFiles to keep
 * the listed paths that exist. getAlert reruns that filter on the production list, so the alert
 * names the files present when the alert is built.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousFilesAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.config.RemoteConfig;
import app.core2.AlertFactory;


import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuspiciousFilesCheck extends StateCheck {

    public static final Logger logger = LoggerFactory.getLogger(SuspiciousFilesCheck.class);

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new SuspiciousFilesAlert()});
    }

    @Override
    public void bindInitiator(DetectionContext context) {
        // Called before this.context is read below.
        setReporter(context);

        RemoteConfig config = this.context.remoteConfig;
        List<String> files = (List)config.getConfigurationMap().get("suspicious_files_beta");
        // A missing config key becomes an empty list, which still produces a negative report
        // rather than skipping the pass.
        reportFiles(files != null ? files : new ArrayList(), true);

        files = (List)config.getConfigurationMap().get("suspicious_files");
        reportFiles(files != null ? files : new ArrayList(), false);
    }

    @Override
    public VulnerabilityAlert getAlert() {
        // Only the production list feeds the alert; beta findings never appear in it.
        List<String> fileConfig = (List<String>)this.context.remoteConfig.getConfigurationMap().get("suspicious_files");
        fileConfig = fileConfig != null ? fileConfig : new ArrayList();
        ArrayList<String> existingFiles = collectExistingFiles(fileConfig);
        AlertFactory alertFactory = this.context.alertFactory;
        SuspiciousFilesAlert alert = new SuspiciousFilesAlert(existingFiles);
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    /**
     * A null or empty list gives an empty result; otherwise config order is kept, and a path
     * listed twice appears twice.
     */
    public final ArrayList<String> collectExistingFiles(List<String> fileConfig) {
        ArrayList<String> existingFiles = new ArrayList();
        if(fileConfig != null && !fileConfig.isEmpty()) {
            for(String fileName : fileConfig) {
                boolean exists = false;

                try {
                    exists = (new File(fileName)).exists();
                } catch (Exception e) {
                    // an inaccessible file counts as missing
                }

                if(exists) {
                    existingFiles.add(fileName);
                }
            }
        }
        return existingFiles;
    }

    public final void reportFiles(List<String> fileConfig, boolean betaCheck) {
        ArrayList<String> existingFiles = collectExistingFiles(fileConfig);
        String checkName = betaCheck ? "suspicious_files_beta" : "suspicious_files";
        // For a config of /a and /b where only /b exists, the pass is suspicious and details
        // describe /b alone.
        boolean foundSuspicious = !existingFiles.isEmpty();
        HashMap<String, Serializable> data = createEventData(checkName, foundSuspicious);
        if(foundSuspicious) {
            logger.info("Suspicious files (beta: {}) detected: {}", betaCheck, existingFiles);
            HashMap<String, Object> details = new HashMap();
            ArrayList<HashMap<String, String>> filesData = new ArrayList();

            for(String fileName : existingFiles) {
                HashMap<String, String> fileData = new HashMap();
                // Each entry holds the path, read, write and directory flags as the strings true
                // or false, and the entries from getFileInfoDetailed merged in.
                fileData.put("file", fileName);

                try {
                    File file = new File(fileName);
                    fileData.put("can_read", String.valueOf(file.canRead()));
                    fileData.put("can_write", String.valueOf(file.canWrite()));
                    fileData.put("is_directory", String.valueOf(file.isDirectory()));
                    Map<String, String> hashes = this.context.deviceDiagnostics.getFileInfoDetailed(file, false);
                    fileData.putAll(hashes);
                } catch (Exception e) {
                    // A failure keeps whatever fields were gathered so far, and the entry is still
                    // added.
                    logger.warn("Failed calculating hash for file " + fileName, e);
                }

                filesData.add(fileData);
            }

            details.put("files_data", filesData);
            // The details are stored as a JSON string shaped like {"files_data":[...]}.
            data.put("data", (new Gson()).toJson(details));
        }

        if(betaCheck) {
            // Beta results are persisted under their own name and skip reportResult.
            persistDetection(foundSuspicious, data, "suspicious_files_beta");
        } else {
            reportResult(foundSuspicious, data);
        }
    }

    @Override
    public String getCheckName() {
        return "suspicious_files";
    }
}
