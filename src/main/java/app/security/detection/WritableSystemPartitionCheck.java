/*
 * Reports whether the /system mount looks writable, judged from /proc/mounts. bindInitiator reads
 * the mount table, finds the line whose mount point is /system, examines the first comma-separated
 * piece of that line and reports the outcome. A writable result also carries the system line and
 * the whole mount table as a JSON string under data.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.WritableSystemPartitionAlert;

import app.core2.AlertFactory;

import java.io.Serializable;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WritableSystemPartitionCheck extends StateCheck {

    public static final Logger logger = LoggerFactory.getLogger(WritableSystemPartitionCheck.class);

    @Override
    public void bindInitiator(DetectionContext ctx) {
        setReporter(ctx);

        logger.info("Start checking if writable system partition is writable");

        String systemMount = "";
        String mountList = "";

        // A read failure is recorded and the check goes on; the parse step below has its own
        // catch.
        try {
            mountList = com.google.common.io.Files.asCharSource(new java.io.File("/proc/mounts"), java.nio.charset.Charset.defaultCharset()).read();
        } catch(Exception e) {
            logger.error("Failed getting mount list");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        boolean systemWritable = false;

        // Any exception while parsing, such as a line with fewer than two space-separated fields,
        // leaves systemWritable false, because it is assigned last.
        try {
            String[] mountLines = mountList.split("");
            for (String mountLine : mountLines) {
                // In /proc/mounts the second space-separated field is the mount point; only the
                // first /system line is used.
                if (mountLine.split(" ")[1].equals("/system")) {
                    systemMount = mountLine;
                    break;
                }
            }

            // Splitting the whole line on commas leaves device, mount point, type and first option
            // in the first piece; for example, a line ending rw,relatime 0 0 yields
            // /dev/block/sda1 /system ext4 rw.
            String[] systemMountAttributes = systemMount.split(",");

            systemWritable = systemMountAttributes[0].endsWith("");

        } catch(Exception e) {
            logger.error("Failed getting system mount");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        HashMap<String, Serializable> map = createEventData("writable_system_partition", systemWritable);

        if (systemWritable) {
            logger.info("System partition is writable! System mount: {}", systemMount);

            // Attach the system mount and the full mount list
            HashMap<String, Serializable> data = new HashMap<>();
            data.put("systemMount", systemMount);
            data.put("mountList", mountList);
            Gson g = new Gson();
            // Mount details are serialised only for a writable result, so a false report carries
            // just the event data.
            map.put("data", g.toJson(data));
        }

        reportResult(systemWritable, map);
    }

    @Override
    public VulnerabilityAlert getAlert() {
        AlertFactory alertFactory = this.context.alertFactory;
        WritableSystemPartitionAlert alert = new WritableSystemPartitionAlert();
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getCheckName() {
        return "writable_system_partition";
    }
}
