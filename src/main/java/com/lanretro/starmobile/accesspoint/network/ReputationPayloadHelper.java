/*
 * Implements IPayloadHelper for access point reputation queries. It serializes a batch of queries
 * into an AccessPointRecord protobuf and turns the server's AccessPointList reply back into
 * ReputationResponse property bags keyed by query id. buildPostData sanitizes the BSSID and
 * coordinates through PiiSanitizer before encoding them. On the reply side,
 * buildResponseInfos(byte[], ...) parses the bytes, and buildBatchResponses chooses between full
 * per-item responses and fallbacks that only echo query fields. buildItemInfo converts each
 * AccessPoint, including its threat lists, and fromCache reuses it for stored AccessPoint bytes.
 */
package com.lanretro.starmobile.accesspoint.network;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.accesspoint.AccessPointThreatInfo;
import com.lanretro.starmobile.accesspoint.EnterpriseAPThreatInfo;
import com.lanretro.starmobile.accesspoint.messages.AccessPoint;
import com.lanretro.starmobile.accesspoint.messages.AccessPointItem;
import com.lanretro.starmobile.accesspoint.messages.AccessPointList;
import com.lanretro.starmobile.accesspoint.messages.AccessPointRecord;
import com.lanretro.starmobile.accesspoint.messages.AccessPointRecordBuilder;
import com.lanretro.starmobile.accesspoint.messages.ItemRequestBuilder;
import com.lanretro.starmobile.accesspoint.messages.PageLabels;
import com.lanretro.starmobile.accesspoint.messages.PageRecord;
import com.lanretro.starmobile.accesspoint.wifi.AccessPointThreatInfoBag;
import com.lanretro.starmobile.accesspoint.wifi.EnterpriseThreatInfoBag;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;

import app.identifier.ResponseCodeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReputationPayloadHelper implements IPayloadHelper {

    public ReputationPayloadHelper() {
    }

    // Maps the server result code to the result code reported to callers
    private int toLegacyCode(ServerResponseResultCode resultCode) {
        // Looks up ResponseCodeMap.ordinalMap by the enum ordinal. A mapped value of 1 gives 0, 3
        // or 4 give 6, 5 gives 11, and any other value gives 2.
        switch (ResponseCodeMap.ordinalMap[resultCode.ordinal()]) {
            case 1:
                return 0;
            case 3:
            case 4:
                return 6;
            case 5:
                return 11;
            default:
                return 2;
        }
    }

    /**
     * Fills a ReputationResponse from one AccessPoint. Key 21 gets the given result code, 22 the
     * rating, 105 the ttl and 107 an expiry time. Key 115 gets the raw protobuf bytes, and keys 23
     * and 25 get the converted threat lists.
     */
    private ReputationResponse buildItemInfo(AccessPoint accessPoint, int resultCode) {
        ReputationResponse responseInfo = new ReputationResponse();
        responseInfo.set(21, resultCode);
        responseInfo.set(22, accessPoint.getRating());
        responseInfo.set(105, accessPoint.getTtl());
        Logxx.d("Response1: result_code: %d, rating: %d, ttl: %d", Integer.valueOf(resultCode),
                Integer.valueOf(accessPoint.getRating()), Integer.valueOf(accessPoint.getTtl()));
        long nowMs = System.currentTimeMillis();
        // The ttl is read as hours. Example: ttl 2 at now = 1,000,000 ms gives 1,000,000 +
        // 7,200,000 = 8,200,000.
        responseInfo.set(107, nowMs + TimeUnit.HOURS.toMillis(accessPoint.getTtl()));
        // The serialized AccessPoint is in the same form that fromCache parses back.
        responseInfo.set(115, accessPoint.toByteArray());

        responseInfo.set(23, buildThreatInfos(accessPoint.getThreatInfosList()));
        responseInfo.set(25, buildEnterpriseThreats(accessPoint.getEnterpriseThreatsList()));
        return responseInfo;
    }

    /**
     * Converts each PageRecord into an AccessPointThreatInfoBag. Only keys whose protobuf field is
     * present are set, so absent fields stay unset rather than taking defaults.
     */
    private List<AccessPointThreatInfo> buildThreatInfos(List<PageRecord> threats) {
        List responseList = new ArrayList();
        for (PageRecord record : threats) {
            AbstractPropertyBag responseBag = new AccessPointThreatInfoBag();
            if (record.hasValue()) {
                responseBag.set(1, record.getValue());
            }
            if (record.hasIssuer()) {
                int capacity = record.getIssuerCode();
                responseBag.set(113, capacity);
                // Stores the raw issuer code at key 113 and that code divided by 24 (integer
                // division) at key 2; e.g. 50 gives 2 and 23 gives 0.
                responseBag.set(2, capacity / 24);
            }
            if (record.hasSerial()) {
                responseBag.set(3, record.getSerial());
            }
            if (record.hasTimestamp()) {
                responseBag.set(4, record.getTimestamp());
            }
            responseList.add(responseBag);
            Logxx.d("Response: threat_name: %s, recent hours: %s, "
                            + "detected_devices_count: %s, latest_detection_time: %s",
                    record.getValue(),
                    record.getIssuerCode(),
                    record.getSerial(),
                    record.getTimestamp());
        }
        return responseList;
    }

    /**
     * Keys each response by the AccessPoint id, so if an id repeats, the later item replaces the
     * earlier one.
     */
    private Map<Integer, IResponseInfo> buildItemInfos(List<AccessPoint> accessPoints, int resultCode) {
        Map<Integer, IResponseInfo> responseInfoMap = new HashMap<Integer, IResponseInfo>();
        for (AccessPoint accessPoint : accessPoints) {
            IResponseInfo responseInfo = buildItemInfo(accessPoint, resultCode);
            responseInfoMap.put(accessPoint.getId(), responseInfo);
        }
        return responseInfoMap;
    }

    /**
     * Sets the result code and rating on an existing response, then appends one threat bag that
     * holds threatName at key 1. The list at key 23 is created first if none is set, and any
     * threats already there are kept.
     */
    public static void appendThreatName(IResponseInfo assignee, int resultCode, int rating, String threatName) {
        assignee.set(21, resultCode);
        assignee.set(22, rating);
        List threatInfos = (List) assignee.get(23);
        if (threatInfos == null) {
            threatInfos = new ArrayList();
            assignee.set(23, threatInfos);
        }
        AbstractPropertyBag newItemBag = new AccessPointThreatInfoBag();
        newItemBag.set(1, threatName);
        threatInfos.add(newItemBag);
    }

    /**
     * Does the same presence-guarded copy as buildThreatInfos for enterprise threats: unit goes to
     * key 3, name to key 1 and description to key 2.
     */
    private List<EnterpriseAPThreatInfo> buildEnterpriseThreats(List<PageLabels> pageLabels) {
        List responseList = new ArrayList();
        for (PageLabels label : pageLabels) {
            AbstractPropertyBag responseBag = new EnterpriseThreatInfoBag();
            if (label.hasUnit()) {
                responseBag.set(3, label.getUnit());
            }
            if (label.hasName()) {
                responseBag.set(1, label.getName());
            }
            if (label.hasDescription()) {
                responseBag.set(2, label.getDescription());
            }
            responseList.add(responseBag);
            Logxx.d("Response: threat_name: %s, severity: %s, confidence_level: %s",
                    label.getUnit(),
                    label.getName(),
                    label.getDescription());
        }
        return responseList;
    }

    /**
     * Returns null for null or empty data, and also (after logging) for bytes that do not parse. A
     * parsed AccessPoint is converted with result code 0.
     */
    public ReputationResponse fromCache(byte[] data) {
        ReputationResponse responseInfo = null;
        if (data != null && data.length > 0) {
            try {
                responseInfo = buildItemInfo(AccessPoint.parseFrom(data), 0);
            } catch (InvalidProtocolBufferException e) {
                Logxx.e("invalid cached protobuf byte array.", e);
            }
        }
        return responseInfo;
    }

    @Override
    public byte[] buildPostData(Map<Integer, IQueryInfo> batchQueries,
                                SettingsHolder settingsHolder,
                                String hostPkgName,
                                int hostPkgVersion,
                                boolean retry) throws CommonException {
        final int mobileVersion = 1;
        final String ahoyVersion = "AccessPoint" + "_0";
        byte[] clientGuid = settingsHolder.mClientGuid;
        Logxx.d("Query payload, Version = %s, "
                        + "HostPkgName = %s, "
                        + "HostPkgVersion = %s, "
                        + "AhoyVersion = %s, "
                        + "ClientIdHex = %s",
                mobileVersion,
                hostPkgName,
                hostPkgVersion,
                ahoyVersion,
                CommonUtils.bytes2Hex(clientGuid));
        AccessPointRecordBuilder list = AccessPointRecord.newBuilder();
        list.setVersion(mobileVersion);
        list.setHostPkgName(hostPkgName);
        list.setHostPkgVersion(hostPkgVersion);
        list.setAhoyVersion(ahoyVersion);
        list.setClientId(ByteString.copyFrom(clientGuid));
        list.setPartnerKey(PartnerKeyManager.getPartnerKey());
        // Each query becomes one item whose id is the map key; buildBatchResponses relies on this
        // id to match reply items back to queries.
        for (Map.Entry<Integer, IQueryInfo> entry : batchQueries.entrySet()) {
            ItemRequestBuilder builder = AccessPointItem.newBuilder();
            // Query key 2 holds the BSSID. When it is null or empty, the BSSID, its SHA-2 string
            // and its OUI prefix are all left unset. Otherwise each value passes through orDefault
            // with an empty default.
            String item = (String) entry.getValue().get(2);
            if ((item != null) && (!item.isEmpty())) {
                builder.setBssid(NetworkUtils2.orDefault(PiiSanitizer.sanitizeMac(item), ""));
                builder.setBssidSha2(NetworkUtils2.orDefault(CommonUtils.getSha2StringFrom(item), ""));
                builder.setOuiPrefix(NetworkUtils2.orDefault(NetworkUtils2.getOuiPrefix(item), ""));
            }
            // Query key 1 holds the ESSID, which is passed through stripQuotes.
            builder.setEssid(NetworkUtils2.stripQuotes((String) entry.getValue().get(1)));
            // Keys 3 and 4 hold latitude and longitude. A coordinate is encoded only when it is
            // present and still non-null after sanitizeCoordinate, which returns null when the PII
            // rules block it.
            Double latitude = (Double) entry.getValue().get(3);
            if (latitude != null) {
                latitude = PiiSanitizer.sanitizeCoordinate(((
                        (Number) latitude).doubleValue()));
                if (latitude != null) {
                    builder.setLatitude(latitude.doubleValue());
                }
            }
            Double longitude = (Double) entry.getValue().get(4);
            if (longitude != null) {
                longitude = PiiSanitizer.sanitizeCoordinate(((
                        (Number) longitude).doubleValue()));
                if (longitude != null) {
                    builder.setLongitude(longitude.doubleValue());
                }
            }
            builder.setId(entry.getKey().intValue());
            list.addItems(builder.build());
        }
        return list.build().toByteArray();
    }

    @Override
    public IResponseInfo buildResponseInfo(IQueryInfo queryInfo, int resultCode) {
        ReputationResponse responseInfo = new ReputationResponse();
        responseInfo.set(1, queryInfo.get(1));
        responseInfo.set(2, queryInfo.get(2));
        responseInfo.set(106, queryInfo.get(106));
        responseInfo.set(22, 0);
        responseInfo.set(21, resultCode);
        responseInfo.set(104, queryInfo.get(104));
        return responseInfo;
    }

    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(Map<Integer, IQueryInfo> queries, int resultCode) {
        // The map is presized to the query count, and each query id gets its own fallback
        // response.
        Map<Integer, IResponseInfo> responses = new HashMap<Integer, IResponseInfo>(queries.size());
        for (Map.Entry<Integer, IQueryInfo> query : queries.entrySet()) {
            responses.put(query.getKey(), buildResponseInfo(query.getValue(), resultCode));
        }
        return responses;
    }

    private Map<Integer, IResponseInfo> buildBatchResponses(
            AccessPointList batch, Map<Integer, IQueryInfo> queries) {
        ServerResponseResultCode resultCode = ServerResponseResultCode.UNKNOWN;
        // The summary code is read only when a summary is present. Otherwise the code stays
        // UNKNOWN, which is not SUCCESS, so every query gets a fallback response.
        if (batch.hasSummary()) {
            resultCode = ServerResponseResultCode.valueOf(batch.getSummary().getNumber());
        }
        int legacyCode = toLegacyCode(resultCode);
        List<AccessPoint> items = batch.getItemsList();
        // Per-item responses are built only when the reply has exactly one item per query and the
        // summary is SUCCESS. Otherwise every query gets a fallback with the converted code, e.g.
        // when there are 3 items for 4 queries.
        if ((items.size() == queries.size()) && (resultCode == ServerResponseResultCode.SUCCESS)) {
            Map<Integer, IResponseInfo> responses = buildItemInfos(items, legacyCode);
            for (Map.Entry<Integer, IResponseInfo> response : responses.entrySet()) {
                // Looks up the query by the AccessPoint id, so the server's ids must match the
                // query keys sent in buildPostData.
                IQueryInfo query = queries.get(response.getKey());
                IResponseInfo responseInfo = response.getValue();
                // Key 108 gets the page of the whole batch, which is the same value for every
                // item.
                responseInfo.set(108, batch.getPage());

                responseInfo.set(1, query.get(1));
                responseInfo.set(2, query.get(2));
                responseInfo.set(106, query.get(106));
                responseInfo.set(104, query.get(104));
            }
            return responses;
        }
        Logxx.d("repu count in protobuf is %d, server code is %s, converted file repu code is %d",
                items.size(), resultCode, legacyCode);
        return buildResponseInfos(queries, legacyCode);
    }

    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(byte[] rsp, Map<Integer, IQueryInfo> queries)
            throws CommonException {
        try {
            // A parse failure is logged and rethrown as CommonException, so callers never get a
            // partial map.
            AccessPointList receivedList = AccessPointList.parseFrom(rsp);
            return buildBatchResponses(receivedList, queries);
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("invalid protobuf format.", e);
            throw new CommonException("Invalid protobuf format", e);
        }
    }
}
