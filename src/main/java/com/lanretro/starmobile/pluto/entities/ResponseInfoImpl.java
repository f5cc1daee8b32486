/*
 * Empty property bag whose instances can be passed wherever ResponseInfo or IResponseInfo is
 * expected.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.shasta.IResponseInfo;
import com.lanretro.starmobile.pluto.ResponseInfo;

public class ResponseInfoImpl extends AbstractPropertyBag implements ResponseInfo, IResponseInfo {



}
