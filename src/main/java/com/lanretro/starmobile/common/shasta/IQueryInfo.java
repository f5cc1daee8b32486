package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Query information sent through a shasta query step: a property bag keyed by the query module's
 * integer tags.
 */
public interface IQueryInfo extends PropertyBag {
}
