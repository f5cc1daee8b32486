/*
 * Read-only accessors for a protobuf message carrying two string lists, names and values, an int
 * count and a presence check for flag, plus the reflective methods of MessageOrBuilder.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ErrorListOrBuilder extends MessageOrBuilder {

    List<String> getNamesList();

    List<String> getValuesList();

    /**
     * Returns the int field named count as stored; nothing here ties it to the size of either
     * list, so read list lengths from the lists themselves.
     */
    int getCount();

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    boolean hasFlag();
}
