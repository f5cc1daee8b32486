/*
 * Read-only accessors for a protobuf message with an int code, plus message and detail readable as
 * String or ByteString with presence checks. It also has a presence check for title, alongside
 * MessageOrBuilder reflection.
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

public interface ThreatInfoOrBuilder extends MessageOrBuilder {

    int getCode();

    String getMessage();

    ByteString getMessageBytes();

    /**
     * Lets callers tell an unset message from the default that getMessage returns for it.
     */
    boolean hasMessage();

    String getDetail();

    ByteString getDetailBytes();

    boolean hasDetail();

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

    /**
     * Valid only for singular fields; repeated fields throw here, and their emptiness shows
     * through getRepeatedFieldCount.
     */
    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();

    boolean hasTitle();
}
