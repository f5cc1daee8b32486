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
 * Read access shared by a message and its builder: field getters, has checks, and reflection over
 * protobuf descriptors through x. Three fields are typed StatusCode: probe, options and settings.
 */
public interface DeviceInfoExtraOrBuilder extends x {
    boolean hasName();

    int getCount();

    boolean hasTag();

    e_2 getTagBytes();

    boolean hasLocale();

    StatusCode getProbe();

    boolean hasProbe();

    int getPriority();

    boolean hasPriority();

    int getRetries();

    boolean hasRetries();

    int getSize();

    boolean hasSize();

    StatusCode getOptions();

    boolean hasOptions();

    int getDuration();

    boolean hasDuration();

    int getLevel();

    boolean hasLevel();

    long getTimestamp();

    boolean hasTimestamp();

    long getDeadline();

    boolean hasDeadline();

    StatusCode getSettings();

    boolean hasSettings();

    int getWidth();

    /**
     * Together with getInitializationErrorString, this describes what keeps isInitialized from
     * returning true.
     */
    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.f_2, Object> getAllFields();

    @Override
    u getDefaultInstanceForType();

    v getDefaultInstanceForType_2();

    @Override
    Descriptors.b getDescriptorForType();

    @Override
    Object getField(Descriptors.f_2 field);

    String getInitializationErrorString();

    Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

    /**
     * index runs from 0 to getRepeatedFieldCount(field) minus 1.
     */
    Object getRepeatedField(Descriptors.f_2 field, int index);

    int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    h0 getUnknownFields();

    @Override
    boolean hasField(Descriptors.f_2 field);

    boolean hasOneof(Descriptors.j_2 oneof);

    @Override
    boolean isInitialized();
}
