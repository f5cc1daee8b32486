/*
 * Generates the ORMLite configuration file for the app's persisted classes, so that table and
 * field settings can be loaded from a raw resource at runtime instead of being read from
 * annotations. The classes array names every class that gets an entry. main passes that array to
 * writeConfigFile, which reads each class's annotations and writes the result to the resource
 * path.
 */
package com.galrovio.galrovio.database.util;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.galrovio.galrovio.database.raw_object.AlertData;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.ApkInfo;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.database.raw_object.CachedHotspotData;
import com.galrovio.galrovio.database.raw_object.CellTowerGsm;
import com.galrovio.galrovio.database.raw_object.ChangedSystemFile;
import com.galrovio.galrovio.database.raw_object.FileReputation;
import com.galrovio.galrovio.database.raw_object.GooglePlayProtectHarmfulAppData;
import com.galrovio.galrovio.database.raw_object.Malware;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.database.raw_object.NetworkConnectionData;
import com.galrovio.galrovio.database.raw_object.NetworkProbeData;
import com.galrovio.galrovio.database.raw_object.NetworkProbeResultData;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.database.raw_object.PendingUploadData;
import com.galrovio.galrovio.database.raw_object.ScanLog;
import com.galrovio.galrovio.database.raw_object.SingleNetworkConnectionData;
import com.galrovio.galrovio.database.raw_object.SystemFile;
import com.galrovio.galrovio.database.raw_object.SystemProperty;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.WifiReputationData;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    /**
     * A persisted class left out of this array gets no entry in the generated file. A new table
     * class must therefore be added here and main run again, since running main is the only way
     * the file is regenerated.
     */
    public static final Class<?>[] classes = new Class[]{
            AlertData.class,
            ApkFile.class,
            Application.class,
            CachedEventData.class,
            ChangedSystemFile.class,
            NetworkCache.class,
            NetworkProbeData.class,
            NetworkProbeResultData.class,
            PendingEventData.class,
            ScanLog.class,
            SystemFile.class,
            SystemProperty.class,
            Malware.class,
            UploadJobData.class,
            PendingUploadData.class,
            WifiReputationData.class,
            CachedHotspotData.class,
            NetworkConnectionData.class,
            SingleNetworkConnectionData.class,
            GooglePlayProtectHarmfulAppData.class,
            CellTowerGsm.class,
            FileReputation.class,
            ApkInfo.class
    };

    /**
     * Runs as a plain Java program outside the app; failures while reading annotations or writing
     * the file propagate as the declared exceptions rather than being caught.
     */
    public static void main(final String[] args) throws IOException, SQLException {
        // The path is relative, so main must run from the directory that contains the Galrovio
        // module folder.
        writeConfigFile(new File("Galrovio/src/main/res/raw/ormlite_config.txt"), classes);
    }
}
