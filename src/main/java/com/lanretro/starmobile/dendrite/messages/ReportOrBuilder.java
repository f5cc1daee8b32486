/*
 * Read-only accessors for a protobuf message. Key and value are each readable as String or
 * ByteString with a presence check, and there is a tags list and data as bytes. Flag and extra
 * have presence checks, and extra also has a count, alongside the reflective methods of
 * MessageOrBuilder.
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

public interface ReportOrBuilder extends MessageOrBuilder {

    String getKey();

    ByteString getKeyBytes();

    /**
     * Presence check that lets a caller tell an explicitly set key from the default that getKey
     * returns when the key is unset.
     */
    boolean hasKey();

    String getValue();

    ByteString getValueBytes();

    boolean hasValue();

    List<String> getTagsList();

    boolean hasFlag();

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

    ByteString getDataBytes();

    boolean hasExtra();

    int getExtraCount();
}
