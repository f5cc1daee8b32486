package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Alias, region and secure pair a presence check with an e_2 getter. Endpoints is a list, and
 * retries is a plain int with no presence check.
 */
public interface EndpointOrBuilder extends x {
    boolean hasAlias();

    e_2 getAliasBytes();

    boolean hasRegion();

    e_2 getRegionBytes();

    List<String> getEndpointsList();

    boolean hasSecure();

    e_2 getSecureBytes();

    /**
     * Strict has only a presence check and no value getter.
     */
    boolean hasStrict();

    int getRetries();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    u getDefaultInstanceForType();

    v getDefaultInstanceForTypeLite();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * Index i must be below getRepeatedFieldCount for the same descriptor.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    h0 getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
