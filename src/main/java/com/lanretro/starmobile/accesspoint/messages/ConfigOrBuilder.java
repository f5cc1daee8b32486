/*
 * Read-only accessors for a full protobuf message holding connection settings such as host, port,
 * timeout, tags and secret, usable on a message or its builder. Presence and value are separate
 * calls, and the descriptor-based methods inherited from MessageOrBuilder expose the same fields
 * to generic code.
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

public interface ConfigOrBuilder extends MessageOrBuilder {
    boolean hasLabel();

    ByteString getLabelBytes();

    boolean hasHost();

    ByteString getHostBytes();

    boolean hasPort();

    /**
     * getPort returns a primitive int, which cannot mark absence by itself, so check hasPort to
     * tell an unset port from a set one.
     */
    int getPort();

    List<String> findInitializationErrors();

    boolean hasTimeout();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override
    UnknownFieldSet getUnknownFields();

    int getTimeout();

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    List<String> getTagsList();

    @Override
    boolean isInitialized();

    boolean hasSecret();

    ByteString getSecretBytes();
}
