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
 * Read access to a config message. Label, host, port, timeout and secret each pair a hasX check
 * with a getter, so check presence before relying on the value.
 */
public interface ConfigOrBuilder extends x {
    boolean hasLabel();

    e_2 getLabelBytes();

    boolean hasHost();

    e_2 getHostBytes();

    boolean hasPort();

    int getPort();

    List<String> findInitializationErrors();

    boolean hasTimeout();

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
     * Index i must be below getRepeatedFieldCount for the same field descriptor.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    h0 getUnknownFields();

    int getTimeout();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * Tags have no presence method; test the list size instead.
     */
    List<String> getTagsList();

    @Override
    boolean isInitialized();

    boolean hasSecret();

    e_2 getSecretBytes();
}
