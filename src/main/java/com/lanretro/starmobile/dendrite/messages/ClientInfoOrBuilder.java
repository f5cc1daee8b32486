/*
 * Declares the read-only view shared by a protobuf message and its builder: id read as a
 * ByteString with its presence check, a boolean enabled flag, and the reflective lookups of
 * MessageOrBuilder, which reach fields through a FieldDescriptor instead of by name.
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

public interface ClientInfoOrBuilder extends MessageOrBuilder {

    ByteString getIdBytes();

    /**
     * Reports presence rather than value, so it tells an explicitly set id apart from one left at
     * its default.
     */
    boolean hasId();

    boolean isEnabled();


    @Override
    UnknownFieldSet getUnknownFields();

    /**
     * Lists the paths of required fields that are still unset; the list is empty when
     * isInitialized is true.
     */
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

    boolean isRequired();
}
