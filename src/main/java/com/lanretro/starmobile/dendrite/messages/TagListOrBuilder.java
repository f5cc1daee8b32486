package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import i.d.e.h0;
import i.d.e.u;
import i.d.e.v;
import i.d.e.x;

import java.util.List;
import java.util.Map;

/**
 * Read accessors for a list of tags, plus descriptor-based accessors that reach the same field
 * generically.
 */
public interface TagListOrBuilder extends x {

    List<String> getTagList();

    public List<String> findInitializationErrors();

    @Override
    public Map<Descriptors.f_2, Object> getAllFields();

    @Override
    public u getDefaultInstanceForType();

    public v getDefaultInstanceForType_2();

    @Override
    public Descriptors.b getDescriptorForType();

    @Override
    public Object getField(Descriptors.f_2 field);

    public String getInitializationErrorString();

    public Descriptors.f_2 getOneofFieldDescriptor(Descriptors.j_2 oneof);

    /**
     * The index must lie below getRepeatedFieldCount for the same field.
     */
    public Object getRepeatedField(Descriptors.f_2 field, int index);

    public int getRepeatedFieldCount(Descriptors.f_2 field);

    @Override
    public h0 getUnknownFields();

    @Override
    public boolean hasField(Descriptors.f_2 field);

    public boolean hasOneof(Descriptors.j_2 oneof);

    @Override
    public boolean isInitialized();
}
