/*
 * Builds and queues a telemetry ping that describes the detections for one scanned APK. submitPing
 * checks that pings are enabled and that a telemetry storage directory exists, then calls
 * buildPing, stores the resulting PingTelemetryFile in PingStorage and asks the uploader to
 * schedule the next upload. buildPing turns each non-hidden ThreatDescriptor into a Detection with
 * its id, flag bits and optional signature id. It then adds a file hash, the package name, install
 * type, engine and definition sequences, the device id and host app info. The host package and
 * version names are cached in static fields after the first successful lookup.
 */
package com.lanretro.starmobile.engine.ping;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.protobuf.ByteString;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.engine.ApkFileImpl;
import com.lanretro.starmobile.engine.KeepAliveConnectionWrapper;
import com.lanretro.starmobile.engine.MseConfig;
import com.lanretro.starmobile.engine.StarTelemetryUploader;
import com.lanretro.starmobile.engine.ThreatDescriptor;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;

public final class MobilePingBuilder {
    /**
     * Shared by all calls and filled on first use by fillHostInfo.
     */
    public static String packageName;
    public static String versionName;

    /**
     * Submit ping for the malware detected from APK info.
     * @param fileInfo The APK info object
     * @param definitionSequence sequence of the definitions used for the scan
     * @param threatDescriptors threat Descriptor used to report upon
     * @param context Context of application
     */
    public static void submitPing(ApkFileImpl fileInfo, long definitionSequence, List<ThreatDescriptor> threatDescriptors, Context context) {
        if (MseConfig.getInstance(context).isPingEnabled()) {
            File storageDir = MseConfig.getInstance(context).getTelemetryStorageDir();
            if (storageDir != null) {
                // A null result means the list was empty or every descriptor was hidden, and then
                // nothing is stored.
                PingTelemetryFile telemetryFile = buildPing(fileInfo, definitionSequence, threatDescriptors, context);
                if (telemetryFile == null) {
                    return;
                }
                PingStorage.getInstance(context).store(telemetryFile);
                try {
                    // If scheduling fails, the failure is only logged and the ping stays in
                    // PingStorage.
                    StarTelemetryUploader.getInstance(context).scheduleNextUpload(PingStorage.getInstance(context),
                            KeepAliveConnectionWrapper.getInstance(context));
                } catch (MalformedURLException e) {
                    Logxx.i("Failed to schedule mse ping uploading: ", e);
                    Logxx.d("Failed to schedule mse ping uploading: ", e);
                }
            }
        }
    }

    public static PingTelemetryFile buildPing(ApkFileImpl fileInfo, long definitionSequence, List<ThreatDescriptor> threatDescriptors, Context context) {
        MobilePingDataProtobuf.AvPing.Builder pingBuilder = MobilePingDataProtobuf.AvPing.newBuilder();
        boolean fullFileReported = false;

        // Get detections
        for (ThreatDescriptor threatDescriptor : threatDescriptors) {
            if (threatDescriptor.isHidden()) {
                continue;
            }
            // Any non-hidden removable detection makes addFileHash send the full-file SHA-256;
            // otherwise the SF hash is sent.
            fullFileReported |= threatDescriptor.isRemovable();
            MobilePingDataProtobuf.AvPing.Detection.Builder detectionBuilder =
                    MobilePingDataProtobuf.AvPing.Detection.newBuilder();
            detectionBuilder.setVirusId(threatDescriptor.getId());
            detectionBuilder.setFlags(detectionFlags(threatDescriptor));
            Integer signatureId = threatDescriptor.getSignatureId();
            if (signatureId != null) {
                detectionBuilder.setSignatureId(signatureId);
            }
            pingBuilder.addDetection(detectionBuilder);
        }
        // Pings are built only when at least one detection was added.
        if (pingBuilder.getDetectionCount() <= 0) {
            return null;
        }

        // Get hash
        addFileHash(pingBuilder, fileInfo, fullFileReported);

        // Get package name
        addPackageName(pingBuilder, fileInfo);

        // Get install type
        setInstallType(pingBuilder, fileInfo);

        // Get engine sequence
        pingBuilder.setEngineSequence(2016031101L);

        // Get definition sequence
        pingBuilder.setDefinitionSequence(definitionSequence);

        // Assemble payload
        PingPayload payload = new PingPayload();
        payload.setDeviceId(MseConfig.getInstance(context).getDeviceId());
        fillHostInfo(payload, context);

        // Add ping to payload
        payload.addPing(pingBuilder.build());

        // Create file
        return new PingTelemetryFile(payload);
    }

    /**
     * Install type is left unset when IS_INSTALLED_APP is unknown, or when the app is installed
     * but IS_SYSTEM_APP is unknown. Not installed maps to NON_INSTALLED, and installed maps to
     * SYSTEM or USER.
     */
    public static void setInstallType(MobilePingDataProtobuf.AvPing.Builder pingBuilder, ApkFileImpl fileInfo) {
        Boolean isInstalledApp = fileInfo.getProperty(Apk.IS_INSTALLED_APP);
        if (isInstalledApp == null) {
            return;
        }
        MobilePingDataProtobuf.InstallType installType;
        if (!isInstalledApp) {
            installType = MobilePingDataProtobuf.InstallType.NON_INSTALLED;
        } else {
            Boolean isSystemApp = fileInfo.getProperty(Apk.IS_SYSTEM_APP);
            if (isSystemApp == null) {
                return;
            }
            installType = isSystemApp ?
                    MobilePingDataProtobuf.InstallType.SYSTEM : MobilePingDataProtobuf.InstallType.USER;
        }
        pingBuilder.setInstallType(installType);
    }

    /**
     * Packs four booleans into bits: removable 8, scan-only 4, persistent 2, alertable 1. Example:
     * a removable, alertable threat gives 8|1 = 9.
     */
    public static int detectionFlags(ThreatDescriptor threatDescriptor) {
        int result = 0;

        if (threatDescriptor.isRemovable()) {
            result |= 8;
        }

        if (threatDescriptor.isScanOnly()) {
            result |= 4;
        }

        if (threatDescriptor.isPersistent()) {
            result |= 2;
        }

        if (threatDescriptor.isAlertable()) {
            result |= 1;
        }

        return result;
    }

    /**
     * On NameNotFoundException versionName stays null and is looked up again on the next call.
     * Whichever of the two values is known is set on the payload.
     */
    public static void fillHostInfo(PingPayload pingPayload, Context context) {
        try {
            if (packageName == null) {
                packageName = context.getPackageName();
            }

            if (packageName != null && versionName == null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logxx.i("Package name not found.", e);
        }

        if (packageName != null) {
            pingPayload.setHostPackageName(packageName);
        }

        if (versionName != null) {
            pingPayload.setHostVersionName(versionName);
        }
    }

    public static void addFileHash(MobilePingDataProtobuf.AvPing.Builder pingBuilder, ApkFileImpl fileInfo, boolean fullFileReported) {
        byte[] hash = fullFileReported ? fileInfo.getProperty(Apk.FILE_SHA2) : fileInfo.getProperty(Apk.SINGULAR_SF_SHA2);

        // Any hash that is not 32 bytes long is logged and discarded. A missing or discarded hash
        // becomes 32 zero bytes, so the hash field is always set.
        if (hash != null && hash.length != 32) {
            Logxx.i("Got sha2 of size %d, expected %d", hash.length, 32);
            hash = null;
        }

        if (hash == null) {
            hash = new byte[32];
            Arrays.fill(hash, (byte)0);
        }

        ByteString hashBytes = ByteString.copyFrom(hash);
        // Each ping sets exactly one of fullFileSha2 or sfSha2, chosen by fullFileReported.
        if (fullFileReported) {
            pingBuilder.setFullFileSha2(hashBytes);
        } else {
            pingBuilder.setSfSha2(hashBytes);
        }
    }

    public static void addPackageName(MobilePingDataProtobuf.AvPing.Builder pingBuilder, ApkFileImpl fileInfo) {
        String packageNameFromFileInfo = fileInfo.getProperty(Apk.PACKAGE_NAME);
        // Package name is set only when the APK info provides one.
        if (packageNameFromFileInfo != null) {
            pingBuilder.setPackageName(packageNameFromFileInfo);
        }
    }
}
