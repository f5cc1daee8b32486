/*
 * Checks whether the process's mapped libraries include a whitelisted path and reports the verdict
 * as the modified_execution_environment event. All of the work happens in bindInitiator: it binds
 * the reporter, reads the mapped library list, compares it with a remotely configured whitelist,
 * and passes the verdict and event data to reportResult. getAlert builds the matching alert and
 * gives it the factory's injector.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.ModifiedExecutionEnvironmentAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;

import app.core2.AlertFactory;


import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModifiedEnvironmentCheck extends StateCheck {

    public static final Logger logger = LoggerFactory.getLogger(ModifiedEnvironmentCheck.class);

    @Override
    public void bindInitiator(DetectionContext context) {
        TreeSet<String> loadedModules;

        try {
            setReporter(context);
            loadedModules = this.context.memoryMapReader.readMappedLibraries();
            @SuppressWarnings("unchecked")
            List<String> line = (List)this.context.remoteConfig.getConfigurationMap().get("modified_execution_whitelist");
            // The three app_process paths are the whitelist used only when the remote config has
            // no modified_execution_whitelist entry.
            List<String> whitelist = line != null ? line : Arrays.asList(new String[]{"/system/bin/app_process","/system/bin/app_process32","/system/bin/app_process64"});
            // loaded modules that belong to a whitelisted process
            Collection<String> filteredStrings = Collections2.filter(loadedModules, whitelist::contains);
            // Matching is exact string equality; for example, if the maps contain
            // /system/bin/app_process64, the filtered set is non-empty and the result is not
            // suspicious, while no match at all makes it suspicious.
            boolean foundSuspicious = filteredStrings.isEmpty();

            HashMap<String, Serializable> data = createEventData("modified_execution_environment", foundSuspicious);
            if(foundSuspicious) {
                logger.info("Did not found whitelisted process");
                // Only in the suspicious case is the whole sorted module list attached, serialized
                // as a JSON array.
                data.put("data", new Gson().toJson(loadedModules));
            }

            reportResult(foundSuspicious, data);
        } catch (Exception e) {
            logger.error("Failed getting maps file data");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        ModifiedExecutionEnvironmentAlert alert = new ModifiedExecutionEnvironmentAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getCheckName() {
        return "modified_execution_environment";
    }
}
