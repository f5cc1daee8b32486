package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read view of coordinate fields. The has* methods tell a set zero from an unset field, which the
 * getters alone cannot.
 */
public interface TelemetryOrBuilder extends x {
    boolean hasLatitude();

    double getLatitude();

    boolean hasLongitude();

    double getLongitude();

    @Override
    Map<Descriptors.f_2, Object> getAllFields();

    @Override
    u getDefaultInstanceForType();

    public v getDefaultInstanceForType_2();

    @Override
    Descriptors.b getDescriptorForType();

    @Override
    Object getField(Descriptors.f_2 field);

    String getInitializationErrorString();

    Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

    Object getRepeatedField(Descriptors.f_2 field, int index);

    int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    h0 getUnknownFields();

    @Override
    boolean hasField(Descriptors.f_2 field);

    boolean hasOneof(Descriptors.j_2 oneof);

    @Override
    boolean isInitialized();

    List<String> findInitializationErrors();
}
