package com.lanretro.starmobile.accesspoint.messages;

import i.d.e.v;
import i.d.e.w;

/**
 * hasMode and hasLimit throw Exception, unlike getPolicy and getLimitConfig.
 */
public interface PolicyOrBuilder extends w {
    boolean hasMode() throws Exception;

    LocationReport getPolicy();

    boolean hasLimit() throws Exception;

    ConfigEntry getLimitConfig();

    v getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
