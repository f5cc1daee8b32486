/*
 * Read-only view of a protobuf message whose payload is a repeated list of Alert2 items and its
 * element count, next to the generic descriptor-based accessors.
 */
package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface FileListOrBuilder extends MessageOrBuilder {

    List<Alert2> getItemsList();

    /**
     * Gives the number of items without materialising the list, and returns 0 when the field is
     * empty.
     */
    int getItemsCount();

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

    /**
     * The index must lie between 0 and getRepeatedFieldCount(field) minus 1; for example, with
     * three elements the indices 0, 1 and 2 are valid.
     */
    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
