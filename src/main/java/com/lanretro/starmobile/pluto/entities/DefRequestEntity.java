/*
 * Plain holder for one client query, made of the query type, def type, chunk ids, partial flag and
 * query index, each set once by the constructor.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.pluto.generated.MobDefProtobuf;

import java.util.List;

/**
 * Object to hold a query request from the client.
 */
public class DefRequestEntity {

    public MobDefProtobuf.QueryType queryType;

    public String defType;

    /**
     * May be null; the metadata-only request built by PlutoMetaDataQueryService passes null here.
     */
    public List<String> chunkIdList;

    public boolean isPartial;

    public int queryIndex;

    public DefRequestEntity(MobDefProtobuf.QueryType queryType, String defType, List<String> chunkIdList, boolean isPartial, int queryIndex) {
        this.queryType = queryType;
        this.defType = defType;
        this.chunkIdList = chunkIdList;
        this.isPartial = isPartial;
        this.queryIndex = queryIndex;
    }

}
