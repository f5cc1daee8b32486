package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Response information returned by a shasta query step: a property bag keyed by the query module's
 * integer tags.
 */
public interface IResponseInfo extends PropertyBag {
}
