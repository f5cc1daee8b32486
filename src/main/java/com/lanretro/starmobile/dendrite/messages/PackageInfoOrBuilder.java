/*
 * Read-only accessors for a protobuf message. It has a title readable both as String and as
 * ByteString, a list of note strings and a presence check for enabled, beside MessageOrBuilder
 * reflection.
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

public interface PackageInfoOrBuilder extends MessageOrBuilder {

    /**
     * Paired with getTitleBytes, which gives the title as bytes instead of a decoded String.
     */
    String getTitle();

    ByteString getTitleBytes();

    List<String> getNotesList();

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

    /**
     * True when every required field, in this message and in nested ones, is set; building an
     * uninitialized message throws instead.
     */
    @Override
    boolean isInitialized();

    boolean hasEnabled();
}
