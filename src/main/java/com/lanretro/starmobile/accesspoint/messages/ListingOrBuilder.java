/*
 * Declares read access to a listing message: an int page, a ResultCode summary and a repeated list
 * of AccessPoint items, plus the reflective members of MessageOrBuilder. Message and builder both
 * implement it, so listing code can read either form the same way.
 */
package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ListingOrBuilder
        extends MessageOrBuilder {
    /**
     * Declares a checked Exception, as do hasSummary and getItemsList, so callers must catch or
     * rethrow it, while getPage and getSummary need no such handling.
     */
    boolean hasPage() throws Exception;

    int getPage();

    boolean hasSummary() throws Exception;

    ResultCode getSummary();

    List<AccessPoint> getItemsList() throws Exception;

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
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
