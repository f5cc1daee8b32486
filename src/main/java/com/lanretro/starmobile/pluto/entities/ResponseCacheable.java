/*
 * Response property bag that only adds the int constants JOB_ID, DEF_TYPE and QUERY_TYPE.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.shasta.IResponseInfo;

public class ResponseCacheable extends ResponseInfoImpl implements IResponseInfo {
    public final static int JOB_ID         = 101;
    public final static int DEF_TYPE       = 102;
    public final static int QUERY_TYPE     = 103;
}
