/*
 * Serializes a reputation query into protobuf bytes. The header comes from the constructor
 * arguments and the session's device id, followed by one item per call info entry holding that
 * entry's number hash and its map key. The map is read only when serialize runs, so entries added
 * or removed after construction show up in the query.
 */
package com.lanretro.starmobile.ahoy.cloud;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.ahoy.CallInfo;
import com.lanretro.starmobile.ahoy.classify.CallInfoBag;
import com.lanretro.starmobile.ahoy.classify.ReputationLookup;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.ahoy.proto.ChunkRecord;
import com.lanretro.starmobile.ahoy.proto.DeviceReport;
import com.lanretro.starmobile.ahoy.proto.ProfileSummaryBuilder;
import com.lanretro.starmobile.ahoy.proto.ScanResultBuilder;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;

import com.google.protobuf.ByteString;

import java.util.Map;

/**
 * A factory for building a call reputation query.
 *
 */
public class QueryRequestFactory {
  public final ReputationSession session;
  public PackageManager packageManager;
  public int version;
  public String hostPkgName;
  public int hostPkgVersion;
  /**
   * Each key is sent beside its hash; ReputationResponseParser later looks up this same map by the
   * keys the server returns.
   */
  public Map<Integer, CallInfo> callInfos;

  public QueryRequestFactory(ReputationSession session, Context context, int version,
      String hostPackageName, int hostPkgVersion,Map<Integer, CallInfo> callInfos) {
    this.session = session;
    packageManager = context.getPackageManager();
    this.version = version;
    hostPkgName = hostPackageName;
    this.hostPkgVersion = hostPkgVersion;
    this.callInfos = callInfos;
  }

  /**
   * The hash is computed by ReputationLookup from each call info, so every value must be a
   * CallInfoBag or the cast throws ClassCastException.
   */
  private DeviceReport buildPayload(boolean isAd) {
    byte[] deviceId = session.deviceId;

    Logxx.d("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, ClientIdHex = %s",
        version, hostPkgName, hostPkgVersion, CommonUtils.bytes2Hex(deviceId));

    // The header carries the version, host package name, host package version, the device id
    // passed through ByteString.copyFrom, and the partner key.
    ScanResultBuilder builder = DeviceReport.newBuilder();
    builder.setScanId(version);
    builder.setName(hostPkgName);
    builder.setCount(hostPkgVersion);
    // copyFrom copies the bytes, so later changes to session.deviceId do not alter the built
    // message.
    builder.setHash(ByteString.copyFrom(deviceId));
    builder.setLabel(PartnerKeyManager.getPartnerKey());
    
    // add items to builder: number hash and key of each call info.
    for (Map.Entry<Integer, CallInfo> e : callInfos.entrySet()) {
      ProfileSummaryBuilder item = ChunkRecord.newBuilder();
      byte[] phoneNumber = ReputationLookup.computeNumberHash((CallInfoBag) e.getValue());
      Logxx.i(" Query phone number sha2: %s", CommonUtils.bytes2Hex(phoneNumber));
      item.setData(ByteString.copyFrom(phoneNumber));
      item.setLimit(e.getKey());
      builder.addItems(item.build());
    }

    return builder.build();
  }

  /**
   * Returns the protobuf wire encoding of a freshly built report.
   */
  public byte[] serialize(boolean isAd) {
    final DeviceReport report = buildPayload(isAd);
    return report.toByteArray();
  }
}
