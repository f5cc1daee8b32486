/*
 * Lite protobuf accessors for two nested messages: getPolicy returns a LocationReport and
 * getLimitConfig returns a ConfigEntry, each declared beside a presence check.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * hasOptions and hasLimit throw Exception, unlike getPolicy and getLimitConfig.
 */
public interface PolicyOrBuilder extends MessageLiteOrBuilder {
    boolean hasOptions() throws Exception;

    LocationReport getPolicy();

    boolean hasLimit() throws Exception;

    ConfigEntry getLimitConfig();

    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
