/*
 * Read-only accessors for a protobuf message or builder. It holds name and label as ByteString, an
 * int priority and a list of tag strings, and each singular field is paired with a presence check,
 * alongside the reflective field access of MessageOrBuilder.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ByteString;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface DeviceInfoOrBuilder extends MessageOrBuilder {

    @Override
    UnknownFieldSet getUnknownFields();

    List<String> findInitializationErrors();

    /**
     * Only present fields appear in the map; repeated fields show up only when they are non-empty.
     */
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

    boolean hasName();

    ByteString getNameBytes();

    boolean hasLabel();

    ByteString getLabelBytes();

    boolean hasPriority();

    /**
     * An unset priority reads as the field's default value, so check hasPriority first when a
     * default must be told apart from an absent value.
     */
    int getPriority();

    List<String> getTagsList();
}
