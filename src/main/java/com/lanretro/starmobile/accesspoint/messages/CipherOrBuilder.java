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
 * Key, iv, payload and checksum are read as e_2 values; getSize is the only int accessor.
 */
public interface CipherOrBuilder extends x {
    boolean hasKey();

    e_2 getKeyBytes();

    boolean hasSalt();

    int getSize();

    boolean hasIv();

    e_2 getIvBytes();

    boolean hasEncrypted();

    e_2 getPayloadBytes();

    boolean hasCompressed();

    e_2 getChecksumBytes();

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

    /**
     * The failures of this check are what findInitializationErrors and
     * getInitializationErrorString report.
     */
    @Override
    boolean isInitialized();
}
