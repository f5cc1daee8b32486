package com.lanretro.starmobile.common.mobconfig.query;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.ResponseInfoImpl;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.PartnerKeyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns mobconfig module queries into protobuf request bytes, and protobuf responses back into
 * response bags keyed by the query cookie. The response keys are the ones MobConfigQuery reads:
 * 100 module name, 101 TTL in hours, 102 module status, 103 extra data version, 104 extra data,
 * 105 result code, 106 show results, 107 collect telemetry, 108 scan, 109 ops status.
 */
public class PayloadHelper implements IPayloadHelper {

    public final Context context;

    public PayloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Ordinal 1 (SUCCESS) gives 0, 2 (AUTHENTICATION_FAILURE) gives 707, 3 and 5 give 705, and
     * every other ordinal gives 702, as for the mobdef queries.
     */
    private int toResultCode(ServerResponseResultCode code) {
        switch (code.ordinal()) {
            case 1:
                return 0;
            case 2:
                return 707;
            case 3:
            case 5:
                return 705;
            default:
                return 702;
        }
    }

    @Override
    public byte[] buildPostData(Map<Integer, IQueryInfo> queryInfoCollection, SettingsHolder settingsHolder,
                                String hostPkgName, int hostPkgVersion, boolean agreeDhp) {
        byte[] guid = settingsHolder.mClientGuid;

        Logxx.d("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, ClientIdHex = %s",
                0, hostPkgName, hostPkgVersion, CommonUtils.bytes2Hex(guid));

        MobConfigProtobuf.Query.Builder queryBuilder = MobConfigProtobuf.Query.newBuilder();
        queryBuilder.setVersion(0);
        queryBuilder.setHostPkgName(hostPkgName);
        queryBuilder.setHostPkgVersion(hostPkgVersion);
        queryBuilder.setClientGuid(ByteString.copyFrom(guid));
        queryBuilder.setPartnerKey(PartnerKeyManager.getPartnerKey());

        // Each query becomes one ModuleQuery. Null values are left unset. The map key is sent as
        // the cookie so responses can be matched back.
        for (Map.Entry<Integer, IQueryInfo> entry : queryInfoCollection.entrySet()) {
            IQueryInfo queryInfo = entry.getValue();
            MobConfigProtobuf.ModuleQuery.Builder moduleBuilder = MobConfigProtobuf.ModuleQuery.newBuilder();
            moduleBuilder.setCookie(entry.getKey());
            if (queryInfo.get(QueryInfo.MODULE_NAME) != null) {
                moduleBuilder.setModuleName((String) queryInfo.get(QueryInfo.MODULE_NAME));
            }
            if (queryInfo.get(QueryInfo.MODULE_VERSION) != null) {
                moduleBuilder.setModuleVersion((Integer) queryInfo.get(QueryInfo.MODULE_VERSION));
            }
            if (queryInfo.get(QueryInfo.EXTRA_DATA_VERSION) != null) {
                moduleBuilder.setExtraDataVersion((Integer) queryInfo.get(QueryInfo.EXTRA_DATA_VERSION));
            }
            if (queryInfo.get(QueryInfo.DETECTION_STATUS) != null) {
                moduleBuilder.setDetectionStatus((Integer) queryInfo.get(QueryInfo.DETECTION_STATUS));
            }
            Object accessPoint = queryInfo.get(QueryInfo.ACCESS_POINT);
            if (accessPoint instanceof MobConfigProtobuf.AccessPointInfo.Builder) {
                moduleBuilder.setAccessPoint((MobConfigProtobuf.AccessPointInfo.Builder) accessPoint);
            }
            queryBuilder.addModuleQueries(moduleBuilder.build());
        }

        return queryBuilder.build().toByteArray();
    }

    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(byte[] protoBufferResponse,
                                                          Map<Integer, IQueryInfo> queryInfoCollection) throws CommonException {
        // A parse failure is logged and rethrown as CommonException with the original cause.
        MobConfigProtobuf.Response response;
        try {
            response = MobConfigProtobuf.Response.parseFrom(protoBufferResponse);
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("invalid protobuf format.", e);
            throw new CommonException("Invalid protobuf format", e);
        }

        ServerResponseResultCode serverCode = ServerResponseResultCode.UNKNOWN;
        if (response.hasResultCode()) {
            serverCode = ServerResponseResultCode.valueOf(response.getResultCode());
        }
        int resultCode = toResultCode(serverCode);

        // Per-module results are taken only when the server reports SUCCESS and answers every
        // query; otherwise every query gets the mapped code.
        List<MobConfigProtobuf.ModuleResponse> moduleResponses = response.getModuleResponsesList();
        if (moduleResponses.size() != queryInfoCollection.size() || serverCode != ServerResponseResultCode.SUCCESS) {
            Logxx.d("mobconfig count in protobuf is %d, server code is %s, converted result code is %d",
                    moduleResponses.size(), serverCode, resultCode);
            return buildResponseInfos(queryInfoCollection, resultCode);
        }

        Map<Integer, IResponseInfo> responseInfos = new HashMap<>();
        for (MobConfigProtobuf.ModuleResponse moduleResponse : moduleResponses) {
            ResponseInfoImpl responseInfo = new ResponseInfoImpl();
            responseInfo.set(100, moduleResponse.getModuleName());
            responseInfo.set(101, moduleResponse.getTtl());
            responseInfo.set(102, moduleResponse.getModuleStatus());
            responseInfo.set(103, moduleResponse.getExtraDataVersion());
            // Without extra data key 104 stays unset, so the stored extra data can be kept.
            if (moduleResponse.hasExtraData()) {
                responseInfo.set(104, moduleResponse.getExtraData().toByteArray());
            }
            responseInfo.set(105, resultCode);
            responseInfo.set(106, moduleResponse.getShouldShowResult());
            responseInfo.set(107, moduleResponse.getShouldCollectTelemetry());
            responseInfo.set(108, moduleResponse.getShouldScan());
            if (moduleResponse.hasOpsStatus()) {
                responseInfo.set(109, moduleResponse.getOpsStatus());
            }
            // A repeated cookie overwrites the earlier entry.
            responseInfos.put(moduleResponse.getCookie(), responseInfo);
        }
        return responseInfos;
    }

    /**
     * Gives every query the same result code under its own key.
     */
    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(Map<Integer, IQueryInfo> queryInfoCollection, int resultCode) {
        Map<Integer, IResponseInfo> responseInfoMap = new HashMap<>(queryInfoCollection.size());
        for (Map.Entry<Integer, IQueryInfo> entry : queryInfoCollection.entrySet()) {
            responseInfoMap.put(entry.getKey(), buildResponseInfo(entry.getValue(), resultCode));
        }
        return responseInfoMap;
    }

    /**
     * A response carrying only the module name of the query and the result code.
     */
    @Override
    public IResponseInfo buildResponseInfo(IQueryInfo queryInfo, int resultCode) {
        ResponseInfoImpl responseInfo = new ResponseInfoImpl();
        responseInfo.set(100, queryInfo.get(QueryInfo.MODULE_NAME));
        responseInfo.set(105, resultCode);
        return responseInfo;
    }
}
