package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read-only contract with no typed getters of its own; all field access goes through the
 * descriptor-based methods below.
 */
public interface ProfileOrBuilder extends
        x {

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    u getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    h0 getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    /**
     * Pairs with getOneofFieldDescriptor, which names the member of that oneof currently set.
     */
    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
