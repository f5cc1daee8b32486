package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.e_2;
import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read view of a record. Label is exposed both as a String and as e_2 bytes, and each field pairs
 * a has* test with its getter.
 */
public interface RecordOrBuilder extends x {
    boolean hasHeader();

    Record getHeader();

    boolean hasLabel();

    String getLabel();

    e_2 getLabelBytes();

    boolean hasSource();

    String getSource();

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

    Object getRepeatedField(Descriptors.f_2 field, int index);

    int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    h0 getUnknownFields();

    e_2 getOwnerBytes();

    @Override
    boolean hasField(Descriptors.f_2 field);

    boolean hasOneof(Descriptors.j_2 oneof);

    boolean hasOwner();

    @Override
    boolean isInitialized();

    List<String> findInitializationErrors();

	boolean hasFlag();
}
