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
 * Read access to user, password and token. Each is read only as an e_2 value, guarded by its own
 * hasX check.
 */
public interface CredentialsOrBuilder extends x {
    boolean hasUser();

    e_2 getUserBytes();

    boolean hasPassword();

    e_2 getPasswordBytes();

    boolean hasToken();

    e_2 getTokenBytes();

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
     * Index i must lie between zero and getRepeatedFieldCount for that descriptor, minus one.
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
