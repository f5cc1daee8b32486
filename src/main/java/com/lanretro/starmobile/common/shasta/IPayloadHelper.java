package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;

import java.util.Map;

/**
 * Helper class for supporting the data format transformation. It contains three transformations:&lt;br&gt;
 * 1. Build post data byte array based on query info list for server http post.&lt;br&gt;
 * 2. Parse protobuf byte array response from server into response info list.&lt;br&gt;
 * 3. Build an default response info list with all results as default.&lt;br&gt;
 */
public interface IPayloadHelper {
    /**
     * Build post data byte array on query list map for server http post.
     *
     * @param map Query list map
     * @param settings startup settings
     * @return Post data byte array
     * @throws CommonException
     */
    byte[] buildPostData(
            Map<Integer, IQueryInfo> map, SettingsHolder settings, String aid, int timerQueryInterval, boolean isSelfUpdateOrNotSet)
                    throws CommonException;

    /**
     * Parse protobuf byte array response from server into response info list
     *
     * @param bytes Protobuf byte array response from server
     * @return Response info list
     * @throws CommonException
     */
    Map<Integer, IResponseInfo> buildResponseInfos(byte[] bytes, Map<Integer, IQueryInfo> queryInfos) throws CommonException;

    /**
     * Build response infos for the given queries with the given result code.
     */
    Map<Integer, IResponseInfo> buildResponseInfos(Map<Integer, IQueryInfo> queryInfos, int resultCode);

    /**
     * Build a response info for the given query with the given result code.
     */
    IResponseInfo buildResponseInfo(IQueryInfo queryInfo, int resultCode);
}
