/*
 * Read-only accessors for a full protobuf message carrying login fields, shared by a message and
 * its builder. Values arrive as raw ByteString, leaving character decoding to the caller. The
 * descriptor methods inherited from MessageOrBuilder reach the same fields generically.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access to user, password and token. Each is read only as a ByteString value, guarded by its own
 * hasX check.
 */
public interface CredentialsOrBuilder extends MessageOrBuilder {
    boolean hasUser();

    ByteString getUserBytes();

    boolean hasPassword();

    ByteString getPasswordBytes();

    boolean hasToken();

    ByteString getTokenBytes();

    List<String> findInitializationErrors();

    /**
     * Maps only fields that are set, so a message holding just a token yields one entry and an
     * empty message yields an empty map.
     */
    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    /**
     * Returns the field currently set in the given oneof, or null when none is set.
     */
    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
