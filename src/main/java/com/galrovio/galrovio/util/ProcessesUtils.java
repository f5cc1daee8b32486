/*
 * Runs the shell ps command and turns its text output into ProcessInfo records, optionally
 * filtered by process name. The header row decides which columns hold user, PID, parent PID and
 * name, and each later row is split on whitespace and read at those positions. getSnapshot pairs
 * the current list with two timestamps. A failure to run the command or to find the needed headers
 * yields null rather than an exception, so callers must handle a null list.
 */
package com.galrovio.galrovio.util;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.service.StagefrightDetectionService;

import app.core.DeviceDiagnostics;
import app.detection.download.DeviceInfo;

import com.google.common.base.Objects;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessesUtils
{
    public static final Logger logger = LoggerFactory.getLogger(ProcessesUtils.class);

    public DeviceDiagnostics shell;
    public DeviceInfo config;

    public ProcessesUtils(DeviceDiagnostics shell, DeviceInfo config) {
        this.shell = shell;
        this.config = config;
    }

    /**
     * This exception is created only to be reported to crash logging when the header row lacks a
     * needed column; listProcesses never throws it.
     */
    public static class ProcessListParseErrorException extends Exception
    {
        public ProcessListParseErrorException(String message) {
            super(message);
        }
    }

    public StagefrightDetectionService.SteadyStateSnapshot getSnapshot() {
        // Wall-clock time and uptime since boot, which excludes deep sleep, are both recorded;
        // processes is null if listing failed.
        Long timestamp = System.currentTimeMillis();
        List<ProcessInfo> processes = listProcesses(null, false);
        return new StagefrightDetectionService.SteadyStateSnapshot(timestamp,
                SystemClock.uptimeMillis(), processes);

    }

    public static class ProcessInfo implements Serializable {
        @SerializedName("user")
        public String user;

        @SerializedName("pid")
        public Long pid;

        @SerializedName("ppid")
        public Long ppid;

        @SerializedName("name")
        public String name;

        @SerializedName("cmdline")
        public String cmdline;

        public ProcessInfo(String user, Long pid, Long ppid, String name)
        {
            this.user = user;
            this.pid = pid;
            this.ppid = ppid;
            this.name = name;
            // cmdline starts empty and is left out of equals and hashCode, so two rows with the
            // same user, IDs and name compare equal whatever their command lines.
            this.cmdline = "";
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (o == null || ProcessInfo.class != o.getClass()) {
                return false;
            }
            ProcessInfo that = (ProcessInfo) o;
            return Objects.equal(this.user, that.user) &&
                    Objects.equal(this.pid, that.pid) &&
                    Objects.equal(this.ppid, that.ppid) &&
                    Objects.equal(this.name, that.name);
        }

        @Override
        public int hashCode()
        {
            return Arrays.hashCode(new Object[] {user, pid, ppid, name});
        }

        @Override
        public String toString()
        {
            return "ProcessesUtils.Process("
                    + "user="
                    + this.user
                    + ", pid="
                    + this.pid
                    + ", ppid="
                    + this.ppid
                    + ", name="
                    + this.name
                    + ", cmdline="
                    + this.cmdline
                    + ")";
        }
    }

    public List<ProcessInfo> listProcesses(String filter, boolean matchExactly)
    {
        logger.debug("Fetching process list...");

        String result = null;
        try {
            // runCommand gets a null first argument and only its output text is used; any
            // exception is logged and reported, and leaves result null.
            result = shell.runCommand(null, "ps").output;
        } catch (Exception e) {
            logger.error("Failed getting process list", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (result == null) {
            return null;
        }
        // Element 0 is the header row. Empty output still yields one empty header, which matches
        // no column and ends in the null return below.
        String[] processLines = result.split("\\n");

        String[] headers = processLines[0].split("[\\s\\t]+");

        int userIdx = -1, pidIdx = -1, ppidIdx = -1, nameIdx = -1;

        /* Android returns process lists by columns as follows:
            USER | PID | PPID | VSIZE | RSS | WCHAN | PC | NAME
            We want to pull out "user", "pid", "ppid" and "name".
         */
        for (int i = 0; i < headers.length; ++i)
        {
            // Column positions come from the header text rather than fixed offsets, so the column
            // order may differ between devices. Unknown headers are ignored, and if a header
            // appears twice the later index wins.
            final String header = headers[i];
            // Figure out column indexes.
            switch(header) {
                case ("USER"):
                    userIdx = i;
                    break;
                case ("PID"):
                    pidIdx = i;
                    break;
                case ("PPID"):
                    ppidIdx = i;
                    break;
                case ("NAME"):
                    nameIdx = i;
                    break;
                default:
                    break;
            }
        }

        // All four columns are required; if any one is missing, the whole list is abandoned with
        // null after the header set is logged and reported.
        if (userIdx == -1 || pidIdx == -1 || ppidIdx == -1 || nameIdx == -1) {
            String message = String.format("Missing data: user index: %d, process id index: %d, parent process id index: %d, process name index: %d.\n Headers: %s", userIdx, pidIdx, ppidIdx, nameIdx,
                    Arrays.toString(headers));
            logger.error(message);
            ProcessListParseErrorException e = new ProcessListParseErrorException(message);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

        ArrayList<ProcessInfo> processes = new ArrayList<>();

        final boolean filtering = (filter != null && filter.length() > 0);
        if (filtering) {
            logger.debug("Filtering process list (filter: {})", filter);
        }

        // The loop starts at 1 to skip the header. A row too short for the needed indices, or
        // whose PID or PPID is not a number (Long.valueOf throws NumberFormatException), is logged
        // and skipped without stopping the loop.
        for (int i = 1; i < processLines.length; ++i)
        {
            try
            {
                String[] elements = processLines[i].split("[\\s\\t]+");
                final String user = elements[userIdx];
                final String pid = elements[pidIdx];
                final String ppid = elements[ppidIdx];
                // Rows carry one more column before the name than the header does
                final String name = elements[nameIdx + 1];

                if (filtering)
                {
                    if (matchExactly)
                    {
                        // Exact mode compares the whole name; otherwise any name containing the
                        // filter matches, so a filter of "media" keeps a process named
                        // "mediaserver".
                        if (!name.equals(filter))
                        {
                            continue;
                        }
                    }
                    else
                    {
                        if (!name.contains(filter))
                        {
                            continue;
                        }
                    }
                }

                processes.add(new ProcessInfo(user, Long.valueOf(pid), Long.valueOf(ppid), name));
            } catch (ArrayIndexOutOfBoundsException e) {
                logger.warn("Couldn't parse process line: " +  processLines[i]);
            } catch (RuntimeException e){
                logger.warn("Couldn't parse process line: " +  processLines[i], e);
            }
        }

        // The skipped count is every row after the header that was not kept, so it includes rows
        // rejected by the filter as well as rows that failed to parse.
        logger.info("Process list was parsed successfully ({} processes found, {} skipped)", processes.size(), processLines.length - 1 - processes.size());

        return processes;
    }
}
