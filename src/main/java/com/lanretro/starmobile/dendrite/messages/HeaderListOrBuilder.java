/*
 * Read-only accessors for a protobuf message with a repeated string field names and a repeated
 * Item field children, each paired with a count, plus MessageOrBuilder reflection.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface HeaderListOrBuilder extends MessageOrBuilder {

    List<String> getNamesList();

    int getNamesCount();

    /**
     * An empty list means no children were set, not that the field is missing, because repeated
     * fields carry no presence.
     */
    List<Item> getChildrenList();

    int getChildrenCount();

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

    /**
     * True only when one of the oneof's member fields is set.
     */
    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
