/*
 * Read-only accessors for a full protobuf message describing an endpoint, usable on a message or
 * its builder. Typed getters read each field, and the methods inherited from MessageOrBuilder
 * reach the same fields by descriptor for generic code.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Alias, region and secure pair a presence check with a ByteString getter. Endpoints is a list, and
 * retries is a plain int with no presence check.
 */
public interface EndpointOrBuilder extends MessageOrBuilder {
    boolean hasAlias();

    ByteString getAliasBytes();

    boolean hasRegion();

    ByteString getRegionBytes();

    List<String> getEndpointsList();

    boolean hasSecure();

    ByteString getSecureBytes();

    /**
     * hasStrict has no matching getter here, so through this interface only the presence of strict
     * can be read.
     */
    boolean hasStrict();

    int getRetries();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * Index i must lie from 0 to getRepeatedFieldCount(fieldDescriptor) minus one; for a list of 3
     * that is 0, 1 or 2.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
