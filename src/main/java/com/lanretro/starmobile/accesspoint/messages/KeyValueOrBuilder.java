/*
 * Read-only accessors for a full protobuf message with a key list, a count, a valid flag and a
 * description, usable on a message or its builder. The descriptor methods inherited from
 * MessageOrBuilder give generic access to the same fields.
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

public interface KeyValueOrBuilder extends MessageOrBuilder {
    List<String> getKeysList();

    int getCount();

    /**
     * hasValid has no matching getter here, so only the presence of valid can be read.
     */
    boolean hasValid();

    /**
     * getDescription and getDescriptionBytes read one field in two forms, a decoded String and raw
     * bytes.
     */
    String getDescription();

    ByteString getDescriptionBytes();

    List<String> findInitializationErrors();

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

    @Override
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override
    boolean isInitialized();
}
