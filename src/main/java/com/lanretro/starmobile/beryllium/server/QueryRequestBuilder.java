/*
 * Builds the serialized reputation query sent to the server. getQueryBytes is the only public
 * entry point. It has buildPayload assemble one ScanEntry that carries the client version, the
 * host package name and version, the device id from clientState and the partner key. When asked,
 * the entry also carries the rule store's current revoke sequence. For each FileInfo in fileInfos
 * the entry gets one ScanRecord with the file hash, the package name, the installer name when the
 * PackageManager reports one, and SHA-256 digests of the signer keys.
 */
package com.lanretro.starmobile.beryllium.server;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.proto.ReportBuilder;
import com.lanretro.starmobile.beryllium.proto.ScanEntry;
import com.lanretro.starmobile.beryllium.proto.ResponseBuilder;
import com.lanretro.starmobile.beryllium.proto.ScanRecord;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;
import com.lanretro.starmobile.engine.FileInfo;
import com.lanretro.starmobile.stapler.StaplerException;

import com.google.protobuf.ByteString;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public class QueryRequestBuilder {
    public final ReputationClient clientState;
    public PackageManager packageManager;
    public int version;
    public String hostPackageName;
    public int hostPackageVersion;
    public Map<Integer, FileInfo> fileInfos;

    public QueryRequestBuilder(ReputationClient clientState, Context context,
            int version, String hostPackageName, int hostPackageVersion,
            Map<Integer, FileInfo> fileInfos) {
        this.clientState = clientState;
        packageManager = context.getPackageManager();
        this.version = version;
        this.hostPackageName = hostPackageName;
        this.hostPackageVersion = hostPackageVersion;
        this.fileInfos = fileInfos;
    }

    /**
     * Treats the record's name as a package name and stores that package's installer under the
     * record title. The IllegalArgumentException for names the PackageManager does not know is
     * swallowed, so one unknown name leaves only that title unset instead of failing the whole
     * query.
     */
    private void addInstallerPackage(ReportBuilder scanRecordBuilder, String fileName) {
        if (packageManager == null) {
            return;
        }
        try {
            String installerPackageName = packageManager.getInstallerPackageName(
                    fileName);
            if (installerPackageName != null) {
                scanRecordBuilder.setTitle(installerPackageName);
            }
        } catch (IllegalArgumentException e) {
            // Ignored: the file name is not always a valid package name.
        }
    }

    private ScanEntry buildPayload(boolean withRule) throws StaplerException {
        byte[] clientIdBytes = clientState.deviceId;
        Logxx.d("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, "
                        + "ClientIdHex = %s", version, hostPackageName, hostPackageVersion,
                        CommonUtils.bytes2Hex(clientIdBytes));
        ResponseBuilder builder = ScanEntry.newBuilder();
        builder.setVersion(version);
        builder.setName(hostPackageName);
        builder.setSize(hostPackageVersion);
        builder.setPayload(ByteString.copyFrom(clientIdBytes));
        builder.setTag(PartnerKeyManager.getPartnerKey());

        // The revoke sequence goes into the flags field only on request. Without it the flags stay
        // unset.
        if (withRule) {
            int sequence = clientState.ruleStore.getRevokeSequence();
            builder.setFlags(sequence);
            Logxx.d("query sever with revocation rule sequence %d", sequence);
        }

        // Records are added in the map's entrySet order. Each record's sequence is its map key,
        // which identifies the file within this request.
        for (Map.Entry<Integer, FileInfo> entry : fileInfos.entrySet()) {
            ReportBuilder scanRecordBuilder = ScanRecord.newBuilder();

            // item 2: file sha2
            byte[] sha2 = (byte[]) entry.getValue().get(2);
            // A missing hash leaves the record key unset rather than failing.
            if (sha2 != null) {
                Logxx.d("Query file sha2: %s", CommonUtils.bytes2Hex(sha2));
                scanRecordBuilder.setKey(ByteString.copyFrom(sha2, 0, sha2.length));
            }
            // item 4: package name
            String fileName = (String) entry.getValue().get(4);
            // A null name becomes the empty string, so every record gets a name and the installer
            // lookup never receives null.
            if (fileName == null) {
                fileName = "";
            }
            Logxx.d("Query package name: %s", fileName);
            scanRecordBuilder.setName(fileName);

            addInstallerPackage(scanRecordBuilder, fileName);

            // item 5: signer keys
            List<byte[]> signerKeyList = (List<byte[]>) entry.getValue().get(5);
            // Each signer key is hashed once for the log and again for the record. Record items
            // keep the list order, and a null list adds no items.
            if (signerKeyList != null) {
                for (byte[] signerKey : signerKeyList) {
                    Logxx.d("Query signer key sha2: %s",
                            CommonUtils.bytes2Hex(signerKeySha256(signerKey)));
                    scanRecordBuilder.addItems(ByteString.copyFrom(signerKeySha256(signerKey)));
                }
            }

            scanRecordBuilder.setSequence(entry.getKey());
            builder.addItem(scanRecordBuilder.build());
        }
        return builder.build();
    }

    /**
     * Uses a fresh MessageDigest per call, so no digest state is shared between keys. If SHA-256
     * is unavailable, the failure is rethrown as a StaplerException with code 2, which aborts the
     * whole payload.
     */
    private byte[] signerKeySha256(byte[] key) throws StaplerException {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException ex) {
            throw new StaplerException("Exception to calculate sha256 of signer key for" +
                    " " + ex.getMessage(), 2);
        }
        messageDigest.update(key);
        return messageDigest.digest();
    }

    /**
     * Returns the protobuf wire bytes. It only fails when a signer key digest cannot be computed.
     */
    public byte[] getQueryBytes(boolean withRule) throws StaplerException {
        return buildPayload(withRule).toByteArray();
    }
}
