/*
 * Converts between the generic query and response property bags and the protobuf messages
 * exchanged with the def server. buildPostData turns each query entry into a DefRequest and uses
 * the entry's map key as the request cookie. buildResponseInfos(byte[], …) parses the reply and
 * passes it to storeFileReputationResult. That method either keys one response bag per returned
 * DefResponse by its cookie, or, when the reply is unusable, fills every query key with a
 * code-only result. Each DefResponse bag gets a numeric result code, a metadata bag built from its
 * MetaData, and a list of chunk data bags.
 */
package com.lanretro.starmobile.pluto.core;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IPayloadHelper;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.common.shasta.manager.ServerResponseResultCode;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.pluto.MetaDataInfo;
import com.lanretro.starmobile.pluto.entities.ChunkInfoImpl;
import com.lanretro.starmobile.pluto.entities.DefDataInfoImpl;
import com.lanretro.starmobile.pluto.entities.MetaDataInfoImpl;
import com.lanretro.starmobile.pluto.entities.ResponseCacheable;
import com.lanretro.starmobile.pluto.entities.StrategyInfoImpl;
import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobdefPayloadHelper implements IPayloadHelper {

    /**
     * Copies the scalar metadata fields into numbered keys of the given bag, and the hash into a
     * byte array. The chunk list is stored only when the reply carries at least one chunk, so an
     * empty list leaves that key unset rather than holding an empty list. The strategy bag is
     * always stored, because the protobuf getter returns a default message when the field is
     * absent.
     */
    private void buildMetaDataInfo(MetaDataInfo metaDataInfo, MobDefProtobuf.MetaData protoMetaData) {

        metaDataInfo.set(104, protoMetaData.getDefVersion());
        metaDataInfo.set(107, protoMetaData.getNumOfChunks());
        metaDataInfo.set(108, protoMetaData.getMaxChunkSize());
        metaDataInfo.set(106, protoMetaData.getTotalSize());
        metaDataInfo.set(105, protoMetaData.getTimestamp());
        metaDataInfo.set(1010, protoMetaData.getDefHash().toByteArray());
        metaDataInfo.set(1011, protoMetaData.getDefRevision());


        if (protoMetaData.getChunkListCount() > 0) {
            List<AbstractPropertyBag> chunkInfoInputs = new ArrayList<AbstractPropertyBag>();
            for (MobDefProtobuf.MetaData.ChunkInfo chunkInfo : protoMetaData.getChunkListList()) {
                AbstractPropertyBag chunkInfoInput = new ChunkInfoImpl();
                chunkInfoInput.set(1001, chunkInfo.getChunkId());
                chunkInfoInput.set(1002, chunkInfo.getChunkIndex());
                chunkInfoInput.set(1003, chunkInfo.getChunkHash().toByteArray());

                chunkInfoInputs.add(chunkInfoInput);
            }
            metaDataInfo.set(109, chunkInfoInputs);
        }
        MobDefProtobuf.MetaData.Strategy supportedStrategies = protoMetaData.getSupportedQueryStrategy();
        AbstractPropertyBag strategyInfoInput = new StrategyInfoImpl();
        strategyInfoInput.set(2001, supportedStrategies.getFull());
        strategyInfoInput.set(2002,  supportedStrategies.getIncremental());
        strategyInfoInput.set(2003, supportedStrategies.getSplit());
        metaDataInfo.set(1012, strategyInfoInput);
    }

    /**
     * Chooses by enum ordinal, not by constant name, so reordering ServerResponseResultCode
     * changes the mapping. For example, ordinal 1 yields 0, ordinal 2 yields 707, ordinals 3 and 5
     * both yield 705, and ordinals 0, 4 and anything above 5 yield 702.
     */
    private int responseCodeToReputationCode(ServerResponseResultCode code) {
        // mapped by position of the server result code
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

    private Map<Integer, IResponseInfo> storeFileReputationResult(MobDefProtobuf.Response protoResponse,
                                                                  Map<Integer, IQueryInfo> queryInfoCollection) {
        // A reply without a result code is treated as UNKNOWN, so it falls through to the
        // per-query fallback below.
        ServerResponseResultCode resultCode = ServerResponseResultCode.UNKNOWN;
        if (protoResponse.hasResultCode()) {
            resultCode = ServerResponseResultCode.valueOf(protoResponse.getResultCode().getNumber());
        }
        int fileRepuResCode = responseCodeToReputationCode(resultCode);

        List<MobDefProtobuf.DefResponse> defResponseList = protoResponse.getDefResponseList();
        // The per-def path is taken only when the server reports SUCCESS and the count of
        // DefResponses equals the count of queries. With 3 queries but 2 DefResponses, even a
        // SUCCESS reply goes to the else branch.
        if (defResponseList.size() == queryInfoCollection.size() && resultCode == ServerResponseResultCode.SUCCESS) {
            Map<Integer, IResponseInfo> responseInfoCollection = buildResponseInfos(defResponseList, fileRepuResCode);
            for (Map.Entry<Integer, IResponseInfo> entry : responseInfoCollection.entrySet()) {
                // Each response cookie is looked up in the query map, so the cookies the server
                // echoes are expected to be the keys buildPostData sent. The def type and query
                // type from the query are then copied back onto the response.
                IQueryInfo queryInfo = queryInfoCollection.get(entry.getKey());
                IResponseInfo responseInfo = entry.getValue();
                responseInfo.set(102, queryInfo.get(2));
                responseInfo.set(103, queryInfo.get(1));
            }
            return responseInfoCollection;
        } else {
            Logxx.d("repu count in protobuf is %d, server code is %s, converted file repu code is %d", defResponseList.size(), resultCode, fileRepuResCode );
            // Builds one result per original query key, all carrying the converted code and none
            // carrying server data.
            return buildResponseInfos(queryInfoCollection, fileRepuResCode);
        }
    }

    @Override
    public byte[] buildPostData(Map<Integer, IQueryInfo> queryInfoCollection, SettingsHolder settingsHolder,
                                String hostPkgName, int hostPkgVersion, boolean agreeDhp) {
        // The client GUID from the settings is copied into a ByteString, so later changes to the
        // array do not affect the built message.
        byte[] guid = settingsHolder.mClientGuid;

        Logxx.d("Query payload, Version = %s, HostPkgName = %s, HostPkgVersion = %s, PlutoVersion = %s, ClientIdHex = %s",
                    0, hostPkgName, hostPkgVersion, "mobdef_0", CommonUtils.bytes2Hex(guid));

        MobDefProtobuf.Query.Builder protoFileReqBuilder = MobDefProtobuf.Query.newBuilder();
        protoFileReqBuilder.setVersion(0);
        protoFileReqBuilder.setClientProductPackage(hostPkgName);
        protoFileReqBuilder.setClientProductVersion(hostPkgVersion);
        protoFileReqBuilder.setClientComponentVersion("mobdef_0");
        protoFileReqBuilder.setClientGuid(ByteString.copyFrom(guid));

        // Each of the three query fields is optional. Key 2 is cast to the def type string, key 1
        // to a protobuf QueryType, and key 3 to an Iterable of chunk ids, so a value of another
        // type fails here with ClassCastException.
        for (Map.Entry<Integer, IQueryInfo> entry : queryInfoCollection.entrySet()) {
            MobDefProtobuf.Query.DefRequest.Builder protoFileReqInfoBuilder = MobDefProtobuf.Query.DefRequest.newBuilder();
            if (entry.getValue().get(2) != null) {
                protoFileReqInfoBuilder.setDefType((String) entry.getValue().get(2));
            }
            if (entry.getValue().get(1) != null) {
                protoFileReqInfoBuilder.setQueryType((MobDefProtobuf.QueryType) entry.getValue().get(1));
            }
            if (entry.getValue().get(3) != null) {
                Iterable chunkIdList = (Iterable) entry.getValue().get(3);
                protoFileReqInfoBuilder.addAllChunkId(chunkIdList);
            }

            // The map key becomes the cookie that the server returns, which is how responses are
            // matched back to queries.
            protoFileReqInfoBuilder.setCookie(entry.getKey());
            protoFileReqBuilder.addDefQueryList(protoFileReqInfoBuilder.build());
        }

        return protoFileReqBuilder.build().toByteArray();
    }

    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(byte[] protoBufferResponse,
                                                          Map<Integer, IQueryInfo> queryInfoCollection) throws CommonException {
        MobDefProtobuf.Response protoResponse = null;
        try {
            // A malformed reply is logged and rethrown as CommonException, so callers never
            // receive a partial map from bad bytes.
            protoResponse = MobDefProtobuf.Response.parseFrom(protoBufferResponse);
        } catch (InvalidProtocolBufferException e) {
            Logxx.e("invalid protobuf format.", e);
            throw new CommonException("Invalid protobuf format", e);
        }

        return storeFileReputationResult(protoResponse, queryInfoCollection);
    }

    @Override
    public Map<Integer, IResponseInfo> buildResponseInfos(Map<Integer, IQueryInfo> queryInfoCollection, int resultCode) {
        // The result map is sized to the query map and reuses its keys. Each value comes from
        // buildResponseInfo.
        Map<Integer, IResponseInfo> responseInfoMap = new HashMap<Integer, IResponseInfo>(queryInfoCollection.size());
        for (Map.Entry<Integer, IQueryInfo> entry : queryInfoCollection.entrySet()) {
            responseInfoMap.put(entry.getKey(), buildResponseInfo(entry.getValue(), resultCode));
        }
        return responseInfoMap;
    }

    /**
     * Builds one ResponseCacheable per DefResponse and keys it by the response cookie. If the
     * server repeats a cookie, the later entry replaces the earlier one in the HashMap.
     */
    private Map<Integer, IResponseInfo> buildResponseInfos(List<MobDefProtobuf.DefResponse> defResponseList, int resultCode) {
        Map<Integer, IResponseInfo> responseInfos = new HashMap<Integer, IResponseInfo>();
        for (MobDefProtobuf.DefResponse protoResponseInfo : defResponseList) {

            ResponseCacheable responseCacheable = new ResponseCacheable();

            responseCacheable.set(11, resultCode);
            Logxx.d("PlutoImpl Response1: result_code: %d", resultCode);

            MetaDataInfoImpl metaDataInfo = new MetaDataInfoImpl();
            buildMetaDataInfo(metaDataInfo, protoResponseInfo.getMetaData());

            responseCacheable.set(12, metaDataInfo);

            List<AbstractPropertyBag> defDataInfoList = new ArrayList<AbstractPropertyBag>();
            for (MobDefProtobuf.DefData protoDefData : protoResponseInfo.getDefDataList()) {
                AbstractPropertyBag inputDefData = new DefDataInfoImpl();
                // Chunk id, index and data are set only when present in the message, so absent
                // fields leave their keys unset. The log line below still reads the getters, which
                // return protobuf defaults such as zero and empty data.
                if (protoDefData.hasChunkId()) {
                    inputDefData.set(101, protoDefData.getChunkId());
                }

                if (protoDefData.hasChunkIndex()) {
                    inputDefData.set(102, protoDefData.getChunkIndex());
                }

                if (protoDefData.hasData()) {
                    inputDefData.set(103, protoDefData.getData());
                }

                defDataInfoList.add(inputDefData);
                Logxx.d("Response: chunk_id: %s, chunk_index: %d, data length:%d",
                        protoDefData.getChunkId(),
                        protoDefData.getChunkIndex(),
                        protoDefData.getData().size());

            }

            responseCacheable.set(13, defDataInfoList);

            Integer cookie = protoResponseInfo.getCookie();
            responseInfos.put(cookie, responseCacheable);
        }
        return responseInfos;
    }

    @Override
    public IResponseInfo buildResponseInfo(IQueryInfo queryInfo, int resultCode) {
        return null;
    }
}
