/*
 * Read-only view of a protobuf message with owner and region, each read as a ByteString and
 * guarded by its own presence check, beside the reflective field access of MessageOrBuilder.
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

public interface ResponseOrBuilder extends MessageOrBuilder {

    ByteString getOwnerBytes();

    /**
     * Check this before trusting getOwnerBytes, which reads as the default when owner is unset.
     */
    boolean hasOwner();

    ByteString getRegionBytes();

    boolean hasRegion();

    @Override
    UnknownFieldSet getUnknownFields();

    /**
     * Gathers missing required fields, including those inside nested messages, as dotted paths;
     * the list is empty exactly when isInitialized is true.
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
}
